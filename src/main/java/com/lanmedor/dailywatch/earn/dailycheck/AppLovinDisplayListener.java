/*
 * Receives AppLovin display events for an interstitial started from the daily-check screen. A
 * display adds one impression to the database, and hiding the ad asks for a new Unity ad and
 * restores the add button and coin dialog.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class AppLovinDisplayListener implements AppLovinAdDisplayListener {
    public final Activity_Dailycheck activity;

    @Override
            public final void adDisplayed(AppLovinAd ad) {
        try {
            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
            public final void adHidden(AppLovinAd ad) {
        new InterstitialAds(activity.getApplicationContext()).loadUnity();
        try {
            activity.addButton.setVisibility(View.VISIBLE);
            if (activity.coinDialog.isShowing()) {
                activity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppLovinDisplayListener(Activity_Dailycheck dailyCheckActivity) {
        activity = dailyCheckActivity;
    }
}
