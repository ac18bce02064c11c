package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ZXingLite's ViewfinderView (com.king.zxing 1.x, not served by any registry): the
 * overlay over the camera preview: a dimmed screen with a clear square in the middle, framed and
 * marked at its corners, where the code is to be held.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        // Layout attributes are not read in this stub and no moving scan line is drawn, unlike
        // ZXingLite's view, whose colours and frame come from its attributes.
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame is a centred square of 5/8 of the shorter side.
        int size = Math.min(width, height) * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        frame.set(left, top, left + size, top + size);

        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        canvas.drawRect(frame, framePaint);

        // Corner marks, 16dp long and 4dp thick, inside the frame.
        framePaint.setStyle(Paint.Style.FILL);
        int length = (int) (16 * density);
        int thick = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, framePaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, framePaint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, framePaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, framePaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, framePaint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, framePaint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, framePaint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, framePaint);
    }
}
