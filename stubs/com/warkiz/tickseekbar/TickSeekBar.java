package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.R;

/**
 * Stand-in for warkiz's TickSeekBar (com.warkiz.tickseekbar, not served by any registry): a seek
 * bar from 0 to a maximum with evenly spaced ticks and a text under each tick. A progress set (from
 * code or by touch) is kept between 0 and the maximum and, with two or more ticks, moved to the
 * nearest tick. Touching or
 * dragging the bar moves the thumb while it is enabled. Attributes (res/values/attrs_stubs.xml):
 * tsb_max (100 by default), tsb_progress, tsb_ticks_count.
 */
public class TickSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float max;
    private float progress;
    private int tickCount;
    private CharSequence[] tickTexts;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Only these three attributes are read in this stub, so the library's other tsb_
        // attributes for colours, sizes and tick texts have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);
        max = a.getFloat(R.styleable.TickSeekBar_tsb_max, 100f);
        tickCount = a.getInt(R.styleable.TickSeekBar_tsb_ticks_count, 0);
        progress = adjust(a.getFloat(R.styleable.TickSeekBar_tsb_progress, 0f));
        a.recycle();
    }

    /** A progress above the new maximum comes down to it. */
    public void setMax(float max) {
        this.max = max;
        progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    /** Takes effect from the next progress set; the current progress is kept. */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        requestLayout();
        invalidate();
    }

    /**
     * The texts shown under the ticks, first tick first.
     */
    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = adjust(progress);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    /** Keeps a value between 0 and max and, with two or more ticks, moves it to the nearest tick. */
    private float adjust(float value) {
        value = Math.max(0f, Math.min(value, max));
        if (tickCount >= 2 && max > 0) {
            float step = max / (tickCount - 1);
            value = Math.round(value / step) * step;
        }
        return value;
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float trackY() {
        return getPaddingTop() + 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = tickTexts == null ? 0 : paint.getFontSpacing() + 4 * density;
        int height = (int) (24 * density + textHeight) + getPaddingTop() + getPaddingBottom();
        int width = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float thumbX = max > 0 ? left + (right - left) * progress / max : left;

        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3F8CFF);
        canvas.drawLine(left, y, thumbX, y, paint);

        for (int i = 0; i < tickCount; i++) {
            float x = tickCount == 1 ? left : left + (right - left) * i / (tickCount - 1);
            paint.setColor(x <= thumbX ? 0xFF3F8CFF : Color.LTGRAY);
            canvas.drawCircle(x, y, 3 * density, paint);
            if (tickTexts != null && i < tickTexts.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(tickTexts[i].toString(), x, y + 12 * density + paint.getFontSpacing(), paint);
            }
        }
        paint.setColor(0xFF3F8CFF);
        canvas.drawCircle(thumbX, y, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a touch moves the thumb at once
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float left = trackLeft();
                float width = trackRight() - left;
                if (width > 0) {
                    // The progress moves here without telling any listener, unlike the library,
                    // which reports seeking to its OnSeekChangeListener.
                    setProgress(max * (event.getX() - left) / width);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
