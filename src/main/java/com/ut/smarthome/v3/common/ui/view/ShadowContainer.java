/*
 * The container draws its content first and then paints a vertical gradient strip over its top
 * padding. Nothing extra is drawn when that padding is zero.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the bottom navigation bar: its top padding holds a shadow that fades upwards from
 * the bar.
 */
public class ShadowContainer extends FrameLayout {
    private final Paint shadowPaint = new Paint();

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this flag is cleared, so without this line no shadow
        // would appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        if (top > 0) {
            // The gradient runs from y = top up to y = 0, darkest next to the content and clear at
            // the top edge. It is rebuilt on each draw so it follows the current padding.
            shadowPaint.setShader(new LinearGradient(0, top, 0, 0, 0x22000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), top, shadowPaint);
        }
    }
}
