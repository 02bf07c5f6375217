/*
 * Each constructor calls setFont after super, so the bold face replaces the default whether the
 * view is built in code or inflated from XML. The face comes from the shared cache in
 * HelveticaRegularTextview.
 */
package com.jalmeren.jalmeren.controllers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the bold Helvetica face, read from the app's assets.
 */
public class HelveticaBoldTextview extends AppCompatTextView {

    public HelveticaBoldTextview(Context context) {
        super(context);
        setFont();
    }

    public HelveticaBoldTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public HelveticaBoldTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        // isInEditMode is true in the layout editor preview, where the asset is not loaded and the
        // default face stays.
        if (!isInEditMode()) {
            Typeface font = HelveticaRegularTextview.bold(getContext());
            // Null means the asset could not be loaded; the view then keeps its default face
            // instead of being handed a null typeface.
            if (font != null) {
                setTypeface(font);
            }
        }
    }
}
