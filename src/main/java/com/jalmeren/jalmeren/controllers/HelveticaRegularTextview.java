package com.jalmeren.jalmeren.controllers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the regular Helvetica face, read from the app's assets.
 */
public class HelveticaRegularTextview extends AppCompatTextView {

    /**
     * Same asset as JalmeRenTextView's default font, at the asset root.
     */
    static final String FONT_REGULAR = "helvetica.ttf";
    static final String FONT_BOLD = "helvetica_bold.ttf";

    private static Typeface regular;
    private static Typeface bold;

    public HelveticaRegularTextview(Context context) {
        super(context);
        setFont();
    }

    public HelveticaRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public HelveticaRegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        if (!isInEditMode()) {
            Typeface font = regular(getContext());
            if (font != null) {
                setTypeface(font);
            }
        }
    }

    /**
     * Read once and shared by every view. A missing asset gives null, and the view keeps the
     * default face.
     */
    static synchronized Typeface regular(Context context) {
        if (regular == null) {
            regular = load(context, FONT_REGULAR);
        }
        return regular;
    }

    static synchronized Typeface bold(Context context) {
        if (bold == null) {
            bold = load(context, FONT_BOLD);
        }
        return bold;
    }

    private static Typeface load(Context context, String asset) {
        try {
            return Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
