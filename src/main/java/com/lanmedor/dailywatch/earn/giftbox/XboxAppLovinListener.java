/*
 * Listens to an AppLovin interstitial shown over the Xbox gift screen. Display raises the shared
 * Appconfig counter and records it through the activity's database. Hiding calls loadUnity on a
 * new InterstitialAds and restores the add button and sorryDialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class XboxAppLovinListener implements AppLovinAdDisplayListener {

    public final Activity_Allgift_xbox activity;

    public XboxAppLovinListener(Activity_Allgift_xbox activity) {
        this.activity = activity;
    }


    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

        try {

            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

        InterstitialAds ads = new InterstitialAds(activity.getApplicationContext());
        // This runs outside the try block, so a failure in the UI restore below does not skip it.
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
