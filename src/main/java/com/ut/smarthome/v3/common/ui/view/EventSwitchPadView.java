/*
 * Draws a grid of switch cells beneath a background bitmap and lets a tap select one cell. The
 * int[][] grid holds one value per cell: 1 for the checked cell, -1 for a disabled cell, any other
 * value for a plain cell. The first index runs horizontally and the second vertically. onMeasure
 * and onSizeChanged fit the view to the background's aspect ratio and derive the scale, radius and
 * cell size used by drawCells and its two bitmap helpers. A tap that stays within the touch slop
 * rewrites the grid and reports the result to the listener.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ut.smarthome.v3.common.R;

public class EventSwitchPadView extends View {
    /**
     * sameChecked is true when the tapped cell is not the one already checked. canCheck is false
     * when the tapped cell is disabled. pressedRow and pressedColumn carry the checked cell after
     * the tap, which is not always the tapped cell.
     */
    public interface OnSwitchSelectListener {
        void onSwitchSelected(View view, int[][] data, int pressedRow, int pressedColumn, boolean sameChecked, boolean canCheck);
    }

    private OnSwitchSelectListener selectListener;

    private Paint paint;
    private Path path;
    private Rect srcRect;
    private Rect dstRect;

    // 背景图片
    private Bitmap backgroundBitmap;
    // 背景资源区域
    private Rect backgroundRect;
    // 事件开关
    private Bitmap lineBitmap;
    // 当前选中事件开关
    private Bitmap checkedLineBitmap;
    // 禁用开关
    private Bitmap disableBitmap;

    // 选中颜色
    private int checkedColor;
    // 圆角半径
    private int radius = 0;
    // 线条图片距单元格边缘的偏移
    private int lineOffset = 0;

    // 滑动阀值
    private int touchSlop;
    /**
     * Position of ACTION_DOWN, compared against every later move.
     */
    private float downX,downY;
    /**
     * Set once a move passes the slop. It stops the following ACTION_UP from counting as a tap.
     */
    private boolean touchMoved;

    // 绘制需要缩放的比例
    private float scale;
    //  我的区域
    private Rect viewRect;

    //保存当前选中行
    private int checkedRow = -1;
    //保存当前选中列
    private int checkedCol = -1;
    /**
     * Whole-pixel cell size from updateCellSize. Both stay 0 until data and the view size are
     * known.
     */
    private int cellWidth,cellHeight;

    /**
     * Held by reference; taps write selection changes straight into it.
     */
    private int[][] data;

    public EventSwitchPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        path = new Path();
        srcRect = new Rect();
        dstRect = new Rect();
        // Without attributes no bitmap is loaded, so backgroundRect stays null and the view
        // measures 0x0 and draws nothing.
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EventSwitchPadView);

            Drawable bitmapDrawable = a.getDrawable(R.styleable.EventSwitchPadView_background_drawable);
            // Only BitmapDrawable is accepted. Any other drawable type leaves the bitmap null, and
            // the matching drawing step is skipped.
            if (bitmapDrawable != null && bitmapDrawable instanceof BitmapDrawable){
                backgroundBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
                backgroundRect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            }

            bitmapDrawable = a.getDrawable(R.styleable.EventSwitchPadView_line_drawable);
            if (bitmapDrawable != null && bitmapDrawable instanceof BitmapDrawable){
                lineBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
            }

            bitmapDrawable = a.getDrawable(R.styleable.EventSwitchPadView_checked_line_drawable);
            if (bitmapDrawable != null && bitmapDrawable instanceof BitmapDrawable){
                checkedLineBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
            }

            bitmapDrawable = a.getDrawable(R.styleable.EventSwitchPadView_disable_drawable);
            if (bitmapDrawable != null && bitmapDrawable instanceof BitmapDrawable){
                disableBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
            }
            // Read in background-bitmap pixels; onSizeChanged converts it to view pixels by
            // multiplying it by the scale.
            radius = a.getDimensionPixelSize(R.styleable.EventSwitchPadView_radio, 0);
            lineOffset = a.getDimensionPixelSize(R.styleable.EventSwitchPadView_line_offset, 0);
            // With no colour attribute the value is 0, a fully transparent colour, so the checked
            // fill is invisible.
            checkedColor = a.getColor(R.styleable.EventSwitchPadView_checked_color, 0);

            a.recycle();
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // This colour is used for the checked fill only; the bitmaps are drawn without a paint.
        paint.setColor(checkedColor);
    }

    /**
     * Paints each cell in row then column order. The checked cell gets a filled shape and the
     * checked line bitmap. Other cells get the plain line bitmap, and disabled cells also get the
     * disable bitmap.
     */
    private void drawCells(Canvas canvas) {
        if (data == null) {
            return;
        }

        int left,top,right,bottom;
        int type;

        for (int row = 0; row < data.length; row++) {
            for (int col = 0; col < data[row].length; col++) {
                // row selects the x position and col the y position. Example: with cells of
                // 100x50, data[2][1] covers (200,50)-(300,100).
                left = row * cellWidth;
                top = col * cellHeight;
                right = left + cellWidth;
                bottom = top + cellHeight;
                type = data[row][col];

                // 选中的开关单独绘制
                if (type == 1) {
                    // Drawing records where the 1 sits, and taps rely on these fields. If several
                    // cells hold 1, the last in loop order wins.
                    checkedRow = row;
                    checkedCol = col;
                    // Path.addRoundRect takes x,y radius pairs in this order: top-left, top-right,
                    // bottom-right, bottom-left. All zeros give square corners. Row 0 is the
                    // leftmost column and col 0 the top cell, so only a checked cell at one of the
                    // grid's four corners is rounded, and only on its outer corner.
                    float radiusArray[] = new float[8];

                    if(row == 0) {
                        // 第一列
                        if (col == 0) {
                            // 左上角圆角
                            radiusArray[0] = radius;
                            radiusArray[1] = radius;
                        } else if (col == data[row].length - 1) {
                            // 左下角圆角
                            radiusArray[6] = radius;
                            radiusArray[7] = radius;
                        }
                    }
                    if (row == data.length - 1) {
                        // 最后一列
                        if ( col == 0) {
                            // 右上角圆角
                            radiusArray[2] = radius;
                            radiusArray[3] = radius;
                        } else if (col == data[row].length - 1) {
                            // 右下角圆角
                            radiusArray[4] = radius;
                            radiusArray[5] = radius;
                        }
                    }

                    // The Path is shared by all cells; without the reset each fill would also
                    // repaint the shapes of earlier cells.
                    path.reset();
                    path.addRoundRect(left, top, right, bottom, radiusArray, Path.Direction.CCW);
                    canvas.drawPath(path, paint);

                    // Drawn after the fill, so the line sits on top of the checked colour.
                    if (checkedLineBitmap != null) {
                        drawLineBitmap(canvas, left, top, right, bottom, col == 0, col == data[row].length - 1, checkedLineBitmap);
                    }

                } else {
                    if (lineBitmap != null) {
                        drawLineBitmap(canvas, left, top, right, bottom, col == 0, col == data[row].length - 1, lineBitmap);
                    }

                    // A disabled cell keeps its plain line bitmap and gets the disable mark drawn
                    // over it.
                    if (data[row][col] == -1 && disableBitmap != null) {
                        drawDisableCell(canvas, left, top, right, bottom, col == 0, col == data[row].length - 1);
                    }
                }
            }
        }
    }

    /**
     * Scales the disable bitmap and centres it horizontally in the cell. A cell first in its row
     * array is aligned to its bottom edge less lineOffset; a last cell is aligned to its top edge
     * plus lineOffset. When a cell is both, the last-cell rule runs second and wins. For any other
     * cell, top and bottom stay 0, so the target rectangle has zero height.
     */
    private void drawDisableCell(Canvas canvas, int left, int top, int right, int bottom, boolean isFirst, boolean isLast) {
        int srcWidth = disableBitmap.getWidth();
        int srcHeight = disableBitmap.getHeight();
        srcRect.set(0, 0, srcWidth, srcHeight);

        // Example: a 40x20 bitmap at scale 0.5 is drawn 20x10.
        int width = (int) (disableBitmap.getWidth() * scale);
        int height = (int) (disableBitmap.getHeight() * scale);

        int dstRight;
        int dstLeft;
        int dstTop = 0;
        int dstBottom = 0;

        // Centred on the cell's middle. Example: left 200, cellWidth 100, width 20 gives x from
        // 240 to 260.
        dstLeft = left + cellWidth / 2 - width / 2;
        dstRight = dstLeft + width;
        if (isFirst){
            dstTop = bottom - lineOffset - height;
            dstBottom = dstTop + height;
        }

        if (isLast){
            dstTop = top + lineOffset;
            dstBottom = dstTop + height;
        }

        dstRect.set(dstLeft, dstTop, dstRight, dstBottom);
        canvas.drawBitmap(disableBitmap, srcRect, dstRect, null);
    }

    /**
     * Same layout as drawDisableCell with the vertical sides swapped. A first cell's bitmap hangs
     * from the top edge plus lineOffset, and a last cell's bitmap sits on the bottom edge less
     * lineOffset.
     */
    private void drawLineBitmap(Canvas canvas, int left, int top, int right, int bottom, boolean isFirst, boolean isLast, Bitmap bitmap) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        srcRect.set(0, 0, srcWidth, srcHeight);

        int dstWidth = (int) (bitmap.getWidth() * scale);
        int dstHeight  = (int) (bitmap.getHeight() * scale);

        int dstRight;
        int dstLeft;
        int dstTop = 0, dstBottom = 0;

        dstLeft = left + cellWidth / 2 - dstWidth/ 2;
        dstRight = dstLeft + dstWidth;

        if (isFirst){
            dstTop = top + lineOffset;
            dstBottom = dstTop + dstHeight;
        }

        if (isLast){
            dstTop = bottom - lineOffset - dstHeight;
            dstBottom = dstTop + dstHeight;
        }
        dstRect .set(dstLeft, dstTop, dstRight, dstBottom);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }

    /**
     * EXACTLY uses the parent's size and AT_MOST caps the wanted height at it. Any other mode,
     * such as UNSPECIFIED, returns the wanted height unchanged.
     */
    private int measureHeight(int height, int heightMeasureSpec) {
        int measureHeight;
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (measureHeightMode) {
            case MeasureSpec.EXACTLY:
                measureHeight = measureHeightSize;
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = Math.min(height, measureHeightSize);
                break;
            default:
                measureHeight = height;
                break;
        }

        return measureHeight;
    }

    /**
     * Same rule for width. The UNSPECIFIED and default branches both return the wanted width.
     */
    private int measureWidth(int width, int measureSpecSize) {
        int measureWidth;
        int widthMeasureSize = MeasureSpec.getSize(measureSpecSize);
        int widthMeasureMode = MeasureSpec.getMode(measureSpecSize);
        switch (widthMeasureMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = widthMeasureSize;
                break;
            case MeasureSpec.AT_MOST:
                measureWidth = Math.min(width, widthMeasureSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                measureWidth = width;
                break;
            default:
                measureWidth = width;
                break;
        }

        return measureWidth;
    }

    /**
     * Integer division splits the view among the cells. Example: width 301 over 3 columns gives
     * 100 each, with 1 px left over. The first row's length sets every cell's height, so at least
     * one row is needed. setData and onSizeChanged both call this, so whichever runs last fills in
     * the sizes.
     */
    private void updateCellSize() {
        if (data == null || viewRect == null) {
            return;
        }
        cellWidth = viewRect.right / data.length;
        cellHeight = viewRect.bottom / data[0].length;
    }

    /**
     * Returns the same array that taps modify, not a copy.
     */
    public int[][] getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundRect == null){
            return;
        }
        drawCells(canvas);
        // The background is drawn after the cells, over them. Cells show only where the bitmap is
        // transparent. Drawing into viewRect stretches the bitmap to the view width at its own
        // aspect ratio.
        canvas.drawBitmap(backgroundBitmap, backgroundRect, viewRect, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no background the view takes no space at all.
        if (backgroundRect == null) {
            setMeasuredDimension(0,0);
            return;
        }
        // Example: background 600x400 with EXACTLY 300 gives height 300*400/600 = 200. AT_MOST 500
        // gives 500 by 333. Multiplying before dividing avoids losing precision to integer
        // division.
        int width = measureWidth(backgroundRect.right, widthMeasureSpec);
        int height = width * backgroundRect.bottom / backgroundRect.right;

        int measureHeight = measureHeight(height, heightMeasureSpec);
        // Same inputs as the call above, so the result equals width.
        int measureWidth = measureWidth(backgroundRect.right, widthMeasureSpec);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        if (backgroundRect == null) {
            return;
        }
        // Derived from the width and the aspect ratio, not from h. Taps below this height are
        // ignored on ACTION_UP.
        int viewHeight = w * backgroundRect.bottom / backgroundRect.right;

        // VIEW 区域
        viewRect = new Rect(0,0,w, viewHeight);

        // Example: a 300 px view over a 600 px background gives 0.5, which scales every bitmap and
        // the radius.
        scale = (float) viewRect.right / backgroundRect.right;
        // The radius is multiplied in place by the current scale.
        radius = (int) (radius * scale);

        // 计算每个单元格的宽和高
        updateCellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled; every other action falls through to return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                touchMoved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Movement beyond the slop on either axis cancels the tap. Example: with a slop of
                // 16, a 20 px sideways drift counts as moved.
                if (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop) {
                    touchMoved = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only a tap that never moved and ends inside viewRect selects anything.
                if (!touchMoved && event.getX() < viewRect.right && event.getY() < viewRect.bottom) {
                    // 没有发生滑动切确定按下范围区域内判定按下事件
                    if (data == null){
                        // With no grid, the tap is consumed without calling the listener.
                        return true;
                    }
                    // Dividing x by cellWidth gives the row because rows run horizontally.
                    // Example: cellWidth 100 and x 250 give row 2.
                    int row = (int) (event.getX() / cellWidth);
                    int col = (int) (event.getY() / cellHeight);
                    // 单元格尺寸向下取整，边缘处的点击归入最后一个单元格
                    row = Math.min(row, data.length - 1);
                    col = Math.min(col, data[row].length - 1);
                    // True when the tapped cell differs from the recorded checked cell. Re-tapping
                    // the checked cell leaves the grid unchanged.
                    boolean isSameChecked = row != checkedRow || col != checkedCol;
                    boolean canChecked = true;
                    if (isSameChecked) {
                        // 不为当前选中的操作，选中当前操作
                        canChecked = data[row][col] != -1;
                        if (canChecked && checkedRow >= 0 && checkedCol >= 0) {
                            // 将当前选中设置为未选中状态
                            data[checkedRow][checkedCol] = 0;
                        }
                        if (canChecked) {
                            checkedRow = row;
                            checkedCol = col;
                            data[checkedRow][checkedCol] = 1;
                            // A redraw is requested only when the grid actually changed.
                            invalidate();
                        }
                    }

                    // Called for every tap inside the grid, including re-taps of the checked cell
                    // and taps on disabled cells, so the listener must read the two flags.
                    if (selectListener != null) {
                        selectListener.onSwitchSelected(this, data, checkedRow, checkedCol, isSameChecked, canChecked);
                    }
                }
                break;
            }
        }

        // Always true, so the view keeps receiving the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * The array is kept by reference, and selection changes are written back into it. The old
     * array's checked cell is forgotten; the next draw finds the new one.
     */
    public void setData(int[][] data) {
        this.data = data;
        checkedRow = -1;
        checkedCol = -1;
        updateCellSize();
        invalidate();
    }

    /**
     * A null or non-bitmap drawable keeps the old background. requestLayout is needed because the
     * measured size follows the background's aspect ratio.
     */
    public void setEventBackgroundDrawable(Drawable drawable){
        if (drawable != null && drawable instanceof BitmapDrawable){
            backgroundBitmap = ((BitmapDrawable) drawable).getBitmap();
            backgroundRect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            requestLayout();
        }
        invalidate();
    }

    /**
     * Passing null stops the callbacks, since every call checks for a listener first.
     */
    public void setOnEventSwitchSelectListener(OnSwitchSelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
