/*
 * Starts a spin on Activity_SpinBig. It swaps to the animated border, plays the spin sound unless
 * muted, turns the wheel to the prize index fixed at construction, and disables the spin button,
 * which SpinWheelCallbackAdapter re-enables after the wheel stops.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class SpinWheelClickListener implements View.OnClickListener {
	public final Activity_SpinBig activity;
	public final int prizeIndex;

	public SpinWheelClickListener(Activity_SpinBig activity, int prizeIndex) {
		this.activity = activity;
		this.prizeIndex = prizeIndex;
	}

	@Override
	public void onClick(View v) {
		int selectedIndex = prizeIndex;
		activity.borderSimple.setVisibility(View.GONE);
		activity.borderAnim.setVisibility(View.VISIBLE);
		SharedPreferences prefs =
				activity.getApplicationContext().getSharedPreferences(activity.getPackageName(),
						Context.MODE_PRIVATE);
		// The mute setting is re-read on every click, and counts as false when unset.
		activity.muted = prefs.getBoolean("mute", false);
		if (!activity.muted)
			activity.spinSound.start();
		activity.wheel.rotateWheelTo(selectedIndex);
		activity.spinButton.setEnabled(false);
	}
}
