/*
 * Listens to a Unity interstitial shown over the iTunes gift screen. Both the start and the
 * failure of a show clear InterstitialAds.unityLoaded, so code that checks that flag skips Unity
 * until it is set again. A failure is sent through the completion method, so both outcomes share
 * one reload and restore path.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show listener for the iTunes gift screen. Start counts the ad, complete and failure reload
 * Unity and restore the controls, and click is ignored.
 */
public final class ItunesUnityListener implements IUnityAdsShowListener {

    public final Activity_Allgift_itunes activity;

    public ItunesUnityListener(Activity_Allgift_itunes activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialAds.unityLoaded = false;
        // The completion method never reads the state, so SKIPPED here only satisfies the
        // signature.
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

        InterstitialAds.unityLoaded = false;

        try {

            // The impression is counted when the ad starts, not when it ends. If updateImpression
            // throws, the counter keeps its raised value.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        // The reload is started before the controls are restored and outside the try block.
        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        ads.loadUnity();

        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.sorryDialog.isShowing()) {
                activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
