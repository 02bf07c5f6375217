// Stand-in for the PinnedSectionListView library (com.hb.views, a source copy, not published): only the members
// this app calls. A ListView that keeps the header row of the section being scrolled through pinned at its top,
// pushed up by the next header; a tap on the pinned header clicks that header's row.
package com.hb.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    /** An adapter that says which of its view types are section headers to pin. */
    public interface PinnedSectionListAdapter extends ListAdapter {

        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;
    private boolean touchOnPinned;
    private float downX, downY;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetPinned();
        }

        @Override
        public void onInvalidated() {
            resetPinned();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetPinned();
    }

    private void resetPinned() {
        pinnedView = null;
        pinnedPosition = -1;
        post(() -> updatePinned(getFirstVisiblePosition(), getChildCount()));
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        return position >= 0 && position < adapter.getCount()
                && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int first, int visibleCount) {
        PinnedSectionListAdapter adapter = pinnedAdapter();
        int headers = getHeaderViewsCount();
        int firstData = first - headers;
        if (adapter == null || visibleCount == 0 || firstData < 0 || firstData >= adapter.getCount()) {
            setPinned(null, -1, 0);
            return;
        }
        int section = firstData;
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        View firstChild = getChildAt(0);
        if (section < 0 || (section == firstData && firstChild != null && firstChild.getTop() >= getPaddingTop())) {
            setPinned(null, -1, 0);
            return;
        }
        View view = section == pinnedPosition && pinnedView != null ? pinnedView : adapter.getView(section, null, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        int offset = 0;
        for (int i = 1; i < visibleCount; i++) {
            int position = firstData + i;
            if (isPinned(adapter, position)) {
                View next = getChildAt(i);
                int top = next.getTop() - getPaddingTop();
                if (top < view.getMeasuredHeight()) {
                    offset = top - view.getMeasuredHeight();
                }
                break;
            }
        }
        setPinned(view, section, offset);
    }

    private void setPinned(View view, int position, int offset) {
        if (view != pinnedView || position != pinnedPosition || offset != pinnedOffset) {
            pinnedView = view;
            pinnedPosition = position;
            pinnedOffset = offset;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            // Only the header is drawn, with no shadow below it, unlike the library, which draws a
            // gradient shadow under the pinned section.
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isOnPinned(MotionEvent event) {
        if (pinnedView == null) {
            return false;
        }
        float top = getPaddingTop() + pinnedOffset;
        return event.getY() >= top && event.getY() < top + pinnedView.getHeight()
                && event.getX() >= getPaddingLeft() && event.getX() < getPaddingLeft() + pinnedView.getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchOnPinned = isOnPinned(event);
            downX = event.getX();
            downY = event.getY();
        } else if (touchOnPinned && action == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                touchOnPinned = false;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            touchOnPinned = false;
        }
        if (touchOnPinned && action == MotionEvent.ACTION_UP) {
            touchOnPinned = false;
            // the row under the pinned header must not get this tap
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            if (isOnPinned(event)) {
                int position = pinnedPosition + getHeaderViewsCount();
                performItemClick(pinnedView, position, getAdapter().getItemId(position));
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
