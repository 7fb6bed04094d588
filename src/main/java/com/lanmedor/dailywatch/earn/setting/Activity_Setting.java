/*
 * Shows a settings screen with a banner ad and two switches whose states persist as the "mute" and
 * "notification" booleans in SharedPreferences named after the package. onCreate loads each saved
 * value into its switch before attaching that switch's listener, and each listener writes the new
 * state back. The notification listener also turns OneSignal push delivery on or off.
 */
package com.lanmedor.dailywatch.earn.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.giftbox.GiftPaytmClickListener;
import com.onesignal.OneSignal;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Activity_Setting extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public SwitchCompat muteSwitch;
    public SwitchCompat notificationSwitch;
    public SharedPreferences prefs;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so views inflated here
        // pass through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new GiftPaytmClickListener(this, 1));
        (new BannerAds(this, this, (RelativeLayout) findViewById(R.id.banner_ads), (RelativeLayout) findViewById(R.id.banner_custom), (ConstraintLayout) findViewById(R.id.banner_applovin), (RelativeLayout) findViewById(R.id.banner_unity))).loadBanner();
        muteSwitch = (SwitchCompat) findViewById(R.id.switchButton_mute);
        notificationSwitch = (SwitchCompat) findViewById(R.id.switchButton_notification);
        // Mode 0 is MODE_PRIVATE. Naming the file after the package means code elsewhere that
        // opens the same name sees these keys.
        prefs = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        // A missing "mute" key counts as on, so a fresh install shows the switch checked. Setting
        // it before the listener exists keeps this load from writing anything back.
        if (prefs.getBoolean("mute", true)) {
            muteSwitch.setChecked(true);
        } else {
            muteSwitch.setChecked(false);
        }
        // The listener reads muteSwitch.isChecked() rather than the isChecked argument; both hold
        // the new state here. Calling setChecked again with that same state does not re-fire the
        // listener, because CompoundButton notifies only on a change.
        muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (muteSwitch.isChecked()) {
                    muteSwitch.setChecked(true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("mute", true);
                    editor.apply();
                    return;
                }
                muteSwitch.setChecked(false);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("mute", false);
                editor.apply();
            }
        });
        // Also defaults to true when unset. As with mute, it is set before the listener, so
        // OneSignal.disablePush is not called on load.
        if (prefs.getBoolean("notification", true)) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }
        // Same pattern as the mute switch: the checked state decides both the stored boolean and
        // the push setting.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (notificationSwitch.isChecked()) {
                    notificationSwitch.setChecked(true);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("notification", true);
                    editor.apply();
                    // OneSignal.disablePush always receives the inverse of the stored "notification"
                    // value: false when on, true when off.
                    OneSignal.disablePush(false);
                    return;
                }
                notificationSwitch.setChecked(false);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("notification", false);
                editor.apply();
                OneSignal.disablePush(true);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }
}
