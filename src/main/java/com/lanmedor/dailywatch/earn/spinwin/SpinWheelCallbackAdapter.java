package com.lanmedor.dailywatch.earn.spinwin;

import android.os.Handler;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;

/**
 * target is the Activity_SpinBig whose wheel reached its target.
 */
public final class SpinWheelCallbackAdapter implements OnLuckyWheelReachTheTarget {
	public final int kind;
	public final Object target;

	public SpinWheelCallbackAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onReachTarget() {
		final Activity_SpinBig activity = (Activity_SpinBig) target;
		int nativeId = Activity_SpinBig.INITIAL_VALUE;
		new NativeAds(activity.getApplicationContext(),
				(CardView) activity.coinDialog.findViewById(R.id.native_plain)).showNativeAd();
		// One second after the native ad is requested: shows the coin dialog, then re-enables the
		// spin button and restores the static border.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					activity.coinDialog.show();
					activity.spinButton.setEnabled(true);
					activity.borderSimple.setVisibility(View.VISIBLE);
					activity.borderAnim.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}
}
