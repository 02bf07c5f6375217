package com.jalmeren.jalmeren.views.phr.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view of the PHR screens. The binding adapters "drawableImage" and "loadImageWithURL" call
 * the two loaders; a URL is fetched with Glide, a drawable id is set at once.
 */
public class JalmeRenImageView extends AppCompatImageView {

    /**
     * True while a Glide request may still own this view, so a later drawable id first cancels it
     * and the late URL result cannot replace the drawable.
     */
    private boolean glideRequest;

    public JalmeRenImageView(Context context) {
        super(context);
    }

    public JalmeRenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JalmeRenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImageWithResId(int resId) {
        if (glideRequest) {
            Glide.with(this).clear(this);
            glideRequest = false;
        }
        setImageResource(resId);
    }

    /**
     * A null or empty URL clears the image.
     */
    public void loadImageWithURL(String url) {
        if (url == null || url.isEmpty()) {
            loadImageWithResId(0);
            return;
        }
        glideRequest = true;
        Glide.with(this).load(url).into(this);
    }
}
