// Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider, not served by any registry): only
// the members this app calls. Shows one slide of its adapter at a time; a horizontal swipe moves to the
// next/previous slide, and while auto cycle is on a timer moves on in the auto cycle direction.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private static final int DIRECTION_RIGHT = 0;
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_BACK_AND_FORTH = 2;
    private static final long SCROLL_TIME_MILLIS = 2000;

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean autoCycle;
    private int autoCycleDirection = DIRECTION_RIGHT;
    private boolean goingBack;
    private final GestureDetector gestures;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int step;
                if (autoCycleDirection == DIRECTION_LEFT) {
                    step = -1;
                } else if (autoCycleDirection == DIRECTION_BACK_AND_FORTH) {
                    if (position == count - 1) {
                        goingBack = true;
                    } else if (position == 0) {
                        goingBack = false;
                    }
                    step = goingBack ? -1 : 1;
                } else {
                    step = 1;
                }
                moveBy(step);
            }
            postDelayed(this, SCROLL_TIME_MILLIS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.setChangeListener(null);
        }
        adapter = sliderAdapter;
        removeAllViews();
        holder = null;
        position = 0;
        if (adapter != null) {
            adapter.setChangeListener(() -> showPosition(Math.min(position, Math.max(0, adapter.getCount() - 1))));
            showPosition(0);
        }
    }

    public boolean isAutoCycle() {
        return autoCycle;
    }

    /** Turns the timed move to the next slide on or off. */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        removeCallbacks(cycle);
        if (autoCycle) {
            postDelayed(cycle, SCROLL_TIME_MILLIS);
        }
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    /** 0 = to the right (next slide), 1 = to the left, 2 = back and forth. */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    private void moveBy(int step) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        showPosition(((position + step) % count + count) % count);
    }

    /**
     * One view holder is created once and rebound for each position, so the slide changes at once
     * with no paging animation or indicator; the library shows its slides in a pager with a page
     * indicator.
     */
    private void showPosition(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (holder.itemView.getParent() == null) {
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        position = index;
        bind(adapter, holder, index);
    }

    @SuppressWarnings("unchecked")
    private static <VH extends SliderViewAdapter.ViewHolder> void bind(SliderViewAdapter<VH> adapter,
            SliderViewAdapter.ViewHolder holder, int position) {
        adapter.onBindViewHolder((VH) holder, position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            setAutoCycle(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
