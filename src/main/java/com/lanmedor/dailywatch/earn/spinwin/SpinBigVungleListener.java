/*
 * Handles Vungle play events for Activity_SpinBig. onAdStart counts an impression in the shared
 * Appconfig counter and the database; onAdEnd starts a Unity load and restores the screen; onError
 * restores the screen without loading.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;

/**
 * Only onAdStart, onAdEnd and onError do anything here; the other callbacks are empty.
 */
public final class SpinBigVungleListener implements PlayAdCallback {
	public final Activity_SpinBig activity;

	public SpinBigVungleListener(Activity_SpinBig activity) {
		this.activity = activity;
	}

	@Override
	public void onAdStart(String id) {
		try {
			// Increment first, then store: a counter at 2 becomes 3, and 3 is written with the
			// current provider.
			Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
			activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void creativeId(String id) {

	}

	@Override
	public void onError(String id, com.vungle.warren.error.VungleException exception) {
		try {
			// Unlike onAdEnd, no new Unity load is started here; only addButton returns and the
			// coin dialog closes if open.
			activity.addButton.setVisibility(View.VISIBLE);
			if (activity.coinDialog.isShowing())
				activity.coinDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdRewarded(String id) {

	}

	@Override
	public void onAdClick(String id) {

	}

	@Override
	public void onAdEnd(String id) {
		// The Unity load is started before the UI is restored, and a UI error caught below does
		// not stop it.
		new InterstitialAds(activity.getApplicationContext()).loadUnity();
		try {
			activity.addButton.setVisibility(View.VISIBLE);
			if (activity.coinDialog.isShowing())
				activity.coinDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdViewed(String id) {

	}

	@Override
	public void onAdLeftApplication(String id) {

	}

	@Override
	public void onAdEnd(String id, boolean isCTAClicked, boolean shouldEndRedirect) {

	}
}
