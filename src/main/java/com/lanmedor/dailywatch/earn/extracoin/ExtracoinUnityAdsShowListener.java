/*
 * Restores the extra-coin screen around a Unity interstitial started by
 * ExtracoinPaypalAdGateClickListener. Starting clears InterstitialAds.unityLoaded and records an
 * impression; completion, also reached from a failed show, starts a new Unity load, shows the add
 * button and dismisses myDialog.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show callbacks for the extra-coin screen. Click events are ignored; a failed show reloads
 * and restores the screen as a completed one does.
 */
public final class ExtracoinUnityAdsShowListener implements IUnityAdsShowListener {
    public final Activity_Extracoin activity;

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowClick(String str) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        // Cleared here as well so a show that fails before starting does not leave the flag set.
        InterstitialAds.unityLoaded = false;
        // onUnityAdsShowComplete does not read its state argument, so SKIPPED changes nothing.
        onUnityAdsShowComplete(str, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowStart(String str) {
        InterstitialAds.unityLoaded = false;
        try {
            // Raised before saving, so the in-memory count stays raised if updateImpression
            // throws.
            Appconfig.interstitialIntervalSeconds++;
            this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // Outside the try, so an exception from the reload skips restoring the button and dialog.
        new InterstitialAds(this.activity.getApplicationContext()).loadUnity();
        try {
            this.activity.addButton.setVisibility(0);
            if (this.activity.myDialog.isShowing()) {
                this.activity.myDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ExtracoinUnityAdsShowListener(Activity_Extracoin activity2) {
        this.activity = activity2;
    }
}
