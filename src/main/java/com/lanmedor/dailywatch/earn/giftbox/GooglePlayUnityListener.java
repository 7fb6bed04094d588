/*
 * Listens to a Unity interstitial that GiftClickListener starts from the Google Play gift screen.
 * InterstitialAds.unityLoaded is cleared as soon as the ad starts or fails. Until the flag is set
 * again, the click handler's first check skips Unity and falls through to the other sources.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show listener for the Google Play gift screen. Start counts the ad, complete and failure
 * reload Unity and restore the controls, and click does nothing.
 */
public final class GooglePlayUnityListener implements IUnityAdsShowListener {

    public final Activity_Allgift_googleplay activity;

    public GooglePlayUnityListener(Activity_Allgift_googleplay activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialAds.unityLoaded = false;
        // Failure reuses the completion path with SKIPPED. That path does not read the state, so a
        // failed ad gets the same reload and restore as a finished one.
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

        InterstitialAds.unityLoaded = false;

        try {

            // The impression is counted at start, before the user finishes or skips the ad, and
            // the counter stays raised if the write throws.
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

        // The state argument is ignored, so completed and skipped ads are handled the same way.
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
