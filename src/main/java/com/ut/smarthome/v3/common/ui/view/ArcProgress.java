/*
 * A draggable arc slider whose fixed size, circle centre, arc endpoints and starting thumb
 * position are all derived once in initArc from the radius, sweep angle and thumb size read in the
 * constructor. A touch goes through moveThumb, which projects it onto the circle and clamps it to
 * the arc. updateProgress then turns the thumb's position into a progress value and reports it to
 * the listener. setProgress works the other way, placing the thumb from a value, and does nothing
 * while a drag is under way. setArcColor swaps the flat track colour for a gradient running
 * between the two arc endpoints.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.ImageUtils;

public class ArcProgress extends View {

    private Paint arcPaint; //画笔
    private int startAngle; //起始角度
    private int strokeWidth = 60; //进度条宽度
    private int radius = 300; //半径
    private int thumbSize = 100; //滑块大小
    private int minProgress = 0; //最小值
    private int maxProgress = 100; //最大值
    private int progress = 0; //进度值
    private boolean dragging; //是否正在拖动
    private int centerX; //圆心x坐标
    private int centerY; //圆心y坐标
    private int gradientStartX; //arc起点x坐标
    private int gradientStartY; //arc起点y坐标
    private int gradientEndX; //arc终点x坐标
    private int gradientEndY; //arc终点y坐标
    private LinearGradient arcGradient; //arc渐变色
    private int measuredWidth; //自定义view在wrap_content时的宽度
    private int measuredHeight; //自定义view在wrap_content时的高度
    private int thumbX; //滑块中心的x坐标
    private int thumbY; //滑块中心的y坐标
    private Paint thumbPaint; //滑块画笔
    private Bitmap thumbBitmap; //滑块位图
    private ProgressListener progressListener;
    private int[] arcColors;
    /**
     * -1 means no ac_thumbSize was given; any positive value overrides the size taken from the
     * thumb bitmap.
     */
    private int configuredThumbSize = -1;

    //xml属性
    private int sweepAngle = 120; //圆弧角度
    private int thumbResId; //滑块资源Id
    private int thumbColor; //滑块颜色
    private int trackColor; //轨迹颜色
    /**
     * When false, initArc swaps the endpoint x coordinates, so progress runs from right to left.
     */
    private boolean leftStart = true; //进度条是否在左边开始

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        radius = ta.getDimensionPixelSize(R.styleable.ArcProgress_ac_radius, 300);
        sweepAngle = ta.getInt(R.styleable.ArcProgress_ac_angle, 120);
        // Kept within 1..180 because the height formula and the snapping in moveThumb treat the
        // two endpoints as the lowest points of the arc.
        if (sweepAngle <= 0 || sweepAngle > 180) {
            sweepAngle = 120;
        }
        thumbResId = ta.getResourceId(R.styleable.ArcProgress_ac_thumb, 0);
        configuredThumbSize = ta.getDimensionPixelSize(R.styleable.ArcProgress_ac_thumbSize, -1);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.ArcProgress_ac_strokeWidth, 60);
        thumbColor = ta.getColor(R.styleable.ArcProgress_ac_thumbColor, Color.WHITE);
        trackColor = ta.getColor(R.styleable.ArcProgress_ac_trackColor, Color.BLACK);
        leftStart = ta.getBoolean(R.styleable.ArcProgress_ac_leftStart, true);
        minProgress = ta.getInteger(R.styleable.ArcProgress_ac_min, 0);
        maxProgress = ta.getInteger(R.styleable.ArcProgress_ac_max, 100);
        ta.recycle();
        initArc();
    }

    //初始化自定义属性arc
    private void initArc() {
        // 获取滑块资源文件
        if (thumbResId != 0) {
            thumbBitmap = BitmapFactory.decodeResource(getContext().getResources(), thumbResId);
        }
        // 计算滑块大小
        thumbSize = thumbBitmap != null ? Math.max(thumbBitmap.getWidth(), thumbBitmap.getHeight()) : 100;
        thumbSize = thumbSize > 0 ? thumbSize : 100;
        if (configuredThumbSize > 0) {
            thumbSize = configuredThumbSize;
        }
        thumbBitmap = ImageUtils.scaleBitmap(thumbBitmap, thumbSize, thumbSize);
        // 设置控件宽高
        measuredWidth = (int) (radius * Math.sin(toRadians(sweepAngle / 2d)) * 2) + thumbSize;
        measuredHeight = (int) (radius - radius * Math.cos(toRadians(sweepAngle / 2d))) + thumbSize;
        // 计算圆心坐标
        centerX = measuredWidth / 2;
        // The centre sits one radius below the arc's top, which is itself half a thumb below the
        // view's top; in the example this gives (309, 350).
        centerY = radius + thumbSize / 2;
        // 计算arc起始角度
        startAngle = 180 + (180 - sweepAngle) / 2;
        // 计算Arc起点，终点坐标
        gradientStartX = thumbSize / 2;
        // Both endpoints share one y; in the example they are (50, 200) and (569, 200), which
        // matches 350 + 300*sin(210°) = 200.
        gradientStartY = measuredHeight - thumbSize / 2;
        gradientEndX = measuredWidth - thumbSize / 2;
        gradientEndY = measuredHeight - thumbSize / 2;
        if (!leftStart) {
            gradientStartX = gradientEndX;
            gradientEndX = thumbSize / 2;
        }
        // 设置滑块位置
        thumbX = gradientStartX;
        thumbY = gradientStartY;
        // 创建arc画笔
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // 创建滑块画笔
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
    }

    //绘制滑块
    private void drawThumb(Canvas canvas) {
        if (thumbBitmap != null) {
            canvas.drawBitmap(thumbBitmap, thumbX - thumbSize / 2f, thumbY - thumbSize / 2f, thumbPaint);
        } else {
            canvas.drawCircle(thumbX, thumbY, thumbSize / 2f, thumbPaint);
        }
    }

    //绘制arc
    private void drawArc(Canvas canvas) {
        // Once setArcColor has installed a shader, the shader supplies the colours and this colour
        // only sets the paint's base.
        arcPaint.setColor(arcColors != null && arcColors.length > 0 ? arcColors[0] : trackColor);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle, false, arcPaint);
    }

    //自定义view在wrap_content时的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view always takes the size computed in initArc, whatever the parent's measure specs
        // ask for.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
        drawThumb(canvas);
    }

    //计算a和b两点的距离
    private static double distance(double x0, double y0, double x1, double y1) {
        return Math.sqrt(Math.pow((x1 - x0), 2d) + Math.pow((y1 - y0), 2d));
    }

    //移动滑块
    private void moveThumb(double x, double y) {
        //计算滑块移动后的点
        double d = radius / distance(x, y, centerX, centerY);
        //滑块中心x坐标
        thumbX = (int) (centerX + (x - centerX) * d);
        //滑块中心y坐标
        thumbY = (int) (centerY + (y - centerY) * d);
        // 限制滑块移动范围
        int minX = Math.min(gradientStartX, gradientEndX);
        int maxX = Math.max(gradientStartX, gradientEndX);
        // A projection outside the arc's horizontal span is pinned to the endpoint on that side.
        if (thumbX < minX) {
            thumbX = minX;
            thumbY = gradientStartY;
        } else if (thumbX > maxX) {
            thumbX = maxX;
            thumbY = gradientStartY;
        }
        // 滑块低于端点时，吸附到最近的端点
        if (thumbY > gradientStartY) {
            thumbY = gradientStartY;
            thumbX = Math.abs(thumbX - minX) > Math.abs(thumbX - maxX) ? maxX : minX;
        }
    }

    //更新进度条
    private void updateProgress() {
        double ratio;
        // The end point is matched exactly so that rounding in the asin path cannot leave a full
        // drag just short of maxProgress.
        if (thumbX == gradientEndX) {
            ratio = 1d;
        } else {
            //由弦长计算拖动角度
            double v = distance(gradientStartX, gradientStartY, thumbX, thumbY) / 2 / radius;
            ratio = 2 * Math.asin(v) / toRadians(sweepAngle);
        }
        // The cast truncates, so that 0.499 ratio on 0..100 reports 49.
        progress = (int) ((maxProgress - minProgress) * ratio + minProgress);
        if (progressListener != null) {
            progressListener.onProgressChanged(progress, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the thumb, within thumbSize of its centre, is only claimed. A press
                // elsewhere falls through into ACTION_MOVE so that the thumb jumps to the finger
                // at once.
                if (distance(event.getX(), event.getY(), thumbX, thumbY) <= thumbSize) {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX(), event.getY());
                updateProgress();
                invalidate();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the release or cancel passes true as the second argument.
                if (progressListener != null) {
                    progressListener.onProgressChanged(progress, true);
                }
                dragging = false;
                break;
        }
        // Up and cancel return false after notifying the listener and clearing dragging.
        return false;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setArcColor(int... colors) {
        arcColors = colors;
        // The gradient spans the straight line between the start and end endpoints, and MIRROR
        // repeats it reflected beyond them.
        arcGradient = new LinearGradient(
                gradientStartX,
                gradientStartY,
                gradientEndX,
                gradientEndY,
                colors,
                null,
                Shader.TileMode.MIRROR
        );
        arcPaint.setShader(arcGradient);
        invalidate();
    }

    private double toRadians(double x) {
        // Converts degrees to radians by multiplying by π/180.
        return x * 0.017453292519943295;
    }

    public interface ProgressListener {
        /**
         * autoBack is true only for the final report on release or cancel; programmatic and
         * in-drag updates pass false.
         */
        void onProgressChanged(int progress, boolean autoBack);
    }

    public int getAc_min() {
        return minProgress;
    }

    public void setAc_min(int ac_min) {
        // The current progress is re-applied to move the thumb for the new range; if it now falls
        // outside the range, setProgress ignores it and the thumb stays where it was.
        this.minProgress = ac_min;
        // update
        setProgress(progress);
    }

    public int getAc_max() {
        return maxProgress;
    }

    public void setAc_max(int ac_max) {
        this.maxProgress = ac_max;
        // update
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are dropped rather than clamped, and programmatic updates never
        // fight a finger mid-drag.
        if (dragging) {
            return;
        }
        if (progress < minProgress) {
            return;
        }
        if (progress > maxProgress) {
            return;
        }
        this.progress = progress;
        // calculate thumb x, y
        double ratio = (progress - minProgress) * 1d / (maxProgress - minProgress);
        if (leftStart) {
            // The angle is measured from the left horizontal, offset by the unused half of 180.
            // With sweep 120 and ratio 0.5 it is 60+30 = 90 degrees, so the thumb sits at
            // (centerX, centerY - radius); leftStart false mirrors x around the centre.
            thumbX = (int) (centerX - radius * Math.cos(toRadians(sweepAngle * ratio + (180 - sweepAngle) / 2d)));
        } else {
            thumbX = (int) (centerX + radius * Math.cos(toRadians(sweepAngle * ratio + (180 - sweepAngle) / 2d)));
        }
        thumbY = (int) (centerY - radius * Math.sin(toRadians(sweepAngle * ratio + (180 - sweepAngle) / 2d)));
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(this.progress, false);
        }
    }
}
