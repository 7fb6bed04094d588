package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.google.android.exoplayer2.analytics.o0;

/**
 * owner is cast to Activity_Spin in a() and the argument to o0 in b(). Any other type throws
 * ClassCastException.
 */
public final class SpinWheelCallback implements com.bluehomestudio.luckywheel.a, com.google.android.exoplayer2.util.n.a {

    public final Object owner;

    public SpinWheelCallback(final Object owner) {
        this.owner = owner;
    }

    /**
     * Shows the coin dialog with a native ad, then re-enables the spin button and restores the
     * static border.
     */
    @Override
    public void a() {
        final Activity_Spin activity = (Activity_Spin) this.owner;
        int initialValue = Activity_Spin.INITIAL_VALUE;

        try {
            NativeAds ads = new NativeAds(activity.getApplicationContext(),
                    (CardView) activity.getCoinDialog.findViewById(R.id.native_plain));
            ads.showNativeAd();
            activity.getCoinDialog.show();
            activity.spinButton.setEnabled(true);
            activity.borderImage.setVisibility(View.VISIBLE);
            activity.borderAnimView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Object o) {
        ((o0) o).m0();
    }
}
