/*
 * The card outline is rebuilt whenever the size changes and filled with a shadow-casting paint
 * before the children draw. The padding therefore sets how much room the shadow gets.
 */
package com.ut.smarthome.v3.common.ui.view.boxshadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container: its children sit on a white rounded box (8dp corners) that casts a soft shadow
 * (4dp blur, 1dp down) inside the layout's padding.
 */
public class BoxShadowLayout extends FrameLayout {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path boxPath = new Path();
    private final float cornerRadius;

    public BoxShadowLayout(Context context) {
        this(context, null);
    }

    public BoxShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels. On a density-2 screen the corners are 16 px, the blur 8 px and
        // the offset 2 px down.
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        boxPaint.setColor(Color.WHITE);
        boxPaint.setShadowLayer(4 * density, 0, density, 0x33000000);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boxPath.reset();
        // The box is the view size minus padding, e.g. width 200 with 10 px padding on each side
        // gives 180. The offset then moves the box to the top-left padding corner.
        ShadowPathUtils.addRoundRect(boxPath, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        boxPath.offset(getPaddingLeft(), getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted before super.onDraw, and children are drawn after onDraw, so the card stays
        // behind them.
        canvas.drawPath(boxPath, boxPaint);
        super.onDraw(canvas);
    }
}
