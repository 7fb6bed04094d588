/*
 * Listens to a Unity interstitial shown over the PayPal gift screen. The start and the failure of
 * a show both clear InterstitialAds.unityLoaded, so code that checks that flag does not pick Unity
 * again until it is set anew. A failure reuses the completion method, so the reload and the
 * control restore live in one place.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show listener for the PayPal gift screen. Start counts the ad, complete and failure reload
 * Unity and restore the controls, and click does nothing.
 */
public final class PaypalUnityListener implements IUnityAdsShowListener {

    public final Activity_Allgift_paypal activity;

    public PaypalUnityListener(Activity_Allgift_paypal activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialAds.unityLoaded = false;
        // The completion method ignores the state, so a failed show is handled exactly like a
        // finished one.
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

        InterstitialAds.unityLoaded = false;

        try {

            // The impression is counted at start. If the database write throws, the raised counter
            // is kept in memory.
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

        // loadUnity is called before the try block, so it still runs if restoring the add button
        // or sorryDialog throws.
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
