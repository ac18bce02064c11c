/*
 * A horizontal layout that widens as the user drags left, revealing the children after the first,
 * and shrinks back if released short of two thirds of their width. onMeasure sets baseWidth, the
 * resting width, from the first child and clears contentWidth. dispatchTouchEvent consumes down
 * and move events itself and feeds each move delta to resizeWidth. resizeWidth rebuilds
 * contentWidth and snapThreshold when cleared and changes the layout-params width. On release a
 * check posted 100 ms later may run startSettleAnimation, which animates back to baseWidth.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

public class SwipeGrowUpLayout extends LinearLayout {

    private int downX;
    /**
     * Extra width beyond baseWidth from the last resizeWidth call that changed the width; it is
     * positive while the layout is widened.
     */
    private int overScroll;
    private int baseWidth;
    private int contentWidth;
    /**
     * Two thirds of contentWidth; a release with a nonzero overScroll below this settles back to
     * baseWidth.
     */
    private int snapThreshold;
    private ValueAnimator widthAnimator;

    /**
     * Each constructor resets the drag state and makes the layout focusable, including in touch
     * mode.
     */
    public SwipeGrowUpLayout(Context context) {
        super(context);
        snapThreshold = 0;
        overScroll = 0;
        contentWidth = 0;
        widthAnimator = null;
        initFocus();
    }

    public SwipeGrowUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapThreshold = 0;
        overScroll = 0;
        contentWidth = 0;
        widthAnimator = null;
        initFocus();
    }

    public SwipeGrowUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        snapThreshold = 0;
        overScroll = 0;
        contentWidth = 0;
        widthAnimator = null;
        initFocus();
    }

    /**
     * x is the finger offset on the screen since the previous event. A leftward drag is negative,
     * so it widens the layout by subtracting x.
     */
    private void resizeWidth(int x) {
        if (0 == x) {
            return;
        }

        // contentWidth is zero after each onMeasure, so it is rebuilt on the first move after a
        // layout pass from the children after index 0 plus horizontal padding.
        if (0 == contentWidth) {
            int i;
            for (i = 1; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                MarginLayoutParams param = (MarginLayoutParams) child.getLayoutParams();
                contentWidth += child.getWidth() + param.leftMargin + param.rightMargin;
            }
            contentWidth += this.getPaddingRight() + this.getPaddingLeft();
            this.snapThreshold = 2 * contentWidth / 3;
        }

        ViewGroup.LayoutParams svLayoutParams = this.getLayoutParams();
        // Width never drops below baseWidth. With baseWidth 300, contentWidth 150 and width 300, a
        // 20 px leftward move (x = -20) gives 320 and overScroll 20. A move that would make the
        // extra width reach 150 is ignored.
        int newWidth = Math.max(baseWidth, svLayoutParams.width - x);
        if (newWidth - baseWidth < contentWidth) {
            overScroll = (newWidth - baseWidth);
            svLayoutParams.width = newWidth;
            this.setLayoutParams(svLayoutParams);
            this.requestLayout();
            postInvalidate();
        }
    }

    private void initFocus() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    private void startSettleAnimation() {
        // A settle animation that is still running is left alone, so repeated releases don't
        // restart it.
        if (null != widthAnimator && widthAnimator.isRunning()) {
            return;
        }

        int goalWidth = baseWidth;
        ViewGroup.LayoutParams svLayoutParams = this.getLayoutParams();

        // Animates the layout-params width from its current value to baseWidth over 500 ms; the
        // overshoot interpolator briefly passes below baseWidth before coming to rest.
        widthAnimator = ValueAnimator.ofInt(svLayoutParams.width, goalWidth);
        widthAnimator.setInterpolator(new OvershootInterpolator());
        widthAnimator.addUpdateListener(animation -> {
            int nStep = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams slParams = getLayoutParams();
            slParams.width = nStep;
            setLayoutParams(slParams);
            invalidate();
        });

        widthAnimator.setDuration(500);
        widthAnimator.start();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Down is consumed here without reaching super, so children never receive it; the
                // raw screen x becomes the reference for the next move.
                downX = (int) ev.getRawX();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // The delta since the previous event, not since the down, is passed, and the
                // reference then advances to the current position.
                resizeWidth((int) (ev.getRawX() - downX));
                downX = (int) ev.getRawX();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                postDelayed(() -> {
                    // With snapThreshold 100, an overScroll of 80 settles back, while 120 or 0
                    // leaves the width as it is.
                    if ((Math.abs(overScroll) > 0) && (Math.abs(overScroll) < snapThreshold)) {
                        startSettleAnimation();
                    }
                }, 100);
                return super.dispatchTouchEvent(ev);
            }
        }

        // Any other action is reported as unhandled.
        return false;
    }

    protected void onDetachedFromWindow() {
        // A widened layout is reset to baseWidth when detached, so it shows collapsed if it is
        // attached again.
        if (overScroll > 0) {
            ViewGroup.LayoutParams svLayoutParams = this.getLayoutParams();
            svLayoutParams.width = baseWidth;
            this.setLayoutParams(svLayoutParams);
        }
        super.onDetachedFromWindow();
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only up and cancel reach the superclass dispatch, so this interception affects just
        // those while the layout is widened.
        if (overScroll > 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = this.getChildCount();
        int maxHeight = 0;

        this.setClickable(true);
        // Cleared so that resizeWidth rebuilds it from the new child sizes.
        this.contentWidth = 0;
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(0);
            child.setClickable(true);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (child.getMeasuredHeight() > maxHeight) {
                maxHeight = child.getMeasuredHeight();
            }

            // baseWidth, the width the layout returns to, is the measured width from the first
            // pass.
            if (i == 0) {
                baseWidth = child.getMeasuredWidth();
            }
        }
    }
}
