/*
 * Reacts to an AppLovin interstitial being shown and closed on the scratch screen. Each display
 * increments the shared Appconfig.interstitialIntervalSeconds counter and stores it as the
 * impression count for the current provider. Hiding the ad starts a Unity interstitial load and
 * shows the scratch controls again.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class ScratchAdListener implements AppLovinAdDisplayListener {
    public final Activity_Scratch activity;

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        try {
            Appconfig.interstitialIntervalSeconds++;
            activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void adHidden(AppLovinAd appLovinAd) {
        (new InterstitialAds(activity.getApplicationContext())).loadUnity();
        // Only the view updates are guarded; the Unity load above runs outside this try.
        try {
            activity.addButton.setVisibility(0);
            if (activity.coinDialog.isShowing()) activity.coinDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public ScratchAdListener(Activity_Scratch activity) {
        this.activity = activity;
    }
}
