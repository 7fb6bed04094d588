/*
 * Handles Vungle play callbacks for the visa gift screen. The start of an ad adds one to the
 * shared impression counter and saves it under the current provider. The end starts a Unity load
 * and restores the add button and dialog. An error restores the button and dialog but loads
 * nothing.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Vungle counterpart of the Unity listener for the visa gift screen. Only onAdStart, onAdEnd and onError do any
 * work; every other callback is left empty.
 */
public final class AllgiftVisaVungleListener implements com.vungle.warren.PlayAdCallback {

    /**
     * The visa screen whose database, button and dialog these callbacks use.
     */
    public final Activity_Allgift_visa owner;

    // counts the shown ad
    @Override
    public final void onAdStart(String placementId) {
        try {
            // Incremented before saving, so the database receives the new count. If the write
            // throws, the counter stays raised and the error is only logged.
            Appconfig.interstitialIntervalSeconds++;
            owner.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // loads the next ad and shows the add button again
    @Override
    public final void onAdEnd(String placementId) {
        // Only a Unity load is started here, not a Vungle one.
        InterstitialAds interstitialAd = new InterstitialAds(owner.getApplicationContext());
        interstitialAd.loadUnity();

        try {
            owner.addButton.setVisibility(View.VISIBLE);

            // The isShowing check means an already closed dialog is left alone. A null dialog is
            // caught and logged.
            if (owner.sorryDialog.isShowing())
                owner.sorryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AllgiftVisaVungleListener(Activity_Allgift_visa owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String placementId, com.vungle.warren.error.VungleException exception) {
        // Unlike onAdEnd, no new ad load is started on error; only the button and dialog are
        // restored.
        try {
            owner.addButton.setVisibility(View.VISIBLE);

            if (owner.sorryDialog.isShowing())
                owner.sorryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void creativeId(String placementId) {

    }

    @Override
    public final void onAdClick(String placementId) {

    }

    @Override
    public final void onAdEnd(String placementId, boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public final void onAdRewarded(String placementId) {

    }

    @Override
    public final void onAdLeftApplication(String placementId) {

    }

    @Override
    public final void onAdViewed(String placementId) {

    }
}
