// Stand-in for the PullRefreshContainerView library (com.dmobile.pulltorefresh, not published): only the members
// this app calls. A container whose content can be pulled down when it is scrolled to its top; it reports its
// state to the listener: 0 = idle, 1 = pulling (not far enough yet), 2 = far enough (release to refresh),
// 3 = refreshing, until completeRefresh() lets the content slide back.
package com.dmobile.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshContainerView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /** Told each time the container changes its state (0 to 3). */
    public interface OnChangeStateListener {

        void onChangeState(PullRefreshContainerView container, int state);
    }

    private OnChangeStateListener listener;
    private View header;
    private int state = STATE_IDLE;
    private float pull;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;
    private final float threshold;

    public PullRefreshContainerView(Context context) {
        this(context, null);
    }

    public PullRefreshContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnChangeStateListener(OnChangeStateListener listener) {
        this.listener = listener;
    }

    /** Puts the refresh header behind the content, shown while the content is pulled down. */
    public void setRefreshHeader(View header) {
        this.header = header;
        header.setVisibility(INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh: the content slides back and the state returns to 0. */
    public void completeRefresh() {
        setState(STATE_IDLE);
        animatePullTo(0f);
    }

    private void setState(int newState) {
        if (newState != state) {
            state = newState;
            if (listener != null) {
                listener.onChangeState(this, state);
            }
        }
    }

    private boolean contentCanScrollUp() {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        return content != null && content.canScrollVertically(-1);
    }

    private void setPull(float value) {
        pull = value;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == header) {
                header.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
            } else {
                getChildAt(i).setTranslationY(pull);
            }
        }
    }

    private void animatePullTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pull, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setPull((Float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_REFRESHING && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = state != STATE_REFRESHING && !contentCanScrollUp();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setPull(Math.max(0f, (event.getY() - downY) / 2f));
                    setState(pull >= threshold ? STATE_RELEASE : (pull > 0 ? STATE_PULL : STATE_IDLE));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_RELEASE) {
                        animatePullTo(threshold);
                        setState(STATE_REFRESHING);
                    } else {
                        animatePullTo(0f);
                        setState(STATE_IDLE);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
