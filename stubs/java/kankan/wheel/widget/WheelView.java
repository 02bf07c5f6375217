// Stand-in for the android-wheel library (kankan.wheel, not served by any registry): only the members this app
// calls. A working vertical picker: dragging, flinging or tapping an item changes the current item and tells the
// changing listeners. Includes the app's non-standard WheelView(Context, Drawable) constructor (the drawable
// marks the current item).
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Stands in for the library's wheel picker, with its own measuring, drawing and Scroller-driven
 * drag, fling and snap to the nearest whole item. When no drawable is passed, the band that marks
 * the current item is a translucent GradientDrawable built in code, where the library loads that
 * band from its own drawable resource.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    private static final int[] SHADOW_COLORS = {0xEEFFFFFF, 0x00FFFFFF};

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean cyclic = false;
    private WheelViewAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Drawable centerDrawable;
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);

    /** The item views currently shown, from firstItem downwards. */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private int itemHeight = 0;
    /** How far (px) the items are dragged away from the position of the current item. */
    private int scrollingOffset = 0;

    private Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollY;
    /** The fraction of a pixel of the drag not yet applied. */
    private float dragRemainder;
    private boolean scrolling;
    private boolean justifying;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
            invalidate();
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!justifying) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null);
    }

    /** A wheel whose current item is marked with the given drawable. */
    public WheelView(Context context, Drawable centerDrawable) {
        this(context, null, 0, centerDrawable);
    }

    private WheelView(Context context, AttributeSet attrs, int defStyle, Drawable center) {
        super(context, attrs, defStyle);
        if (center == null) {
            GradientDrawable value = new GradientDrawable();
            value.setColor(0x22000000);
            value.setStroke(Math.max(1, dp(1)), 0x55000000);
            center = value;
        }
        centerDrawable = center;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                dragRemainder -= distanceY;
                int delta = (int) dragRemainder;
                dragRemainder -= delta;
                doScroll(delta);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                startScrolling();
                postOnAnimation(scrollStep);
                return true;
            }

            // In this stub, a tap on another valid item scrolls the wheel to that item and makes
            // it current. The library instead only tells its clicking listeners which item was
            // tapped and leaves the current item unchanged.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0 && !scrolling) {
                    int items = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        scroll(items);
                    }
                }
                return true;
            }
        });
    }

    private int dp(float value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    // ---- configuration ----

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemsLayout.removeAllViews();
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Interpolator of the animated moves (tap and setCurrentItem(index, true)). */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ---- current item ----

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Makes index the current item, moving there in an animation when animated and the wheel is laid out. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated && itemHeight > 0) {
            int items = index - currentItem;
            if (cyclic) {
                int other = items > 0 ? items - count : items + count;
                if (Math.abs(other) < Math.abs(items)) {
                    items = other;
                }
            }
            scroll(items);
        } else {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private boolean isValidItemIndex(int index) {
        int count = itemsCount();
        return count > 0 && (cyclic || (index >= 0 && index < count));
    }

    // ---- scrolling ----

    /** Moves the given number of items (positive = further down the list) in an animation. */
    private void scroll(int items) {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, -items * itemHeight - scrollingOffset, SCROLL_DURATION);
        startScrolling();
        postOnAnimation(scrollStep);
    }

    private void startScrolling() {
        scrolling = true;
    }

    /** Drags the items by delta px (positive = downwards, towards the earlier items). */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int items = scrollingOffset / itemHeight;
        int pos = currentItem - items;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            items = currentItem;
            pos = 0;
        } else if (pos >= count) {
            items = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - items * itemHeight;
        if (!cyclic) {
            int limit = itemHeight / 2;
            if ((pos == 0 && offset > limit) || (pos == count - 1 && offset < -limit)) {
                offset = Math.max(-limit, Math.min(limit, offset));
                if (!justifying) {
                    scroller.forceFinished(true);
                }
            }
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /** Moves to the nearest whole item after a drag or fling. */
    private void justify() {
        if (itemHeight == 0) {
            finishScrolling();
            return;
        }
        int offset = scrollingOffset;
        int target = -offset;
        if (Math.abs(offset) > itemHeight / 2) {
            int next = offset > 0 ? currentItem - 1 : currentItem + 1;
            if (isValidItemIndex(next)) {
                target = offset > 0 ? itemHeight - offset : -itemHeight - offset;
            }
        }
        if (target == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, target, SCROLL_DURATION);
        postOnAnimation(scrollStep);
    }

    private void finishScrolling() {
        scrolling = false;
        justifying = false;
        if (scrollingOffset != 0 && itemHeight > 0 && Math.abs(scrollingOffset) < itemHeight / 2) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                justifying = false;
                dragRemainder = 0f;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && !justifying) {
            justify();
        }
        return true;
    }

    // ---- measuring and drawing ----

    /** Fills the items layout with the item views around the current item. */
    private void buildItems(int width) {
        List<View> recycled = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int last = currentItem + half;
        for (int index = firstItem; index <= last; index++) {
            View convert = recycled.isEmpty() ? null : recycled.remove(0);
            View view;
            if (isValidItemIndex(index)) {
                view = viewAdapter.getItem(((index % count) + count) % count, convert, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(convert, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view);
        }
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            int h = itemsLayout.getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < itemsLayout.getChildCount() && h == 0; i++) {
                h = itemsLayout.getChildAt(i).getMeasuredHeight();
            }
            itemHeight = h > 0 ? h : dp(40);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int padding = getPaddingLeft() + getPaddingRight();

        buildItems(widthMode == MeasureSpec.EXACTLY ? Math.max(0, widthSize - padding) : 0);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth() + padding, getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : Math.max(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        buildItems(width);
        if (itemsCount() == 0) {
            return;
        }
        int center = getHeight() / 2;
        int half = itemHeight / 2;
        centerDrawable.setBounds(0, center - half, getWidth(), center + half);
        centerDrawable.draw(canvas);

        canvas.save();
        int top = (currentItem - firstItem) * itemHeight + half - center;
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        int shadow = (int) (itemHeight * 1.5);
        topShadow.setBounds(0, 0, getWidth(), shadow);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadow, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
}
