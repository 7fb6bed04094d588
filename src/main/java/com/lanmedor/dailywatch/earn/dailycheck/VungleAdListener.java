/*
 * Receives Vungle play events for an ad started from the daily-check screen. A start writes one
 * impression to the database. The end asks for a new Unity ad and restores the add button and coin
 * dialog. An error restores the screen without that reload.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Handles Vungle events for the daily-check screen. Only onAdStart, onAdEnd and onError do any
 * work, and the other callbacks are left empty.
 */
public final class VungleAdListener implements PlayAdCallback {

    /**
     * The daily-check screen whose database, add button and coin dialog the callbacks use.
     */
    public final Activity_Dailycheck activity;

    @Override
    public final void onAdStart(String str) {
        try {
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdEnd(String str) {
        // The reload request sits outside the try, so if it throws, the screen restore below is
        // skipped.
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
    public final void onError(String str, VungleException exception) {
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
    public final void creativeId(String str) {
    }

    @Override
    public final void onAdClick(String str) {
    }

    @Override
    public final void onAdEnd(String str, boolean z, boolean z2) {
    }

    @Override
    public final void onAdRewarded(String str) {
    }

    @Override
    public final void onAdLeftApplication(String str) {
    }

    @Override
    public final void onAdViewed(String str) {
    }

    public VungleAdListener(Activity_Dailycheck dailyCheckActivity) {
        activity = dailyCheckActivity;
    }
}
