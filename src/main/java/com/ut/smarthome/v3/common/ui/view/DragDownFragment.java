/*
 * Turns a long downward drag over this frame into a single callback. Every touch is passed to a
 * GestureDetector. Its scroll handler compares the finger's total downward travel with ten times
 * the system touch slop and calls the optional listener once per gesture.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragDownFragment extends FrameLayout {

    public interface OnDropdownListener {

        public void onDropdown();

    }

    private OnDropdownListener dropdownListener;

    /**
     * Built in a field initializer, which runs after the FrameLayout constructor, so getContext()
     * already returns this view's context here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        private boolean dropped;

        @Override
        public boolean onDown(MotionEvent e) {
            // Cleared on each finger-down, so every new drag can fire the listener again.
            dropped = false;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Travel is measured from the gesture's first down point, not per move event. With a
            // touch slop of 24 px, the finger must move more than 240 px down. An upward drag
            // gives a negative value and never passes.
            if (e2.getY() - e1.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 10) {
                if (dropdownListener != null && !dropped) {
                    dropped = true;
                    dropdownListener.onDropdown();
                }
                // onScroll runs for every move event, so the flag limits the listener to one
                // call per drag.
                return true;
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    });

    public DragDownFragment(Context context) {
        super(context);
    }

    public DragDownFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDownFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, including the first down, keeps the rest of the gesture
        // coming to this view and its detector.
        return true;
    }

    public void setOnDropdownListener(OnDropdownListener dropdownListener) {
        this.dropdownListener = dropdownListener;
    }
}
