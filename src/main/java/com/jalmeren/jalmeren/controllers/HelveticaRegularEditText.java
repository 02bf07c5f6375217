/*
 * Each constructor calls setFont after super, so the regular face applies to fields built in code
 * and to fields inflated from XML alike. The typeface is read once and shared through
 * HelveticaRegularTextview's cache.
 */
package com.jalmeren.jalmeren.controllers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText drawn in the regular Helvetica face, read from the app's assets.
 */
public class HelveticaRegularEditText extends AppCompatEditText {

    public HelveticaRegularEditText(Context context) {
        super(context);
        setFont();
    }

    public HelveticaRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public HelveticaRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        // isInEditMode is true in the layout editor preview; the asset is not read there, so the
        // field keeps the default face.
        if (!isInEditMode()) {
            Typeface font = HelveticaRegularTextview.regular(getContext());
            // Null means the asset load failed and was logged; setTypeface is skipped so the
            // current face stays.
            if (font != null) {
                setTypeface(font);
            }
        }
    }
}
