/*
 * Lets the user drag one list row sideways to reveal a menu behind it. onInterceptTouchEvent
 * watches each gesture. On down it finds the touched row, closes any other row left open, and
 * reads the menu width from the row's second child. On a mostly horizontal move that is fast or
 * passes the touch slop, it sets isSliding and claims the gesture. onTouchEvent then scrolls that
 * row within 0 to the menu width and, on release, starts the Scroller toward fully open or closed;
 * computeScroll plays this out frame by frame. The gesture fields carry state between these calls
 * until release resets them.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以侧滑的RecyclerView
 * 使用时，需要在{@link RecyclerView.ViewHolder}中有且只有一个ViewGroup，根据业务自行设计左滑部分
 */
public class SlideRecyclerView extends RecyclerView {

    private float downY;
    /**
     * Distance in pixels a finger must move before it counts as a drag, taken from
     * ViewConfiguration.
     */
    private int touchSlop;

    private float downX;
    private VelocityTracker velocityTracker;

    /**
     * Row under the current gesture; its scrollX is what moves, and it is kept so the next gesture
     * can close it.
     */
    private ViewGroup contentView;
    private Rect hitRect;
    /**
     * Animates the row after release; computeScroll applies its positions to contentView.
     */
    private Scroller scroller;

    /**
     * Width of the row's second child, the farthest the row may scroll; -1 means the row has no
     * menu and must not move.
     */
    private int maxScrollX;
    private float lastX;
    private int touchPosition;
    /**
     * Set once a horizontal drag is recognised; while true, interception is declined and
     * onTouchEvent moves the row itself.
     */
    private boolean isSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read once here so all slop comparisons use the device-scaled value.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        isSliding = false;
    }

    /**
     * 添加速度追踪
     */
    private void addVelocityTracker(MotionEvent event) {
        // The tracker is obtained lazily, so it exists only during a gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收速度追踪
     */
    private void recycleVelocityTracker() {
        // Clears and returns the tracker to the pool; setting the field to null makes the next
        // gesture obtain a fresh one.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 关闭Menu
     */
    public void closeMenu() {
        // Snaps only the row held in contentView to closed, without animation.
        if (contentView != null && contentView.getScrollX() != 0) {
            contentView.scrollTo(0, 0);
        }
    }

    /**
     * 获取触摸点所在条目的位置
     */
    public int pointToPosition(int x, int y) {
        // Casts the layout manager, so this view needs a LinearLayoutManager. Children are scanned
        // last to first, so the last-drawn child wins where hit rectangles overlap. The result is
        // the first visible position plus the child index; for example, first visible 5 and a hit
        // on child 2 gives 7.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        // 获得界面起始位置
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // One Rect is reused across calls instead of allocating on every touch.
        Rect frame = hitRect;
        if (frame == null) {
            frame = new Rect();
            hitRect = frame;
        }
        final int childCount = getChildCount();

        // 判断落点的子控件方位
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public void computeScroll() {
        // Called while drawing; while the scroller still runs, the row moves to its current offset
        // and invalidate asks for another frame.
        if (scroller.computeScrollOffset()) {

            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While a slide is active, this returns false without looking at the event.
        if (!isSliding) {
            int x = (int) e.getX();
            int y = (int) e.getY();

            // Every event feeds the tracker so the move case can read a velocity.
            addVelocityTracker(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 若仍在滚动则停止滚动
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }

                    // lastX starts at the down point so the first move step in onTouchEvent is
                    // measured from there.
                    downX = lastX = x;
                    downY = y;

                    touchPosition = pointToPosition(x, y);
                    if (touchPosition == NO_POSITION) {
                        break;
                    }

                    // The previous row is kept so it can be closed if the finger landed on a
                    // different one.
                    final ViewGroup lastContentView = contentView;
                    // 获取当前用户选中的ItemView
                    contentView = (ViewGroup) getChildAt(touchPosition
                            - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

                    // Only one menu shows at a time: another row left open is snapped shut.
                    if (lastContentView != null && contentView != lastContentView
                            && lastContentView.getScrollX() != 0) {
                        lastContentView.scrollTo(0, 0);
                    }
                    // 安全检查
                    if (contentView.getChildCount() == 2) {

                        // 菜单宽度即最大滑动距离
                        maxScrollX = contentView.getChildAt(1).getWidth();
                    } else
                        maxScrollX = -1;
                }

                break;

                case MotionEvent.ACTION_MOVE: {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float velocityX = velocityTracker.getXVelocity();
                    final float velocityY = velocityTracker.getYVelocity();

                    // 是否达到可滑动的速度
                    if (Math.abs(velocityX) > 600 && Math.abs(velocityX) > Math.abs(velocityY)) {
                        // Horizontal speed over 600 px/s that beats the vertical speed claims the
                        // gesture at once.
                        isSliding = true;
                        return true;
                    }
                    // Otherwise a drag of at least touchSlop that is wider than tall claims it;
                    // for example, slop 16, dx 20 and dy 5 qualifies.
                    if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                        isSliding = true;
                        return true;
                    }

                }
                break;

                case MotionEvent.ACTION_UP: {
                    recycleVelocityTracker();
                }
                break;
            }
            // Otherwise the decision goes to RecyclerView, so vertical list scrolling still works.
            return super.onInterceptTouchEvent(e);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The row is handled only when a slide was claimed and the down landed on a row; otherwise
        // contentView is closed and RecyclerView scrolls the list.
        if (isSliding && touchPosition != NO_POSITION) {

            float currentX = e.getX();

            addVelocityTracker(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // 是否可以滑动
                    if (maxScrollX != -1) {
                        // A finger moving left gives a positive DX, which scrolls the content left
                        // and reveals the menu.
                        float DX = lastX - currentX;
                        // 限制滑动范围在0到菜单宽度之间
                        if (contentView.getScrollX() + DX <= maxScrollX && contentView.getScrollX() + DX > 0)
                            contentView.scrollBy((int) (DX), 0);
                        // lastX advances even when a step is refused, so a refused step is dropped
                        // rather than carried over. A step landing exactly at 0 is refused by the
                        // strict check; for example, scrollX 10 with DX -10 leaves the row at 10
                        // until release.
                        lastX = currentX;
                    }

                }
                break;

                case MotionEvent.ACTION_UP: {

                    if (maxScrollX != -1) {
                        int currentScrollX = (contentView.getScrollX());
                        //通过滑动速度进行完全展开或收起
                        velocityTracker.computeCurrentVelocity(1000);
                        // A leftward fling faster than 600 px/s opens the row fully and a
                        // rightward one closes it. Otherwise the row opens when at least half is
                        // shown: with a 200 px menu, scrollX 100 opens and 99 closes. The duration
                        // in ms equals the distance in px.
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(currentScrollX, 0, maxScrollX - currentScrollX, 0, Math.abs(maxScrollX - currentScrollX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                        } else if (currentScrollX >= maxScrollX / 2) {
                            scroller.startScroll(currentScrollX, 0, maxScrollX - currentScrollX, 0, Math.abs(maxScrollX - currentScrollX));
                        } else {
                            scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                        }
                        // Triggers the redraw that makes computeScroll start stepping the
                        // scroller.
                        invalidate();
                    }
                    // Resets the gesture state so the next down starts fresh.
                    maxScrollX = -1;
                    isSliding = false;
                    touchPosition = -1;
                    recycleVelocityTracker();
                }

                break;

            }

            // Consumes every event while sliding, so RecyclerView does not scroll the list during
            // the drag.
            return true;
        } else {
            closeMenu();
            recycleVelocityTracker();
            return super.onTouchEvent(e);
        }
    }
}
