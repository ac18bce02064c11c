/*
 * An abstract spinner drawable. When its bounds change, it gives every spoke the same vertical
 * line segment near the center of the inner bounds. drawSpokes then draws each spoke rotated about
 * the bounds' center by its share of a full turn.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class SpinnerDrawable extends com.ut.smarthome.v3.common.ui.animation.BaseSpinnerDrawable {

    @Override
    public void drawSpokes(Canvas canvas) {
        for (int i = 0; i < getSpokeCount(); i++) {
            com.ut.smarthome.v3.common.ui.animation.LineSegment spoke = getSpoke(i);
            int count = canvas.save();
            // Integer math: with 12 spokes, spoke 5 turns 5*360/12 = 150 degrees, and angles
            // truncate when 360 does not divide evenly; restoreToCount undoes the rotation before
            // the next spoke.
            canvas.rotate(i * 360 / getSpokeCount(), getBounds().centerX(), getBounds().centerY());
            spoke.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect boundsRect = getInnerBounds(bounds);
        // Length term from the inner width: width 360 with 10 spokes gives pi*360/3.6/10, about
        // 31.4, cast to 31.
        int sliceHeight = (int) ((Math.PI * boundsRect.width()) / 3.6f / getSpokeCount());
        int left = boundsRect.centerX();
        int right = boundsRect.centerX() + 1;
        for (int i = 0; i < getSpokeCount(); i++) {
            com.ut.smarthome.v3.common.ui.animation.LineSegment spoke = getSpoke(i);
            // Every spoke gets the same one-pixel-wide segment, from bottom - 5 + 2*sliceHeight to
            // bottom - 45; only the rotation in drawSpokes separates them.
            spoke.setPoints(left,
                    boundsRect.bottom - 5 + sliceHeight * 2,
                    right,
                    boundsRect.bottom - 45);
        }
    }
}
