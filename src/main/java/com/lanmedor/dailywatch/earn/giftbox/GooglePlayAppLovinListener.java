/*
 * Handles display events of an AppLovin interstitial that GiftClickListener shows from the Google
 * Play gift screen. When the ad is shown, the shared counter in Appconfig is raised and recorded
 * for the current provider. When it is hidden, loadUnity is called on a new InterstitialAds, and
 * the add button and sorryDialog are restored.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class GooglePlayAppLovinListener implements AppLovinAdDisplayListener {

    public final Activity_Allgift_googleplay activity;

    public GooglePlayAppLovinListener(Activity_Allgift_googleplay activity) {
        this.activity = activity;
    }


    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

        try {

            // If the database write throws, the counter stays raised in memory.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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
