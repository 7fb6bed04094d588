package com.lanmedor.dailywatch.earn.dailycheck;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.b0;
import com.vungle.warren.error.VungleException;

/**
 * Handles Vungle events for the daily-check screen. Only b and i do any work, and the other
 * callbacks are left empty.
 */
public final class VungleAdListener implements b0 {

    public final Activity_Dailycheck activity;

    /**
     * Counts a shown ad and persists the count under the current provider. Failures are only
     * logged.
     */
    @Override
    public final void b(String str) {
        try {
            // The static count is incremented before the write, so a failed write still leaves the
            // in-memory count one higher.
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            activity.database.updateAdCount(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new Unity ad, so Unity, which is tried first, has one ready next time. Then it
     * restores the screen.
     */
    @Override
    public final void i(String str) {
        new InterstitialAds(activity.getApplicationContext()).loadUnity();
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.coinDialog.isShowing()) {
                activity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(String str, VungleException exception) {
    }

    @Override
    public final void c(String str) {
    }

    @Override
    public final void d(String str) {
    }

    @Override
    public final void e(String str, boolean z, boolean z2) {
    }

    @Override
    public final void f(String str) {
    }

    @Override
    public final void g(String str) {
    }

    @Override
    public final void h(String str) {
    }

    public VungleAdListener(Activity_Dailycheck dailyCheckActivity) {
        activity = dailyCheckActivity;
    }
}
