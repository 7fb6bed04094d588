/*
 * Unity Ads show listener for the flip-card interstitial. Starting the ad clears
 * InterstitialAds.unityLoaded and records an impression. Completion starts the next Unity load and
 * restores the add button and coin dialog, and failure routes into completion.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class FlipUnityAdListener implements IUnityAdsShowListener {

    public final Activity_Flip flipActivity;

    public FlipUnityAdListener(Activity_Flip activity_Flip) {
        this.flipActivity = activity_Flip;
    }

    @Override
    public final void onUnityAdsShowClick(String str) {
    }

    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        new InterstitialAds(this.flipActivity.getApplicationContext()).loadUnity();
        try {
            this.flipActivity.addButton.setVisibility(0);
            if (this.flipActivity.coinDialog.isShowing()) {
                this.flipActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        // Clearing the flag makes FlipCardClickListener skip Unity for as long as it stays false.
        // The call below reuses the completion path, so a failed show still requests a reload and
        // closes the dialog.
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(str, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public final void onUnityAdsShowStart(String str) {
        // Cleared at start, so the same loaded ad is not picked for another show.
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds++;
            this.flipActivity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
