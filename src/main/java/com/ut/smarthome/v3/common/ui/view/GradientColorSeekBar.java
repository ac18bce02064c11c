/*
 * A horizontal slider view that draws a rounded track, a gradient-filled line up to the current
 * position, a thumb bitmap or a grey dot, and optionally a marker bitmap with a value label under
 * it. The constructors read styling from XML attributes first and then build the paints from those
 * fields, so readAttributes must run before initPaints. Position is held as a fraction of the
 * track (a percentage attribute is divided by 100). It is turned into the shown integer as
 * progress * (maxProgress - minProgress) + minProgress, both for the label and for the value sent
 * to the listener. onMeasure creates the gradient once and onDraw reads it, while touch and the
 * setters change progress and request a redraw.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.ImageUtils;

public class GradientColorSeekBar extends View {

    /**
     * Fraction of the track that is filled; onDraw multiplies it by the track length, and both
     * touch handling and setProgress cap it at 1.
     */
    private float progress; //现在的百分比

    private Paint progressPaint;// 画进度条的画笔

    private Paint trackPaint;// 画轨道的画笔

    private int startColor;// 渐变开始色值

    private int endColor; // 渐变结束色值

    private LinearGradient gradient;// 进度条渐变色

    private int trackColor; // 轨道颜色

    private float trackHeight; //轨道高度规定

    private float progressHeight; // 进度高度（线宽）

    /**
     * Together with minProgress this maps the fraction to the shown value: min 10, max 30 and
     * progress 0.5 give 0.5 * 20 + 10 = 20.
     */
    private float maxProgress; //偏移显示最大值

    private float minProgress; //偏移显示最小值

    private String unit; // 偏移量单位

    private Bitmap thumbBitmap; // 滑块图片

    private Rect thumbRect; // 滑块图片矩形

    private RectF thumbRectF; // 滑块图片显示矩形

    private Paint thumbPaint; // 滑块画笔

    private float thumbSize; // 滑块绘制大小

    /**
     * When false, onDraw uses flat grey colours and a grey dot instead of the gradient and thumb
     * bitmap; any accepted touch sets it back to true.
     */
    private boolean active = true; // 是否激活使用

    private boolean showOffset = true; // 是否显示偏移量

    private Bitmap offsetBitmap;// 偏移提示条bitmap

    private TextPaint textPaint;//文本画笔

    public interface OnProgressChangedListener {
        void onProgressChanged(int currValue);
    }

    /**
     * Called once per gesture, when the touch is released or cancelled, not while dragging.
     */
    private OnProgressChangedListener listener = null;

    public GradientColorSeekBar(Context context) {
        super(context);
        // With no attributes, heights, sizes and colours keep their zero defaults and there is no
        // thumb bitmap; only the marker bitmap is decoded.
        readAttributes(context, null);
        initPaints();
    }

    public GradientColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public GradientColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientColorSeekBar);
            startColor = ta.getColor(R.styleable.GradientColorSeekBar_gsb_startColor,
                    Color.WHITE);
            endColor = ta.getColor(R.styleable.GradientColorSeekBar_gsb_endColor, Color.WHITE);
            trackColor = ta.getColor(R.styleable.GradientColorSeekBar_gsb_trackColor,
                    Color.GREEN);
            progress = ta.getFloat(R.styleable.GradientColorSeekBar_gsb_progress, 0);
            // The XML value is a percentage, so 50 becomes 0.5 to match the fraction used in
            // drawing.
            progress = progress / 100;
            maxProgress = ta.getFloat(R.styleable.GradientColorSeekBar_gsb_maxProgress, 0);
            minProgress = ta.getFloat(R.styleable.GradientColorSeekBar_gsb_minProgress, 0);
            progressHeight = ta.getDimension(R.styleable.GradientColorSeekBar_gsb_progressHeight,
                    0);
            trackHeight = ta.getDimension(R.styleable.GradientColorSeekBar_gsb_trackHeight, 0);
            thumbSize = ta.getDimension(R.styleable.GradientColorSeekBar_gsb_thumb_size, 0);
            active = ta.getBoolean(R.styleable.GradientColorSeekBar_gsb_active, true);
            unit = ta.getString(R.styleable.GradientColorSeekBar_gsb_unit);
            showOffset = ta.getBoolean(R.styleable.GradientColorSeekBar_gsb_show_offset, true);
            // Runs before recycle so the drawable is still readable; with no thumb attribute
            // thumbBitmap stays null and onDraw does not inset the track ends for a thumb.
            initThumb(ta.getDrawable(R.styleable.GradientColorSeekBar_gsb_thumb));
            ta.recycle();
        }
        // Decoded outside the attribute branch so views created in code also have a marker; the
        // grey variant is chosen here from active as it stands at construction.
        offsetBitmap = BitmapFactory.decodeResource(context.getResources(),
                active ? R.mipmap.ic_offset : R.mipmap.ic_offset_gray);
    }

    private void initPaints() {

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke widths come from heights already read by readAttributes; the progress colour
        // itself comes from the shader set in onDraw.
        progressPaint.setStrokeWidth(progressHeight);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps reach half the stroke width past each endpoint, so onDraw insets both ends by
        // half of trackHeight to keep the caps inside the padding.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(trackHeight);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.dimen_16sp));
    }

    public float getProgress() {
        return progress;
    }

    private void initThumb(Drawable drawable){
        if (drawable == null) {
            return;
        }
        thumbBitmap = ImageUtils.toBitmap(drawable);
        // Source rectangle covering the whole bitmap; thumbRectF is reused and reset on every
        // draw.
        thumbRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        thumbRectF = new RectF(0, 0, 0, 0);
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Left end of the track: padding plus half the cap, plus half of how much wider the thumb
        // is than the track when a thumb exists. With padding 0, trackHeight 8 and thumbSize 40 it
        // is 0 + 4 + 16 = 20.
        int x1 = (int) (getPaddingLeft() + trackHeight / 2f + (thumbBitmap == null ? 0 : thumbSize -
                trackHeight) /
                2f);
        int y = getHeight() / 2;
        // Mirror of x1 from the right edge: with width 300 and the same sizes it is 300 - 4 - 16 =
        // 280.
        float x2 = getWidth() - getPaddingRight() - trackHeight / 2f -
                (thumbBitmap == null ? 0 : thumbSize - trackHeight) / 2f;

        if(active) {
            trackPaint.setColor(trackColor);
        } else {
            trackPaint.setColor(Color.parseColor("#E6E7E8"));
        }
        canvas.drawLine(x1, y, x2, y, trackPaint);
        // The shader is cleared in the inactive branch, because a shader set on the paint would
        // hide the flat grey colour.
        if(active) {
            progressPaint.setShader(gradient);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(Color.parseColor("#DDDDDD"));
        }
        // Thumb centre along the track: with the ends above and progress 0.25 it is 20 + 0.25 *
        // 260 = 85.
        float movePoint = x1 + progress * (x2 - x1);
        canvas.drawLine(x1, y, movePoint, y, progressPaint);

        // 画滑块
        if (active) {
            if (thumbBitmap != null) {
                // A thumbSize square centred on the track line, moved 6 pixels right of movePoint;
                // the whole bitmap is scaled into it.
                thumbRectF.set(movePoint - thumbSize / 2f + 6, y - thumbSize / 2f, movePoint +
                        thumbSize / 2f + 6, y + thumbSize / 2f);
                canvas.drawBitmap(thumbBitmap, thumbRect, thumbRectF, thumbPaint);
            }
        } else {
            thumbPaint.setColor(Color.parseColor("#D9D9D9"));
            canvas.drawCircle(movePoint, y, thumbSize / 2.5f, thumbPaint);
        }

        //画偏移区域
        if(showOffset) {
            // The marker's left edge sits at the thumb centre, and its top is two text heights
            // above the bottom of the view.
            canvas.drawBitmap(offsetBitmap, movePoint, getHeight() - (textPaint.getTextSize() * 2),
                    thumbPaint);

            if(active) {
                textPaint.setColor(Color.parseColor("#666666"));
            } else {
                textPaint.setColor(Color.parseColor("#999999"));
            }
            // The same mapping the listener receives, truncated toward zero: progress 0.5, min 10
            // and max 30 give "20", plus the unit if one was set.
            String text = ((int) (progress * (maxProgress - minProgress) + minProgress)) + (unit == null ? "" : unit);
            canvas.drawText(text, movePoint + (textPaint.getTextSize() / 4f), getHeight() - (textPaint
                    .getTextSize() / 2f), textPaint);
        }
    }

    /**
     * 测量：渐变
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Built once from the first measurement and spans the measured box diagonally from the
        // origin; later measurements keep the first gradient.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, width, height, startColor, endColor,
                    Shader.TileMode.CLAMP);
        }
    }

    /**
     * 处理点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view hands the event to the default handling and its progress stays
        // unchanged.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                float x1 = event.getX();

                // The x is clamped at the left padding and then made relative to it, so a touch
                // left of the bar gives 0.
                if (x1 < getPaddingLeft()) {
                    x1 = getPaddingLeft();
                }
                x1 -= getPaddingLeft();
                float x2 = getWidth() - getPaddingRight() - trackHeight / 2f -
                        (thumbBitmap ==
                                null ? 0 : thumbSize - trackHeight) / 2f;
                // The relative x is capped at x2 and divided by it, with x2 measured from the
                // view's left edge. With x2 280 and a relative touch of 140, progress becomes 0.5,
                // and touches past the end give 1.
                x1 = Math.min(x1, x2);
                progress = x1 / x2;
                progress = Math.min(1, progress);

                // Touching an inactive bar activates it, so the next draw uses the gradient and
                // thumb.
                if (!active) {
                    active = true;
                }
                invalidate();
                // Returning true for the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the mapped integer, then falls through to default, so the method returns
                // false.
                if (listener != null) {
                    listener.onProgressChanged((int) (progress * (maxProgress - minProgress) + minProgress));
                }
            default:
                break;
        }
        return false;
    }

    /**
     * 设置是否激活
     */
    public void setActive(boolean active) {
        this.active = active;
        // Only changes the colours used by onDraw; postInvalidate can be called from any thread.
        postInvalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // Turns a shown value back into a fraction: with min 10 and max 30, 25 gives 15 / 20 =
        // 0.75; values above the maximum are capped at 1.
        this.progress = progress - minProgress;
        this.progress = this.progress / (maxProgress - minProgress);
        this.progress = Math.min(1, this.progress);
        postInvalidate();
    }

}
