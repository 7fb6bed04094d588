/*
 * Receives the result of the count request sent after a finished download and does nothing on
 * either success or failure.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadCountCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }
}
