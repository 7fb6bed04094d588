/*
 * Vungle play callback for the flip-card interstitial. Starting the ad records an impression in
 * the database. The one-argument end reloads a Unity interstitial and restores the flip screen,
 * while an error only restores the screen.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;

/**
 * Listener passed to Vungle.playAd for the flip-card interstitial. Only onAdStart, onAdEnd and onError do
 * anything; the other methods are empty.
 */
public final class FlipVungleAdListener implements PlayAdCallback {

    public final Activity_Flip flipActivity;

    public FlipVungleAdListener(Activity_Flip activity_Flip) {
        this.flipActivity = activity_Flip;
    }

    @Override
    public final void onError(String str, com.vungle.warren.error.VungleException error) {
        try {
            this.flipActivity.addButton.setVisibility(0);
            if (this.flipActivity.coinDialog.isShowing()) {
                this.flipActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdStart(String str) {
        try {
            // Same impression counting as the Unity and AppLovin listeners: increment the shared
            // static counter, then save it with the current provider.
            Appconfig.interstitialIntervalSeconds++;
            this.flipActivity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void creativeId(String str) {
    }

    @Override
    public final void onAdClick(String str) {
    }

    @Override
    public final void onAdEnd(String str, boolean z, boolean z2) {
    }

    @Override
    public final void onAdRewarded(String str) {
    }

    @Override
    public final void onAdLeftApplication(String str) {
    }

    @Override
    public final void onAdViewed(String str) {
    }

    @Override
    public final void onAdEnd(String str) {
        // The reload is requested before the UI restore and outside the try block.
        new InterstitialAds(this.flipActivity.getApplicationContext()).loadUnity();
        try {
            this.flipActivity.addButton.setVisibility(0);
            if (this.flipActivity.coinDialog.isShowing()) {
                this.flipActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
