/*
 * Handles the reply to a withdrawal request sent by submitWithdraw. A failed call only hides the
 * withdraw dialog. A successful HTTP reply sets the balance to zero in Appconfig and the local
 * database, resets the impression count for the current user record, hides the dialog, reloads the
 * withdrawal history and shows the new balance.
 */
package com.lanmedor.dailywatch.earn.withdraw;

import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClearBalanceCallback implements Callback<Void> {
    public final Acitivity_Withdraw activity;

    public ClearBalanceCallback(Acitivity_Withdraw acitivity_Withdraw) {
        activity = acitivity_Withdraw;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        this.activity.redeemDialog.hide();
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        // A non-success HTTP status leaves the balance, the database and the open dialog as they
        // are.
        if (response.isSuccessful()) {
            try {
                // Clears the whole balance whatever amount was sent, so the balance text below
                // always shows 0 after a successful reply.
                Appconfig.coinBalance = 0;
                ScratchDbHelper scratchDbHelper = this.activity.database;
                scratchDbHelper.updateCoin(Appconfig.coinBalance);
                Appconfig.interstitialIntervalSeconds = 0;
                ScratchDbHelper scratchDbHelper2 = this.activity.database;
                scratchDbHelper2.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                this.activity.redeemDialog.hide();
                this.activity.loadWithdrawList();
                TextView textView = this.activity.balanceText;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Appconfig.coinBalance);
                textView.setText(stringBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
