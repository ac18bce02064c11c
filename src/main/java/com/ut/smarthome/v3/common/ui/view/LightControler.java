/*
 * Custom view that draws two 120-degree tracks on one circle, brightness on the upper arc and
 * colour temperature on the lower arc, each with a draggable thumb, around a lamp image in the
 * centre. Each value runs 0 to 100 and maps linearly to an angle from the left end of its arc. The
 * setters and updateThumbPositions turn values into thumb positions. onTouchEvent goes the other
 * way: findArcPoint projects the finger onto the circle, the clampTo…Range methods reject points
 * off the arc, and computeArcAngle turns the chord back into a value. All geometry (centre,
 * radius, end points, arcRect) is fixed in the constructor from density-scaled sizes, and onDraw
 * reads only fields, so a value change must move the matching thumb before the next invalidate.
 * colorSelected records the track last touched or set and picks both the centre readout and the
 * ValueListener callback fired on release.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ut.smarthome.v3.common.R;

public class LightControler extends View {
    /**
     * 亮度值
     */
    private int brightValue;
    /**
     * 色温值
     */
    private int colorValue;
    /**
     * Four gradient stops for the colour-temperature track; getColor splits the arc into three
     * equal segments between them and clamps its indices to 3, so it relies on there being exactly
     * four.
     */
    private static final int[] arcColors = new int[]{0xFF9ED7FF, 0xFF86E9CA, 0xFFFFD893,
            0xFFFF6464};
    /**
     * Fill of the brightness thumb's centre, drawn with an alpha proportional to brightValue, and
     * also the colour of the centre brightness readout.
     */
    private static int brightThumbColor = 0xFF2FB9FF;
    private static int thumbRingColor = 0xFF4C5363;
    private ValueListener valueListener;
    private ScrollListener scrollListener;
    /**
     * Thumb centres in view pixels, truncated to int; they are kept on the stroke centreline
     * circle (radius - strokeWidth / 2), which computeArcAngle and the hit test in onTouchEvent
     * rely on.
     */
    private int colorThumbX, colorThumbY, brightThumbX, brightThumbY;
    /**
     * End points of the tracks on the stroke centreline: bright points on the upper arc, colour
     * points mirrored on the lower arc; the clamp methods compare projected drag points against
     * their x and y.
     */
    private PointF brightStartPoint;
    private PointF brightEndPoint;
    private PointF colorStartPoint;
    private PointF colorEndPoint;
    private String brightLabel = "亮度";
    private String colorTempLabel = "色温";
    /**
     * 选择颜色
     */
    private boolean colorSelected;
    /**
     * 是否支持颜色
     */
    private boolean supportColor = true;
    /**
     * 控制条状粗细
     */
    private int strokeWidth = 60;
    /**
     * 颜色拖拽点颜色
     */
    private int colorThumbColor = arcColors[0];
    /**
     * 圆心角
     */
    private double arcAngle = Math.PI * 2 / 3;
    /**
     * 选择起始位置的弧度
     */
    private double startAngle = (Math.PI - arcAngle) / 2;
    /**
     * 色温是否可用
     */
    private boolean enableColor = true;
    /**
     * 亮度是否可用
     */
    private boolean enableBright = true;
    /**
     * 半径
     */
    private int radius;
    /**
     * Used both as the drawn thumb radius and as the touch hit radius; the view is padded by it on
     * each side so thumbs at the arc ends are not clipped.
     */
    private int thumbRadius;
    /**
     * 控制器的宽和高
     */
    private int width, height;
    /**
     * 控件的中心点位置
     */
    private int centerX, centerY;
    /**
     * 绘制弧形和拖拽点的画笔
     */
    private Paint strokePaint, thumbPaint;
    /**
     * 绘制灯泡以及中间数值的画笔
     */
    private Paint bitmapPaint;

    /**
     * Bounds for canvas.drawArc, inset by thumbRadius plus half the stroke so the arc's centre
     * line has radius radius - strokeWidth / 2, the same circle the thumbs sit on.
     */
    private RectF arcRect;
    /**
     * currentBitmap becomes lampCircleBitmap while dragging, which also enables the centre readout
     * in drawLabels; playLampAnimation switches it back to lampBitmap.
     */
    private Bitmap lampBitmap, lampCircleBitmap, currentBitmap;

    public LightControler(Context context, AttributeSet attrs) {
        super(context, attrs);
        brightLabel = context.getString(R.string.bright);
        colorTempLabel = context.getString(R.string.color_temp);
        // Example: at density 2, radius 260 px and thumbRadius 50 px give a 620 x 620 px view
        // centred at (310, 310).
        radius = (int) dpToPx(130);
        thumbRadius = (int) dpToPx(25);
        width = radius * 2 + thumbRadius * 2;
        height = width;
        centerX = width / 2;
        centerY = height / 2;
        // Must run after size and centre are set, since the track end points are derived from
        // them.
        getSlectStart();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        thumbPaint = new Paint();
        bitmapPaint = new Paint();
        arcRect = new RectF(thumbRadius + strokeWidth / 2f, thumbRadius + strokeWidth / 2f, width - thumbRadius - strokeWidth / 2f, height - thumbRadius - strokeWidth / 2f);
        lampBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.lamp, null)).getBitmap();
        lampCircleBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.lamp_circle, null)).getBitmap();
        currentBitmap = lampBitmap;

        // Only attributes present in XML are visited, so absent ones keep the field defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LightControler);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.LightControler_colorValue) {
                colorValue = ta.getInt(index, 0);
            } else if (index == R.styleable.LightControler_brightValue) {
                brightValue = ta.getInt(index, 0);
            } else if (index == R.styleable.LightControler_isSupportColor) {
                supportColor = ta.getBoolean(index, true);
            }
        }
        ta.recycle();
        //更新圆点位置
        updateThumbPositions();
    }

    private float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * A point at startAngle (30 degrees) on the outer radius is found first and then moved half a
     * stroke toward the centre; the colour start is its reflection below the centre, and the end
     * points mirror the starts across the vertical centre line. Example with radius 260, stroke
     * 60, centre 310: bright start ≈ (110.8, 195), colour start ≈ (110.8, 425), bright end ≈
     * (509.2, 195).
     */
    private void getSlectStart() {
        brightStartPoint = new PointF();
        brightStartPoint.x = (float) (centerX - radius * Math.cos(startAngle));
        brightStartPoint.y = (float) (centerY - radius * Math.sin(startAngle));

        colorStartPoint = new PointF();
        colorStartPoint.x = (float) (brightStartPoint.x + strokeWidth / 2 * Math.cos(startAngle));
        // Adding 2 * radius * sin(startAngle) reflects the outer-radius point across the
        // horizontal centre line before the inward shift below.
        colorStartPoint.y = (float) (brightStartPoint.y + radius * Math.sin(startAngle) * 2);

        colorStartPoint.y -= strokeWidth / 2 * Math.sin(startAngle);
        brightStartPoint.x += strokeWidth / 2 * Math.cos(startAngle);
        brightStartPoint.y += strokeWidth / 2 * Math.sin(startAngle);

        brightEndPoint = new PointF();
        brightEndPoint.x = width - brightStartPoint.x;
        brightEndPoint.y = brightStartPoint.y;

        colorEndPoint = new PointF();
        colorEndPoint.x = brightEndPoint.x;
        colorEndPoint.y = colorStartPoint.y;
        // Thumbs start at the zero ends; the constructor later repositions them from the XML
        // values.
        colorThumbX = (int) colorStartPoint.x;
        colorThumbY = (int) colorStartPoint.y;
        brightThumbX = (int) brightStartPoint.x;
        brightThumbY = (int) brightStartPoint.y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reports the fixed size from the constructor whatever size the parent offers; only the
        // parent's mode is carried into the spec.
        int resultW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        int resultH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        setMeasuredDimension(resultW, resultH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order sets the layering: arcs, thumbs over them, then the lamp, then text on top of
        // thumbs and lamp.
        super.onDraw(canvas);
        drawArcs(canvas);
        drawThumbs(canvas);
        drawLamp(canvas);
        drawLabels(canvas);
    }

    private void drawLamp(Canvas canvas) {
        float imageSize = dpToPx(145);
        // A 145 dp square centred on the view; the null source rect draws the whole bitmap scaled
        // into it.
        RectF rect = new RectF(centerX - imageSize / 2, centerY - imageSize / 2, centerX + imageSize / 2, centerY + imageSize / 2);
        canvas.drawBitmap(currentBitmap, null, rect, bitmapPaint);
    }

    private void drawThumbs(Canvas canvas) {
        // A disabled brightness thumb draws its outer disc at low alpha.
        thumbPaint.setColor(enableBright ? 0xFFFFFFFF : 0x1AFFFFFF);
        canvas.drawCircle(brightThumbX, brightThumbY, thumbRadius, thumbPaint);
        thumbPaint.setColor(thumbRingColor);
        // The inner disc is 20 raw pixels smaller in radius; the ring colour drawn first shows
        // through the blue overlay as brightness drops.
        canvas.drawCircle(brightThumbX, brightThumbY, thumbRadius - 20, thumbPaint);
        thumbPaint.setColor(brightThumbColor);
        // Overlay alpha scales with brightness: 0 gives transparent, 50 gives 127, 100 gives 255.
        thumbPaint.setAlpha((int) (255 * (brightValue / 100f)));
        canvas.drawCircle(brightThumbX, brightThumbY, thumbRadius - 20, thumbPaint);
        if (supportColor) {
            thumbPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(colorThumbX, colorThumbY, thumbRadius, thumbPaint);
            thumbPaint.setColor(colorThumbColor);
            canvas.drawCircle(colorThumbX, colorThumbY, thumbRadius - 20, thumbPaint);
            // A disabled colour thumb is covered by a half-transparent disc in the ring colour.
            if (!enableColor) {
                thumbPaint.setColor(thumbRingColor);
                thumbPaint.setAlpha(127);
                canvas.drawCircle(colorThumbX, colorThumbY, thumbRadius, thumbPaint);
            }
        }
        // thumbPaint is reused by drawLabels, so its alpha is put back to opaque.
        thumbPaint.setAlpha(255);
    }

    private void drawLabels(Canvas canvas) {
        Rect textBounds = new Rect();
        String brightStr = brightValue + "";
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setTextSize(spToPx(14));
        thumbPaint.getTextBounds(brightStr, 0, brightStr.length(), textBounds);
        // Text is drawn from its baseline, so adding half the text height roughly centres the
        // number on the thumb.
        canvas.drawText(brightStr, brightThumbX - textBounds.width() / 2f, brightThumbY + textBounds.height() / 2f, thumbPaint);
        if (supportColor) {
            String colorTempStr = this.colorValue + "";
            thumbPaint.getTextBounds(colorTempStr, 0, colorTempStr.length(), textBounds);
            canvas.drawText(colorTempStr, colorThumbX - textBounds.width() / 2f, colorThumbY + textBounds.height() / 2f, thumbPaint);
        }

        thumbPaint.getTextBounds("OFF", 0, 3, textBounds);
        // OFF and MAX share one baseline below the two ends of the brightness arc, one thumb
        // radius plus 20 px down.
        float offOrMaxY = brightStartPoint.y + thumbRadius + 20 + textBounds.height() / 2f;
        canvas.drawText("OFF", brightStartPoint.x - textBounds.width() / 2f, offOrMaxY, thumbPaint);
        thumbPaint.getTextBounds("MAX", 0, 3, textBounds);
        canvas.drawText("MAX", brightEndPoint.x - textBounds.width() / 2f, offOrMaxY, thumbPaint);
        if (supportColor) {
            thumbPaint.getTextBounds("0", 0, 1, textBounds);
            // 0 and 100 sit above the ends of the colour arc, mirroring the OFF/MAX offset upward.
            float zeroOrOneHundredY = colorStartPoint.y - thumbRadius - 20 - textBounds.height() / 2f;
            canvas.drawText("0", colorStartPoint.x - textBounds.width() / 2f, zeroOrOneHundredY, thumbPaint);
            thumbPaint.getTextBounds("100", 0, 3, textBounds);
            canvas.drawText("100", colorEndPoint.x - textBounds.width() / 2f, zeroOrOneHundredY, thumbPaint);
        }
        // The centre readout shows only while the ring lamp image is current, from the first
        // accepted drag until the fade-out in playLampAnimation ends, and never at zero
        // brightness.
        if (brightValue > 0 && currentBitmap == lampCircleBitmap) {
            String tempStr = colorSelected ? colorTempLabel : brightLabel;
            // setColor also overwrites alpha, so the animated alpha is read first and reapplied
            // after each colour change.
            int currentImageAlpha = bitmapPaint.getAlpha();
            bitmapPaint.setColor(0xFF999999);
            bitmapPaint.setAlpha(currentImageAlpha);
            bitmapPaint.setTextSize(spToPx(15));
            bitmapPaint.getTextBounds(tempStr, 0, tempStr.length(), textBounds);
            canvas.drawText(tempStr, centerX - textBounds.width() / 2f, centerY - 20, bitmapPaint);
            String valueStr = colorSelected ? colorValue + "" : brightValue + "";
            // The big value is tinted with the thumb colour of the selected track.
            int valueColor = colorSelected ? colorThumbColor : brightThumbColor;
            bitmapPaint.setTextSize(spToPx(30));
            bitmapPaint.setColor(valueColor);
            bitmapPaint.setAlpha(currentImageAlpha);
            bitmapPaint.getTextBounds(valueStr, 0, valueStr.length(), textBounds);
            canvas.drawText(valueStr, centerX - textBounds.width() / 2f, centerY + 20 + textBounds.height(), bitmapPaint);
        }
    }

    private float spToPx(float sp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    private void playLampAnimation() {
        // ObjectAnimator drives the imageAlpha property by calling setImageAlpha reflectively, so
        // that method must keep its public name and int parameter. The 1000 ms fade-in is started
        // at once and the 500 ms fade-out right after it; when the fade-out ends, the plain lamp
        // bitmap is restored and the fade-in starts again.
        ObjectAnimator fromFullToZero = ObjectAnimator.ofInt(this, "imageAlpha", 255, 0);
        fromFullToZero.setDuration(500);
        final ObjectAnimator fromZeroToFull = ObjectAnimator.ofInt(this, "imageAlpha", 0, 255);
        fromZeroToFull.setDuration(1000);
        fromZeroToFull.start();
        fromFullToZero.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restoring lampBitmap hides the centre readout, which drawLabels shows only with
                // lampCircleBitmap.
                currentBitmap = lampBitmap;
                fromZeroToFull.start();
            }
        });
        fromFullToZero.start();
    }

    public void setImageAlpha(int value) {
        // bitmapPaint alpha affects both the lamp image and the centre readout text.
        bitmapPaint.setAlpha(value);
        invalidate();
    }

    /**
     * 绘制灯光条
     */
    private void drawArcs(Canvas canvas) {
        // The shader is cleared so the dim full-length background track uses the plain colour.
        strokePaint.setShader(null);
        strokePaint.setColor(0x1AFFFFFF);
        // Canvas angles run clockwise from 3 o'clock with y pointing down, so 210 to 330 degrees
        // is the upper arc, matching arcAngle.
        canvas.drawArc(arcRect, 210f, 120f,
                false, strokePaint);
        strokePaint.setColor(0xFFFFFFFF);
        LinearGradient brightGradient = new LinearGradient(brightStartPoint.x, brightStartPoint.y, brightEndPoint.x, brightEndPoint.y, 0x1AFFFFFF, 0xFFFFFFFF, Shader.TileMode.MIRROR);
        strokePaint.setShader(brightGradient);
        // Filled length follows the thumb: the chord angle from start to thumb in radians,
        // converted to degrees; at brightness 50 this is 60 degrees.
        double sweepAngle = computeArcAngle(radius - strokeWidth / 2f, centerX, centerY, brightStartPoint.x, brightStartPoint.y, brightThumbX, brightThumbY, true);
        canvas.drawArc(arcRect, 210f, (float) (sweepAngle * (180 / Math.PI)), false, strokePaint);
        //绘制色温
        if (supportColor) {
            LinearGradient colorGradient = new LinearGradient(colorStartPoint.x, colorStartPoint.y, colorEndPoint.x, colorEndPoint.y, arcColors, null, Shader.TileMode.MIRROR);
            // With a shader set the paint's alpha still applies, so a disabled colour track draws
            // the same gradient faint.
            strokePaint.setColor(enableColor ? 0xFFFFFFFF : 0x1AFFFFFF);
            strokePaint.setShader(colorGradient);
            // 30 to 150 degrees is the lower arc; the gradient is horizontal, so the first stop
            // still lands at the left end.
            canvas.drawArc(arcRect, 30f, 120f,
                    false, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x, y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX(), downY = event.getY();
                // The colour thumb is tested first, so where the thumbs overlap it wins. Returning
                // true claims the gesture so MOVE and UP follow; a DOWN outside both thumbs falls
                // through to return false, and the rest of that gesture is not delivered.
                if (distance(downX, downY, colorThumbX, colorThumbY) <= thumbRadius && enableColor) {
                    colorSelected = true;
                    return true;
                } else if (distance(downX, downY, brightThumbX, brightThumbY) <= thumbRadius &&
                        enableBright) {
                    colorSelected = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                if (colorSelected) {
                    // Projects the finger onto the centreline circle; null means it is too far
                    // from the circle and the move is ignored.
                    PointF pointF = findArcPoint(x, y, centerX, centerY, radius - strokeWidth / 2f);
                    // A true clamp result means the point is off the arc; the clamp may have
                    // snapped the value to 0 or 100 through the setter, which redraws but does not
                    // call scrollListener.
                    if (pointF != null && !clampToColorRange(pointF)) {
                        colorThumbX = (int) pointF.x;
                        colorThumbY = (int) pointF.y;
                        // The value and the colour are both read back from colorThumbX/Y, so they
                        // must follow the assignments above.
                        colorValue = computeColorValue();
                        colorThumbColor = getColor();
                        currentBitmap = lampCircleBitmap;
                        if (scrollListener != null) {
                            scrollListener.onScrolled(colorValue, brightValue);
                        }
                        invalidate();
                    }
                } else {
                    // Brightness lives on the upper half only, so moves below the centre are
                    // swallowed without change.
                    if(y > centerY){
                        return true;
                    }
                    PointF pointF = findArcPoint(x, y, centerX, centerY, radius - strokeWidth / 2f);
                    if (pointF != null && !clampToBrightRange(pointF)) {
                        brightThumbX = (int) pointF.x;
                        brightThumbY = (int) pointF.y;
                        brightValue = computeBrightValue();
                        currentBitmap = lampCircleBitmap;
                        if (scrollListener != null) {
                            scrollListener.onScrolled(colorValue, brightValue);
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the lamp fades back and the value of the track colorSelected names is
                // reported once; scrollListener gets the intermediate values instead.
                playLampAnimation();
                if (colorSelected) {
                    if (valueListener != null) {
                        valueListener.onColorValueChanged(colorValue);
                    }
                } else {
                    if (valueListener != null) {
                        valueListener.onBrightValueChanged(brightValue);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 获取圆点位置上面的最实际的颜色,应为当前拖动的点不一定在绘制点的位置上,而是根据触碰点计算出来的在圆弧位置上的点,因此颜色不能从外部获取
     */
    private int getColor() {
        // angle / arcAngle is the position along the track from 0 to 1, split into three segments
        // between the four stops and blended with ArgbEvaluator. Example: 0.5 gives segment 1 and
        // fraction 0.5, halfway between arcColors[1] and arcColors[2]; at 1.0 the segment is 3 and
        // both indices clamp to the last stop.
        double angle = computeArcAngle(radius - strokeWidth / 2f, centerX, centerY, colorStartPoint.x, colorStartPoint.y, colorThumbX, colorThumbY, true);
        int startColorPos = (int) (angle / arcAngle / (1.0 / 3));
        int startColor = arcColors[Math.min(startColorPos, 3)];
        int endColor = arcColors[Math.min(startColorPos + 1, 3)];
        ArgbEvaluator evaluator = new ArgbEvaluator();
        float fraction = (float) ((angle / arcAngle) % (1.0 / 3) / (1.0 / 3));
        System.out.println("colorPos:" + startColorPos + " fraction:" + fraction);
        return (int) evaluator.evaluate(fraction, startColor, endColor);
    }

    /**
     * @return boolean 数据是否失效
     */
    private boolean clampToBrightRange(PointF pointF) {
        // Projected points past either end snap the value to that end and are reported invalid;
        // points below the start y lie on the lower half of the circle and are simply rejected.
        if (pointF.x < brightStartPoint.x) {
            setBrightValue(0);
            return true;
        } else if (pointF.x > brightEndPoint.x) {
            setBrightValue(100);
            return true;
        } else if (pointF.y > brightStartPoint.y) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean 数据是否失效
     */
    private boolean clampToColorRange(PointF pointF) {
        // Mirror of clampToBrightRange for the lower arc: points above the start y lie on the
        // upper half.
        if (pointF.x < colorStartPoint.x) {
            setColorValue(0);
            return true;
        } else if (pointF.x > colorEndPoint.x) {
            setColorValue(100);
            return true;
        } else if (pointF.y < colorStartPoint.y) {
            return true;
        }
        return false;
    }

    private int computeColorValue() {
        // Divides the chord angle by a hundredth of arcAngle and truncates; a thumb π/3 along
        // gives 50, and a thumb slightly short of a step reads one lower.
        double angle = computeArcAngle(radius - strokeWidth / 2f, centerX, centerY, colorStartPoint.x, colorStartPoint.y, colorThumbX, colorThumbY, true);
        return (int) (angle / (arcAngle / 100));
    }

    private int computeBrightValue() {
        double angle = computeArcAngle(radius - strokeWidth / 2f, centerX, centerY, brightStartPoint.x, brightStartPoint.y, brightThumbX, brightThumbY, true);
        return (int) (angle / (arcAngle / 100));
    }

    /**
     * 计算弧形的角度,参数对应的点都必须在圆弧上的点,否则计算出来的值不准
     *
     * @param radius       弧形半径
     * @param circleCenterX 中心点位置x
     * @param circleCenterY 中心点位置y
     * @param startAngleX  起点x
     * @param startAngleY  起点y
     * @param currentX     当前位置点x
     * @param currentY     当前位置点y
     * @param isValid      为true时直接返回不大于π的弧度,否则按当前点所在一侧返回0~2π的弧度
     */
    private static double computeArcAngle(float radius, float circleCenterX, float circleCenterY,
                                          float startAngleX, float startAngleY,
                                          float currentX, float currentY, boolean isValid) {
        // A chord c on a circle of radius r spans θ = 2·asin(c / 2r); e.g. a chord equal to r
        // gives 2·asin(0.5) = π/3. Start and current points must be on that circle for the result
        // to hold.
        double angle, startX, startY, currentDistance;
        startX = startAngleX;
        startY = startAngleY;
        //求当前点与起点之间的弦长
        currentDistance = distance(startX, startY, currentX, currentY);
        // Clamping to the diameter keeps asin's argument at most 1; int-rounded thumb coordinates
        // could otherwise push it past 1 and yield NaN.
        currentDistance = Math.min(currentDistance, 2 * radius);
        //通过弦长求当前弧度
        angle = Math.asin(currentDistance / 2 / radius) * 2;
        // asin alone cannot tell a point θ along from one 2π - θ along, so this branch stays
        // within 0..π; the other uses the side of the centre-start line to choose.
        if (isValid) {
            return angle;
        } else {
            boolean onTop = false;
            if (startAngleX != circleCenterX) {
                double[] line = lineThroughPoints(circleCenterX, circleCenterY, startX, startY);
                // line[0]*x + line[1] - y > 0 means y is smaller than the line's value at x, which
                // is above the line on screen since y grows downward.
                onTop = line[0] * currentX + line[1] - currentY > 0;
            } else {
                if (currentX > startAngleX) {
                    onTop = true;
                }
            }
            return onTop ? 2 * Math.PI - angle : angle;
        }
    }

    /**
     * 计算弧线的最终位置
     *
     * @param pointX        当前点位置x
     * @param pointY        当前点位置y
     * @param circleCenterX x圆点位置
     * @param circleCenterY y圆点位置
     * @param radius        半径
     * @return PointF 最终点的坐标
     */
    private PointF findArcPoint(double pointX, double pointY,
                                double circleCenterX, double circleCenterY, double radius) {
        // A vertical line through the centre has no finite slope, so that case moves straight up
        // or down by the radius instead.
        if (circleCenterX == pointX) {
            //如果圆点x坐标和当前点x坐标一样,因此垂直在上面或者下面,上下 半径即为y坐标的上下
            if (Math.abs(circleCenterY - pointY) > 100) {
                return null;
            }
            circleCenterY = pointY > circleCenterY ? circleCenterY + radius : circleCenterY -
                    radius;
            return new PointF((float) pointX, (float) circleCenterY);
        } else {
            // Otherwise the line through touch and centre crosses the circle at two opposite
            // points; the one nearer the touch is the radial projection.
            double[] line = lineThroughPoints(pointX, pointY, circleCenterX, circleCenterY);
            double[] circleKb = circleLineCoefficients(circleCenterX, circleCenterY, radius);
            PointF[] points =
                    intersectionPoints(line[0], line[1], circleKb[0], circleKb[1], circleKb[2]);
            if (points == null) {
                return null;
            }
            PointF resultPoint;
            double distance1 = distance(pointX, pointY, points[0].x, points[0].y);
            double distance2 = distance(pointX, pointY, points[1].x, points[1].y);
            resultPoint = distance1 <= distance2 ? points[0] : points[1];
            // Touches more than 100 px from their projection are ignored.
            if (distance(pointX, pointY, resultPoint.x, resultPoint.y) > 100) {
                return null;
            }
            return resultPoint;
        }
    }

    private void updateThumbPositions() {
        // Maps 0..100 to an angle from startAngle over arcAngle; subtracting the cosine puts value
        // 0 on the left, and brightness subtracts the sine (upper half) while colour adds it
        // (lower half). Example: 50 gives π/2, putting the brightness thumb straight above the
        // centre at (centerX, centerY - (radius - strokeWidth / 2)).
        double brightAngle = (brightValue / 100.0) * arcAngle + startAngle;
        brightThumbX = (int) (centerX - Math.cos(brightAngle) * (radius - strokeWidth / 2f));
        brightThumbY = (int) (centerY - Math.sin(brightAngle) * (radius - strokeWidth / 2f));

        double colorAngle = (colorValue / 100.0) * arcAngle + startAngle;
        colorThumbX = (int) (centerX - Math.cos(colorAngle) * (radius - strokeWidth / 2f));
        colorThumbY = (int) (centerY + Math.sin(colorAngle) * (radius - strokeWidth / 2f));
    }

    /**
     * 计算两点间的距离
     *
     * @param x1 点1横坐标
     * @param y1 点1纵坐标
     * @param x2 点2横坐标
     * @param y2 点2纵坐标
     * @return 两点距离
     */
    private static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    private static double[] lineThroughPoints(double pointAX, double pointAY, double pointBX, double pointBY) {
        // Slope-intercept form y = kx + b; equal x values give an infinite slope, which callers
        // avoid by checking x first.
        double k = (pointBY - pointAY) / (pointBX - pointAX);
        double b = pointAY - pointAX * k;
        return new double[]{k, b};
    }

    /**
     * 计算圆方程的系数
     *
     * @param circleCenterX x坐标圆心
     * @param circleCenterY y坐标圆心
     * @param radius        半径
     */
    private static double[] circleLineCoefficients(double circleCenterX, double circleCenterY, double radius) {
        // General form x² + y² + ax + by + c = 0 of the circle (x - cx)² + (y - cy)² = r².
        double a = -2 * circleCenterX;
        double b = -2 * circleCenterY;
        double c = Math.pow(circleCenterX, 2) + Math.pow(circleCenterY, 2) - Math.pow(radius, 2);
        return new double[]{a, b, c};
    }

    /**
     * 一元二次函数解集
     *
     * @return 有解是返回两个点方程的解集否则返回null
     */
    private static double[] solveQuadratic(double a, double b, double c) {
        // Quadratic formula with x1 the plus root and x2 the minus root; a is 1 + k² when called
        // from intersectionPoints, so it is never zero.
        double sqrtDiscriminant = Math.sqrt(Math.pow(b, 2) - 4 * a * c);
        if (sqrtDiscriminant < 0) {
            return null;
        }
        double x1, x2;
        x1 = (-b + sqrtDiscriminant) / (2 * a);
        x2 = (-b - sqrtDiscriminant) / (2 * a);
        return new double[]{x1, x2};
    }

    /**
     * 计算直线与圆相交的点的坐标
     *
     * @param k     直线的斜率
     * @param b     直线的常数b
     * @param a     圆的一般方程系数a
     * @param bb    圆的一般方程系数b
     * @param c     圆的一般方程系数c
     * @return 返回两个交点坐标, 如果无交点或则方程无解返回null
     */
    private static PointF[] intersectionPoints(double k, double b, double a, double bb, double c) {
        double quadA, quadB, quadC;
        // Substituting y = kx + b into the circle's general form gives (1 + k²)x² + ((2b + bb)k +
        // a)x + (b² + bb·b + c) = 0.
        quadA = 1 + Math.pow(k, 2);
        quadB = (b * 2 + bb) * k + a;
        quadC = Math.pow(b, 2) + bb * b + c;
        double[] xs = solveQuadratic(quadA, quadB, quadC);
        if (xs == null) {
            return null;
        }
        return new PointF[]{new PointF((float) xs[0], (float) (xs[0] * k + b)), new PointF((float) xs[1], (float) (xs[1] * k +
                b))};
    }

    public int getBrightValue() {
        return brightValue;
    }

    public int getColorValue() {
        return colorValue;
    }

    /**
     * 设置颜色值,会重新绘制
     *
     * @param colorValue colorValue
     */
    public void setColorValue(int colorValue) {
        applyColorValue(colorValue, true);
    }

    /**
     * 设置颜色值
     *
     * @param colorValue colorValue
     * @param redraw     是否重新绘制
     */
    public void applyColorValue(int colorValue, boolean redraw) {
        // No range check: the value is stored as given and placed by the same angle mapping as
        // updateThumbPositions. It also marks the colour track selected, which changes the centre
        // readout and the listener fired on the next release.
        this.colorValue = colorValue;
        colorSelected = true;
        double colorAngle = (colorValue / 100.0) * arcAngle + startAngle;
        colorThumbX = (int) (centerX - Math.cos(colorAngle) * (radius - strokeWidth / 2f));
        colorThumbY = (int) (centerY + Math.sin(colorAngle) * (radius - strokeWidth / 2f));
        // getColor reads the thumb position just set, so it must come after it.
        colorThumbColor = getColor();
        if (redraw) {
            invalidate();
        }
    }

    /**
     * 设置亮度值
     *
     * @param brightValue 亮度值
     */
    public void setBrightValue(int brightValue) {
        applyBrightValue(brightValue, true);
    }

    /**
     * 设置亮度值
     *
     * @param brightValue 亮度值
     * @param redraw      是否重新绘制
     */
    public void applyBrightValue(int brightValue, boolean redraw) {
        // Marks brightness as the selected track; its thumb overlay alpha is derived from
        // brightValue at draw time, so no colour is recomputed here.
        this.brightValue = brightValue;
        colorSelected = false;
        double brightAngle = (brightValue / 100.0) * arcAngle + startAngle;
        brightThumbX = (int) (centerX - Math.cos(brightAngle) * (radius - strokeWidth / 2f));
        brightThumbY = (int) (centerY - Math.sin(brightAngle) * (radius - strokeWidth / 2f));
        // With redraw false, the new position appears on the next invalidate made elsewhere.
        if (redraw) {
            invalidate();
        }
    }

    /**
     * None of these three setters invalidates, so the change appears on the next redraw.
     */
    public void setIsSupportColor(boolean isSupportColor) {
        this.supportColor = isSupportColor;
    }

    public void setEnableColor(boolean enable) {
        this.enableColor = enable;
    }

    public void setEnableBright(boolean enable) {
        this.enableBright = enable;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * Receives both current values after each accepted drag step; snaps to 0 or 100 made by the
     * clamps do not reach it.
     */
    public interface ScrollListener {
        void onScrolled(int colorValue, int brightValue);
    }

    /**
     * Exactly one of these is called per release, for the track last selected.
     */
    public interface ValueListener {
        void onBrightValueChanged(int value);

        void onColorValueChanged(int value);
    }
}
