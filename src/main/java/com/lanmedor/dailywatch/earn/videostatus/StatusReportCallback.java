/*
 * Retrofit callback for the download-count report; it ignores both the server response and any
 * failure, so the screen never reacts.
 */
package com.lanmedor.dailywatch.earn.videostatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusReportCallback implements Callback<Void> {
    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {

    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {

    }
}
