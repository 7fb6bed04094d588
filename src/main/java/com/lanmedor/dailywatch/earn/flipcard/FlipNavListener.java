/*
 * Handles clicks for two different hosts, choosing by kind: 0 calls onBackPressed on an
 * Activity_Flip, and any other value shows the quick withdraw dialog of an Acitivity_Withdraw.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;

public final class FlipNavListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public FlipNavListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatActivity activity = this.host;
        // The host must match kind, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                Activity_Flip activity_flip = (Activity_Flip) activity;
                int i2 = Activity_Flip.DEFAULT_VALUE;
                activity_flip.onBackPressed();
                return;
            default:
                ((Acitivity_Withdraw) activity).quickWithdrawDialog.show();
                return;
        }
    }
}
