/*
 * Handles display callbacks for the AppLovin interstitial that GiftPlaystationClickListener shows
 * on Activity_Allgift_playstation: a display raises the shared Appconfig counter and passes it to
 * the activity's database, and hiding starts a Unity load and restores the screen.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class GiftPlaystationAppLovinListener implements AppLovinAdDisplayListener {
    public final Activity_Allgift_playstation activity;

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        try {
            Appconfig.interstitialIntervalSeconds++;
            this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void adHidden(AppLovinAd appLovinAd) {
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

    public GiftPlaystationAppLovinListener(Activity_Allgift_playstation activity_Allgift_playstation) {
        this.activity = activity_Allgift_playstation;
    }
}
