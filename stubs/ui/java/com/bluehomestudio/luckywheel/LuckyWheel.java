// Replacement for the LuckyWheel library (com.bluehomestudio.luckywheel), holding only what the
// app calls: a wheel that draws its items under a pointer at the top, turns to a target (numbered
// from 1, as in the library) on rotateWheelTo or on a swipe once setTarget is given, then calls
// the reach-target listener. Layout attributes are ignored.
package com.bluehomestudio.luckywheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;

public class LuckyWheel extends FrameLayout {
    private final WheelView wheelView;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int target = -1;
    private float downX, downY;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.RED);
        setWillNotDraw(false);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        wheelView.setItems(wheelItems);
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        wheelView.listener = listener;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void rotateWheelTo(int number) {
        wheelView.rotateTo(number);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (target < 0 || wheelView.rotating) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) > 100) {
            rotateWheelTo(target);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f, s = Math.min(getWidth(), getHeight()) / 20f;
        Path pointer = new Path();
        pointer.moveTo(cx - s, 0);
        pointer.lineTo(cx + s, 0);
        pointer.lineTo(cx, 2 * s);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
