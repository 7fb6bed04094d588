/*
 * Display callbacks for the AppLovin interstitial on the visa gift screen. adDisplayed adds one to
 * a shared impression counter and records it in the screen's database. adHidden starts a Unity
 * load and restores the add button and dialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class AllgiftVisaAppLovinListener implements AppLovinAdDisplayListener {

    /**
     * The screen whose database, button and dialog these callbacks use.
     */
    public final Activity_Allgift_visa owner;

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        try {
            // The count is raised before the write, so the stored value includes this ad. For
            // example, 4 becomes 5 and 5 is saved under the current provider.
            Appconfig.interstitialIntervalSeconds++;
            owner.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void adHidden(AppLovinAd appLovinAd) {
        // The loader is built on the application context. Only the Unity load is started, even
        // though this ad came from AppLovin.
        InterstitialAds interstitialAd = new InterstitialAds(owner.getApplicationContext());
        interstitialAd.loadUnity();

        try {
            owner.addButton.setVisibility(View.VISIBLE);

            // A null dialog throws inside the try and is only logged, after the button is already
            // visible.
            if (owner.sorryDialog.isShowing())
                owner.sorryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AllgiftVisaAppLovinListener(Activity_Allgift_visa owner) {
        this.owner = owner;
    }
}
