/*
 * Reacts to Unity interstitial show events from the daily-check screen. It writes one impression
 * to the database when an ad starts and restores the add button and coin dialog when the ad ends.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Handles Unity show events for the daily-check screen. The loaded flag is cleared on start and
 * reloaded on completion or on a show failure.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    /**
     * The daily-check screen whose database, add button and coin dialog the callbacks use. It is
     * set once in the constructor.
     */
    public final Activity_Dailycheck activity;

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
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
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String str) {
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    public UnityShowListener(Activity_Dailycheck dailyCheckActivity) {
        activity = dailyCheckActivity;
    }
}
