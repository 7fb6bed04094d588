/*
 * Handles Unity interstitial show events for Activity_SpinBig. A start counts an impression; both
 * completion and failure lead to a fresh Unity load, a visible addButton and a closed coinDialog.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class SpinBigUnityListener implements IUnityAdsShowListener {
	public final Activity_SpinBig activity;

	public SpinBigUnityListener(Activity_SpinBig activity) {
		this.activity = activity;
	}

	@Override
	public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error,
			String message) {
		// Failure reuses the completion path with SKIPPED, so the screen recovers the same way as
		// after a finished ad.
		InterstitialAds.unityLoaded = false;
		onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
	}

	@Override
	public void onUnityAdsShowStart(String placementId) {
		// Once showing begins, the shared flag no longer reports a loaded Unity ad.
		InterstitialAds.unityLoaded = false;
		try {
			Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
			activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnityAdsShowClick(String placementId) {

	}

	@Override
	public void onUnityAdsShowComplete(String placementId,
			UnityAds.UnityAdsShowCompletionState state) {
		// A new InterstitialAds on the application context starts the next Unity load, before the
		// UI is touched.
		new InterstitialAds(activity.getApplicationContext()).loadUnity();
		try {
			activity.addButton.setVisibility(View.VISIBLE);
			if (activity.coinDialog.isShowing())
				activity.coinDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
