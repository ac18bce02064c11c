/*
 * Draws a horizontal or vertical slider whose integer value runs from minValue to maxValue, and
 * lets the user drag its thumb or tap its track. onMeasure sizes the view and calls computeLayout,
 * which sets trackLength and places every rect around the view's center. onDraw translates the
 * canvas to that center and onTouchEvent shifts touch points the same way, so every position is an
 * offset from the middle, spanning -trackLength/2 to trackLength/2. Touches and programmatic calls
 * both end in moveThumbTo, which sets the thumb and fill rects. valueFromPosition and
 * positionFromValue convert between offsets and values, and the listener hears about changes
 * through notifyProgressChanged or updateProgress.
 */
package com.ut.module_lock.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import com.ut.module_lock.R;

public class CustomSeekBar extends View {
    private int orientation = 0; // 方向, 0 横向, 1 纵向
    private int backgroundColor = -2236963; // SeekBar背景颜色
    private int progressColor = -14112027; // SeekBar进度条颜色
    private int sectionWidth = 1; // 每个刻度宽度（单位为像素）
    private int sectionHeight = 5; // 每个刻度高度（单位为像素）
    private boolean sectionEnable = false; // 是否显示分段下标
    private int thumbRadius = 18; // 触摸半径（单位为像素）
    private int minValue = 0; // 最小值
    private int maxValue = 2; // 最大值
    private int progressCornerRadius = 2; // 进度条圆角大小
    private int progressHeight = 2; // 进度条高度
    private boolean overspreadEnable = false; // true 进度背景铺满整个View, false 进度背景只占用中间部分
    private int viewHeight; // 控件高度
    private int viewWidth; // 控件宽度
    /**
     * Usable length of the thumb's path: the view length along the bar minus the thumb diameter,
     * enlarged by thumbScaleFactor when scaling is on. computeLayout sets it, and it is zero until
     * then.
     */
    private int trackLength; // 进度条轨道长度

    private int progress = 0; //当前进度
    /**
     * Value last passed on to the listener or recorded by updateProgress. A notification fires
     * only when progress differs from it, unless the change comes from a release.
     */
    private int lastProgress = 0; //上次进度
    private GradientDrawable progressBackgroundDrawable;
    private GradientDrawable progressDrawable;
    private Paint progressPaint, thumbPaint; //进度条画笔，Thumb画笔
    private Rect progressRect, progressFillRect, sectionRect, thumbRect;//进度条背景rect，进度条rect，分段rect，Thumb的rect
    /**
     * Extra margin around the thumb and track rects for hit tests; computeLayout sets it to
     * thumbRadius.
     */
    private int touchSlop;
    private ValueAnimator progressAnimator; // 进度条动画
    private ValueAnimator thumbScaleAnimator; // Thumb缩放动画
    private OnProgressChangedListener progressListener;
    /**
     * Only a press on the thumb sets dragging, which lets ACTION_MOVE move the thumb. A press on
     * the track also sets dragArmed, which makes ACTION_UP jump there. moveThumbTo sets clamped
     * when it pins the thumb at an end, and notifyProgressChanged clears it.
     */
    private boolean dragging = false, dragArmed = false, clamped = false;
    private boolean notifying = false;
    private boolean thumbEnable = true;

    private boolean thumbScaleEnable = false; // 按Thumb时是否显示动画
    private float thumbScaleFactor = 1.4f; //放大因子
    /**
     * Current circle size multiplier: 1 at rest and thumbScaleFactor when enlarged.
     * animateThumbScale changes it, and it is used only when no thumbDrawable is set.
     */
    private float thumbScale = 1; //放大比例
    private Drawable thumbDrawable = null; // Thumb图标

    public interface OnProgressChangedListener {
        /**
         * notifyProgressChanged passes fromUser true with confirm equal to its own flag, so
         * confirm is false for drag moves and true on release. updateProgress passes its fromUser
         * argument with confirm true.
         */
        void onProgressChanged(CustomSeekBar seekBar, boolean fromUser, boolean confirm);
    }

