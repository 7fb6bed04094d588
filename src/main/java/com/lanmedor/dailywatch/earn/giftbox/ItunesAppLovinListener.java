/*
 * Listens to an AppLovin interstitial shown over the iTunes gift screen. Display raises the shared
 * Appconfig counter and records it through the activity's database. Hiding calls loadUnity on a
 * new InterstitialAds, then makes the add button visible and closes sorryDialog if it is showing.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class ItunesAppLovinListener implements AppLovinAdDisplayListener {

    public final Activity_Allgift_itunes activity;

    public ItunesAppLovinListener(Activity_Allgift_itunes activity) {
        this.activity = activity;
    }


    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

        try {

            // This is the shared counter. updateImpression stores its new value for the current
            // provider.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * loadUnity runs outside the try block, so it still happens if restoring the add button or
     * sorryDialog throws.
     */
    @Override
    public void adHidden(AppLovinAd appLovinAd) {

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
}
