/*
 * Shows a screen of twelve gift tiles under a header with the coin balance, and answers a tap on
 * any tile with a dialog that names the coins that tile needs. onCreate builds the layout, starts
 * banner, interstitial and native ad loads, and wires each tile to showMinCoinsDialog with a fixed
 * amount string. The dialog's add button gets a GiftPlaystationClickListener. When a result with
 * request code 59255 arrives, onActivityResult makes the button visible and closes the dialog. The
 * balance is read from the static Appconfig.coinBalance in onCreate and again in onResume, so the
 * header follows changes made while the screen was hidden.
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
public class Activity_Allgift_playstation extends Activity {


    /**
     * Header label for Appconfig.coinBalance. It is set in onCreate and rewritten in onResume,
     * which checks for null first.
     */
    public TextView balanceText;
    /**
     * Built in onCreate. It is public so code holding the activity can reach it, as the ad
     * listeners in this package do with their activity's database field.
     */
    public ScratchDbHelper database;
    /**
     * Passed as the mode to getSharedPreferences. 0 is the same value as Context.MODE_PRIVATE.
     */
    public static final int PRIVATE_MODE = 0;
    /**
     * Latest dialog from showMinCoinsDialog, or null before the first tile tap. Each call replaces
     * it, so onActivityResult can only close the most recent one.
     */
    public Dialog sorryDialog;
    /**
     * Add button inside the latest dialog, or null until a dialog has been built. onActivityResult
     * reads it to show the button again.
     */
    public RelativeLayout addButton;

    /**
     * Builds a fresh dialog on every call and shows it at once. It has a transparent window
     * background so only the layout's own shape is drawn, a native ad in its card, a message built
     * from coins, and a bouncing add button. The coins text is inserted as given: "30,000" shows
     * as "Must at least 30,000 Coins".
     */
    @SuppressLint("SetTextI18n")
    public final void showMinCoinsDialog(String coins) {
        sorryDialog = new Dialog(Activity_Allgift_playstation.this);
        // Back presses and outside taps do not close it. In this class it closes only through
        // dismiss in onActivityResult.
        sorryDialog.setCancelable(false);
        // getWindow may return null. requireNonNull turns that into an immediate
        // NullPointerException here instead of a later one.
        Objects.requireNonNull(sorryDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content must be set before the findViewById calls below; otherwise they find nothing
        // and return null.
        sorryDialog.setContentView(R.layout.dialog_sorry);
        CardView nativeCard = sorryDialog.findViewById(R.id.native_plain);
        new NativeAds(getApplicationContext(), nativeCard).showNativeAd();
        TextView coinsneed = sorryDialog.findViewById(R.id.coinprice);
        addButton = (RelativeLayout) sorryDialog.findViewById(R.id.addbtn);
        TextView msg = sorryDialog.findViewById(R.id.msg);
        msg.setText("Must at least " + coins + " Coins");
        // Scale 1.1 on both axes makes the button grow by 10% in its pop-out animation.
        BounceView bounceButton = BounceView.addAnimTo(addButton);
        bounceButton.setScaleForPopOutAnim(1.1f, 1.1f);
        addButton.setOnClickListener(new GiftPlaystationClickListener(this, 0));
        sorryDialog.show();
    }

    /**
     * Only request code 59255 is handled; other results go no further than the superclass. If no
     * dialog has been built yet, addButton and sorryDialog are null. The catch then prints the
     * NullPointerException instead of letting it end the activity.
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
     * Runs the superclass back handling and then finish(). The back icon set up in onCreate also
     * routes here.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    /**
     * setContentView must come before every findViewById. balanceText is filled right after its
     * lookup, so the header shows the balance before any ad work starts.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgift_playstation);
        database = new ScratchDbHelper(getApplicationContext());
        balanceText = (TextView) findViewById(R.id.balance_txt);
        balanceText.setText("" + Appconfig.coinBalance);
        ScratchDbHelper db = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), PRIVATE_MODE);

        // All four banner containers go to one BannerAds together with the activity, which is
        // passed twice; loadBanner then starts the banner load.
        RelativeLayout adContainer = (RelativeLayout) this.findViewById(R.id.banner_ads);
        RelativeLayout adContainer2 = (RelativeLayout) this.findViewById(R.id.banner_custom);
        ConstraintLayout adContainer3 = (ConstraintLayout) this.findViewById(R.id.banner_applovin);
        RelativeLayout adContainer4 = (RelativeLayout) this.findViewById(R.id.banner_unity);
        new BannerAds(Activity_Allgift_playstation.this, this, adContainer, adContainer2, adContainer3, adContainer4).loadBanner();

        // Built with the application context, so this interstitial loader does not hold a
        // reference to this activity.
        new InterstitialAds(Activity_Allgift_playstation.this.getApplicationContext()).loadUnity();

        // Two native ad cards on the page, each filled by its own NativeAds instance.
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
        // Each tile passes a display string, not a number, and the dialog opens whatever the
        // current balance is. Separators appear exactly as written; for example, tile five shows
        // "1,00,000".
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
     * Runs each time the screen comes back to the front. It re-reads Appconfig.coinBalance, and
     * concatenating with "" turns the number into text.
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
     * Wraps the incoming context with ViewPump before the activity uses it, so the library can
     * take part in view inflation for this screen.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
