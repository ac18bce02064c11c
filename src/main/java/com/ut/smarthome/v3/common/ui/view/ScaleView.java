/*
 * Holds two children side by side inside a width that moves between a collapsed size and an
 * expanded size that fits both. The width lives in the layout params and changes through
 * animation, drag or direct clamping. The first measure pass records both limits, and onLayout
 * then places the children left to right. A touch on the fully expanded view collapses it. A drag
 * resizes it within the limits, and lifting the finger snaps it to the nearer limit or reports a
 * click. The ScaleListener hears of expand, collapse and drag start.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ScaleView extends ViewGroup {

    private int minWidth;
    private int maxWidth;

    private boolean firstMeasure = true;
    private boolean dragging;

    public interface ScaleListener {
        void onExpanded(ScaleView scaleView);

        void onDragStart(ScaleView scaleView);

        void onCollapsed(ScaleView scaleView);
    }

    private ScaleListener listener;

    private View.OnClickListener clickListener;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateWidth(int start, int end) {
        // Equal ends start no animator, but expand and collapse still notify the listener.
        if (start == end) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end)
                .setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = value;
            setLayoutParams(layoutParams);
        });
        valueAnimator.start();
    }

    private int getCurrentWidth() {
        // WRAP_CONTENT and MATCH_PARENT are negative and 0 is not a real width, so all of these
        // count as collapsed.
        return getLayoutParams().width > 0 ? getLayoutParams().width : minWidth;
    }

    public void expand() {
        // The listener fires as the 200 ms animation starts, not when it ends.
        animateWidth(getCurrentWidth(), maxWidth);
        if (listener != null)
            listener.onExpanded(this);
    }

    public boolean isCollapsed() {
        return getCurrentWidth() <= minWidth;
    }

    public void collapse() {
        animateWidth(getCurrentWidth(), minWidth);
        if (listener != null)
            listener.onCollapsed(this);
    }

    public void clampWidth() {
        // Both limits are positive only after the first measure pass, so this does nothing before
        // then.
        if (minWidth > 0 && maxWidth > 0 && getCurrentWidth() > minWidth) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = minWidth;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        if (count != 2) {
            return;
        }
        View leftView = getChildAt(0);
        // Both children are top-aligned; the second starts where the first ends, and whatever
        // passes the current width is drawn outside it.
        leftView.layout(getPaddingLeft(), 0, getPaddingLeft() + leftView.getMeasuredWidth(), leftView.getMeasuredHeight());
        View rightView = getChildAt(1);
        rightView.layout(getPaddingLeft() + leftView.getMeasuredWidth(), 0, getPaddingLeft() + leftView.getMeasuredWidth() + rightView.getMeasuredWidth(), rightView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass fixes the collapsed width (the given size) and the expanded width (both children side by side)
        if (firstMeasure) {
            firstMeasure = false;
            minWidth = MeasureSpec.getSize(widthMeasureSpec);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // On this pass the view itself measures to the first child's width plus horizontal
            // padding.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            maxWidth = getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight() + getChildAt(1).getMeasuredWidth();
        } else {
            // On later passes the collapsed width is the parent spec for each child, so the
            // children's sizes don't follow the current width.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
            measureChild(getChildAt(0), childWidthSpec, heightMeasureSpec);
            measureChild(getChildAt(1), childWidthSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Raw screen X of the last point applied to the width, not just of the initial press.
     */
    float touchDownX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay stable while the view's own width changes under the finger.
                touchDownX = event.getRawX();
                event.getY();
                if (getCurrentWidth() >= maxWidth) {
                    collapse();
                    // Returning false from ACTION_DOWN stops the rest of this gesture from
                    // reaching the view, so no drag or click follows.
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which widens the view; once dragging, the
                // delta is measured on the screen from the last applied move, so it holds whichever
                // edge of the view stays put.
                float dragDeltaX = touchDownX - event.getRawX();
                // A drag begins only past the touch slop, and the parent is then told not to
                // intercept, so scrolling containers don't take the gesture.
                if (!dragging && Math.abs(dragDeltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    if (listener != null)
                        listener.onDragStart(this);
                }

                // When disabled, the view still counts as dragging, which suppresses the click,
                // but the width does not change.
                if (dragging && isEnabled()) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // For example, width 100, delta 30, min 80 and max 120 give 130, which is
                    // clamped to 120.
                    layoutParams.width = (int) (Math.max(Math.min(getCurrentWidth() + dragDeltaX, maxWidth), (float) minWidth));
                    setLayoutParams(layoutParams);
                    touchDownX = event.getRawX();
                }

                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A click is reported only for ACTION_UP without a drag; a cancel never clicks.
                if (!dragging && clickListener != null && event.getAction() == MotionEvent.ACTION_UP)
                    clickListener.onClick(this);
                dragging = false;
                int cw = getCurrentWidth();
                // It snaps to the nearer limit, and a tie expands; with min 100 and max 300, a
                // width of 180 collapses and a width of 220 expands.
                if (maxWidth - cw > cw - minWidth) {
                    collapse();
                } else {
                    expand();
                }

                return true;
        }

        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public void setScaleListener(ScaleListener scaleListener) {
        listener = scaleListener;
    }
}
