package com.lanmedor.dailywatch.earn.spinwin;

import android.os.Handler;

import androidx.cardview.widget.CardView;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.google.android.exoplayer2.analytics.o0;
import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.j1;

/**
 * What target holds depends on use: Activity_SpinBig for a, and h0 when b runs with kind 1.
 */
public final class SpinWheelCallbackAdapter implements com.bluehomestudio.luckywheel.a,
		com.google.android.exoplayer2.util.n.a {
	public final int kind;
	public final Object target;

	public SpinWheelCallbackAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void a() {
		Activity_SpinBig activity = (Activity_SpinBig) target;
		int nativeId = Activity_SpinBig.INITIAL_VALUE;
		new NativeAds(activity.getApplicationContext(),
				(CardView) activity.coinDialog.findViewById(R.id.native_plain)).showNativeAd();
		// Runs cn.jzvd.j with the activity one second after the native ad is requested.
		new Handler().postDelayed(new cn.jzvd.j(activity, 1), 1000);
	}

	// Dispatches the listener event selected by kind
	@Override
	public void b(Object listener) {
		// Any kind other than 1 casts the listener to o0, so a wrong kind fails with
		// ClassCastException.
		switch (kind) {
			case 1:
				h0 player = (h0) target;
				((j1.b) listener).onAvailableCommandsChanged(player.B);
				break;
			default:
				((o0) listener).d0();
				break;
		}
	}
}
