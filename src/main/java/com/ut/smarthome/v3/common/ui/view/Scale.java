/*
 * Draws a horizontal ruler with a tick every valueStep from minValue to maxValue, where every
 * other tick is long and carries its value centred beneath it. The constructor loads sizes from
 * dimension resources and builds the line and label paints. onMeasure derives the label baseline,
 * the end insets and the tick spacing that onDraw reads, so drawing depends on a measure pass
 * having run first. The height is the long tick plus the text margin plus one line of text.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DisplayUtil;

public class Scale extends View {

    private int strokeWidth = 5;

    private int longTickLength = 40;
    private int shortTickLength = 20;

    private int minPadding;
    private int textMargin = 30;

    private float textSize = 30;
    private int minValue = 0;
    private int maxValue = 100;
    private int valueStep = 5;

    private Paint linePaint;
    private TextPaint labelPaint;

    private float baseline;
    private float xStart;
    private float xEnd;
    private float step;

    public Scale(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDimens();
        linePaint = new Paint();
        linePaint.setColor(0xffdadfe3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        labelPaint = new TextPaint();
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(0xffbecad4);
    }

    private void initDimens() {
        Resources resources = getResources();
        textSize = resources.getDimension(R.dimen.dimen_8sp);

        longTickLength = resources.getDimensionPixelSize(R.dimen.dimen_6dp);
        // Short ticks are always half the long tick length, whatever the resource holds.
        shortTickLength = longTickLength / 2;
        strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_1dp);
        minPadding = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
        textMargin = resources.getDimensionPixelSize(R.dimen.dimen_3dp);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // With the defaults 0, 100 and 5 this gives 20, so the loop draws 21 ticks and labels 0,
        // 10, …, 100.
        int tickCount = (maxValue - minValue) / valueStep;
        for (int i = 0; i <= tickCount; i++) {
            float x = xStart + i * step;
            // Even indexes get the long, labelled tick, so the first tick is always labelled, and
            // so is the last when tickCount is even.
            boolean isLongTick = i % 2 == 0;
            canvas.drawLine(x, 0, x, isLongTick ? longTickLength : shortTickLength, linePaint);
            if (isLongTick) {
                int labelValue = minValue + i * valueStep;
                float measureWidth = labelPaint.measureText(String.valueOf(labelValue));
                canvas.drawText(String.valueOf(labelValue), x - measureWidth / 2, baseline, labelPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetricsInt fontMetricsInt = labelPaint.getFontMetricsInt();
        int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        // FontMetrics top is negative, so subtracting it puts the top of the text textMargin below
        // the long ticks.
        baseline = longTickLength + textMargin - fontMetricsInt.top;
        // Each end inset is at least half the end label's width, so a label centred on the first
        // or last tick stays inside the view.
        xStart = Math.max(minPadding, labelPaint.measureText(String.valueOf(minValue)) / 2);
        xEnd = Math.max(minPadding, labelPaint.measureText(String.valueOf(maxValue)) / 2);
        // Spreads the ticks over the width left between the insets; for example, width 420 with
        // both insets 10 and 20 intervals gives a step of 20.
        step = (myWidth - xStart - xEnd) / ((maxValue - minValue) * 1.0f / valueStep);
        setMeasuredDimension(myWidth, longTickLength + textMargin + textHeight);
        System.out.println("x_start:" + DisplayUtil.pxToDp(getContext(), xStart));
        System.out.println("x_end:" + DisplayUtil.pxToDp(getContext(), xEnd));
    }
}
