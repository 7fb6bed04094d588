/*
 * Vungle play callbacks for an Activity_Allgift_amazon. They count an impression when an ad
 * starts; when an ad ends or fails, they re-show the activity's add button and close its dialog.
 * On start, Appconfig.interstitialIntervalSeconds is incremented and written through the
 * activity's database under Appconfig.currentAdProvider. The one-argument onAdEnd also starts
 * loading a new Unity interstitial. onError does not start any load.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Callbacks for the amazon gift activity. Only onAdEnd, onError and onAdStart do any work; the other methods do
 * nothing.
 */
public final class AmazonVungleListener implements com.vungle.warren.PlayAdCallback {

    /**
     * Fixed at construction. Its addButton and sorryDialog are read on each end or error callback;
     * if they are still null, the access throws and the exception is caught and printed.
     */
    public final Activity_Allgift_amazon activity;

    @Override
    public void onAdEnd(String s) {
        // The next load goes to the Unity interstitial path, and it happens before the dialog
        // cleanup, so it runs even if that cleanup throws.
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

    /**
     * Same cleanup as onAdEnd, but no new interstitial load is requested.
     */
    @Override
    public void onError(String s, com.vungle.warren.error.VungleException error) {
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.sorryDialog.isShowing()) {
                activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdStart(String s) {
        try {
            // For example, a counter of 2 becomes 3 and 3 is stored. If the database call throws,
            // the counter still holds 3.
            Appconfig.interstitialIntervalSeconds++;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    public AmazonVungleListener(Activity_Allgift_amazon activity) {
        this.activity = activity;
    }

    /**
     * The three-argument form does nothing here; end handling is in the one-argument onAdEnd.
     */
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdViewed(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }
}
