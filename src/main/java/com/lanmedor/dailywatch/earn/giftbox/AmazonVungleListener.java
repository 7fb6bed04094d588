package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Callbacks for the amazon gift activity. Only i and b do any work; the other methods do nothing.
 */
public final class AmazonVungleListener implements com.vungle.warren.b0 {

    public final Activity_Allgift_amazon activity;

    @Override
    public void i(String s) {
        // Starts a Unity load, not a Vungle one, then restores the button and closes the dialog.
        new InterstitialAds(activity.getApplicationContext()).loadUnity();
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.sorryDialog.isShowing()) {
                activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(String s, com.vungle.warren.error.a error) {

    }

    @Override
    public void c(String s) {

    }

    @Override
    public void b(String s) {
        try {
            // Incremented before storing. Any exception from the database is logged and swallowed.
            Appconfig.interstitialIntervalSeconds++;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void g(String s) {

    }

    public AmazonVungleListener(Activity_Allgift_amazon activity) {
        this.activity = activity;
    }

    @Override
    public void e(String s, boolean b, boolean b1) {

    }

    @Override
    public void d(String s) {

    }

    @Override
    public void h(String s) {

    }

    @Override
    public void f(String s) {

    }
}
