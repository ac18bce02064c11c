/*
 * FrameLayout with two children: the first slides left under a ViewDragHelper, and the second sits
 * just past the right edge and moves with it to come into view. Drag callbacks set state, and
 * onLayout uses state to pick the closed or open arrangement. Settle animations run through
 * computeScroll. Unless setDragDistance has been called, the drag distance is taken from the
 * hidden child's measured width when the size changes.
 */
package com.ut.smarthome.v3.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {

    /* 已经关闭 */
    private static final int STATE_CLOSED = 0;
    /* 已经打开 */
    private static final int STATE_OPENED = 1;

    /**
     * Cached in onFinishInflate; getDragView and getHideView look the children up by index
     * instead.
     */
    private View dragChild;
    private View hideChild;
    private ViewDragHelper dragHelper;

    private int width;
    private int height;
    /**
     * Paging touch slop, used on release to decide between springing closed and opening fully.
     */
    private int touchSlop;

    private boolean dragEnabled = true; //是否可以移动
    /**
     * How far the drag child may move left; it is also the width given to the hidden child in
     * layout.
     */
    private int dragDistance;
    /**
     * Once set, onSizeChanged stops replacing dragDistance with the hidden child's width.
     */
    private boolean dragDistanceSet;

    private int state;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDragHelper();
    }

    /**
     * 关闭
     */
    private void settleClosed() {
        // Target positions: the drag child returns to the left padding and the hidden child to
        // just beyond the right padding. The invalidate starts the computeScroll loop.
        dragHelper.smoothSlideViewTo(getHideView(), width - getPaddingRight(), getPaddingTop());
        dragHelper.smoothSlideViewTo(getDragView(), getPaddingLeft(), getPaddingTop());
        ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.f, new DragCallback());
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(conf);
        state = STATE_CLOSED;
    }

    /**
     * 还原(打开)
     */
    private void settleOpen() {
        // The same positions onLayout uses for the open state, both shifted left by dragDistance.
        dragHelper.smoothSlideViewTo(getHideView(), width - getPaddingRight() - dragDistance, getPaddingTop());
        dragHelper.smoothSlideViewTo(getDragView(), getPaddingLeft() - dragDistance, getPaddingTop());
        ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle animation one step and keeps invalidating until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }

    /**
     * 返回移动的视图
     */
    public View getDragView() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    /**
     * 返回隐藏的布局
     */
    public View getHideView() {
        // Returns null when there is exactly one child.
        return getChildCount() == 1 ? null : getChildAt(1);
    }


    /**
     * 获取当前状态
     *
     * @return STATE_CLOSED or STATE_OPENED
     */
    public int getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            dragChild = getChildAt(0);
            hideChild = getChildAt(1);
        } catch (Exception e) {
            throw new NullPointerException("The ViewGroup must have two child views!");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take a horizontal drag away from the drag child's own children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 400, no padding and dragDistance 120: closed puts the drag child at
        // 0..400 and the hidden child at 400..520; open puts them at -120..280 and 280..400.
        if (state == STATE_CLOSED) {
            dragChild.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
            if (hideChild != null) {
                hideChild.layout(width - getPaddingRight(), getPaddingTop(),
                        width - getPaddingRight() + dragDistance, height - getPaddingBottom()
                );
            }
        } else if (STATE_OPENED == state) {
            dragChild.layout(getPaddingLeft() - dragDistance, getPaddingTop(),
                    width - getPaddingRight() - dragDistance, height - getPaddingBottom());
            if (hideChild != null) {
                hideChild.layout(width - getPaddingRight() - dragDistance, getPaddingTop(),
                        width - getPaddingRight(), height - getPaddingBottom());
            }
            // Lays out the opened arrangement at the same positions that settleOpen slides to.
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // onLayout and the settle targets read these values, so both stay 0 until the first size
        // change.
        this.width = w;
        this.height = h;
        if (hideChild != null && !dragDistanceSet) {
            dragDistance = hideChild.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true to keep receiving the rest of the gesture.
        return true;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Takes effect at the next layout or settle; the flag keeps onSizeChanged from overriding it.
     */
    public void setDragDistance(int dragDistance) {
        this.dragDistance = dragDistance;
        this.dragDistanceSet = true;
    }

    /**
     * When false, tryCaptureView refuses every child and the horizontal drag range becomes 0.
     */
    public void setDragEnable(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * 设置当前状态
     */
    public void setState(int state) {
        // Only starts an animation; state itself is updated by onViewPositionChanged as the drag
        // child moves. Other values are ignored.
        if (state == STATE_CLOSED) {
            settleClosed();
        } else if (state == STATE_OPENED) {
            settleOpen();
        }
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the left edge within [paddingLeft - dragDistance, paddingLeft]. With padding 0
            // and dragDistance 120, a left of 30 becomes 0, -200 becomes -120, and -50 stays.
            if (left > getPaddingLeft()) {
                return getPaddingLeft();
            }
            if (left < getPaddingLeft() - dragDistance) {
                return getPaddingLeft() - dragDistance;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragEnabled ? dragDistance : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // State follows the drag child's left edge: the left padding is closed, anything
            // further left is open.
            if (left == getPaddingLeft()) {
                state = STATE_CLOSED;
            } else if (left < getPaddingLeft()) {
                state = STATE_OPENED;
            }
            // Shifts the hidden child by the same dx so it stays attached to the drag child's
            // right edge.
            if (hideChild != null) {
                hideChild.layout(hideChild.getLeft() + dx, hideChild.getTop(),
                        hideChild.getRight() + dx, hideChild.getBottom());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 拖动距离小于阈值时回弹关闭，否则完全打开
            if (getPaddingLeft() - dragChild.getLeft() < touchSlop) {
                dragHelper.smoothSlideViewTo(getHideView(), width - getPaddingRight(), getPaddingTop());
                dragHelper.smoothSlideViewTo(getDragView(), getPaddingLeft(), getPaddingTop());
            } else {
                dragHelper.smoothSlideViewTo(getHideView(), width - getPaddingRight() - dragDistance, getPaddingTop());
                dragHelper.smoothSlideViewTo(getDragView(), getPaddingLeft() - dragDistance, getPaddingTop());
            }
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the first child can be captured, so touches on the hidden child never start a
            // drag.
            return dragEnabled && child == dragChild;
        }
    }
}
