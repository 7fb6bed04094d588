// Replacement for the ScratchView library (com.anupkumarpanwar.scratchview), holding only what the
// app calls: a card covered by an overlay that clears under the finger. The cleared share is kept
// on a coarse grid of cells; each change is reported through onRevealPercentChangedListener, and
// onRevealed is called once when half the card is cleared. Layout attributes are ignored.
package com.anupkumarpanwar.scratchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final float STROKE_WIDTH = 72f, CELL = 24f;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path erasePath = new Path();
    private Bitmap overlay;
    private Canvas overlayCanvas;
    private boolean[][] cleared;
    private int clearedCount;
    private float lastX, lastY, revealPercent;
    private IRevealListener revealListener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(STROKE_WIDTH);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    public boolean isRevealed() {
        return revealPercent >= 0.5f;
    }

    public void mask() {
        if (overlay != null) onSizeChanged(getWidth(), getHeight(), 0, 0);
        revealPercent = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) return;
        overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlay);
        overlayCanvas.drawColor(Color.LTGRAY);
        cleared = new boolean[(int) Math.ceil(w / CELL)][(int) Math.ceil(h / CELL)];
        clearedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (overlay != null) canvas.drawBitmap(overlay, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (overlay == null) return false;
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            erasePath.reset();
            erasePath.moveTo(lastX, lastY);
            erasePath.lineTo(x, y);
            overlayCanvas.drawPath(erasePath, erasePaint);
            clearAlong(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
            invalidate();
            checkRevealed();
        }
        return true;
    }

    private void clearAlong(float x0, float y0, float x1, float y1) {
        int steps = 1 + (int) (Math.hypot(x1 - x0, y1 - y0) / (CELL / 2));
        float r = STROKE_WIDTH / 2;
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps, py = y0 + (y1 - y0) * s / steps;
            for (int i = Math.max(0, (int) ((px - r) / CELL)); i < cleared.length && i * CELL <= px + r; i++) {
                for (int j = Math.max(0, (int) ((py - r) / CELL)); j < cleared[i].length && j * CELL <= py + r; j++) {
                    if (!cleared[i][j] && Math.hypot((i + 0.5f) * CELL - px, (j + 0.5f) * CELL - py) <= r) {
                        cleared[i][j] = true;
                        clearedCount++;
                    }
                }
            }
        }
    }

    private void checkRevealed() {
        if (isRevealed() || revealListener == null) return;
        float percent = (float) clearedCount / (cleared.length * cleared[0].length);
        if (percent == revealPercent) return;
        revealPercent = percent;
        revealListener.onRevealPercentChangedListener(this, percent);
        if (isRevealed()) revealListener.onRevealed(this);
    }
}
