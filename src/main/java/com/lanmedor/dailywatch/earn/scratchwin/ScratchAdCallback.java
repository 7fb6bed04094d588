/*
 * Fills the in-app ad block on the scratch screen from a Retrofit response of
 * Inner_devloperads_model. A non-null body makes adsClick visible, sets its title, description and
 * icon, and wires a click that opens the ad URL. A failed call or a null body hides the block with
 * GONE (8).
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScratchAdCallback implements Callback<Inner_devloperads_model> {
    public final Activity_Scratch activity;

    @Override
    public final void onFailure(Call<Inner_devloperads_model> call, Throwable t) {
        t.printStackTrace();
        activity.adsClick.setVisibility(8);
    }

    @Override
    public final void onResponse(Call<Inner_devloperads_model> call, Response<Inner_devloperads_model> response) {
        // If any setter below throws, the exception is only printed and adsClick stays visible
        // with whatever fields were already filled.
        if (response.body() != null) {
            try {
                activity.adsClick.setVisibility(0);
                Inner_devloperads_model body = response.body();
                activity.adsTitle.setText(body.ads_title);
                activity.adsDesc.setText(body.ads_des);
                Glide.with(activity).load(body.ads_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.adsIcon);
                activity.adsClick.setOnClickListener(new ScratchLinkClickListener(this, body));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.adsClick.setVisibility(8);
        }
    }

    public ScratchAdCallback(Activity_Scratch activity) {
        this.activity = activity;
    }
}
