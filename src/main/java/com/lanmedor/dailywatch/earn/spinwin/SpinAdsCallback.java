/*
 * Fills the ad card of Activity_Spin from a Retrofit response. A non-null body shows the card,
 * sets title, description and icon, and makes a tap open ads_url; a null body or a failed call
 * hides the card.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SpinAdsCallback implements Callback<Inner_devloperads_model> {
	public final Activity_Spin activity;

	public SpinAdsCallback(Activity_Spin activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(
			Call<Inner_devloperads_model> call, Response<Inner_devloperads_model> response
	) {
		// Retrofit hands non-2xx replies to onResponse with a null body, so an HTTP error also
		// takes the hide branch.
		if (response.body() != null) {
			try {
				// Any exception from here to the listener hookup is only printed, so the card can
				// stay visible with partly bound content.
				activity.adsClickCard.setVisibility(View.VISIBLE);
				Inner_devloperads_model model = response.body();
				activity.adsTitleText.setText(model.ads_title);
				activity.adsDescText.setText(model.ads_des);
				// DiskCacheStrategy.ALL keeps both the fetched and the resized icon on disk.
				Glide.with(activity).load(model.ads_icon)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(activity.adsIcon);
				// Opens ads_url in any app that handles ACTION_VIEW.
				activity.adsClickCard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.ads_url == null) {
							return;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.ads_url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							activity.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No installed app can open this ad URL.
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.adsClickCard.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(Call<Inner_devloperads_model> call, Throwable t) {
		t.printStackTrace();
		activity.adsClickCard.setVisibility(View.GONE);
	}
}
