package com.jalmeren.jalmeren.linkTop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalmeren.jalmeren.linkTop.wave.DrawWave;

/**
 * Shows a DrawWave (the ECG trace of the Linktop monitor) and redraws it on every frame while it
 * is playing (reply) until pause.
 */
public class WaveSurfaceView extends View {
    private DrawWave drawWave;
    private boolean playing = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!playing)
                return;
            invalidate();
            postOnAnimation(this);
        }
    };

    public WaveSurfaceView(Context context) {
        super(context);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawWave(DrawWave drawWave) {
        this.drawWave = drawWave;
        invalidate();
    }

    public DrawWave getDrawWave() {
        return drawWave;
    }

    /**
     * Starts (or resumes) drawing the trace as samples arrive.
     */
    public void reply() {
        if (playing)
            return;
        playing = true;
        postOnAnimation(frame);
    }

    /**
     * Stops redrawing; the last picture stays.
     */
    public void pause() {
        playing = false;
        removeCallbacks(frame);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height the paper is 40 mm high.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawWave != null) {
            float pxPerMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, getResources().getDisplayMetrics());
            drawWave.draw(canvas, getWidth(), getHeight(), pxPerMm);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
