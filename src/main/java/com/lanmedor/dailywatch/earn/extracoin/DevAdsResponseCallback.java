/*
 * Fills the extra-coin screen's ad card from a Retrofit call that returns one developer ad. A
 * non-null body shows the card, sets its title, description and Glide-loaded icon, and attaches a
 * DevAdClickListener that opens the ad; a null body or a failed call hides the card.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DevAdsResponseCallback implements Callback<Inner_devloperads_model> {
    public final Activity_Extracoin activity;

    @Override // retrofit2.Callback
    public final void onFailure(Call<Inner_devloperads_model> call, Throwable th) {
        th.printStackTrace();
        // 8 is View.GONE, so the card takes no layout space when no ad arrives.
        this.activity.adCard.setVisibility(8);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Inner_devloperads_model> call, Response<Inner_devloperads_model> response) {
        if (response.body() != null) {
            try {
                // 0 is View.VISIBLE; it is set before the fields, so an exception below leaves the
                // card shown with whatever was set so far.
                this.activity.adCard.setVisibility(0);
                Inner_devloperads_model inner_devloperads_model = response.body();
                this.activity.adTitle.setText(inner_devloperads_model.ads_title);
                this.activity.adDescription.setText(inner_devloperads_model.ads_des);
                ((RequestBuilder<?>) Glide.with(this.activity).load(inner_devloperads_model.ads_icon).diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.activity.adIcon);
                this.activity.adCard.setOnClickListener(new DevAdClickListener(this, inner_devloperads_model));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Retrofit leaves body() null for non-2xx responses, so an HTTP error status also
            // hides the card.
            this.activity.adCard.setVisibility(8);
        }
    }

    public DevAdsResponseCallback(Activity_Extracoin activity2) {
        this.activity = activity2;
    }
}
