/*
 * A two-child container: the first child is laid out at the left, and the second, the menu, sits
 * just past the right edge, so scrolling left reveals it. onMeasure stores the menu width as
 * maxScrollX. onTouchEvent drags scrollX within 0 to maxScrollX, then on release either flings
 * with flingScroller or calls settle. computeScroll runs flingScroller first; when the fling ends
 * it calls settle, which starts snapScroller toward open or closed depending on which half scrollX
 * sits in.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左右滑菜单控件
 * 可以拉出菜单，通过惯性滑动
 */
public class SlideView extends ViewGroup {

    private VelocityTracker velocityTracker;

    private float lastX;

    /**
     * Menu width and the largest allowed scrollX, refreshed on every measure pass.
     */
    private int maxScrollX;

    /**
     * Two scrollers keep a fling separate from the snap that follows it, so computeScroll can tell
     * which one finished.
     */
    private final Scroller flingScroller;
    private final Scroller snapScroller;

    /**
     * Device-scaled limits: releases below the minimum settle directly, and velocities are capped
     * at the maximum.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        flingScroller = new Scroller(context);
        snapScroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

    }

    private void settle() {

        // For example, with a 120 px menu, scrollX 60 opens and 59 closes.
        final boolean settleRight = getScrollX() >= maxScrollX / 2;
        if (settleRight) {
            openMenu();
        } else {
            closeMenu();
        }

    }

    /**
     * 完全展开菜单
     */
    public void openMenu() {
        // Animates from the current offset to maxScrollX with the Scroller's default duration;
        // invalidate starts computeScroll.
        snapScroller.startScroll(getScrollX(), 0, maxScrollX - getScrollX(), 0);
        invalidate();
    }

    /**
     * 收缩菜单
     */
    public void closeMenu() {
        snapScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // 优先处理惯性滑动，惯性滑动结束后再对齐到展开或收起位置
        Scroller scroller = flingScroller;
        // The snap scroller is used only once no fling is running; with neither active, there is
        // nothing to do.
        if (scroller.isFinished()) {
            scroller = snapScroller;
            if (scroller.isFinished()) {
                return;
            }
        }

        // Advances the chosen scroller to the current time before its position is read.
        scroller.computeScrollOffset();
        System.out.println("getCurrX:" + scroller.getCurrX());
        scrollTo(scroller.getCurrX(), 0);

        // Only the end of a fling leads to settle; when a snap ends, frames simply stop.
        if (scroller.isFinished()) {
            if (scroller == flingScroller) {
                System.out.println("adjustScroll");
                settle();
            }
        } else {
            // Still moving, so another frame is requested.
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Expects exactly two children. The menu's left edge is placed at this view's measured
        // width, just out of sight until scrolled.
        View contentView = getChildAt(0);
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());

        View menuView = getChildAt(1);
        menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both children are measured with this view's own specs, so the menu width comes from
        // those constraints.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reads the menu width after measuring, so the drag limit follows layout changes.
        maxScrollX = getChildAt(1).getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        System.out.println("MotionEvent:" + event.getAction());
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // 菜单完全展开时按下则收起菜单
                if (getScrollX() == maxScrollX) {
                    snapScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                    invalidate();
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Negated so a finger moving left gives a positive delta that scrolls the menu
                // into view.
                int deltaX = (int) -(event.getX() - lastX);
                System.out.println("deltaX:" + deltaX);
                lastX = event.getX();
                // Steps that would pass either end are clamped; for example, scrollX 110 with a
                // delta of 20 and a 120 px menu lands on 120.
                if (getScrollX() + deltaX >= maxScrollX) {
                    scrollTo(maxScrollX, 0);
                } else if (getScrollX() + deltaX <= 0) {
                    scrollTo(0, 0);
                } else {
                    scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px/s, capped at maxFlingVelocity; negated so a positive value means
                // the opening direction.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = -velocityTracker.getXVelocity();
                System.out.println("velocityX:" + velocityX);
                System.out.println("getScrollX:" + getScrollX());

                if (Math.abs(velocityX) > (minFlingVelocity)) {
                    // The fling is bounded to 0 through maxScrollX, so momentum cannot carry the
                    // content past either end.
                    flingScroller.fling(getScrollX(), 0, (int) velocityX, 0, 0, maxScrollX, 0, 0);
                    System.out.println("finalX:" + flingScroller.getFinalX());
                    System.out.println("duration:" + flingScroller.getDuration());

                    invalidate();
                } else {
                    settle();
                }

                // The tracker is released after each up or cancel; the next event obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
        }

        return true;
    }
}
