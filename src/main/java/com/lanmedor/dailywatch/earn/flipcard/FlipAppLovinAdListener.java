/*
 * AppLovin display listener for the flip-card interstitial. Showing the ad records an impression.
 * Hiding it starts a new Unity interstitial load and restores the flip screen's add button and
 * coin dialog.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class FlipAppLovinAdListener implements AppLovinAdDisplayListener {

    public final Activity_Flip flipActivity;

    public FlipAppLovinAdListener(Activity_Flip activity_Flip) {
        this.flipActivity = activity_Flip;
    }

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        try {
            // Increments the shared static counter first, then stores the new value against
            // Appconfig.currentAdProvider.
            Appconfig.interstitialIntervalSeconds++;
            this.flipActivity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void adHidden(AppLovinAd appLovinAd) {
        // A Unity load is requested even though this ad came from AppLovin. The call sits before
        // the try, so it is not covered by the catch below.
        new InterstitialAds(this.flipActivity.getApplicationContext()).loadUnity();
        try {
            this.flipActivity.addButton.setVisibility(0);
            if (this.flipActivity.coinDialog.isShowing()) {
                this.flipActivity.coinDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
