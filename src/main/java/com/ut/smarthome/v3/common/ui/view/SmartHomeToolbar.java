/*
 * A Toolbar that slides in or out by animating its top margin instead of appearing or vanishing at
 * once. setVisibility sends VISIBLE to showToolbar and GONE to hideToolbar. Each runs a 300 ms
 * ValueAnimator between 0 and minus the sum of 50 dp and the status bar height. Each frame writes
 * the value as topMargin on the toolbar's ConstraintLayout or FrameLayout params and passes them
 * to the parent through updateViewLayout.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.StatusBarUtil;

/**
 * Both animation methods take the toolbar as a parameter; setVisibility passes this view itself.
 */
public class SmartHomeToolbar extends Toolbar {


    /**
     * Animates the top margin from 0 to the negative offset, moving the toolbar above its parent's
     * top edge.
     */
    public void hideToolbar(final Toolbar toolbar) {
        // The body runs only on API level 12 or higher; below that the method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 12) {
            // For example, 50 dp at density 3 is 150 px; adding a 72 px status bar gives an end
            // value of -222.
            ValueAnimator va = ValueAnimator.ofFloat(0, (int) (-DisplayUtil.dpToPx(getContext(),50)- StatusBarUtil.getStatusBarHeight(getContext())));
            va.setDuration(300);
            va.addUpdateListener(animation -> {
                // Only these two parameter types are handled; any other parent layout gets no
                // animation.
                if (toolbar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
                    // The animated value is a boxed Float, unboxed and then truncated to whole
                    // pixels.
                    params.topMargin = (int) ((float) animation.getAnimatedValue());
                    ((ViewGroup) toolbar.getParent()).updateViewLayout(toolbar, params);

                } else if (toolbar.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    params.topMargin = (int) ((float) animation.getAnimatedValue());
                    ((ViewGroup) toolbar.getParent()).updateViewLayout(toolbar, params);

                }

            });
            va.start();

        }

    }

    /**
     * Mirror of hideToolbar: the margin goes from the negative offset back to 0, sliding the
     * toolbar into place.
     */
    public void showToolbar(final Toolbar toolbar) {
        if (android.os.Build.VERSION.SDK_INT >= 12) {
            ValueAnimator va = ValueAnimator.ofFloat((int) (-DisplayUtil.dpToPx(getContext(),50)- StatusBarUtil.getStatusBarHeight(getContext())), 0);
            va.setDuration(300);
            va.addUpdateListener(animation -> {
                String.valueOf(animation.getAnimatedFraction());
                if (toolbar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
                    params.topMargin = (int) ((float) animation.getAnimatedValue());
                    ((ViewGroup) toolbar.getParent()).updateViewLayout(toolbar, params);

                } else if (toolbar.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    params.topMargin = (int) ((float) animation.getAnimatedValue());
                    ((ViewGroup) toolbar.getParent()).updateViewLayout(toolbar, params);

                }

            });
            va.start();

        }
    }

    public SmartHomeToolbar(Context context) {
        super(context);
    }

    public SmartHomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartHomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setVisibility(int visibility) {
        // 显示或隐藏时先执行滑入/滑出动画
        String.valueOf(visibility);
        try {
            // 0 is View.VISIBLE and 8 is View.GONE.
            if (visibility == 0) {
                showToolbar(this);
            } else if (visibility == 8) {
                hideToolbar(this);
            } else {
                // Other values, such as INVISIBLE, are applied with no animation.
                super.setVisibility(visibility);
            }
        } catch (Exception e) {
            // An exception while starting an animation is logged and does not stop the visibility
            // change.
            Log.e("SmartHomeToolbar", e.getMessage());
        }
        // In every branch the visibility itself is then applied by the superclass.
        super.setVisibility(visibility);
    }
}
