package com.jalmeren.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round badge of the Zoom call grid that stands in for a participant without video: its text
 * (the name or initials) is centred on a filled circle as large as the view allows.
 */
public class CircularNameView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularNameView(Context context) {
        super(context);
        init();
    }

    public CircularNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle goes under the text, centred in the padded area.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius > 0) {
            canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, circlePaint);
        }
        super.onDraw(canvas);
    }
}
