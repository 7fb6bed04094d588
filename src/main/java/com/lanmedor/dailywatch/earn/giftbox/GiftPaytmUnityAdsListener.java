/*
 * Tracks a Unity interstitial shown from Activity_Allgift_paytm. A start clears
 * InterstitialAds.unityLoaded and counts the impression through the shared Appconfig counter, a
 * failure clears the flag and is treated as a skipped completion, and completion starts a new
 * Unity load and restores addButton and sorryDialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class GiftPaytmUnityAdsListener implements IUnityAdsShowListener {
    public final Activity_Allgift_paytm activity;

    @Override
    public final void onUnityAdsShowClick(String str) {
    }

    @Override
    public final void onUnityAdsShowStart(String str) {
        // Clearing the flag makes the next threshold tap in GiftPaytmClickListener skip Unity and
        // go to Vungle, AppLovin or the custom links.
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds++;
            this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        InterstitialAds.unityLoaded = false;
        // SKIPPED routes a failure through onUnityAdsShowComplete, which never reads the state, so
        // a failed show reloads and restores the screen just like a finished ad.
        onUnityAdsShowComplete(str, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        new InterstitialAds(this.activity.getApplicationContext()).loadUnity();
        try {
            this.activity.addButton.setVisibility(0);
            if (this.activity.sorryDialog.isShowing()) {
                this.activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GiftPaytmUnityAdsListener(Activity_Allgift_paytm activity_Allgift_paytm) {
        this.activity = activity_Allgift_paytm;
    }
}
