/*
 * Covers only the core of the library's WheelPicker. There are no cyclic, curved, curtain,
 * indicator or atmospheric setters and no OnWheelChangeListener, so OnItemSelectedListener is the
 * only report of a change.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker, not served by any registry):
 * a vertical wheel of items, the middle one selected. Dragging or flinging turns it; it always
 * comes to rest on an item, and when that item differs from the selected one it becomes selected
 * and the listener is told. Setting data or a position from code does not call the listener.
 * Attributes (res/values/attrs_stubs.xml): wheel_data (an array), wheel_item_text_size,
 * wheel_item_text_color, wheel_selected_item_text_color, wheel_visible_item_count. Without
 * wheel_data the wheel holds the strings "0" to "9" until data is set.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int itemTextColor;
    private final int selectedItemTextColor;
    private final int visibleItemCount;
    private final int itemHeight;

    private List data;
    private int selectedItemPosition;
    private OnItemSelectedListener onItemSelectedListener;

    /** Wheel offset in pixels: item i is in the middle when it is i * itemHeight. */
    private int offset;
    private VelocityTracker velocityTracker;
    private float lastY;
    private boolean dragging;
    /** True while the scroller turns the wheel to rest. */
    private boolean settling;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int dataId = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        float textSize = a.getDimension(R.styleable.WheelPicker_wheel_item_text_size, defaultTextSize);
        itemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY);
        selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK);
        // An even count is made odd so that one item sits exactly in the middle.
        visibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 5) | 1;
        a.recycle();

        if (dataId != 0) {
            data = new ArrayList<>(Arrays.asList(getResources().getStringArray(dataId)));
        } else {
            data = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height is fixed here, ignoring the library's wheel_item_space attribute.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // A font without metrics (the host's graphics) has no line height: the text size stands in.
        itemHeight = (int) Math.ceil(Math.max(metrics.descent - metrics.ascent, textSize) * 1.8f);

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        this.data = data;
        // A position past the new end falls back to the last item.
        if (selectedItemPosition >= data.size()) {
            selectedItemPosition = Math.max(0, data.size() - 1);
        }
        scroller.forceFinished(true);
        settling = false;
        offset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /**
     * Positions outside the data are clamped to the first or last item. With animated, the wheel
     * turns to the item; otherwise it jumps there.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        selectedItemPosition = position;
        scroller.forceFinished(true);
        settling = false;
        if (animated && isLaidOut()) {
            scroller.startScroll(0, offset, 0, position * itemHeight - offset);
            settling = true;
        } else {
            offset = position * itemHeight;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int middle = nearestPosition(offset);
        int half = visibleItemCount / 2 + 1;
        for (int i = Math.max(0, middle - half); i <= Math.min(data.size() - 1, middle + half); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (visibleItemCount / 2 + 1)));
            paint.setColor(i == middle ? selectedItemTextColor : itemTextColor);
            // The library fades items only with its atmospheric option on; this stub always fades
            // them.
            paint.setAlpha((int) (255 * (1 - distance * 0.8f)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
        }
        // Lines above and below the middle item.
        paint.setColor(itemTextColor);
        paint.setAlpha(96);
        // The library draws its indicator only when that option is on; this stub always draws
        // these lines.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, paint);
    }

    private int nearestPosition(int offset) {
        int position = Math.round(offset / (float) itemHeight);
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) < touchSlop) {
                    break;
                }
                dragging = true;
                offset = Math.max(0, Math.min(maxOffset(), offset - (int) dy));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // The fling ends on an item boundary.
                    int end = nearestPosition(scroller.getFinalY()) * itemHeight;
                    scroller.setFinalY(end);
                    settling = true;
                    invalidate();
                } else if (!dragging) {
                    // A tap above or below the middle turns the wheel to the tapped item.
                    int centerY = getHeight() / 2;
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    settleAt(nearestPosition(offset + steps * itemHeight));
                } else {
                    settleAt(nearestPosition(offset));
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleAt(nearestPosition(offset));
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void settleAt(int position) {
        int target = position * itemHeight;
        if (target == offset) {
            select(position);
        } else {
            scroller.startScroll(0, offset, 0, target - offset);
            settling = true;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
        }
        if (scroller.isFinished()) {
            settling = false;
            select(nearestPosition(offset));
        }
        invalidate();
    }

    private void select(int position) {
        offset = position * itemHeight;
        if (position != selectedItemPosition) {
            selectedItemPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
