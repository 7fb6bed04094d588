// Replacement for the LuckyWheel library's inner WheelView: draws the slices (color, image, text)
// and turns so that the target slice stops under the pointer at the top.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

final class WheelView extends View {
    private static final int ROTATION_TIME = 5000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<WheelItem> items = new ArrayList<>();
    OnLuckyWheelReachTheTarget listener;
    boolean rotating;

    WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setItems(List<WheelItem> wheelItems) {
        items = wheelItems;
        invalidate();
    }

    void rotateTo(int target) {
        if (items.isEmpty()) return;
        float sweep = 360f / items.size();
        rotating = true;
        setRotation(0);
        animate().rotation(360 * 10 + 270 - (target - 0.5f) * sweep)
                .setDuration(ROTATION_TIME).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        rotating = false;
                        if (listener != null) listener.onReachTarget();
                    }
                }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight()), r = size / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        paint.setTextSize(r / 8f);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
            double mid = Math.toRadians(i * sweep + sweep / 2);
            float x = cx + (float) (Math.cos(mid) * r * 0.6), y = cy + (float) (Math.sin(mid) * r * 0.6);
            float half = r / 8f;
            if (item.bitmap != null) canvas.drawBitmap(item.bitmap, null, new RectF(x - half, y - half, x + half, y + half), null);
            if (item.text != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(item.text, cx + (float) (Math.cos(mid) * r * 0.85), cy + (float) (Math.sin(mid) * r * 0.85), paint);
            }
        }
    }
}
