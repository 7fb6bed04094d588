/*
 * Follows a Unity interstitial shown from Activity_Allgift_playstation. A start clears
 * InterstitialAds.unityLoaded and sends the raised Appconfig counter to the activity's database; a
 * failure clears the flag and is passed on as a skipped completion; completion starts a new Unity
 * load and restores addButton and sorryDialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class GiftPlaystationUnityAdsListener implements IUnityAdsShowListener {
    public final Activity_Allgift_playstation activity;

    @Override
    public final void onUnityAdsShowClick(String str) {
    }

    @Override
    public final void onUnityAdsShowStart(String str) {
        // With the flag false, the next threshold tap in GiftPlaystationClickListener moves on to
        // Vungle, AppLovin or the custom links.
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
        // The SKIPPED state is never read by onUnityAdsShowComplete, so a failed show reloads and
        // restores the screen just like a finished one.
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

    public GiftPlaystationUnityAdsListener(Activity_Allgift_playstation activity_Allgift_playstation) {
        this.activity = activity_Allgift_playstation;
    }
}
