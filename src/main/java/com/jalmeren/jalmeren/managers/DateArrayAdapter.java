/*
 * Wheel adapter for text items that colours the row at position current and gives every row
 * 16-size sans-serif text. Because the highlight test in configureTextView reads the index that
 * getItem stores just before it builds the row, the two methods must run in that order on each
 * row.
 */
package com.jalmeren.jalmeren.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Wheel of texts (months, AM/PM) in which the item at position current is drawn highlighted.
 */
public class DateArrayAdapter extends ArrayWheelAdapter<String> {

    private static final int TEXT_COLOR = 0xFF101010;
    private static final int CURRENT_COLOR = 0xFF0000F0;

    /**
     * A position in items, not a text: with items {"Jan", "Feb", "Mar"} and current 1, the row
     * showing "Feb" is highlighted.
     */
    private final int currentValue;
    private int currentItem;

    public DateArrayAdapter(Context context, String[] items, int current) {
        super(context, items);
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
        // Set before super.getItem, which builds the row and styles it through configureTextView.
        currentItem = index;
        return super.getItem(index, cachedView, parent);
    }
}
