/*
 * A SwitchCompat that also paints its on or off text in white bold over the track, on the side
 * away from the thumb: the on text to the left of the thumb when checked, the off text to its
 * right otherwise. onDraw recomputes the horizontal position only when the thumb sits at its end
 * stop and otherwise reuses the last value, while the clip follows the thumb's current bounds.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.ut.smarthome.v3.common.R;

public class TextSwitch extends SwitchCompat {
    private TextPaint textPaint;
    private float textX;
    private float textMargin;

    public TextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);//设置是否为粗体文字
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_16sp));
        textMargin = getResources().getDimension(R.dimen.dimen_5dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        String drawText = isChecked() ? getTextOn().toString() : getTextOff().toString();

        int leftBound = getThumbDrawable().getBounds().left;
        int rightBound = getThumbDrawable().getBounds().right;

        if(isChecked()){//选中时文字位于滑块左侧
            if(rightBound == getWidth()) {
                // Centres the text within 0..leftBound+margin; with leftBound 60, margin 10 and
                // text 30 wide, x = 35 - 15 = 20.
                textX = (leftBound + textMargin) / 2 - textPaint.measureText(getTextOn().toString()) / 2;
            }
        }else{//未选中时文字位于滑块右侧
            if(leftBound == 0) {
                textX = rightBound - textMargin + (getWidth() - rightBound) / 2f - textPaint.measureText(getTextOff().toString()) / 2;
            }
        }


        // Centres the glyph box vertically: height 40, top -20 and bottom 5 give 20 + 12.5 - 5 =
        // 27.5.
        float baseline = (getHeight() / 2f) + (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;
        canvas.save();
        if(isChecked()) {
            canvas.clipRect(0,0, leftBound + textMargin, getHeight());//裁切到滑块左侧
        }else{
            canvas.clipRect(rightBound - textMargin , 0, getWidth(), getHeight());//裁切到滑块右侧
        }
        canvas.drawText(drawText, textX, baseline, textPaint);
        canvas.restore();


    }
}
