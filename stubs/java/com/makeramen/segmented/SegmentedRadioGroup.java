// Stand-in for the SegmentedRadioButton library (com.makeramen.segmented, not published): only the members this
// app calls. A RadioGroup whose radio buttons are drawn as joined segments (rounded outer corners, filled when
// checked).
package com.makeramen.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedRadioGroup extends RadioGroup {

    private static final int COLOR = 0xFF007AFF;

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        styleSegments();
    }

    /**
     * Each segment's background is built in code here, with a fixed blue fill and border when
     * checked and white otherwise; the library instead gives each segment a background from its
     * own drawable resources.
     */
    private void styleSegments() {
        int count = getChildCount();
        float radius = 6 * getResources().getDisplayMetrics().density;
        int stroke = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        boolean horizontal = getOrientation() == HORIZONTAL;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float first = i == 0 ? radius : 0f;
            float last = i == count - 1 ? radius : 0f;
            // corners: top-left, top-right, bottom-right, bottom-left
            float[] corners = horizontal
                    ? new float[]{first, first, last, last, last, last, first, first}
                    : new float[]{first, first, first, first, last, last, last, last};
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, segment(corners, COLOR, stroke));
            background.addState(new int[]{}, segment(corners, 0xFFFFFFFF, stroke));
            child.setBackground(background);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                button.setButtonDrawable(null);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFFFFFFFF, COLOR}));
            }
        }
    }

    private static GradientDrawable segment(float[] corners, int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColor(fill);
        drawable.setStroke(stroke, COLOR);
        return drawable;
    }
}
