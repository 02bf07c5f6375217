/*
 * Wheel adapter for the numbers from minValue to maxValue that colours one row and gives every row
 * 16-size sans-serif text. getItem stores the row's index just before the base adapter builds that
 * row, and configureTextView compares the stored index with current to choose the colour.
 */
package com.jalmeren.jalmeren.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Wheel of the numbers minValue..maxValue (days, years, minutes) in which the item at position
 * current is drawn highlighted.
 */
public class DateNumericAdapter extends NumericWheelAdapter {

    private static final int TEXT_COLOR = 0xFF101010;
    private static final int CURRENT_COLOR = 0xFF0000F0;

    /**
     * Compared with the row's index, not its number: with minValue 1990 and current 5, the sixth
     * row is highlighted.
     */
    private final int currentValue;
    private int currentItem;

    public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
        super(context, minValue, maxValue);
        this.currentValue = current;
        setTextSize(16);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTextColor(currentItem == currentValue ? CURRENT_COLOR : TEXT_COLOR);
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Must be set before super.getItem, which styles the row through configureTextView.
        currentItem = index;
        return super.getItem(index, cachedView, parent);
    }
}
