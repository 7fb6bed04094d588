/*
 * Restarts Activity_SpinBig when the dialog button is pressed, by finishing it and launching it
 * again with its own intent, so the relaunch receives the same extras.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.content.DialogInterface;

public final class SpinDialogRetryListener implements DialogInterface.OnClickListener {
	public final Activity_SpinBig activity;

	public SpinDialogRetryListener(Activity_SpinBig activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int retryLimit = Activity_SpinBig.INITIAL_VALUE;
		// Restart the activity
		try {
			activity.finish();
			activity.startActivity(activity.getIntent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
