// Stand-in for the ImageSlideshow library (com.denzcoskun.imageslider, not served by any registry): only the
// members this app calls. Shows one image of its list at a time (loaded from its URL), with a dot per slide;
// a horizontal swipe or the timer started by startSliding() moves to the next/previous slide.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.denzcoskun.imageslider.interfaces.ItemChangeListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Changes slides by swapping the bitmap of its single ImageView, with no animation between them,
 * unlike the library, which pages through its slides in a ViewPager.
 */
public class ImageSlider extends FrameLayout {

    private static final long PERIOD_MILLIS = 3000;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ImageSlider loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(8);

    private final ImageView imageView;
    private final LinearLayout dots;
    private final GestureDetector gestures;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<SlideModel> images = new ArrayList<>();
    private int position;
    private ItemChangeListener itemChangeListener;
    private final Runnable autoSlide = new Runnable() {
        @Override
        public void run() {
            moveBy(1);
            postDelayed(this, PERIOD_MILLIS);
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    moveBy(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setItemChangeListener(ItemChangeListener listener) {
        itemChangeListener = listener;
    }

    /** Shows these slides, starting with the first. */
    public void setImageList(ArrayList<SlideModel> imageList) {
        images = imageList == null ? new ArrayList<>() : imageList;
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        show(0);
    }

    /** Moves to the next slide every few seconds until stopSliding(). */
    public void startSliding() {
        stopSliding();
        if (images.size() > 1) {
            postDelayed(autoSlide, PERIOD_MILLIS);
        }
    }

    public void stopSliding() {
        removeCallbacks(autoSlide);
    }

    private void moveBy(int step) {
        int count = images.size();
        if (count < 2) {
            return;
        }
        show(((position + step) % count + count) % count);
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged(position);
        }
    }

    private void show(int index) {
        position = index;
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
        if (index >= images.size()) {
            imageView.setImageDrawable(null);
            return;
        }
        String url = images.get(index).getImageUrl();
        Bitmap cached = url == null ? null : CACHE.get(url);
        imageView.setImageBitmap(cached);
        if (cached == null && url != null) {
            LOADER.execute(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // the slide stays empty when its image cannot be loaded
                }
                if (bitmap != null) {
                    Bitmap loaded = bitmap;
                    CACHE.put(url, loaded);
                    mainHandler.post(() -> {
                        if (position < images.size() && url.equals(images.get(position).getImageUrl())) {
                            imageView.setImageBitmap(loaded);
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSliding();
        super.onDetachedFromWindow();
    }
}
