package com.lanmedor.dailywatch.earn.scratchwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show callbacks for Activity_Scratch. The impression is counted at start; on completion a
 * reload is requested, the add button is shown again and the coin dialog is closed; a failed show
 * also clears the loaded flag and does the same.
 */
public final class UnityAdsScratchListener implements IUnityAdsShowListener {
    public final Activity_Scratch scratchActivity;

    @Override
    public final void onUnityAdsShowClick(String string2) {
    }

    @Override
    public final void onUnityAdsShowComplete(String string2, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // The reload runs before the UI steps, so an exception there cannot skip it.
        InterstitialAds interstitialAds = new InterstitialAds(scratchActivity.getApplicationContext());
        interstitialAds.loadUnity();
        try {
            scratchActivity.addButton.setVisibility(View.VISIBLE);
            // If addButton or coinDialog is null, this throws and is only logged. A failed show
            // restores both the same way.
            if (scratchActivity.coinDialog.isShowing()) {
                scratchActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String string2, UnityAds.UnityAdsShowError unityAdsShowError, String string3) {
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(string2, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public final void onUnityAdsShowStart(String string2) {
        // Clearing the flag at start makes other taps skip Unity until the flag is set true again.
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            scratchActivity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UnityAdsScratchListener(Activity_Scratch activity_Scratch) {
        scratchActivity = activity_Scratch;
    }
}
