/*
 * A seek bar that writes a temperature label in white, centred over the thumb, showing progress
 * plus the absolute value of mix followed by ℃. onDraw places the label at the thumb's share of
 * the track, using the 48dp thumb width from resources rather than the thumb drawable's size. mix
 * is read at each draw.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ut.smarthome.v3.common.R;

public class TextThumbSeekBar extends AppCompatSeekBar {

    private int mix = 0;
    private TextPaint textPaint;
    private Rect textBounds;
    private int thumbWidth;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textBounds = new Rect();
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int showValue = mix < 0 ? mix * (-1) : mix;
        // The integers add before the string join, so progress 10 with mix -16 reads 26℃.
        String text = getProgress() + showValue + "℃";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        int l = getPaddingLeft() - getThumbOffset();
        int r = getPaddingRight() - getThumbOffset();
        int width = getWidth() - l - r - thumbWidth;
        // x runs from l + thumbWidth/2 at the minimum to l + width + thumbWidth/2 at the maximum;
        // y centres the text's bounding height vertically.
        canvas.drawText(text, width * ((this.getProgress() - getMin()) / ((float)(getMax() - getMin()))) + l + thumbWidth * 0.5f, getHeight() / 2f + textBounds.height() / 2f, textPaint);


    }

    public void setMix(int mix) {
        this.mix = mix;
    }

}
