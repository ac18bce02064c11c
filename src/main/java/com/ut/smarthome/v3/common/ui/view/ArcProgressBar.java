/*
 * A non-interactive semicircular progress indicator whose geometry and gradient paint are rebuilt
 * by initPaints from fields read in readAttributes. Each colour or progress setter calls
 * initPaints and then startAnimation. startAnimation drives a single shared ValueAnimator from the
 * currently drawn value to the stored progress. Each animation frame writes animatedAngle and
 * requests a redraw, and onDraw turns that value into the sweep of the progress arc over a faint
 * background half-circle. The animation starts on attach and pauses on detach.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DisplayUtil;

public class ArcProgressBar extends View {

    /**
     * view宽度
     */
    private int viewWidth;
    /**
     * view高度
     */
    private int viewHeight;
    private Paint progressPaint = null;
    private RectF arcRect = null;
    private Paint backgroundPaint = null;
    /**
     * 扇形起始点的颜色
     */
    private int startColor = 0;
    /**
     * 扇形中间点的颜色
     */
    private int centerColor = Color.WHITE;
    /**
     * 扇形终点的颜色
     */
    private int endColor = 0;
    /**
     * progress与弧度的比例系数
     */
    private float angleScale = 0;
    /**
     * 当前进度
     */
    private int progress = 0;
    /**
     * 最大进度值
     */
    private int maxProgress = 0;
    /**
     * 标准圆弧宽度
     */
    private int strokeWidth;
    /**
     * 动画中当前绘制到的进度值
     */
    private float animatedAngle = 0;
    /**
     * Created once on the first animation, then cancelled and retargeted for every later one.
     */
    private ValueAnimator animator = null;

    public ArcProgressBar(Context context) {
        super(context);
        // Without attributes, maxProgress, sizes and stroke width stay 0, so startAnimation
        // returns early until a positive maximum is set.
        readAttributes(null);
        initPaints();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaints();
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
    }

    /**
     * 初始化所需的Paints
     */
    private void initPaints() {
        // 180π / 最大进度
        angleScale = (float) (565.4866776461628 / maxProgress);
        // 半径
        int radius = Math.min(viewWidth, viewHeight) / 2;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        // 边框
        int offsetWidth = (radius - strokeWidth) * 2;
        arcRect = new RectF(strokeWidth, strokeWidth + 0f, strokeWidth + offsetWidth, strokeWidth + offsetWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(Color.parseColor("#26FFFFFF"));

        // The default centre colour, white (-1), stands for none and selects the evenly spaced
        // two-colour gradient; any other centre colour is drawn at 0.75.
        int[] colorArray = centerColor != Color.WHITE ? new int[]{startColor, centerColor, endColor} : new int[]{startColor, endColor};
        float[] positions = centerColor != Color.WHITE ? new float[]{0f, 0.75f, 1.0f} : null;
        // Continuing the example with maxProgress 100: offset is 120 and angleScale is 5.6549,
        // whose cosine is about 0.809, so endX ≈ 20*0.809 + 100 ≈ 116.2.
        float offset = (viewWidth - offsetWidth) / 2f;
        float endX = (float) ((offset - radius) * Math.cos(angleScale) + radius);
        Shader shader = new LinearGradient(0, 0, endX, 0, colorArray, positions, Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
    }

    /**
     * 解析xml中自定义属性
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);
            progress = a.getInt(R.styleable.ArcProgressBar_progress, 0);
            maxProgress = a.getInt(R.styleable.ArcProgressBar_maxProgress, 100);
            startColor = a.getColor(R.styleable.ArcProgressBar_arcStartColor, Color.parseColor("#26FFFFFF"));
            centerColor = a.getColor(R.styleable.ArcProgressBar_arcCenterColor, Color.WHITE);
            endColor = a.getColor(R.styleable.ArcProgressBar_arcEndColor, Color.parseColor("#FFFFFFFF"));
            // Pixel sizes are read straight from the layout width and height attributes.
            viewWidth = a.getDimensionPixelSize(R.styleable.ArcProgressBar_android_layout_width, 0);
            viewHeight = a.getDimensionPixelSize(R.styleable.ArcProgressBar_android_layout_height, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ArcProgressBar_progressWidth, (int) DisplayUtil.dpToPx(getContext(), 20));
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先绘制背景圆弧
        canvas.drawArc(arcRect, 180, 180, false, backgroundPaint);
        if (isEnabled()) {
            // For example, with maxProgress 100 and animatedAngle 50 the sweep is 90 degrees; a
            // disabled view shows only the background.
            canvas.drawArc(arcRect, 180, animatedAngle * 180 / maxProgress, false, progressPaint);
        }
    }

    /**
     * 设置扇形起始角点的颜色
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
        initPaints();
        startAnimation();
    }

    /**
     * 设置扇形中间角点的颜色
     */
    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        initPaints();
        startAnimation();
    }

    /**
     * 获取最大进度
     *
     * @return 最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress 最大进度值
     */
    public void setMaxProgress(int maxProgress) {
        // The new maximum redraws immediately, with no animation.
        this.maxProgress = maxProgress;
        initPaints();
        postInvalidate();
    }

    /**
     * 设置扇形终止角点的颜色
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        initPaints();
        startAnimation();
    }

    /**
     * 获取进度
     *
     * @return 当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     *
     * @param progress 进度值大于最大值、小于0效果为设置最大值/最小值
     */
    public void setProgress(int progress) {
        // Unlike the bounds check on the arc slider, values are clamped here: 150 with maximum 100
        // becomes 100, and -5 becomes 0.
        this.progress = progress;
        if (progress >= maxProgress) {
            this.progress = maxProgress;
        } else if (progress < 0) {
            this.progress = 0;
        }
        //进度改变的时候需要重新绘制
        initPaints();
        startAnimation();
    }

    @Override
    public void invalidate() {
        // Only delegates to View.
        super.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animates from the drawn value to the stored progress once the view is on screen.
        this.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pauseAnimation();
    }

    // 暂停动画
    private void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    /**
     * 从现在的弧度开始动画，到当前的progress结束
     */
    private void startAnimation() {
        // Guards the divisions by maxProgress below.
        if (maxProgress == 0) {
            return;
        }
        float beginAngle = animatedAngle * 180 / maxProgress;
        float endAngle = progress * 180f / maxProgress;
        // 动画时长与进度成比例，满进度时约1200ms
        long duration = (long) (1200l / maxProgress * Math.max(animatedAngle, progress));
        if (animator == null) {
            animator = ValueAnimator.ofFloat(beginAngle, endAngle);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                // Converts the animated degrees back to progress units: 90 degrees at maxProgress
                // 100 gives 50.
                this.animatedAngle = (Float) animation.getAnimatedValue() * maxProgress / 180;
                // 通知页面刷新弧度
                postInvalidate();
            });
        } else {
            // Cancelling stops any run in progress, so the new range starts from the value last
            // drawn.
            animator.cancel();
            animator.setFloatValues(beginAngle, endAngle);
            animator.setDuration(duration);
        }
        animator.start();
    }

}
