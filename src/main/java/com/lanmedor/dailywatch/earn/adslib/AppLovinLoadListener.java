/*
 * Stores each loaded AppLovin interstitial in the static InterstitialAds.appLovinAd and clears it
 * on failure, so InterstitialAds.loadAppLovin requests again.
 */
package com.lanmedor.dailywatch.earn.adslib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AppLovinLoadListener implements AppLovinAdLoadListener {

    @Override
    public void adReceived(AppLovinAd ad) {
        InterstitialAds.appLovinAd = ad;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        InterstitialAds.appLovinAd = null;
    }
}
