/*
 * Draws a blurred shadow shape, either a circle or a rounded rectangle, in a chosen color. The
 * constructor reads size, blur radius, color, shape, offset and corner values from XML attributes
 * once; there are no setters. onMeasure sizes the view to the shape plus the blur radius and the
 * offset on every side. onDraw centres the shape and shifts it by dx and dy, so the shifted shape
 * and its blur stay inside the measured bounds.
 */
package com.ut.smarthome.v3.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;

public class ShadowView extends View {

    private int shadowRadius;
    private int shadowColor;
    private int contentWidth;
    private int contentHeight;
    private boolean isCircle;
    private int dx;
    private int dy;
    private int contentRadius;
    private int corner;

    private Paint paint;

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        // Unset sizes default to 200 px and the blur radius to 30 px. For a rectangle,
        // contentRadius is not used.
        contentWidth = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_contentWidth, 200);
        contentHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_contentHeight, 200);
        shadowRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_shadowRadius, 30);

        shadowColor = typedArray.getColor(R.styleable.ShadowView_sv_shadowColor, Color.RED);
        isCircle = typedArray.getBoolean(R.styleable.ShadowView_sv_isCircle, false);

        dx = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_dx, 0);
        dy = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_dy, 0);
        corner = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_corner, 0);

        contentRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_sv_contentRadius, 200);

        typedArray.recycle();

        // Renders through a software layer so that the BlurMaskFilter on the paint is applied when
        // drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(shadowColor);
        // The blur spreads by shadowRadius, the same margin that onMeasure reserves around the
        // shape.
        paint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shift is allowed for because onMeasure adds |dx| and |dy| to each side.
        canvas.translate(dx, dy);

        if (isCircle) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, contentRadius, paint);
        } else {
            // Centres the rectangle. For example, with contentWidth 200, shadowRadius 30 and dx 0,
            // the view is 260 wide and left is 130 - 100 = 30, which leaves exactly the blur
            // margin.
            int left = getWidth() / 2 - contentWidth / 2;
            int top = getHeight() / 2 - contentHeight / 2;
            canvas.drawRoundRect(left, top, left + contentWidth, top + contentHeight, corner, corner, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (isCircle) {
            // For example, contentRadius 200, shadowRadius 30 and dx 10 give a width of 2 * 240 =
            // 480.
            int halfSize = contentRadius + shadowRadius + Math.abs(dx);
            width = halfSize * 2;
            halfSize = contentRadius + shadowRadius + Math.abs(dy);
            height = halfSize * 2;
        } else {
            width = contentWidth + (shadowRadius + Math.abs(dx)) * 2;
            height = contentHeight + (shadowRadius + Math.abs(dy)) * 2;
        }
        setMeasuredDimension(width, height);
    }
}
