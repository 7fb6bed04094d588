/*
 * Retrofit callback that fills the flip screen's developer-ad card from an Inner_devloperads_model
 * response. A non-null body makes the card visible, sets its title and description text, loads its
 * icon with Glide and binds a click that opens the ad URL. A failed call or a null body hides the
 * card with visibility 8 (GONE).
 */
package com.lanmedor.dailywatch.earn.flipcard;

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
        // The card is shown (0, VISIBLE) before any field is read. If a later step throws, the
        // catch below leaves it visible with whatever was already filled in.
        if (response.body() != null) {
            try {
                this.flipActivity.adClickCard.setVisibility(0);
                final Inner_devloperads_model body = response.body();
                this.flipActivity.adTitleText.setText(body.ads_title);
                this.flipActivity.adDescText.setText(body.ads_des);
                // DiskCacheStrategy.ALL keeps both the downloaded and the transformed icon in
                // Glide's disk cache.
                Glide.with(this.flipActivity).load(body.ads_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.flipActivity.adIconImage);
                // Opens ads_url in any app that handles ACTION_VIEW.
                this.flipActivity.adClickCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // body is captured when the response arrives, so every click uses that
                        // response's URL. A null URL makes the click do nothing.
                        if (body.ads_url == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body.ads_url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            flipActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this ad URL.
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.flipActivity.adClickCard.setVisibility(8);
        }
    }
}
