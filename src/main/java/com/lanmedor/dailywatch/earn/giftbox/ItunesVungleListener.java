/*
 * Holds the iTunes gift activity and works on its database, addButton and sorryDialog fields. The
 * counter it raises is Appconfig.interstitialIntervalSeconds, the same one the Unity and AppLovin
 * listeners raise. The value is stored under Appconfig.currentAdProvider, not under a key of its
 * own.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle play callback for the iTunes gift screen. onAdStart records a raised ad count, onAdEnd reloads Unity
 * and restores the controls, onError restores them, and the remaining callbacks do nothing.
 */
public final class ItunesVungleListener implements PlayAdCallback {

    public final Activity_Allgift_itunes activity;

    public ItunesVungleListener(Activity_Allgift_itunes activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(final String id) {

        try {

            // If updateImpression throws, the counter in memory keeps its raised value but the
            // stored value does not change.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEnd(String placementId) {

        // The Unity reload starts outside the try block, so it runs even if restoring the controls
        // throws.
        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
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

        // Unlike onAdEnd, this calls no loadUnity; after an error only the screen's controls come
        // back.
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
     * This three-argument overload is empty; the work done when an ad ends is in onAdEnd(String).
     */
    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

}
