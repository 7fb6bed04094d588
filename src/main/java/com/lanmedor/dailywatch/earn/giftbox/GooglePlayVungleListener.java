package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle play callback for the Google Play gift screen. onAdStart stores a raised ad count, onAdEnd reloads
 * Unity and restores the add button and dialog, onError restores them, and every other callback is empty.
 */
public final class GooglePlayVungleListener implements PlayAdCallback {

    public final Activity_Allgift_googleplay activity;

    public GooglePlayVungleListener(Activity_Allgift_googleplay activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(final String id) {

        try {

            // The shared static counter is raised before the write. It stays raised even if
            // updateImpression throws.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEnd(String placementId) {

        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        // The loader is built fresh each time from the application context, outside the try, so
        // the reload runs even if the UI update fails.
        ads.loadUnity();

        try {
            // A failure here is logged and nothing else.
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

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

}
