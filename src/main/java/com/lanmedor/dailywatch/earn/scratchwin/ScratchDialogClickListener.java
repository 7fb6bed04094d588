/*
 * Restarts the scratch screen when a dialog button is pressed, reaching the activity through the
 * owning RevealListener.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.content.DialogInterface;

public final class ScratchDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity_Scratch.RevealListener owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity_Scratch.RevealListener revealListener = this.owner;
        try {
            // finish only schedules teardown, so the activity can still launch its own intent
            // afterwards, which gives a fresh instance of the same screen.
            revealListener.activity.finish();
            Activity_Scratch activity = revealListener.activity;
            activity.startActivity(activity.getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScratchDialogClickListener(Activity_Scratch.RevealListener revealListener) {
        this.owner = revealListener;
    }
}
