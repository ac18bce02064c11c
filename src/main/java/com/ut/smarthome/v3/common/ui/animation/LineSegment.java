/*
 * The subclass paints in drawContent within the bounds set by setPoints. start builds a repeating
 * one-second animator once, and each tick stores the new alpha and invalidates so the host
 * redraws.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * One spoke of a spinner: a drawable placed by its two end points whose alpha fades from full to
 * clear while it runs.
 */
public abstract class LineSegment extends Drawable implements Animatable {
    private int alpha = 255;
    private ValueAnimator animator;

    public abstract int getBaseColor();

    public abstract void setBaseColor(int color);

    protected abstract void drawContent(Canvas c);

    public void setPoints(int left, int top, int right, int bottom) {
        // Orders the coordinates: (10, 50, 30, 20) gives bounds (10, 20, 30, 50). Which end was
        // the first point is not kept.
        setBounds(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void start() {
        // Built once and reused, so repeated start calls do not stack update listeners.
        if (animator == null) {
            animator = ValueAnimator.ofInt(255, 0);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                // Each frame stores the animated alpha and invalidates, which asks the Drawable's
                // callback to redraw it.
                setAlpha((Integer) a.getAnimatedValue());
                invalidateSelf();
            });
        }
        AnimatorUtils.startAnimator(animator);
    }

    @Override
    public void stop() {
        // stop does nothing before the first start, because there is no animator yet.
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return AnimatorUtils.isAnimatorRunning(animator);
    }
}
