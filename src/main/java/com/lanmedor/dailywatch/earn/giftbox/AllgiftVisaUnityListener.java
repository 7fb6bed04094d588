/*
 * Start clears the shared unityLoaded flag and counts an impression in the visa screen's database.
 * Completion loads a fresh Unity ad and restores the add button and dialog. Failure clears the
 * flag too and then runs the same completion path, so a failed show leaves the screen in the same
 * state as a finished one.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Show callbacks for the Unity interstitial on the visa gift screen. Completion, failure and start
 * do work; click is ignored.
 */
public final class AllgiftVisaUnityListener implements IUnityAdsShowListener {

    /**
     * The visa screen whose database, button and dialog are used.
     */
    public final Activity_Allgift_visa owner;

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Runs for every completion state, so a skipped ad is handled the same way as a finished
        // one.
        InterstitialAds interstitialAd = new InterstitialAds(owner.getApplicationContext());
        interstitialAd.loadUnity();

        try {
            owner.addButton.setVisibility(View.VISIBLE);

            if (owner.sorryDialog.isShowing())
                owner.sorryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        // The flag is cleared at start, so unityLoaded checks elsewhere move on to the next
        // provider while this ad is in use.
        InterstitialAds.unityLoaded = false;
        try {
            // For example, 7 becomes 8 and 8 is written under Appconfig.currentAdProvider. A
            // failed write is logged, and the counter stays raised.
            Appconfig.interstitialIntervalSeconds++;
            owner.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialAds.unityLoaded = false;
        // SKIPPED is passed only to reuse the completion path; that method does not read the
        // state.
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {

    }

    public AllgiftVisaUnityListener(Activity_Allgift_visa owner) {
        this.owner = owner;
    }
}
