/*
 * Dialog click listener that restarts Activity_Spin by finishing it and starting it again with the
 * intent that originally launched it. Which dialog button was pressed is not checked.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.content.DialogInterface;

public final class RestartDialogListener implements DialogInterface.OnClickListener {

    public final Activity_Spin activity;

    public RestartDialogListener(final Activity_Spin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final Activity_Spin activity = this.activity;
        int initialValue = Activity_Spin.INITIAL_VALUE;

        try {
            // finish runs first and then the same launch intent is started, which produces a fresh
            // instance of the screen. Any exception is only printed.
            activity.finish();
            activity.startActivity(activity.getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
