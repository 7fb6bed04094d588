package com.lanmedor.dailywatch.earn.spinwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The sound plays unless the "mute" preference is true; it is reread on every tap, default false.
 * The spin button stays disabled until SpinWheelCallback.onReachTarget re-enables it.
 */
public final class SpinSlotClickListener implements View.OnClickListener {

    public final Activity_Spin activity;
    public final int slotIndex;

    public SpinSlotClickListener(final Activity_Spin activity, final int slotIndex) {
        this.activity = activity;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onClick(View view) {
        final Activity_Spin activity = this.activity;
        final int slotIndex = this.slotIndex;

        // The static border is swapped for the animated one. SpinWheelCallback.onReachTarget swaps
        // them back.
        activity.borderImage.setVisibility(View.GONE);
        activity.borderAnimView.setVisibility(View.VISIBLE);

        SharedPreferences prefs = activity.getApplicationContext()
                .getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        activity.isMuted = prefs.getBoolean("mute", false);

        if (!activity.isMuted) {
            activity.spinSound.start();
        }

        activity.luckyWheel.rotateWheelTo(slotIndex);
        activity.spinButton.setEnabled(false);
    }
}