    /**
     * 放大缩小动画
     *
     * @param enlarge true表示放大，false表示缩小
     */
    private void animateThumbScale(boolean enlarge) {
        // Below HONEYCOMB_MR1 the scale jumps straight to its target without animating.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            thumbScale = enlarge ? thumbScaleFactor : 1;
            return;
        }

        // Starting from the current scale lets a shrink that interrupts a half-done enlarge
        // continue from where it stopped instead of snapping.
        final float oldScale = thumbScale;
        final float newScale = enlarge ? thumbScaleFactor : 1;
        // One animator is built lazily and reused. A running animation is cancelled before its
        // range is reset, so two never drive thumbScale at once.
        if (thumbScaleAnimator == null) {
            thumbScaleAnimator = new ValueAnimator();
            thumbScaleAnimator.setDuration(200);
            thumbScaleAnimator.setInterpolator(new DecelerateInterpolator());
            thumbScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbScale = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        } else {
            thumbScaleAnimator.cancel();
        }
        thumbScaleAnimator.setFloatValues(oldScale, newScale);
        thumbScaleAnimator.start();
    }

    /**
     * 对当前位置做限定范围
     *
     * @param position 当前位置
     * @return 进行优化的当前位置
     */
    private float clampToTrack(float position) {
        // The halving is done in integers before the float conversion: a trackLength of 201 gives
        // a limit of 100, not 100.5.
        float maxPosition = trackLength / 2;
        if (position > maxPosition) {
            return maxPosition;
        } else if (position < -maxPosition) {
            return -maxPosition;
        } else {
            return position;
        }
    }

    /**
     * 判断当前point是否在ProgressBar上
     *
     * @param x 位置x
     * @param y 位置y
     * @return true 在ProgressBar上, false 不在ProgressBar上
     */
    private boolean isTouchingProgress(float x, float y) {
        // Before computeLayout every rect is empty, so no touch counts as a hit. Otherwise the
        // rect is grown by touchSlop on each side.
        if (progressRect.left < progressRect.right && progressRect.top < progressRect.bottom) {
            return x >= progressRect.left - touchSlop && x <= progressRect.right + touchSlop
                    && y >= progressRect.top - touchSlop && y <= progressRect.bottom + touchSlop;
        } else {
            return false;
        }
    }

    /**
     * 判断当前point是否在Thumb上
     *
     * @param x 位置x
     * @param y 位置y
     * @return true 在Thumb上, false 不在Thumb上
     */
    private boolean isTouchingThumb(float x, float y) {
        // Same test as isTouchingProgress, applied to the thumb rect. With touchSlop equal to
        // thumbRadius, the hit box is twice the thumb's size in each direction: 2r wide plus r on
        // each side.
        if (thumbRect.left < thumbRect.right && thumbRect.top < thumbRect.bottom) {
            return x >= thumbRect.left - touchSlop && x <= thumbRect.right +
                    touchSlop && y >= thumbRect.top - touchSlop && y <=
                    thumbRect.bottom + touchSlop;
        } else {
            return false;
        }
    }

    /**
     * 根据当前Thumb的位置判断当前进度
     *
     * @param position 当前Thumb的位置
     * @return 当前进度
     */
    private int valueFromPosition(int position) {

        int distance = trackLength;
        // Offsets past either end map straight to the end value. Horizontally the left end is
        // minValue; vertically the top end (negative offsets) is maxValue.
        if (position > distance / 2) {
            return orientation == 0 ? maxValue : minValue;
        } else if (position < -distance / 2) {
            return orientation == 0 ? minValue : maxValue;
        } else if (orientation == 0) {
            // Example with trackLength 200, range 0 to 2 and horizontal offset 30: (30 + 100) * 2
            // / 200 = 1.3, rounded to 1. Offset 60 gives 1.6, rounded to 2.
            return minValue + Math.round((position + distance / 2.0f) * (maxValue - minValue) / distance);
        } else {
            // Vertically the value is measured up from the bottom end: offset -100 on a 200 track
            // with range 0 to 2 gives (100 + 100) * 2 / 200 = 2.
            return minValue + Math.round((distance / 2.0f - position) * (maxValue - minValue) / distance);
        }
    }

    /**
     * Posted by scheduleThumbScale to shrink the thumb after a delay; removed whenever a new press
     * enlarges it.
     */
    private Runnable hideThumbRunnable = new Runnable() {
        @Override
        public void run() {
            animateThumbScale(false);
        }
    };

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 是否要放大缩小Thumb
     *
     * @param enlarge
     */
    private void scheduleThumbScale(boolean enlarge) {
        // Does nothing unless thumb scaling was enabled through the XML attribute.
        if (!thumbScaleEnable) {
            return;
        }

        if (enlarge) {
            // A press cancels any pending shrink, so the thumb stays enlarged for the whole
            // gesture.
            removeCallbacks(hideThumbRunnable);
            animateThumbScale(true);
        } else {
            removeCallbacks(hideThumbRunnable);
            // Removing first restarts the one-second delay on each release instead of queuing
            // several shrinks.
            postDelayed(hideThumbRunnable, 1000);
        }
    }

    /**
     * dip像素转像素
     *
     * @param context
     * @param dipValue
     * @return px
     */
    private int dpToPx(Context context, float dipValue) {
        //px/dip = density；(160dpi为基准，1dp对应1像素)
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5
        // + 0.5 = 8 px.
        return (int) (dipValue * density + 0.5f);
    }


    /**
     * 绘画进度条
     *
     * @param canvas
     */
    private void drawProgressFill(Canvas canvas) {
        // Bounds are reapplied on every draw because moveThumbTo changes progressFillRect between
        // frames.
        canvas.save();
        progressDrawable.setBounds(progressFillRect);
        progressDrawable.setCornerRadius(progressCornerRadius);

        progressDrawable.draw(canvas);
        canvas.restore();
    }


    /**
     * 绘画进度条的背景
     *
     * @param canvas
     */
    private void drawProgressBackground(Canvas canvas) {
        canvas.save();
        progressBackgroundDrawable.setBounds(progressRect);
        progressBackgroundDrawable.setCornerRadius(progressCornerRadius);
        progressBackgroundDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘画进度条中的分段
     *
     * @param canvas canvas
     */
    private void drawSections(Canvas canvas) {
        canvas.save();

        //分段的左右边界取进度条高度
        sectionRect.left = (int) (0 - progressHeight);
        sectionRect.right = (int) (progressHeight + 0);

        // 如果当前点在Progress前面,Section颜色采用progressColor
        if (0 <= progressFillRect.right) {
            progressPaint.setColor(progressColor);
        } else {
            progressPaint.setColor(backgroundColor);
        }

        canvas.drawRect(new RectF(sectionRect.left, sectionRect.top, sectionRect.right, 0), progressPaint);
        canvas.restore();
    }


    /**
     * 绘画Thumb
     *
     * @param canvas canvas
     */
    private void drawThumb(Canvas canvas) {
        canvas.save();
        // A drawable is drawn at the thumb rect unscaled; only the fallback circle follows
        // thumbScale. For example, a 36 px wide rect at scale 1.4 gives radius 25.2.
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(thumbRect);
            thumbDrawable.draw(canvas);
        } else {
            // The circle reads progressColor at draw time, so setProgressColor also recolors it.
            thumbPaint.setColor(progressColor);
            canvas.drawCircle(thumbRect.centerX(), thumbRect.centerY(), thumbRect.width() * thumbScale / 2, thumbPaint);
        }
        canvas.restore();
    }


    /**
     * 初始化相关的属性
     *
     * @param context context
     * @param attrs   来自XML中的属性
     */
    private void init(Context context, AttributeSet attrs) {

        // 处理Xml里的属性
        if (attrs != null) {
            // XML dimension defaults are converted from dp here. Without attrs, the field
            // initializers stay as raw pixel counts.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);

            progressHeight = typedArray.getDimensionPixelSize(R.styleable.CustomSeekBar_csb_progress_height, dpToPx(context, 2));
            progressCornerRadius = typedArray.getDimensionPixelSize(R.styleable.CustomSeekBar_csb_progress_corner, dpToPx(context, 2));

            // thumb相关
            thumbRadius = typedArray.getDimensionPixelSize(R.styleable.CustomSeekBar_csb_thumb_radius, dpToPx(context, 18));
            thumbDrawable = typedArray.getDrawable(R.styleable.CustomSeekBar_csb_thumb_point);

            // Section相关
            sectionWidth = typedArray.getDimensionPixelSize(R.styleable.CustomSeekBar_csb_section_width, dpToPx(context, 1));
            sectionHeight = typedArray.getDimensionPixelSize(R.styleable.CustomSeekBar_csb_section_hight, dpToPx(context, 5));
            sectionEnable = typedArray.getBoolean(R.styleable.CustomSeekBar_csb_section_enable, false);

            backgroundColor = typedArray.getColor(R.styleable.CustomSeekBar_csb_background_color, -2236963);
            progressColor = typedArray.getColor(R.styleable.CustomSeekBar_csb_progress_color, -14112027);
            minValue = typedArray.getInt(R.styleable.CustomSeekBar_csb_min_value, 0);
            maxValue = typedArray.getInt(R.styleable.CustomSeekBar_csb_max_value, 2);
            overspreadEnable = typedArray.getBoolean(R.styleable.CustomSeekBar_csb_overspread_enable, false);

            // 其他配置
            thumbScaleEnable = typedArray.getBoolean(R.styleable.CustomSeekBar_csb_thumb_scale_enable, false);

            orientation = typedArray.getInt(R.styleable.CustomSeekBar_csb_orientation, 0);

            // Returns the TypedArray to the framework; it must not be read after this.
            typedArray.recycle();
        }

        // 初始化画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);

        // The drawables copy the colors read above. Later color changes reach them only through
        // setProgressBackgroundColor or setProgressColor.
        progressBackgroundDrawable = new GradientDrawable();
        progressBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        progressBackgroundDrawable.setColor(backgroundColor);


        progressDrawable = new GradientDrawable();
        progressDrawable.setShape(GradientDrawable.RECTANGLE);
        progressDrawable.setColor(progressColor);

        progressRect = new Rect();
        progressFillRect = new Rect();
        sectionRect = new Rect();
        thumbRect = new Rect();

        // The thumb starts at the low end; its rect is placed once computeLayout runs.
        progress = minValue;
    }

    /**
     * 计算Layout的数值
     *
     * @param width width
     * @param height height
     */
    private void computeLayout(int width, int height) {
        // A zero or negative size, as before the first real measure pass, leaves the previous
        // geometry untouched.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (orientation == 0) {
            if (thumbScaleEnable) {
                // Example: width 300, thumbRadius 18 and factor 1.4 give 300 - 50.4 = 249.6,
                // truncated to 249. With scaling off, the same numbers give 264.
                trackLength = (int) (width - (thumbRadius * 2) * thumbScaleFactor);
            } else {
                trackLength = width - thumbRadius * 2;
            }

            // Sets top to -progressHeight and bottom to its negation, so the bar is 2 *
            // progressHeight thick around the center line.
            progressRect.bottom = -(progressRect.top = -progressHeight);
            // With overspreadEnable the background spans the whole view width. Otherwise it spans
            // only the track between the thumb's extreme centers.
            progressRect.left = (overspreadEnable ? -width : -trackLength) / 2;
            progressRect.right = (overspreadEnable ? width : trackLength) / 2;

            progressFillRect.bottom = -(progressFillRect.top = -progressHeight);
            // The fill starts at the background's left edge and stays empty until setProgress
            // below moves its right edge to the thumb.
            progressFillRect.left = -(overspreadEnable ? width : trackLength) / 2;
            progressFillRect.right = -trackLength / 2;

            thumbRect.top = -thumbRadius;
            thumbRect.bottom = thumbRadius;
            // The thumb starts centered on the left end of the track.
            thumbRect.left = -trackLength / 2 - thumbRadius;
            thumbRect.right = -trackLength / 2 + thumbRadius;
        } else {
            if (thumbScaleEnable) {
                trackLength = (int) (height - (thumbRadius * 2) * thumbScaleFactor);
            } else {
                trackLength = height - thumbRadius * 2;
            }

            progressRect.top = (overspreadEnable ? -height : -trackLength) / 2;
            progressRect.bottom = (overspreadEnable ? height : trackLength) / 2;
            progressRect.left = -progressHeight;
            progressRect.right = progressHeight;

            // Vertical fill is anchored at the bottom, the minValue end, and grows upward. It
            // starts empty, with its top at the track's lower end.
            progressFillRect.top = trackLength / 2;
            progressFillRect.bottom = (overspreadEnable ? height : trackLength) / 2;
            progressFillRect.left = -progressHeight;
            progressFillRect.right = progressHeight;

            // The vertical thumb starts at the top end until setProgress places it.
            thumbRect.top = -trackLength / 2 - thumbRadius;
            thumbRect.bottom = -trackLength / 2 + thumbRadius;
            thumbRect.left = -thumbRadius;
            thumbRect.right = thumbRadius;
        }


        sectionRect.top = -sectionHeight;
        sectionRect.bottom = 0;
        sectionRect.left = -sectionWidth / 2;
        sectionRect.right = sectionWidth / 2;

        // 加大点击的范围
        touchSlop = thumbRadius;

        // 重新设定相关参数
        setThumbDrawable(thumbDrawable);
        // Re-places the thumb for the new track length. It goes through updateProgress, so it
        // takes effect only while the bar is enabled and no touch is in progress.
        setProgress(progress);
    }

    /**
     * Moves the thumb to a new position.
     *
     * @param position The new thumb position.
     */
    private void moveThumbTo(float position) {
        // clamp position
        final float maxPosition = trackLength / 2;
        // Past an end, both the position and progress are pinned. clamped tells
        // notifyProgressChanged to keep this end value rather than recompute it, and the flag
        // stays set until that call.
        if (position > maxPosition) {
            position = maxPosition;
            clamped = true;
            progress = (orientation == 0 ? maxValue : minValue);
        } else if (position < -maxPosition) {
            position = -maxPosition;
            clamped = true;
            progress = (orientation == 0 ? minValue : maxValue);
        }

        // update view
        if (orientation == 0) {
            // The thumb rect is re-centered on the position, and the fill's right edge follows it.
            thumbRect.left = (int) (position - thumbRadius);
            thumbRect.right = (int) (position + thumbRadius);
            progressFillRect.right = (int) position;
        } else {
            thumbRect.top = (int) (position - thumbRadius);
            thumbRect.bottom = (int) (position + thumbRadius);
            // Vertically the fill's top edge follows the thumb, so the fill runs from the thumb
            // down to the bottom end.
            progressFillRect.top = (int) position;
        }

        // Requests a redraw; this runs on every animation frame and every drag move.
        invalidate();
    }

    /**
     * Notifies the listener with the current progress.
     *
     * @param fromUser True if the event was user-initiated, false otherwise.
     */
    private void notifyProgressChanged(boolean fromUser) {
        // convert the active position to a progress value
        if (!clamped) {

            // The value is read back from the thumb's pixel center, so mid-drag it is whichever
            // step is nearest.
            if (orientation == 0) {
                progress = valueFromPosition(thumbRect.centerX());
            } else {
                progress = valueFromPosition(thumbRect.centerY());
            }
        }


        // notify listener (only if the progress value has changed or due to user)
        if (lastProgress != progress || fromUser) {
            if (progressListener != null) {
                notifying = true;
                progressListener.onProgressChanged(this, true, fromUser);
                notifying = false;
            }
            lastProgress = progress;
        }

        // if going with user, move the thumb back to the stepped position
        if (fromUser) {
            // On release the thumb snaps from the raw touch point to the exact position of the
            // chosen step. For example, offset 30 on a 200 px track with range 0 to 2 snaps to 0.
            moveThumbTo(positionFromValue(progress));
        }

        // Cleared last, so the next move is converted from its pixel position again.
        clamped = false;
    }

    /**
     * Calculates the pixel offset for the given progress value.
     */
    private float positionFromValue(int progress) {
        if (orientation == 0) {
            // Inverse of valueFromPosition: with trackLength 200 and range 0 to 2, value 1 gives
            // 200 * 1 / 2 - 100 = 0 horizontally.
            return (float) trackLength * (progress - minValue) / (maxValue - minValue) - trackLength / 2.0f;
        } else {
            // Vertical values run upward: value 2 gives 100 - 200 = -100, the top end.
            return trackLength / 2 - (float) trackLength * (progress - minValue) / (maxValue - minValue);
        }
    }

    /**
     * Animates the progress bar to match a new progress value (and thus the new thumb position).
     *
     * @param animate   True to animate the motion, or false too instantly "teleport" the thumb.
     * @param toProgress The progress value to move to.
     */
    private void animateProgressTo(boolean animate, int toProgress) {
        // Animate the thumb positioning if requested and supported, otherwise just teleport the position.
        if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Both ends are computed before progress is overwritten, since fromPosition depends on
            // the old value.
            final float fromPosition = clampToTrack(positionFromValue(progress));
            final float toPosition = clampToTrack(positionFromValue(toProgress));
            // progress takes the target at once. Only the thumb is animated over the next 400 ms,
            // with each frame going through moveThumbTo.
            progress = toProgress;

            if (progressAnimator == null) {
                progressAnimator = new ValueAnimator();
                progressAnimator.setDuration(400);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        moveThumbTo(value);
                    }
                });
            } else {
                progressAnimator.cancel();
            }
            progressAnimator.setFloatValues(fromPosition, toPosition);
            progressAnimator.start();
        } else {
            progress = toProgress;
            moveThumbTo(clampToTrack(positionFromValue(toProgress)));
        }
    }

    /**
     * 获取上次进度的值
     *
     * @return 上次进度
     */
    public int getLastProgress() {
        return lastProgress;
    }

    /**
     * 获取当前进度的值
     *
     * @return 当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 重写的绘画函数
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Moves the origin to the view center, matching the offsets every rect was built with. The
        // calls below then stack background, fill, optional section mark and finally the thumb on
        // top.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        // 将背景部分铺满
        drawProgressBackground(canvas);

        // 铺进度条
        drawProgressFill(canvas);

        //  绘画每个分段背景
        if (sectionEnable) {
            drawSections(canvas);
        }

        // 铺按钮
        drawThumb(canvas);
        canvas.restore();
    }

    /**
     * 重写的测量函数
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY specs are honoured. Otherwise the bar takes its own size: the room offered along
        // it, and across it the thumb's diameter, enlarged when scaling is on.
        int thumbSize = (int) Math.ceil(thumbRadius * 2 * (thumbScaleEnable ? thumbScaleFactor : 1));
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = resolveSize(orientation == 0 ? widthSize : thumbSize, widthMeasureSpec);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = resolveSize(orientation == 0 ? thumbSize : heightSize, heightMeasureSpec);
        }

        // Layout is recomputed on every measure pass, before the size is reported, so the rects
        // match viewWidth and viewHeight.
        computeLayout(viewWidth, viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 重写的touch事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch points are shifted into the same center-based offsets as the rects.
        float x = ev.getX() - viewWidth / 2;
        float y = ev.getY() - viewHeight / 2;

        // 控制父布局是否截断触屏事件
        ViewParent parent = getParent();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A disabled bar hands the press to default View handling. Later events of the
                // gesture find dragging and dragArmed false, so they only schedule the shrink and
                // release the parent.
                if (!thumbEnable) {
                    return super.onTouchEvent(ev);
                }

                // The thumb is tested first because its enlarged hit box overlaps the track. Only
                // a thumb press stops the parent from intercepting, so a scrolling parent can
                // still take a gesture that starts on the track.
                if (isTouchingThumb(x, y)) {
                    scheduleThumbScale(true);
                    dragging = true;
                    dragArmed = true;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (isTouchingProgress(x, y)) {
                    scheduleThumbScale(true);
                    // A track press arms a jump on release but does not follow the finger.
                    dragArmed = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (orientation == 0) {
                        moveThumbTo(x);
                    } else {
                        moveThumbTo(y);
                    }
                    // With fromUser false, the listener hears only value changes, and the thumb
                    // stays under the finger instead of snapping.
                    notifyProgressChanged(false);
                }
                break;


            case MotionEvent.ACTION_UP:
                scheduleThumbScale(false);
                dragging = false;
                // The release point becomes the thumb position (for a track tap, the tap point)
                // and then snaps to a step.
                if (dragArmed) {
                    dragArmed = false;
                    if (orientation == 0) {
                        moveThumbTo(x);
                    } else {
                        moveThumbTo(y);
                    }
                    notifyProgressChanged(true);
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A parent that takes the gesture cancels the press: no jump, the bar is idle again.
                scheduleThumbScale(false);
                dragging = false;
                dragArmed = false;
                break;
        }
        // Every event is consumed except a press on a disabled bar, so this view keeps receiving
        // the gesture even when a press missed both the thumb and the track.
        return true;
    }


    /**
     * 判断是否在空闲状态
     *
     * @return 是否在空闲状态
     */
    public boolean isIdle() {
        // updateProgress uses this to ignore programmatic changes while a touch is in progress.
        return !dragArmed && !dragging;
    }


    /**
     * 设置最大进度
     *
     * @param max
     */
    public void setMaxProgress(int max) {
        maxValue = max;
    }

    /**
     * 设置最小进度
     *
     * @param min
     */
    public void setMinProgress(int min) {
        minValue = min;
        // Only the stored value is raised; the thumb is not moved here.
        if (progress < minValue) {
            progress = minValue;
        }
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * 直接设置进度值
     *
     * @param newProgress
     */
    public void setProgress(int newProgress) {
        // No animation and fromUser false. The listener is still told when the value differs from
        // lastProgress.
        updateProgress(newProgress, false, false);
    }

    /**
     * 设置进度条的背景色
     *
     * @param color
     */
    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        // The drawable holds its own copy of the color, so it is updated along with the field.
        progressBackgroundDrawable.setColor(color);
    }


    /**
     * 设置进度条的颜色
     *
     * @param color
     */
    public void setProgressColor(int color) {
        progressColor = color;
        progressDrawable.setColor(color);
    }


    /**
     * 可否显示Section
     *
     * @param enable
     */
    public void setSectionEnable(boolean enable) {
        sectionEnable = enable;
    }

    /**
     * 设置Thumb Drawable
     *
     * @param drawable
     */
    public void setThumbDrawable(Drawable drawable) {
        // Null is ignored, so this cannot switch back to the drawn circle once a drawable is set.
        if (drawable == null) {
            return;
        }

        thumbDrawable = drawable;
    }

    /**
     * 设置是否可以响应点击Enable事件，如果为False，那么这个SeekBar只能显示而不能拖动
     *
     * @param enable
     */
    public void setThumbEnable(boolean enable) {
        // false also makes updateProgress and setProgress do nothing.
        thumbEnable = enable;
    }

    /**
     * 修改当前进度值
     *
     * @param updateProgress 修改进度
     * @param animate   True表示可以做动画
     * @param fromUser  True表示用户拖动修改进度值
     */
    public void updateProgress(int updateProgress, boolean animate, boolean fromUser) {
        // Programmatic changes are dropped while the bar is disabled or the user is touching it,
        // so they never fight a drag.
        if (!thumbEnable || !isIdle()) {
            return;
        }

        // Out-of-range values are pinned to the nearest end, e.g. 5 with range 0 to 2 becomes 2.
        if (updateProgress <= minValue) {
            updateProgress = minValue;
        } else if (updateProgress >= maxValue) {
            updateProgress = maxValue;
        }

        // 进行动画效果
        animateProgressTo(animate, updateProgress);

        // 当新的进度值和上次的值不一样时通知监听器
        if (progressListener != null) {
            // The comparison runs after animateProgressTo has already stored the new value.
            // lastProgress is recorded only when a listener is set.
            if (lastProgress != progress) {
                notifying = fromUser;
                progressListener.onProgressChanged(this, fromUser, true);
                notifying = false;
            }
            lastProgress = progress;
        }
    }

}
