/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns mainly horizontal, so a
 * horizontally scrolling child can take it instead of the pull-to-refresh. The decision is held in
 * horizontalIntercepted from the first such move until the next down, up or cancel.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX, downY;
    private boolean horizontalIntercepted = false;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalIntercepted = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalIntercepted) {
                    return false;
                }
                float xDiff = Math.abs(ev.getX() - downX);
                float yDiff = Math.abs(ev.getY() - downY);
                // With a slop of 16, a move of 20 across and 5 down counts as horizontal. A move
                // of 20 across and 25 down is left to SwipeRefreshLayout.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    horizontalIntercepted = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalIntercepted = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
