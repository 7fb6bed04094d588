/*
 * Retrofit callback that appends the received videos to the static StartActivity.watchModels.
 * Nothing is cleared, so each successful response adds to whatever earlier responses appended. A
 * failure only prints the stack trace.
 */
package com.lanmedor.dailywatch.earn.startmenu;

import com.lanmedor.dailywatch.earn.model.watchget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds the videos of the video-call answer to StartActivity.watchModels, the list the video-call
 * screen plays from.
 */
public final class WatchListCallback implements Callback<watchget> {

    @Override
    public final void onResponse(Call<watchget> call, Response<watchget> response) {
        // A null body, a success other than "true" or no items leave the list unchanged.
        if (response.body() != null && "true".equalsIgnoreCase(response.body().success) && response.body().items != null) {
            StartActivity.watchModels.addAll(response.body().items);
        }
    }

    @Override
    public final void onFailure(Call<watchget> call, Throwable t) {
        // There is no retry, so the list keeps its earlier contents.
        t.printStackTrace();
    }
}
