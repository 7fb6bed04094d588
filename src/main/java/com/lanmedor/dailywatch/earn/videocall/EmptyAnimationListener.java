/*
 * Animation listener whose three callbacks do nothing, used where a listener is required but no
 * reaction is wanted.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
