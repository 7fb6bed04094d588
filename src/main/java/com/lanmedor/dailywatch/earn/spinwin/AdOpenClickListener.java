/*
 * Opens the ad's link when its card is tapped. The listener keeps the callback that bound it and
 * the ad model, and on click sends an ACTION_VIEW intent for ads_url through that callback's
 * Activity_SpinBig.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

public final class AdOpenClickListener implements View.OnClickListener {
	public final SpinBigAdsCallback host;
	public final Inner_devloperads_model ad;

	public AdOpenClickListener(SpinBigAdsCallback host, Inner_devloperads_model ad) {
		this.host = host;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		// A null link makes the tap do nothing.
		if (ad.ads_url == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.ads_url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			host.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No installed app can open this ad URL.
		}
	}
}
