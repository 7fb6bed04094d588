// Replacement for the BounceView library (com.github.hariprasanths.bounceview), holding only what
// the app calls: a touch bounce. On press the view scales to the push-in scale; on release it
// pops out to the pop-out scale and settles back to 1.
package com.github.hariprasanths.bounceview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class BounceView {
    private static final int DURATION = 100;
    private float pushInScaleX = 0.9f, pushInScaleY = 0.9f;
    private float popOutScaleX = 1.1f, popOutScaleY = 1.1f;

    @SuppressLint("ClickableViewAccessibility")
    private BounceView(View view) {
        view.setClickable(true);
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(pushInScaleX).scaleY(pushInScaleY).setDuration(DURATION).withEndAction(null);
            } else if (action == MotionEvent.ACTION_UP) {
                v.animate().scaleX(popOutScaleX).scaleY(popOutScaleY).setDuration(DURATION)
                        .withEndAction(() -> v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION));
            } else if (action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(null);
            }
            return false;
        });
    }

    public static BounceView addAnimTo(View view) {
        return new BounceView(view);
    }

    public BounceView setScaleForPopOutAnim(float scaleX, float scaleY) {
        popOutScaleX = scaleX;
        popOutScaleY = scaleY;
        return this;
    }
}
