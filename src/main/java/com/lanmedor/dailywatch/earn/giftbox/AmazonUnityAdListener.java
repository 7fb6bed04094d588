/*
 * Unity Ads show callbacks bound to one Activity_Allgift_amazon. When a show starts, they clear
 * InterstitialAds.unityLoaded, increment Appconfig.interstitialIntervalSeconds and store it
 * through the activity's database. When a show completes, they start another Unity interstitial
 * load, show the activity's add button again and close its dialog. A failed show clears the flag
 * and then runs the completion path as if the ad had been skipped.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class AmazonUnityAdListener implements IUnityAdsShowListener {

    /**
     * Set once in the constructor. Its public database, addButton and sorryDialog fields are read
     * on every callback.
     */
    public final Activity_Allgift_amazon activity;

    /**
     * The counter is raised before it is saved: 4 becomes 5, and 5 is stored under
     * Appconfig.currentAdProvider. If the save throws, the error is printed but the counter keeps
     * 5.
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
     * The reload starts before the dialog is touched, so it runs even if the activity has no
     * dialog and the null access below is caught.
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

    public AmazonUnityAdListener(Activity_Allgift_amazon activity) {
        this.activity = activity;
    }

    /**
     * Passes SKIPPED into the completion handler, so a failed show still reloads and closes the
     * dialog.
     */
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        InterstitialAds.unityLoaded = false;
        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }
}
