/*
 * Shows twelve gift tiles and the current coin balance. A tap on any tile opens a non-cancelable
 * dialog stating how many coins that tile requires. onCreate sets up the layout, starts the
 * banner, interstitial and native ad loads, and binds each tile to showMinCoinsDialog with its own
 * fixed amount text. The dialog's add button is handled by GiftVisaClickListener. A result
 * carrying request code 59255 reaches onActivityResult, which shows the button again and dismisses
 * the dialog. Appconfig.coinBalance, a static shared across the app, is read on create and on
 * every resume.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import java.util.Objects;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

@SuppressLint("CustomSplashScreen")
public class Activity_Allgift_visa extends Activity {


    /**
     * Shows Appconfig.coinBalance. onResume updates it only when the lookup in onCreate found the
     * view.
     */
    public TextView balanceText;
    /**
     * Created in onCreate. It is public so code holding this activity can reach it, as the ad
     * listeners in this package do with their activity's database.
     */
    public ScratchDbHelper database;
    /**
     * Mode for getSharedPreferences. 0 equals Context.MODE_PRIVATE.
     */
    public static final int PRIVATE_MODE = 0;
    /**
     * Holds the most recently built dialog, or null before any tile is tapped. A second tap
     * replaces the reference, and the earlier dialog is no longer reachable from here.
     */
    public Dialog sorryDialog;
    /**
     * The add button of the latest dialog. onActivityResult makes it visible again; it is null
     * until showMinCoinsDialog has run.
     */
    public RelativeLayout addButton;

    /**
     * Creates and shows a new dialog on each call. It gets a see-through window background, a
     * native ad in its card, the message "Must at least " + coins + " Coins", and a bouncing add
     * button. For example, "2,50,000" gives "Must at least 2,50,000 Coins".
     */
    @SuppressLint("SetTextI18n")
    public final void showMinCoinsDialog(String coins) {
        sorryDialog = new Dialog(Activity_Allgift_visa.this);
        // With cancel off, neither back nor outside taps close it. In this class, dismiss in
        // onActivityResult is the way it closes.
        sorryDialog.setCancelable(false);
        // A null window would throw NullPointerException at this point rather than later in the
        // method.
        Objects.requireNonNull(sorryDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout has to be in place before the dialog's findViewById calls, which would
        // otherwise return null.
        sorryDialog.setContentView(R.layout.dialog_sorry);
        CardView nativeCard = sorryDialog.findViewById(R.id.native_plain);
        new NativeAds(getApplicationContext(), nativeCard).showNativeAd();
        TextView coinsneed = sorryDialog.findViewById(R.id.coinprice);
        addButton = (RelativeLayout) sorryDialog.findViewById(R.id.addbtn);
        TextView msg = sorryDialog.findViewById(R.id.msg);
        msg.setText("Must at least " + coins + " Coins");
        // A pop-out scale of 1.1 on x and y enlarges the button by 10% during the animation.
        BounceView bounceButton = BounceView.addAnimTo(addButton);
        bounceButton.setScaleForPopOutAnim(1.1f, 1.1f);
        addButton.setOnClickListener(new GiftVisaClickListener(this, 0));
        sorryDialog.show();
    }

    /**
     * Acts only on request code 59255; any other code stops after the superclass call. When no
     * dialog exists yet, both fields are null. The resulting NullPointerException is caught and
     * printed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 59255) {
            try {
                addButton.setVisibility(View.VISIBLE);
                if (sorryDialog.isShowing()) {
                    sorryDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Superclass back handling first, then finish(). The back icon wired in onCreate calls this
     * method as well.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    /**
     * Every findViewById here depends on setContentView running first. The balance is written
     * straight after the label is found, before banner and native ad loads begin.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgift_visa);
        database = new ScratchDbHelper(getApplicationContext());
        balanceText = (TextView) findViewById(R.id.balance_txt);
        balanceText.setText("" + Appconfig.coinBalance);
        ScratchDbHelper db = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), PRIVATE_MODE);

        // The four banner slots are all passed to a single BannerAds along with the activity,
        // which is given twice; loadBanner starts loading.
        RelativeLayout adContainer = (RelativeLayout) this.findViewById(R.id.banner_ads);
        RelativeLayout adContainer2 = (RelativeLayout) this.findViewById(R.id.banner_custom);
        ConstraintLayout adContainer3 = (ConstraintLayout) this.findViewById(R.id.banner_applovin);
        RelativeLayout adContainer4 = (RelativeLayout) this.findViewById(R.id.banner_unity);
        new BannerAds(Activity_Allgift_visa.this, this, adContainer, adContainer2, adContainer3, adContainer4).loadBanner();

        // Uses the application context, so the interstitial loader does not keep this activity
        // alive.
        new InterstitialAds(Activity_Allgift_visa.this.getApplicationContext()).loadUnity();

        // Each of the two native cards gets its own NativeAds instance.
        CardView nativeCard = findViewById(R.id.native_plain);
        new NativeAds(getApplicationContext(), nativeCard).showNativeAd();

        CardView nativeCard2 = findViewById(R.id.native_plain2);
        new NativeAds(getApplicationContext(), nativeCard2).showNativeAd();

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tiles send fixed strings, not numbers, and no balance check is made before the dialog
        // opens. Amounts keep the separators written here; tile twelve, for instance, shows
        // "2,50,000".
        findViewById(R.id.click1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("30,000");
            }
        });
        findViewById(R.id.click2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("70,000");

            }
        });
        findViewById(R.id.click3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("80,000");

            }
        });
        findViewById(R.id.click4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("90,000");

            }
        });
        findViewById(R.id.click5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("1,00,000");

            }
        });
        findViewById(R.id.click6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("1,30,000");

            }
        });
        findViewById(R.id.click7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("1,70,000");

            }
        });
        findViewById(R.id.click8).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("1,85,000");

            }
        });
        findViewById(R.id.click9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("2,00,000");

            }
        });
        findViewById(R.id.click10).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("2,30,000");

            }
        });
        findViewById(R.id.click11).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("2,35,000");

            }
        });
        findViewById(R.id.click12).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMinCoinsDialog("2,50,000");

            }
        });


    }

    /**
     * Called whenever the activity returns to the foreground. It refreshes the header from
     * Appconfig.coinBalance, using "" + value to turn the number into text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();

        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }


    /**
     * ViewPump wraps the base context before the superclass stores it, which lets the library
     * intercept view inflation for this activity.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
