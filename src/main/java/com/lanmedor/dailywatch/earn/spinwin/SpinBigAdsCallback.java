/*
 * Binds the ad card of Activity_SpinBig from a Retrofit response. It shows title, description and
 * icon when a body arrives, and hides the card on a null body or a failed call.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SpinBigAdsCallback implements Callback<Inner_devloperads_model> {
	public final Activity_SpinBig activity;

	public SpinBigAdsCallback(Activity_SpinBig activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(
			Call<Inner_devloperads_model> call, Response<Inner_devloperads_model> response
	) {
		if (response.body() != null) {
			try {
				activity.adsClickCard.setVisibility(View.VISIBLE);
				Inner_devloperads_model model = response.body();
				activity.adsTitle.setText(model.ads_title);
				activity.adsDescription.setText(model.ads_des);
				Glide.with(activity).load(model.ads_icon)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(activity.adsIcon);
				// The tap handling lives in AdOpenClickListener, which reaches the activity
				// through this callback's activity field.
				activity.adsClickCard.setOnClickListener(new AdOpenClickListener(this, model));
			} catch (Exception e) {
				// Failures while binding are only printed; the card was already made visible
				// above.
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
