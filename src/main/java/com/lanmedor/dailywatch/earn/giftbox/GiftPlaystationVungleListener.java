/*
 * Receives Vungle playback events for the interstitial that GiftPlaystationClickListener starts on
 * Activity_Allgift_playstation. A start raises the shared Appconfig counter for the activity's
 * database, the one-argument end starts a Unity load and restores the screen, and an error only
 * restores the screen.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Play callbacks for the Vungle ad from the Playstation gift screen. Only onAdEnd, onError and onAdStart have
 * bodies; every other callback is empty.
 */
public final class GiftPlaystationVungleListener implements PlayAdCallback {
    public final Activity_Allgift_playstation activity;

    @Override
    public final void creativeId(String str) {
    }

    @Override
    public final void onAdEnd(String str, boolean completed, boolean clicked) {
    }

    @Override
    public final void onError(String str, VungleException exception) {
        try {
            this.activity.addButton.setVisibility(0);
            if (this.activity.sorryDialog.isShowing()) {
                this.activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClick(String str) {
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
        new InterstitialAds(this.activity.getApplicationContext()).loadUnity();
        try {
            this.activity.addButton.setVisibility(0);
            if (this.activity.sorryDialog.isShowing()) {
                this.activity.sorryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdStart(String str) {
        try {
            Appconfig.interstitialIntervalSeconds++;
            this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GiftPlaystationVungleListener(Activity_Allgift_playstation activity_Allgift_playstation) {
        this.activity = activity_Allgift_playstation;
    }
}
