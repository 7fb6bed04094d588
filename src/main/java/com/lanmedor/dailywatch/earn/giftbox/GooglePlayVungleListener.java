package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle play callback for the Google Play gift screen. b stores a raised ad count, i reloads
 * Unity and restores the add button and dialog, and every other callback is empty.
 */
public final class GooglePlayVungleListener implements PlayAdCallback {

    public final Activity_Allgift_googleplay activity;

    public GooglePlayVungleListener(Activity_Allgift_googleplay activity) {
        this.activity = activity;
    }

    @Override
    public void b(final String id) {

        try {

            // The shared static counter is raised before the write. It stays raised even if
            // updateAdCount throws.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateAdCount(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void i(String placementId) {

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
    public void c(String s) {

    }

    @Override
    public void d(String s) {

    }

    @Override
    public void f(String s) {

    }

    @Override
    public void g(String s) {

    }

    @Override
    public void onError(String placementID, VungleException exception) {

    }

    @Override
    public void h(String placementId) {

    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

}
