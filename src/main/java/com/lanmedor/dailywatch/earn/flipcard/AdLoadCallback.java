package com.lanmedor.dailywatch.earn.flipcard;

import cn.jzvd.u;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.l;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that fills the flip screen's ad card, or hides it (GONE) when nothing usable
 * arrives.
 */
public final class AdLoadCallback implements Callback<Inner_devloperads_model> {

    public final Activity_Flip flipActivity;

    public AdLoadCallback(Activity_Flip activity_Flip) {
        this.flipActivity = activity_Flip;
    }

    @Override
    public final void onFailure(Call<Inner_devloperads_model> call, Throwable th) {
        th.printStackTrace();
        this.flipActivity.adClickCard.setVisibility(8);
    }

    @Override
    public final void onResponse(Call<Inner_devloperads_model> call, Response<Inner_devloperads_model> response) {
        // A null body, which Retrofit gives for non-2xx responses, also hides the card.
        if (response.body() != null) {
            try {
                // The card is shown before it is filled, so an exception below leaves it visible
                // with whatever was already set.
                this.flipActivity.adClickCard.setVisibility(0);
                Inner_devloperads_model body = response.body();
                this.flipActivity.adTitleText.setText(body.ads_title);
                this.flipActivity.adDescText.setText(body.ads_des);
                ((i) com.bumptech.glide.b.f(this.flipActivity).j(body.ads_icon).d(l.a_5)).y(this.flipActivity.adIconImage);
                this.flipActivity.adClickCard.setOnClickListener(new u(this, body, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.flipActivity.adClickCard.setVisibility(8);
        }
    }
}
