/*
 * Draws a circular water gauge: two layered waves, clipped to a disc, whose surface height follows
 * a progress value from 0 to 100. onMeasure and onSizeChanged derive a square size, the wavelength
 * and the radius. onSizeChanged then starts an endless animator that writes waveOffset and
 * invalidates, and each onDraw turns progress into waterLevel and wave height before drawing both
 * waves. setProgress stores the value and keeps redrawing for two seconds, and setWaveTime changes
 * the period of an animator that already exists. waveCount divides the width, so it must not be 0.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DensityUtils;

public class WaterProgressView extends View {
    private Path firstWavePath;
    private Path secondWavePath;
    private Paint outlinePaint, firstWavePaint, secondWavePaint, textPaint;
    private Rect textBounds;

    //第一个波浪的渐变色组
    private int[] firstGradientColors = null;
    //第二个波浪的渐变色组
    private int[] secondGradientColors = null;
    /**
     * Used for either side when onMeasure is not given an EXACTLY spec.
     */
    private int defaultSize = 300;
    private int viewWidth, viewHeight/*控件尺寸*/, contentWidth, contentHeight,/*实际绘制的尺寸*/ waveWidth;
    private int progress = 0;//进度
    //水面高度（距离顶部的距离）
    private int waterLevel;
    /**
     * Horizontal shift in pixels, written by the wave animator and read by drawWave; one wave
     * subtracts it and the other adds it, so the two waves move in opposite directions.
     */
    private int waveOffset = 0;
    private int radius;//圆半径
    /**
     * Stays at 30 for the wave drawn with firstWavePaint; only secondWaveRange changes with
     * progress.
     */
    private float firstWaveRange = 30;//第一个波浪（默认)
    private float secondWaveRange = firstWaveRange;//第二个波浪
    private int waveCount = 2;//波浪个数
    private int waveTime = 2000;//波浪时间
    private int outBaseColor, firstWaterColor, secondWaterColor, waterTextColor, waterTextSize;
    ValueAnimator waveAnimator, progressAnimator;

    public WaterProgressView(Context context) {
        this(context, null);
    }

    public WaterProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterProgressView, defStyle, 0);
        outBaseColor = typedArray.getColor(R.styleable.WaterProgressView_outBaseColor, Color.GRAY/*默认灰色*/);
        typedArray.getColor(R.styleable.WaterProgressView_outProColor, Color.BLUE/*默认蓝色*/);
        firstWaterColor = typedArray.getColor(R.styleable.WaterProgressView_firstWaterColor, Color.BLUE/*默认蓝色*/);
        secondWaterColor = typedArray.getColor(R.styleable.WaterProgressView_secondWaterColor, Color.GREEN/*默认绿色*/);
        waterTextColor = typedArray.getColor(R.styleable.WaterProgressView_waterTextColor, Color.BLACK/*默认黑色*/);
        waterTextSize = (int) typedArray.getDimension(R.styleable.WaterProgressView_waterTextSize, DensityUtils.dp2px(context, 16.0F));
        // onDraw replaces this value through updateWaveRange, so the attribute holds only until
        // the first draw.
        secondWaveRange = (int) (typedArray.getDimension(R.styleable.WaterProgressView_waveRange, DensityUtils.dp2px(context, 10.0F)));
        waveCount = typedArray.getInt(R.styleable.WaterProgressView_waveCount, 2);
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        firstGradientColors = new int[]{Color.parseColor("#0DFFFFFF"), Color.parseColor("#00FFFFFF")};//渐变色组
        secondGradientColors = new int[]{Color.parseColor("#1AFFFFFF"), Color.parseColor("#00FFFFFF")};//渐变色组2
        outlinePaint = new Paint();
        outlinePaint.setColor(outBaseColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);//抗锯齿
        firstWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        firstWavePaint.setAntiAlias(true);//抗锯齿
        firstWavePaint.setColor(firstWaterColor);
        firstWavePaint.setStrokeWidth(3);//笔刷粗细
        firstWavePaint.setStyle(Paint.Style.FILL_AND_STROKE);//实心
        secondWavePaint = new Paint();//第二个
        secondWavePaint.setStyle(Paint.Style.FILL_AND_STROKE);//实心
        secondWavePaint.setColor(secondWaterColor);
        secondWavePaint.setAntiAlias(true);//抗锯齿
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(waterTextColor);
        textPaint.setTextSize(waterTextSize);
        textBounds = new Rect();
        // Measures the label for the initial progress of 0.
        textPaint.getTextBounds(progress + "%", 0, (progress + "%").length(), textBounds);
        firstWavePath = new Path();
        secondWavePath = new Path();
    }

    //用二阶贝塞尔曲线画波浪，裁剪为圆形
    private void drawWave(Canvas canvas, boolean first) {
        // Below API 28, clipping to an empty path before adding the circle resets the clip; the
        // circle clip then limits both waves to the disc.
        firstWavePath.reset();//重置
        if (Build.VERSION.SDK_INT < 28) {
            canvas.clipPath(firstWavePath);
        }
        firstWavePath.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CCW);//一个圆并加入到path里面（逆时针）
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(firstWavePath);
        } else {//28以下
            canvas.clipPath(firstWavePath, Region.Op.REPLACE);
        }
        // The circle was only needed for the clip, so the path is cleared and reused for the wave
        // outline.
        firstWavePath.reset();
        firstWavePath.moveTo(0, waterLevel);//Path起点移到水面高度
        // A false flag draws the wave that moves left, using firstWavePaint, and returns; true
        // falls through to the wave that moves right, using secondWavePaint.
        if (!first) {//第一个波浪
            // With waveCount 2 and waveWidth 150 this draws six half-wave segments ending at 150·i
            // − waveOffset; at the largest offset of 600 the last end is 900 − 600 = 300, so the
            // wave still spans a 300 px view.
            for (int i = 1; i <= waveCount * 3; i++) {
                //奇数段控制点向上，偶数段控制点向下
                if (i % 2 != 0) {
                    firstWavePath.quadTo(waveWidth * i + 0 - waveWidth / 2 - waveOffset, waterLevel - firstWaveRange,
                            waveWidth * i + 0 - waveOffset, waterLevel);
                } else {
                    firstWavePath.quadTo(waveWidth * i + 0 - waveWidth / 2 - waveOffset, waterLevel + firstWaveRange,
                            waveWidth * i + 0 - waveOffset, waterLevel);
                }
            }
            // Goes down to the bottom at x = 2·waveCount·waveWidth and back to the left edge, so
            // the filled area is the water below the wave line.
            firstWavePath.lineTo(waveCount * 2 * waveWidth + 0, contentHeight + 0);//右下角
            firstWavePath.lineTo(0, 0 + contentHeight);//左下角
            firstWavePath.close();// 形成封闭区间
            // A vertical gradient: the first colour holds above 40% of the height and the second
            // below 80%, blending between; the shader supplies the fill in place of the paint's
            // colour.
            Shader firstWaveShader = new LinearGradient(contentWidth / 2, 0, contentWidth / 2, contentHeight,//x0,y0,x1,y1开始位置到结束位置
                    firstGradientColors, new float[]{0.4f, 0.8f}, Shader.TileMode.CLAMP);
            //给第一个波浪path 设置shader
            firstWavePaint.setShader(firstWaveShader);

            canvas.drawPath(firstWavePath, firstWavePaint);
            return;
        }
        secondWavePath.reset();
        if (Build.VERSION.SDK_INT < 28) {
            canvas.clipPath(secondWavePath);
        }
        secondWavePath.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CCW);//一个圆并加入到path里面
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(secondWavePath);
        } else {
            canvas.clipPath(secondWavePath, Region.Op.REPLACE);
        }
        secondWavePath.reset();
        secondWavePath.moveTo(0, waterLevel);
        // With waveCount 2 and waveWidth 150, i runs from −4 to 2 and the ends go from −600 +
        // waveOffset to 300 + waveOffset, so as the offset grows from 0 to 600 the wave slides
        // right while still covering 0 to 300. A negative odd i leaves a remainder of −1, so it
        // still counts as odd.
        for (int i = -waveCount * 2; i <= waveCount; i++) {//起始位置提前
            //奇数段控制点向上，偶数段控制点向下，向右偏移
            if (i % 2 != 0) {
                secondWavePath.quadTo(waveWidth * i + 0 - waveWidth / 2 + waveOffset, waterLevel - secondWaveRange,
                        waveWidth * i + 0 + waveOffset, waterLevel);
            } else {
                secondWavePath.quadTo(waveWidth * i + 0 - waveWidth / 2 + waveOffset, waterLevel + secondWaveRange,
                        waveWidth * i + 0 + waveOffset, waterLevel);
            }
        }
        secondWavePath.lineTo(waveCount * waveWidth * 2 + 0, contentHeight + 0);//右下角
        secondWavePath.lineTo(0, 0 + contentHeight);//左下角
        secondWavePath.close();// 形成封闭区间
        // Same vertical direction as the other wave, but with stops at 30% and 60% of the height.
        Shader secondWaveShader = new LinearGradient(contentWidth / 2, 0,
                contentWidth / 2, contentHeight,
                secondGradientColors, new float[]{0.3f, 0.6f}, Shader.TileMode.CLAMP);
        //给第二个波浪 设置shader
        secondWavePaint.setShader(secondWaveShader);

        canvas.drawPath(secondWavePath, secondWavePaint);
    }

    //给波浪一个高度（波峰波谷）
    private void updateWaveRange() {
        // Wave height peaks near the middle of the range: progress 10 gives 30, 30 gives 0.7·30 =
        // 21, 60 gives 0.7·40 = 28 and 90 gives 15.
        if (progress < 50) {
            if (progress < 20) {
                secondWaveRange = 30f;
            } else {
                secondWaveRange = 0.7f * progress;
            }
        } else {
            if (progress > 80) {
                secondWaveRange = 15f;
            } else {
                secondWaveRange = 0.7f * (100 - progress);
            }
        }
    }

    //开启动画
    private void startWaveAnimation() {
        if (Build.VERSION.SDK_INT >= 11) {
            // The offset runs through 2·waveCount wavelengths once per waveTime at constant speed,
            // for example 0 to 150·2·2 = 600 px in 2000 ms, then starts again at 0.
            waveAnimator = ValueAnimator.ofInt(0, waveWidth * waveCount * 2);//波长*波浪个数*2
            waveAnimator.setDuration(waveTime);//时间
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
            waveAnimator.setInterpolator(new LinearInterpolator());//不加速不减速
            waveAnimator.addUpdateListener(animator -> {
                waveOffset = (int) animator.getAnimatedValue();
                // Only the content area is invalidated each frame; the new offset takes effect in
                // the next onDraw.
                invalidate(new Rect(0, 0, contentWidth + 0, contentHeight + 0));//重绘
            });
            waveAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateWaveRange();//高度
        // waterLevel is measured from the top: with contentHeight 300 and progress 40 it is 300 −
        // 300·40/100 = 180, and progress 100 puts it at 0.
        waterLevel = (contentHeight + 0 + 0) - ((contentHeight) * progress / 100);
        // The left-moving wave is drawn first, so the right-moving wave is painted over it; both
        // calls clip to the same disc.
        drawWave(canvas, false);//波浪
        drawWave(canvas, true);//波浪
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);//控件宽度模式
        int mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);//控件高度模式
        int mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller spec size, so the view is square when both modes are
        // EXACTLY; any other mode falls back to defaultSize.
        int size = Math.min(mWidth, mHeight);
        if (modeWidth == View.MeasureSpec.EXACTLY) {
            viewWidth = size;//布局给出明确的宽度
        } else {
            viewWidth = defaultSize;//默认的大小
        }
        if (modeHeight == View.MeasureSpec.EXACTLY) {
            viewHeight = size;
        } else {
            viewHeight = defaultSize;//给出默认的
        }
        contentWidth = viewWidth + 0;
        contentHeight = viewHeight + 0;
        // For example, a 300 px width with waveCount 2 gives a wavelength of 150 and a radius of
        // 150.
        waveWidth = contentWidth / waveCount;
        radius = contentWidth / 2;//半径
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is made square again from the smaller side, and the derived sizes are
        // recomputed before the animator is rebuilt, because its range depends on waveWidth.
        this.viewWidth = Math.min(w, h);
        viewHeight = Math.min(w, h);//和onMeasure一样的计算
        contentWidth = viewWidth + 0;
        contentHeight = viewHeight + 0;
        waveWidth = contentWidth / waveCount;//波长 = 控件宽度 / 波浪个数
        radius = contentWidth / 2;//半径
        // Each size change replaces any earlier animator with a new one.
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        startWaveAnimation();//开启动画
    }

    public void setProgress(int totalProgress) {
        // Values outside the range 0 to 100 are ignored.
        if (totalProgress < 0 || totalProgress > 100) {
            return;
        }
        this.progress = totalProgress;
        if (Build.VERSION.SDK_INT >= 11) {
            // Start and end are the same value, so each update writes totalProgress again; the
            // animator serves to call invalidate on every frame for 2000 ms.
            progressAnimator = ValueAnimator.ofInt(totalProgress, totalProgress);
            progressAnimator.setDuration(2000L);
            progressAnimator.addUpdateListener(animation -> {
                    progress = (int) animation.getAnimatedValue();
                    invalidate();
            });
            progressAnimator.start();
        }
    }

    public void setWaveTime(int waveTime) {
        this.waveTime = waveTime;
        // Before onSizeChanged has created the animator, only the field changes, and
        // startWaveAnimation reads it later.
        if (waveAnimator != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                waveAnimator.setDuration(waveTime);
                waveAnimator.start();
            }
        }
        invalidate();
    }
}
