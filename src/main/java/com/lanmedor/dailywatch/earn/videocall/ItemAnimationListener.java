/*
 * Listens to one animation among settings.count of them. Start is forwarded only from the first
 * item and end only from the last, so the outer listener sees one start and one end for the whole
 * run, while every item's end destroys its own OverlayLayer.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.view.animation.Animation;

public final class ItemAnimationListener implements Animation.AnimationListener {
    public final AnimationSettings settings;
    public final int index;
    public final OverlayLayer tracker;

    public ItemAnimationListener(AnimationSettings settings, int index, OverlayLayer tracker) {
        this.settings = settings;
        this.index = index;
        this.tracker = tracker;
    }

    public final void onAnimationStart(Animation animation) {
        if (index == 0) {
            Animation.AnimationListener listener = settings.animationListener;
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }
    }

    public final void onAnimationEnd(Animation animation) {
        // This runs for every item before the last-item check, so each layer is destroyed even
        // when no outer listener is set.
        tracker.destroy();
        // With count 3 the items have indices 0, 1 and 2, and only index 2 forwards the end.
        if (index == settings.count - 1) {
            Animation.AnimationListener listener = settings.animationListener;
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
