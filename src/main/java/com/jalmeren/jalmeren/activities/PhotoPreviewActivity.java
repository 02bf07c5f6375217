package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of the photo named by the "photo_preview" extra (a URL, file path or
 * content URI), as started by the base screens' showPhotoPreview. A tap closes it.
 */
public class PhotoPreviewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setBackgroundColor(Color.BLACK);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(v -> finish());
        setContentView(photo);

        String source = getIntent().getStringExtra("photo_preview");
        if (source != null && !source.isEmpty()) {
            Glide.with(this).load(source).into(photo);
        }
    }
}
