/*
 * draw is left entirely to the subclass's drawSpokes, and the spoke array is built lazily on first
 * use and kept afterwards. Alpha, colour filter and the animation calls are fanned out to every
 * spoke in array order.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A spinner made of spokes (LineSegment) that the subclass creates and draws; the spokes share
 * the spinner's alpha, colour filter and running state.
 */
public abstract class BaseSpinnerDrawable extends Drawable implements Animatable {
    /**
     * Made once by createSpokes on first access, so any subclass state that createSpokes reads
     * must be ready before any method here is first called.
     */
    private LineSegment[] spokes;

    protected abstract LineSegment[] createSpokes();

    public abstract void drawSpokes(Canvas canvas);

    private LineSegment[] spokes() {
        if (spokes == null) {
            spokes = createSpokes();
        }
        return spokes;
    }

    public int getSpokeCount() {
        return spokes().length;
    }

    public LineSegment getSpoke(int index) {
        return spokes()[index];
    }

    /**
     * The largest centred square inside bounds.
     */
    public Rect getInnerBounds(Rect bounds) {
        // Example: bounds (0, 0, 100, 60) give size 60, left 50 - 30 = 20 and top 30 - 30 = 0, so
        // the result is (20, 0, 80, 60).
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public void draw(Canvas canvas) {
        drawSpokes(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        for (LineSegment spoke : spokes()) {
            // Each spoke stores this alpha, but while a spoke is running its animator overwrites
            // it on every frame.
            spoke.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (LineSegment spoke : spokes()) {
            // LineSegment's own setColorFilter does nothing, so the filter reaches only spokes
            // that override it.
            spoke.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        AnimatorUtils.startAll(spokes());
    }

    @Override
    public void stop() {
        AnimatorUtils.stopAll(spokes());
    }

    @Override
    public boolean isRunning() {
        return AnimatorUtils.isAnyRunning(spokes());
    }
}
