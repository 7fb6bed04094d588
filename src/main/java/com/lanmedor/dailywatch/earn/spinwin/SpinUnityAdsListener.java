/*
 * Handles a Unity interstitial shown from Activity_Spin. When the ad starts, it marks the
 * preloaded ad as used and records an impression. When the ad ends, it starts a new load, shows
 * the add button again and closes the coin dialog.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Unity interstitial listener for Activity_Spin. Clicks are ignored; a failed show reloads and
 * restores the screen as a completed one does.
 */
public final class SpinUnityAdsListener implements com.unity3d.ads.IUnityAdsShowListener {

    public final Activity_Spin activity;

    public SpinUnityAdsListener(final Activity_Spin activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowComplete(String s, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        ads.loadUnity();
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            // isShowing is checked first, so dismiss is only called on a dialog that is currently
            // visible.
            if (activity.getCoinDialog.isShowing()) {
                activity.getCoinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnityAdsShowStart(String s) {
        // Clearing the shared flag at start stops another screen from trying to show the same ad.
        // The impression is then counted and saved under the current provider.
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds++;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnityAdsShowClick(String s) {
    }

    @Override
    public void onUnityAdsShowFailure(String s, com.unity3d.ads.UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        // A failure clears the flag and then reuses the completion path with SKIPPED. The reload
        // and restoring of the screen are the same whether the ad played or not.
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(s, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }
}
