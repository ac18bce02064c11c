/*
 * Gives only the plain pull behaviour of the library's SwipeToLoadLayout. Offsets jump instead of
 * animating, there are no swipe styles or enable switches, and the SwipeTrigger callbacks the
 * library sends to its header and footer are never called.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any
 * registry): wraps a scrolling target (the child with id swipe_target, else the first other child)
 * between an optional header (swipe_refresh_header) above and footer (swipe_load_more_footer)
 * below. When the target is at its top, pulling down past the header's height (64dp without a
 * header) starts refreshing: the header stays shown and the refresh listener is told. When the
 * target is at its bottom, pulling up past the footer's height starts loading more in the same
 * way. Each lasts until the app sets it false. A direction without a listener does not pull.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final int touchSlop;
    private final int defaultTrigger;
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the target is moved down (pulled for refresh) or, when negative, up. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean pulling;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows or hides the refreshing header; setting it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        // The library's setRefreshing(true) scrolls the header in and then tells the refresh
        // listener. Here the header jumps into place and the listener is told only after a
        // released pull.
        this.refreshing = refreshing;
        if (refreshing) {
            loadingMore = false;
        }
        setOffset(refreshing ? refreshTrigger() : 0);
    }

    /** Shows or hides the loading footer; setting it does not call the listener. */
    public void setLoadingMore(boolean loadingMore) {
        // The library's setLoadingMore(true) likewise ends by telling the load-more listener; this
        // stub does not.
        this.loadingMore = loadingMore;
        if (loadingMore) {
            refreshing = false;
        }
        setOffset(loadingMore ? -loadMoreTrigger() : 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        int headerId = getResources().getIdentifier("swipe_refresh_header", "id", getContext().getPackageName());
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        int footerId = getResources().getIdentifier("swipe_load_more_footer", "id", getContext().getPackageName());
        View firstOther = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == headerId) {
                header = child;
            } else if (id == footerId) {
                footer = child;
            } else if (id == targetId) {
                target = child;
            } else if (firstOther == null) {
                firstOther = child;
            }
        }
        if (target == null) {
            target = firstOther;
        }
    }

    private int refreshTrigger() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : defaultTrigger;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target == null) {
            findChildren();
        }
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY));
        }
        int wrapSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (header != null) {
            measureChild(header, wrapSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (footer != null) {
            measureChild(footer, wrapSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int targetBottom = target != null ? top + target.getMeasuredHeight() : top;
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, targetBottom, left + footer.getMeasuredWidth(), targetBottom + footer.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        return onRefreshListener != null && !loadingMore && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return onLoadMoreListener != null && !refreshing && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    pulling = true;
                    lastY = event.getY();
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's travel moves the target, as if pulled against a spring.
                int next = offset + (int) ((event.getY() - lastY) / 2);
                lastY = event.getY();
                if (next > 0 && !canPullDown() && !refreshing || next < 0 && !canPullUp() && !loadingMore) {
                    next = 0;
                }
                setOffset(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                release();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void release() {
        if (offset >= refreshTrigger() && onRefreshListener != null) {
            boolean started = !refreshing;
            setRefreshing(true);
            if (started) {
                onRefreshListener.onRefresh();
            }
        } else if (offset <= -loadMoreTrigger() && onLoadMoreListener != null) {
            boolean started = !loadingMore;
            setLoadingMore(true);
            if (started) {
                onLoadMoreListener.onLoadMore();
            }
        } else {
            setOffset(refreshing ? refreshTrigger() : loadingMore ? -loadMoreTrigger() : 0);
        }
    }
}
