package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Vungle counterpart of the Unity listener for the visa gift screen. Only b and i do any work;
 * every other callback is left empty.
 */
public final class AllgiftVisaVungleListener implements com.vungle.warren.b0 {

    public final Activity_Allgift_visa owner;

    // counts the shown ad
    @Override
    public final void b(String placementId) {
        try {
            Appconfig.interstitialIntervalSeconds++;
            // The counter is raised in memory first. If this write throws, memory stays one ahead
            // of the stored count.
            owner.database.updateAdCount(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // loads the next ad and shows the add button again
    @Override
    public final void i(String placementId) {
        InterstitialAds interstitialAd = new InterstitialAds(owner.getApplicationContext());
        // The Unity interstitial is reloaded here even after a Vungle ad. Unlike the Unity
        // listener, unityLoaded is not cleared at start.
        interstitialAd.loadUnity();

        try {
            owner.addButton.setVisibility(View.VISIBLE);

            if (owner.sorryDialog.isShowing())
                owner.sorryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AllgiftVisaVungleListener(Activity_Allgift_visa owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String placementId, com.vungle.warren.error.a exception) {

    }

    @Override
    public final void c(String placementId) {

    }

    @Override
    public final void d(String placementId) {

    }

    @Override
    public final void e(String placementId, boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public final void f(String placementId) {

    }

    @Override
    public final void g(String placementId) {

    }

    @Override
    public final void h(String placementId) {

    }
}
