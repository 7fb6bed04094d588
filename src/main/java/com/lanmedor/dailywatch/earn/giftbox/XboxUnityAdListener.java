/*
 * Unity Ads show callbacks for one Activity_Allgift_xbox. A show start clears
 * InterstitialAds.unityLoaded, increments Appconfig.interstitialIntervalSeconds and records it
 * through the activity's database. A completed show starts a new Unity interstitial load, then
 * makes the add button visible and dismisses the sorry dialog. A failed show clears the flag and
 * reuses the completion path with state SKIPPED.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class XboxUnityAdListener implements IUnityAdsShowListener {

    /**
     * Fixed at construction. Callbacks read its public database, addButton and sorryDialog.
     */
    public final Activity_Allgift_xbox activity;

    /**
     * Increment comes before the save: 7 becomes 8, and 8 is written under
     * Appconfig.currentAdProvider. A failing save is printed, and the counter stays at 8.
     */
    @Override
    public void onUnityAdsShowStart(String s) {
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

    /**
     * Reloads first, so a new load starts even when addButton or sorryDialog is null and the catch
     * absorbs the exception.
     */
    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        new InterstitialAds(activity.getApplicationContext()).loadUnity();
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.sorryDialog.isShowing()) {
                activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public XboxUnityAdListener(Activity_Allgift_xbox activity) {
        this.activity = activity;
    }

    /**
     * Routes into the completion handler with SKIPPED, so a failed show also reloads and closes
     * the dialog.
     */
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }
}
