/*
 * Retrofit callback for calls with no response body that ignores both the response and any
 * failure.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyVideoCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }
}
