/*
 * Retrofit callback that discards both the response and any failure, for fire-and-forget calls.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

public final class EmptyVoidCallback implements retrofit2.Callback<Void> {
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
    }

    public void onFailure(retrofit2.Call<Void> call, Throwable th) {
    }
}
