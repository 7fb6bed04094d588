/*
 * Reloads the withdrawal history when the server reply carries a success field equal to "true",
 * ignoring case; any other value, a null body, an HTTP error or a failed call leaves the screen
 * unchanged.
 */
package com.lanmedor.dailywatch.earn.withdraw;

import com.lanmedor.dailywatch.earn.model.WithdrawGet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefreshListCallback implements Callback<WithdrawGet> {
    public final Acitivity_Withdraw activity;

    public RefreshListCallback(Acitivity_Withdraw acitivity_Withdraw) {
        activity = acitivity_Withdraw;
    }

    /**
     * Failures are ignored, so the list already on screen stays as it was.
     */
    @Override
    public final void onFailure(Call<WithdrawGet> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<WithdrawGet> call, Response<WithdrawGet> response) {
        if (response.isSuccessful()) {
            try {
                WithdrawGet withdrawGet = response.body();
                if (withdrawGet != null && "true".equalsIgnoreCase(withdrawGet.success)) {
                    this.activity.loadWithdrawList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
