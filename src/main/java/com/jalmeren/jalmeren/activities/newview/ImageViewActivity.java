/*
 * Displays an image file named by the "imagePath" intent extra in a preview whose Done text closes
 * the screen. onCreate passes an existing path to loadUpright. loadUpright reads the image size,
 * decodes a power-of-two subsample near the screen's longer side, and rotates it by its EXIF
 * orientation. If any step yields null, the screen shows a localized toast and finishes.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.File;
import java.io.IOException;

/**
 * Shows one picture taken or picked on the device (a government ID photo), given by its file path
 * in the "imagePath" extra, upright and scaled down to the screen.
 */
public class ImageViewActivity extends AppCompatActivity {

    ImageView imgPreview;
    TextView txtDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        imgPreview = findViewById(R.id.imgPreview);
        txtDone = findViewById(R.id.txtDone);
        txtDone.setText(Engine.getInstance().getLocalizedString("kDone", "Done"));
        txtDone.setOnClickListener(v -> finish());

        String path = getIntent().getStringExtra("imagePath");
        // An empty path or a file that does not exist short-circuits to null without any decoding,
        // so both end in the same toast-and-finish branch.
        Bitmap bitmap = TextUtils.isEmpty(path) || !new File(path).exists() ? null : loadUpright(path);
        if (bitmap == null) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kImageNotAvailable", "The image is not available"), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imgPreview.setImageBitmap(bitmap);
    }

    /**
     * Decodes the file at a size close to the screen's and turns it as its EXIF orientation says.
     */
    private Bitmap loadUpright(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A file BitmapFactory cannot read leaves the bounds at zero or below, and the method
        // gives up here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int target = Math.max(metrics.widthPixels, metrics.heightPixels);
        int sample = 1;
        // The sample doubles while the halved long edge still reaches the screen's longer side, so
        // the decoded long edge stays at least that size. For example, with an 8000-pixel edge and
        // a 2340 target, 8000/2 = 4000 passes and 8000/4 = 2000 fails, so sample is 2. A
        // 4000-pixel edge keeps sample 1.
        while (target > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Only the three plain rotations are handled; any other orientation value, mirrored
            // ones included, leaves degrees at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps width and height; passing true filters the result while
        // turning.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
