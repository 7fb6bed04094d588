/*
 * Reacts to AppLovin interstitial display events on Activity_Spin. Showing an ad bumps the shared
 * Appconfig counter and records it with the current provider; hiding it starts a new Unity load
 * and restores the screen.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

public final class SpinAppLovinListener implements AppLovinAdDisplayListener {
	public final Activity_Spin activity;

	public SpinAppLovinListener(Activity_Spin activity) {
		this.activity = activity;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		try {
			// The counter is incremented before the write, so 4 becomes 5 and 5 is stored.
			Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
			activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		new InterstitialAds(activity.getApplicationContext()).loadUnity();
		try {
			activity.addButton.setVisibility(View.VISIBLE);
			if (activity.getCoinDialog.isShowing())
				activity.getCoinDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
