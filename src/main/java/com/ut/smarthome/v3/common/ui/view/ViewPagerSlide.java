/*
 * A ViewPager whose touch paging can be switched off; swiping stays off until setSlide(true) is
 * called.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finger dragging moves pages only when isSlide is true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so a drag does not move the pager.
        return false;
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }
}
