/*
 * An abstract LineSegment drawable that paints a subclass shape in one base color, with that
 * color's alpha scaled by the drawable's own alpha. Setting either the base color or the alpha
 * recomputes a cached blended color. drawContent puts that color on one shared anti-aliased paint
 * and passes the paint to drawShape.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class AlphaColorDrawable extends LineSegment {

    private Paint mPaint;
    private int mBaseColor;
    private int mBlendedColor;

    public AlphaColorDrawable() {
        // setBaseColor only updates the color fields, so it can run before the paint exists; the
        // paint then starts with the blended white.
        setBaseColor(Color.WHITE);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBlendedColor);
    }

    private void updateBlendedColor() {
        int alpha = getAlpha();
        int baseAlpha = mBaseColor >>> 24;
        // alpha + (alpha >> 7) maps 0..255 onto 0..256, so >> 8 keeps full opacity: base 255 with
        // alpha 255 gives 255*256>>8 = 255, and alpha 128 gives 255*129>>8 = 128.
        int useAlpha = baseAlpha * (alpha + (alpha >> 7)) >> 8;
        // Shifting left then unsigned right by 8 clears the alpha byte and keeps only the RGB
        // bits.
        int useColor = mBaseColor << 8 >>> 8;
        mBlendedColor = (useAlpha << 24) | useColor;
    }

    public abstract void drawShape(Canvas c, Paint p);

    @Override
    protected final void drawContent(Canvas c) {
        mPaint.setColor(mBlendedColor);
        drawShape(c, mPaint);
    }

    @Override
    public int getBaseColor() {
        return mBaseColor;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        updateBlendedColor();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public void setBaseColor(int color) {
        mBaseColor = color;
        updateBlendedColor();
    }
}
