/*
 * Handles AppLovin interstitial display events for the extra-coin screen. Display raises the
 * shared impression counter in Appconfig and saves it through the activity's database; hiding
 * starts a Unity reload, shows the add button and dismisses myDialog.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class ExtracoinAppLovinDisplayListener implements AppLovinAdDisplayListener {
    public final Activity_Extracoin activity;

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        try {
            // The counter is raised before saving, so it stays raised in memory if
            // updateImpression throws.
            Appconfig.interstitialIntervalSeconds++;
            this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void adHidden(AppLovinAd appLovinAd) {
        // This call is outside the try, so an exception from it skips restoring the button and
        // dialog.
        new InterstitialAds(this.activity.getApplicationContext()).loadUnity();
        try {
            this.activity.addButton.setVisibility(0);
            if (this.activity.myDialog.isShowing()) {
                this.activity.myDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ExtracoinAppLovinDisplayListener(Activity_Extracoin activity) {
        this.activity = activity;
    }
}
