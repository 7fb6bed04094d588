package com.lanmedor.dailywatch.earn.flipcard;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.b0;

/**
 * Listener passed to Vungle.playAd for the flip-card interstitial. Only b and i do anything; the
 * other methods are empty.
 */
public final class FlipVungleAdListener implements b0 {

    public final Activity_Flip flipActivity;

    public FlipVungleAdListener(Activity_Flip activity_Flip) {
        this.flipActivity = activity_Flip;
    }

    @Override
    public final void a(String str, com.vungle.warren.error.a error) {
    }

    @Override
    public final void b(String str) {
        // Increments the shared ad count and saves it under currentAdProvider, as the Unity and
        // AppLovin listeners do.
        try {
            Appconfig.interstitialIntervalSeconds++;
            this.flipActivity.database.saveAdCount(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void c(String str) {
    }

    @Override
    public final void d(String str) {
    }

    @Override
    public final void e(String str, boolean z, boolean z2) {
    }

    @Override
    public final void f(String str) {
    }

    @Override
    public final void g(String str) {
    }

    @Override
    public final void h(String str) {
    }

    @Override
    public final void i(String str) {
        // Reloads the Unity interstitial, not a Vungle one, then restores the add button and
        // closes the coin dialog.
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
