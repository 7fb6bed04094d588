/*
 * Base screen for one brand. onCreate inflates activity_allgift_brand, sets the subclass's title,
 * and loads a banner ad, an interstitial ad and two native ads. It then binds twelve tier tiles to
 * showMinCoinsDialog, each with that tier's coin amount. The dialog's add button takes its
 * listener from addButtonListener, which subclasses supply. onActivityResult closes the dialog and
 * shows the button again when the ad gate's request code comes back. onResume refreshes the
 * balance from Appconfig.coinBalance. The lifecycle methods are final, so a subclass can only
 * choose the title and the listener.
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

/**
 * A brand's gift list with twelve tiers, as in Activity_Allgift_visa: every tier opens the "not
 * enough coins" dialog, whose button runs the ad gate through the brand's dispatcher listener.
 */
public abstract class Activity_Allgift_brand extends Activity {

    private final String title;

    /**
     * Package-private; each subclass passes its fixed title, and onCreate writes it into
     * brand_title.
     */
    Activity_Allgift_brand(String title) {
        this.title = title;
    }

    /** The brand's dispatcher listener for the dialog's button. */
    abstract View.OnClickListener addButtonListener();

    public static final int defaultMode = 0;
    public TextView balanceText;
    public ScratchDbHelper database;
    /**
     * Replaced on every showMinCoinsDialog call; onActivityResult dismisses whichever dialog is
     * current.
     */
    public Dialog sorryDialog;
    /**
     * Kept per dialog so that onActivityResult can make the current dialog's button visible again.
     */
    public RelativeLayout addButton;

    @SuppressLint("SetTextI18n")
    public final void showMinCoinsDialog(String coins) {
        // A new Dialog is made on each call. setCancelable(false) stops the back key from closing
        // it, so the only dismissal shown here is in onActivityResult.
        sorryDialog = new Dialog(this);
        sorryDialog.setCancelable(false);
        // The transparent window background lets only dialog_sorry's own drawing show.
        Objects.requireNonNull(sorryDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sorryDialog.setContentView(R.layout.dialog_sorry);
        new NativeAds(getApplicationContext(), (CardView) sorryDialog.findViewById(R.id.native_plain)).showNativeAd();
        ((TextView) sorryDialog.findViewById(R.id.msg)).setText("Must at least " + coins + " Coins");
        addButton = (RelativeLayout) sorryDialog.findViewById(R.id.addbtn);
        BounceView.addAnimTo(addButton).setScaleForPopOutAnim(1.1f, 1.1f);
        // The listener comes from the subclass; for example, Activity_Allgift_amazon returns an
        // ActionClickListener built with case 1.
        addButton.setOnClickListener(addButtonListener());
        sorryDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 59255: back from an own-ad link opened by the ad gate.
        if (requestCode == 59255) {
            // If a result arrives before any dialog was shown, addButton and sorryDialog are still
            // null. The resulting NullPointerException is printed and ignored.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgift_brand);
        ((TextView) findViewById(R.id.brand_title)).setText(title);
        database = new ScratchDbHelper(getApplicationContext());
        balanceText = (TextView) findViewById(R.id.balance_txt);
        new BannerAds(this, this, (RelativeLayout) findViewById(R.id.banner_ads), (RelativeLayout) findViewById(R.id.banner_custom),
                (ConstraintLayout) findViewById(R.id.banner_applovin), (RelativeLayout) findViewById(R.id.banner_unity)).loadBanner();
        new InterstitialAds(getApplicationContext()).loadUnity();
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain)).showNativeAd();
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain2)).showNativeAd();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The tiers are display strings, not numbers, and go unchanged into the dialog message;
        // for example, the fifth tile shows "Must at least 1,00,000 Coins". tiers[n] pairs with
        // clicks[n], and the loop runs to clicks.length, so the tiers array must be at least as
        // long.
        String[] tiers = {"30,000", "70,000", "80,000", "90,000", "1,00,000", "1,30,000", "1,70,000", "1,85,000",
                "2,00,000", "2,30,000", "2,35,000", "2,50,000"};
        int[] clicks = {R.id.click1, R.id.click2, R.id.click3, R.id.click4, R.id.click5, R.id.click6, R.id.click7,
                R.id.click8, R.id.click9, R.id.click10, R.id.click11, R.id.click12};
        for (int n = 0; n < clicks.length; n++) {
            // Copied into a final local on each pass so that each anonymous listener keeps its own
            // tier.
            final String coins = tiers[n];
            findViewById(clicks[n]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showMinCoinsDialog(coins);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so coins earned on another screen show when the user returns
        // here.
        balanceText.setText("" + Appconfig.coinBalance);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
