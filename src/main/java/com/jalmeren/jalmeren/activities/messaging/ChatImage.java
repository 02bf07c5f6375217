package com.jalmeren.jalmeren.activities.messaging;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.File;

/**
 * Shows one picture over the whole screen: a chat attachment ("ImageUrl", a web address or a local
 * file path) or a bundled card image ("drawable", a drawable resource id), under the "Title" extra.
 * The picture starts fitted to the screen and can be pinched to zoom (1x to 5x) and dragged.
 */
public class ChatImage extends BaseNewView {

    private static final float MAX_ZOOM = 5f;

    private ImageView imageView;
    private ProgressBar progressBar;
    private final Matrix matrix = new Matrix();
    private float fitScale = 1f;
    private float zoom = 1f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image);

        if (imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            imgBack.setOnClickListener(v -> finish());
        }
        if (title != null) {
            String heading = getIntent().getStringExtra("Title");
            title.setText(TextUtils.isEmpty(heading) ? Engine.getInstance().getLocalizedString("kTextPicture", "Picture") : heading);
        }

        imageView = findViewById(R.id.img_chat_full);
        progressBar = findViewById(R.id.progress_chat_image);
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                factor = next / zoom;
                zoom = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!scaleDetector.isInProgress() && zoom > 1f) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepInside();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            return true;
        });
        // The fitted matrix needs the view's size, so it is computed once the view is laid out
        // and again whenever its size changes.
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                fitToView();
            }
        });

        showPicture();
    }

    private void showPicture() {
        int drawable = getIntent().getIntExtra("drawable", 0);
        String url = getIntent().getStringExtra("ImageUrl");
        if (drawable != 0) {
            imageView.setImageResource(drawable);
            fitToView();
        } else if (!TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.VISIBLE);
            Object source = new File(url).exists() ? new File(url) : url;
            Glide.with(this).load(source).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ChatImage.this, Engine.getInstance().getLocalizedString("kSomethingWentWrong", "Something went wrong"), Toast.LENGTH_LONG).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    imageView.post(() -> fitToView());
                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anonymous_big);
            fitToView();
        }
    }

    /** Scales the picture to fit the view and centres it; the zoom goes back to 1x. */
    private void fitToView() {
        Drawable picture = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        if (picture == null || viewWidth == 0 || viewHeight == 0
                || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
            return;
        }
        fitScale = Math.min((float) viewWidth / picture.getIntrinsicWidth(), (float) viewHeight / picture.getIntrinsicHeight());
        zoom = 1f;
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth - picture.getIntrinsicWidth() * fitScale) / 2f,
                (viewHeight - picture.getIntrinsicHeight() * fitScale) / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Keeps a zoomed picture covering the view edge to edge, and a fitted one centred. */
    private void keepInside() {
        Drawable picture = imageView.getDrawable();
        if (picture == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = shift(bounds.left, bounds.right, imageView.getWidth());
        float dy = shift(bounds.top, bounds.bottom, imageView.getHeight());
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
