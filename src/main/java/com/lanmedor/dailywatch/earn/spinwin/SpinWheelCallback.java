/*
 * Runs when the lucky wheel stops on its target. It fills the coin dialog's native ad card, shows
 * the dialog, re-enables the spin button and swaps the animated border back for the static one.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;

/**
 * owner is cast to Activity_Spin in onReachTarget(). Any other type throws ClassCastException.
 */
public final class SpinWheelCallback implements OnLuckyWheelReachTheTarget {

    public final Object owner;

    public SpinWheelCallback(final Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReachTarget() {
        final Activity_Spin activity = (Activity_Spin) this.owner;
        int initialValue = Activity_Spin.INITIAL_VALUE;

        try {
            // The native ad card is looked up inside the coin dialog's own view, so it loads
            // within the dialog rather than on the main layout.
            NativeAds ads = new NativeAds(activity.getApplicationContext(),
                    (CardView) activity.getCoinDialog.findViewById(R.id.native_plain));
            ads.showNativeAd();
            // The steps share one try block. If an earlier step throws, the later ones are
            // skipped, and the spin button can remain disabled.
            activity.getCoinDialog.show();
            activity.spinButton.setEnabled(true);
            activity.borderImage.setVisibility(View.VISIBLE);
            activity.borderAnimView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
