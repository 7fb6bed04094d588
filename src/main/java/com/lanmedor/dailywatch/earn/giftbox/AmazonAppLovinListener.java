/*
 * Listens to an AppLovin interstitial shown over the Amazon gift screen. When the ad appears, the
 * shared counter in Appconfig is raised and recorded through the activity's database. When the ad
 * is hidden, it calls loadUnity on a new InterstitialAds, shows the add button again and closes
 * sorryDialog if it is up, so the screen can be used again.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class AmazonAppLovinListener implements AppLovinAdDisplayListener {

    public final Activity_Allgift_amazon activity;

    public AmazonAppLovinListener(Activity_Allgift_amazon activity) {
        this.activity = activity;
    }


    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

        try {

            // This is a shared static counter. updateImpression stores its new value under the
            // current provider.
            Appconfig.interstitialIntervalSeconds += 1;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * loadUnity is called before the try block and outside it, so it still runs if restoring the
     * button or the dialog throws.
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
