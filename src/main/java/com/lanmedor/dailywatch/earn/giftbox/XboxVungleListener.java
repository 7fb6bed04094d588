/*
 * Holds the Xbox gift activity and works on its database, addButton and sorryDialog fields. The
 * counter it raises is Appconfig.interstitialIntervalSeconds, which the Unity and AppLovin
 * listeners also raise. The value is stored under Appconfig.currentAdProvider, so all providers
 * feed one count.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle play callback for the Xbox gift screen. onAdStart stores a raised ad count, onAdEnd reloads Unity and
 * restores the screen's controls, onError restores them, and the other callbacks do nothing.
 */
public final class XboxVungleListener implements PlayAdCallback {

    public final Activity_Allgift_xbox activity;

    public XboxVungleListener(Activity_Allgift_xbox activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(final String id) {

        try {

            // The counter is raised before updateImpression, so it stays raised in memory if that
            // write throws.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEnd(String placementId) {

        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        // The Unity reload starts before and outside the try block, so it runs even when restoring
        // the controls fails.
        ads.loadUnity();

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
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onError(String placementID, VungleException exception) {

        // No loadUnity here, unlike onAdEnd; after an error only the add button and dialog are
        // restored.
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
    public void onAdViewed(String placementId) {

    }

    /**
     * This three-argument overload does nothing; the end-of-ad work is in onAdEnd(String).
     */
    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }
}
