package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle play callback for the PayPal gift screen. onAdStart stores a raised ad count, onAdEnd reloads Unity and
 * shows the add button again, onError shows it again, and the other callbacks are empty.
 */
public final class PaypalVungleListener implements PlayAdCallback {

    public final Activity_Allgift_paypal activity;

    public PaypalVungleListener(Activity_Allgift_paypal activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(final String id) {

        try {

            // The shared counter is raised first. It stays raised in memory if updateImpression
            // throws.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEnd(String placementId) {

        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        // A new loader is built each call from the application context.
        ads.loadUnity();

        try {
            // This runs after the reload has started. Missing views or dialog errors are only
            // logged.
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
