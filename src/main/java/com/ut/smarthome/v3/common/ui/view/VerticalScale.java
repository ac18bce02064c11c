/*
 * Draws a vertical ruler against the view's right edge, with one tick per valueStep from minValue
 * at the top to maxValue at the bottom. Even ticks are long and labelled, and odd ones are short.
 * onMeasure works out the text height, the top margin and the spacing between ticks, and onDraw
 * reads those fields, so drawing depends on a measure pass having run first. The width requested
 * is the long tick plus the padding plus the width of the maxValue label, and the height is taken
 * from the spec as given.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;

public class VerticalScale extends View {

    private int strokeWidth = 5;
    private int longTickLength = 40;
    private int shortTickLength = 20;
    private int textPadding = 30;
    private float textSize = 30;
    private int minValue = 0;
    private int maxValue = 100;
    private int valueStep = 5;
    private Paint linePaint;
    private TextPaint textPaint;
    private float topOffset;
    private float bottomOffset;
    private float stepSpacing;
    private int minMargin;
    private int textHeight;

    public VerticalScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before the paints are built, because they read strokeWidth and textSize,
        // whose field defaults are replaced here.
        initDimensions();
        linePaint = new Paint();
        linePaint.setColor(0xffdadfe3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xffbecad4);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    private void initDimensions() {
        textSize = getResources().getDimension(R.dimen.dimen_8sp);
        longTickLength = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        shortTickLength = longTickLength / 2;
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        minMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        textPadding = getResources().getDimensionPixelSize(R.dimen.dimen_3dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int numOfValues = (maxValue - minValue) / valueStep;
        for (int i = 0; i <= numOfValues; i++) {
            float y = topOffset + i * stepSpacing;
            // With 0 to 100 by 5 there are 21 ticks, and i = 0, 2, ..., 20 give long ticks
            // labelled 0, 10, ..., 100.
            boolean isLongTick = i % 2 == 0;
            float tickLength = isLongTick ? longTickLength : shortTickLength;
            float xStart = getWidth() - tickLength;
            float xEnd = getWidth();
            canvas.drawLine(xStart, y, xEnd, y, linePaint);
            if (isLongTick) {
                int value = minValue + (valueStep * i);
                // Places the baseline so that the font's box, from its top metric to its bottom
                // metric, is centred on the tick.
                float textY = y + textHeight / 2f - textPaint.getFontMetricsInt().bottom;
                String text = String.valueOf(value);
                // Labels are right-aligned, so this x is where the text ends, just left of the
                // long tick.
                float textX = getWidth() - longTickLength - textPadding;
                canvas.drawText(text, textX, textY, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        textHeight = fm.bottom - fm.top;
        int textWidth = (int) textPaint.measureText(String.valueOf(maxValue));
        int width = longTickLength + textPadding + textWidth;
        // The margin is at least half the text height, so the first and last labels are not
        // clipped.
        topOffset = Math.max(minMargin, textHeight / 2);
        bottomOffset = Math.max(minMargin, textHeight / 2);
        // With a height of 500 and both margins 10, 480 / (100 / 5) gives 24 px between ticks.
        stepSpacing = (height - topOffset - bottomOffset) / ((maxValue - minValue) * 1f / valueStep);
        setMeasuredDimension(width, height);
    }


}
