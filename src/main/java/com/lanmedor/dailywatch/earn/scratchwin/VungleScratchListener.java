/*
 * Restores Activity_Scratch after a Vungle ad: when the ad ends or fails, addButton is made
 * visible and coinDialog is dismissed if showing. When the ad starts, the shared impression
 * counter is bumped and saved.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;

/**
 * Vungle callbacks for Activity_Scratch. Only onAdStart, which counts the impression, onAdEnd, which reloads
 * and restores the screen, and onError, which restores the screen, do anything; the rest are empty.
 */
public final class VungleScratchListener implements PlayAdCallback {
    public final Activity_Scratch scratchActivity;

    @Override
    public final void onError(String string2, com.vungle.warren.error.VungleException a2) {
        try {
            // The button is restored before the dialog is checked, so it reappears even if
            // coinDialog is null. A null addButton throws before either step, and the error is
            // only logged.
            scratchActivity.addButton.setVisibility(View.VISIBLE);
            if (scratchActivity.coinDialog.isShowing()) {
                scratchActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdStart(String string2) {
        try {
            // Appconfig.interstitialIntervalSeconds is shared with other screens' ad callbacks;
            // the post-increment value is saved, so 7 becomes 8 and 8 is written.
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            scratchActivity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void creativeId(String string2) {
    }

    @Override
    public final void onAdClick(String string2) {
    }

    @Override
    public final void onAdEnd(String string2, boolean bl, boolean bl2) {
    }

    @Override
    public final void onAdRewarded(String string2) {
    }

    @Override
    public final void onAdLeftApplication(String string2) {
    }

    @Override
    public final void onAdViewed(String string2) {
    }

    @Override
    public final void onAdEnd(String string2) {
        InterstitialAds interstitialAds = new InterstitialAds(scratchActivity.getApplicationContext());
        // Requests a Unity ad, not a Vungle one, after the Vungle ad ends.
        interstitialAds.loadUnity();
        try {
            scratchActivity.addButton.setVisibility(View.VISIBLE);
            if (scratchActivity.coinDialog.isShowing()) {
                scratchActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VungleScratchListener(Activity_Scratch activity_Scratch) {
        scratchActivity = activity_Scratch;
    }
}
