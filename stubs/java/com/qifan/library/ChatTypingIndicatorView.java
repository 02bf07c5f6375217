// Stand-in for the TypingIndicator library (com.qifan.library, not served by any registry): only the members this
// app calls. Three dots that bounce one after the other while the view is shown ("someone is typing").
package com.qifan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ChatTypingIndicatorView extends View {

    private static final int DOTS = 3;
    private static final long CYCLE_MILLIS = 1200;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public ChatTypingIndicatorView(Context context) {
        this(context, null);
    }

    public ChatTypingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Custom layout attributes are not read here, so the dot count, size, colour and timing
        // stay fixed, whereas the library lets a layout set these.
        dotRadius = 4 * getResources().getDisplayMetrics().density;
        dotPaint.setColor(0xFF9E9E9E);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotRadius * 2 * DOTS + dotRadius * 2 * (DOTS + 1));
        int height = (int) (dotRadius * 6);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float spacing = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOTS;
        float baseY = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            // each dot rises and falls during its third of the cycle
            float phase = ((now + CYCLE_MILLIS - i * CYCLE_MILLIS / DOTS) % CYCLE_MILLIS) / (float) CYCLE_MILLIS;
            float lift = phase < 1f / DOTS ? (float) Math.sin(phase * DOTS * Math.PI) : 0f;
            float x = getPaddingLeft() + spacing * (i + 0.5f);
            dotPaint.setAlpha(128 + (int) (127 * lift));
            canvas.drawCircle(x, baseY - lift * dotRadius * 1.5f, dotRadius, dotPaint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
