package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.b0;

/**
 * Only b and i do anything here; the other callbacks are empty.
 */
public final class SpinBigVungleListener implements b0 {
	public final Activity_SpinBig activity;

	public SpinBigVungleListener(Activity_SpinBig activity) {
		this.activity = activity;
	}

	@Override
	public void b(String id) {
		try {
			// Adds one to the shared counter and saves it for the current provider; errors are
			// only printed.
			Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
			activity.database.saveCount(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void c(String id) {

	}

	@Override
	public void a(String id, com.vungle.warren.error.a exception) {

	}

	@Override
	public void f(String id) {

	}

	@Override
	public void d(String id) {

	}

	@Override
	public void i(String id) {
		// This runs outside the try, so the next Unity load still happens if the view updates
		// throw.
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
	public void h(String id) {

	}

	@Override
	public void g(String id) {

	}

	@Override
	public void e(String id, boolean isCTAClicked, boolean shouldEndRedirect) {

	}
}
