/*
 * A horizontal seek bar drawn as a background rectangle with a gradient-filled part up to an
 * integer progress out of maxProgress. Above the bar it can draw evenly spaced text labels with
 * tick marks, and it draws a thumb bitmap that may carry a short text. The constructors read XML
 * attributes into fields, then initPaints builds the paints and decodes and scales the thumb
 * bitmap from thumbResId, which is why several setters call initPaints again to apply new values.
 * Touch converts x into progress, optionally snapping to the nearest label, and reports it through
 * OnIndicatorSeekBarChangeListener on down, on every move and on release. The thumb bitmap is
 * recycled when the view is detached and rebuilt when it is attached again.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.ImageUtils;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import javax.annotation.Nullable;

public class IndicatorSeekBar extends View {

    /**
     * Between 0 and maxProgress after touch handling; the setters store whatever they are given.
     */
    private int progress;// 现在的进度
    /**
     * Labels drawn evenly across the bar; when stick is on, their count also sets the snapping
     * interval.
     */
    private CharSequence[] indicators = null;
    /**
     * Recomputed in each onDraw as the view width minus horizontal padding and read by
     * onTouchEvent, so touches use the width from the last draw.
     */
    private float width; // 进度条长度
    /**
     * Code-created views keep 1; from XML, two attribute names are tried in turn.
     */
    private float maxProgress = 1;// 默认进度条最大值为1
    private float barTop; // 进度条Top坐标
    private float progressHeight = 0; // 进度高度（线宽）
    /**
     * Baseline of the label text; tick marks start 10 pixels below it.
     */
    private float labelY; //标签Y坐标
    private float textSize = 0;// 文字大小
    private int textColor = 0;// 文字颜色
    private float thumbTextSize = 0;// 滑块文字大小
    private int progressStartColor = 0; // 进度条开始渐变色
    private int progressEndColor = 0;// 进度条结束渐变色
    private int thumbResId = 0;//滑块图片id
    private int thumbTextColor = 0;// 滑块文字颜色
    private int backgroundColor;// 进度条背景色
    private Bitmap thumbBitmap = null;// 滑块图标
    private CharSequence thumbText;// 滑块文字
    private Paint backgroundPaint;// 画背景的画笔
    private Paint progressPaint;// 画进度条的画笔
    private TextPaint indicatorTextPaint;// 画说明文字的画笔
    private Paint bitmapPaint;// 画滑块图标的画笔
    private TextPaint thumbTextPaint = null;// 滑块文字画笔
    private Paint tickPaint = null;//刻度条画笔
    /**
     * When true, touch positions snap to the nearest label position before progress is computed.
     */
    private boolean stick = false; // 是否吸附到刻度节点
    private float tickHeight; //刻度线高度
    private float tickWidth ; //刻度线宽度

    /**
     * 相关监听
     */
    public interface OnIndicatorSeekBarChangeListener {

        void onProgressChanged(int currValue);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int currValue);

        void onStopTrackingTouch(IndicatorSeekBar discreteSeekBar);
    }

    private OnIndicatorSeekBarChangeListener listener;

    /**
     * Built in onDraw from the progress at that moment and reset to null by initPaints, so it is
     * rebuilt after each initPaints call.
     */
    private LinearGradient progressGradient = null;

    public IndicatorSeekBar(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {

        /**
         * 移位初始化
         */
        labelY = getResources().getDimension(R.dimen.dimen_20dp);
        // Fixed offsets from dimension resources; top padding does not move the labels or the bar.
        barTop = getResources().getDimension(R.dimen.dimen_54dp);
        tickHeight = getResources().getDimension(R.dimen.dimen_10dp); //刻度线高度
        tickWidth = getResources().getDimension(R.dimen.dimen_1dp); //刻度线宽度

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(progressPaint);

        indicatorTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        indicatorTextPaint.setTextSize(textSize);
        indicatorTextPaint.setColor(textColor);
        indicatorTextPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        thumbTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        thumbTextPaint.setTextSize(thumbTextSize);
        thumbTextPaint.setTextAlign(Paint.Align.CENTER);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setFakeBoldText(true);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ticks get a vertical grey gradient over the first 150 pixels from the top of the
        // view, and CLAMP keeps the last colour below that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 150,
                new int[]{Color.parseColor("#DFDFDF"), Color.parseColor("#FCFCFC")},
                null, Shader.TileMode.CLAMP);
        tickPaint.setShader(linearGradient);

        // The previous bitmap is recycled before a new one is decoded, because setters call this
        // method repeatedly.
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        // Decoded from thumbResId and scaled to 50 by 40 dp; thumbResId stays 0 unless an
        // attribute or setThumbResourceId sets it.
        thumbBitmap = ImageUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(),
                thumbResId), (int) DisplayUtil.dpToPx(getContext(), 50), (int) DisplayUtil.dpToPx
                (getContext(), 40));
        // Makes the next onDraw rebuild the gradient with the current colours and progress.
        progressGradient = null;
    }

    public IndicatorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaints();
    }

    public IndicatorSeekBar(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
    }

    /**
     * 从attrs中取出相关属性值
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.IndicatorSeekBar);
            thumbResId = ta.getResourceId(R.styleable.IndicatorSeekBar_indicator_seek_bar_thumb, 0);
            progress = ta.getInteger(R.styleable.IndicatorSeekBar_indicatorSeekBarProgress, 0);
            textSize = ta.getDimension(R.styleable.IndicatorSeekBar_indicator_seek_bar_text_size,
                    getResources().getDimension(R.dimen.dimen_12sp)); //默认12sp
            textColor = ta.getColor(R.styleable.IndicatorSeekBar_indicator_seek_bar_text_color,
                    textColor);
            maxProgress = ta.getFloat(R.styleable.IndicatorSeekBar_indicatorSeekBarMaxProgress, 0f);
            // A result of 0 from the first attribute is treated as absent, and the second
            // attribute then defaults to 1.
            if (maxProgress == 0) {
                maxProgress =
                        ta.getFloat(R.styleable.IndicatorSeekBar_indicator_seek_bar_max_progress, 1f);
            }
            progressHeight = ta.getDimension(R.styleable.IndicatorSeekBar_indicator_seek_bar_progress_height,
                    1);
            progressStartColor =
                    ta.getColor(R.styleable.IndicatorSeekBar_indicator_seek_bar_progress_start_color, getResources().getColor(R.color.colorAccent));
            indicators = ta.getTextArray(R.styleable.IndicatorSeekBar_indicators);
            // As with the maximum, a second attribute name is tried when the first gives no array.
            if (indicators == null) {
                indicators =
                        ta.getTextArray(R.styleable.IndicatorSeekBar_indicator_seek_bar_text_array);
            }
            progressEndColor =
                    ta.getColor(R.styleable.IndicatorSeekBar_indicator_seek_bar_progress_end_color,
                    getResources().getColor(R.color.colorAccent));
            thumbTextSize =
                    ta.getDimension(R.styleable.IndicatorSeekBar_indicator_seek_bar_thumb_text_size, getResources().getDimension(R.dimen.dimen_14sp));
            thumbText = ta.getText(R.styleable.IndicatorSeekBar_indicatorSeekBarThumbText);
            thumbTextColor =
                    ta.getColor(R.styleable.IndicatorSeekBar_indicator_seek_bar_thumb_text_color, 0);
            backgroundColor =
                    ta.getColor(R.styleable.IndicatorSeekBar_indicator_seek_bar_progress_background_color, Color.parseColor("#F1F7FA"));
            stick = ta.getBoolean(R.styleable.IndicatorSeekBar_indicator_seek_bar_is_stick, false);
            // Thumb text longer than two characters is drawn at 12sp instead of the configured
            // size.
            if (thumbText != null && thumbText.length() > 2) {
                thumbTextSize = getResources().getDimension(R.dimen.dimen_12sp); //默认12sp
            }
            ta.recycle();
        }
    }

    /**
     * 获取进度条最大值
     */
    public int getIndicatorSeekBarMaxProgress() {
        // Truncates toward zero, so 7.9 gives 7.
        return (int) maxProgress;
    }

    /**
     * 获取进度条进度值
     */
    public int getIndicatorSeekBarProgress() {
        return progress;
    }

    /**
     * 获取进度条thumb文字
     */
    public String getIndicatorSeekBarThumbText() {
        return thumbText.toString();
    }

    /**
     * 获得indicator数组
     */
    public CharSequence[] getIndicators() {
        return indicators;
    }

    /**
     * 获取进度条最大值
     */
    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * 获得文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获得文字大小
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bitmap recycled by an earlier detach is rebuilt here, and the paints and gradient with
        // it.
        if (thumbBitmap != null && thumbBitmap.isRecycled()) {
            initPaints();
        }
    }

    @Override
    protected void onDetachedFromWindow() {//释放内存
        super.onDetachedFromWindow();
        // Frees the thumb pixels; onAttachedToWindow rebuilds them if the view is attached again.
        thumbBitmap.recycle();
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth() - getPaddingLeft() - getPaddingRight();

        float height = getHeight();

        height -= (getPaddingTop() + getPaddingBottom());
        int x1 = getPaddingLeft();
        // Right end of the filled bar. With padding 10, width 200, progress 5 and max 10 the end
        // is 100 + 10 = 110.
        int x2 = (int) ((float) progress * 1.0f / maxProgress * width + x1);
        float interval;
        float textWidth = 0;
        if (indicators != null && indicators.length > 0) {
            // Labels are spaced width / (count - 1) apart, so the first sits at the left end and
            // the last at the right; with width 300 and 4 labels they are 100 apart.
            interval = width / (indicators.length - 1);
            for (int i = 0; i < indicators.length; i++) {
                String text = indicators[i].toString();
                textWidth = indicatorTextPaint.measureText(text);

                float x = i * interval + x1;

                // Labels are centre-aligned, so the end labels are moved inward by half their
                // width; the first then starts at the bar's left edge. The tick below follows this
                // shifted x.
                if (i == indicators.length - 1) {
                    x = x - textWidth / 2;
                } else if (i == 0) {
                    x = x + textWidth / 2;
                }

                canvas.drawText(text, x, labelY, indicatorTextPaint);
                // The tick is a tickWidth-wide bar centred on the label's x, starting 10 pixels
                // below the baseline.
                float x3 = x - tickWidth / 2;
                canvas.drawRect(x3, labelY + 10, x3 + tickWidth, labelY + 10 + tickHeight, tickPaint); //刻度线
            }
        }

        if (progressGradient == null) {
            int[] color = {progressStartColor, progressEndColor};
            // The gradient runs from x 0 to the filled width at the time it is built, and CLAMP
            // repeats the end colour beyond that.
            progressGradient = new LinearGradient(0, 0, (int) (width * (progress / maxProgress)), 0, color, null, Shader.TileMode.CLAMP);
        }
        backgroundPaint.setColor(backgroundColor);
        // The full-width background is drawn first so the filled part covers it from the left.
        canvas.drawRect(x1, barTop, x1 + width, barTop + progressHeight, backgroundPaint);
        progressPaint.setShader(progressGradient);
        canvas.drawRect(x1, barTop, x2, barTop + progressHeight, progressPaint);
        canvas.save();

        if (thumbBitmap != null) {
            // Puts the bitmap's right edge 6 dp past the fill end, but never lets its left edge go
            // more than 6 dp left of the bar.
            int offsetX = thumbBitmap.getWidth() - (int) DisplayUtil.dpToPx(getContext(), 6);
            int offsetY = thumbBitmap.getHeight() + (int) DisplayUtil.dpToPx(getContext(), 4);
            float x = Math.max(x2 - offsetX, x1 - (int) DisplayUtil.dpToPx(getContext(), 6));
            // Centres the bitmap height plus 4 dp on the middle of the bar, which places it 2 dp
            // above exact centring.
            float y = progressHeight / 2 + barTop - offsetY / 2f;
            canvas.drawBitmap(thumbBitmap, x, y, bitmapPaint);
            if (!TextUtils.isEmpty(thumbText)) {
                // The text is centred near the middle of the thumb, 2 dp right of it, with a lower
                // limit near the bar start; its baseline is the bottom edge of the bar.
                x = Math.max(x2 - offsetX / 2f + (int) DisplayUtil.dpToPx(getContext(), 2), x1 + offsetX / 2f - (int) DisplayUtil.dpToPx(getContext(), 3));
                y = progressHeight + barTop;
                canvas.drawText(thumbText.toString(), x, y, thumbTextPaint);
            }
        }
    }

    /**
     * 事件处理：更新进度
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false means a disabled bar receives none of the later events of the
            // gesture.
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN has no break, so after the start callback it falls into the move
            // handling and also sets progress from the touch point.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this, progress);
                }
            case MotionEvent.ACTION_MOVE:
                float x1 = event.getX();
                // x is taken relative to the left padding and clamped at 0, so touches left of the
                // bar give 0.
                x1 -= getPaddingLeft();
                if (x1 < 0) {
                    x1 = 0;
                }
                // Uses the width from the last draw: max 10, width 300 and x 95 give 3.16,
                // truncated to 3.
                progress = (int) (maxProgress * x1 / width);
                if (stick) { //保留节点处
                    float allPart = indicators.length - 1;
                    float indicatorInterval = width / allPart; //节点间隔距离
                    // wid is the distance past the previous label. With width 300, 4 labels
                    // (interval 100) and x 160, wid is 60, so x moves to 200 and max 10 gives
                    // progress 6.
                    float wid = x1 % indicatorInterval;
                    if (wid >= indicatorInterval / 2) {
                        // The tick index is floored, so this lands on the next tick. Only the
                        // resulting int progress is kept.
                        x1 = indicatorInterval * ((int) (x1 / indicatorInterval) + 1);
                        progress = (int) ((maxProgress * x1) / width);
                    } else if (wid < indicatorInterval / 2) {
                        x1 = indicatorInterval * ((int) (x1 / indicatorInterval));
                        progress = (int) ((maxProgress * x1) / width);
                    }
                }

                // Touches past the right end, or snapping beyond it, are clamped to maxProgress.
                if (progress > maxProgress) {
                    progress = (int) maxProgress;
                }
                if (listener != null) {
                    // Called on every down and move event, even when the value has not changed.
                    listener.onProgressChanged(progress);
                }
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                postInvalidate();
                // After the stop callback, the default handling still runs for release and cancel.
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置事件监听器
     */
    public void setIndicatorSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度条最大值
     */
    public void setIndicatorSeekBarMaxProgress(int maxProgress) {
        // Stores the int as a float and redraws; setMaxProgress does the same for a float.
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    /**
     * 设置进度条进度
     */
    public void setIndicatorSeekBarProgress(int progress) {
        // initPaints clears the cached gradient first, so the next draw spans it over the new
        // progress.
        initPaints();
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置进度条thumb上的文字
     */
    public void setIndicatorSeekBarThumbText(String thumbText) {
        this.thumbText = thumbText;
        postInvalidate();
    }

    /**
     * 设置指示Indicator
     */
    public void setIndicators(CharSequence[] indicator) {
        // The new array is used as given by both drawing and snapping.
        this.indicators = indicator;
        postInvalidate();
    }

    /**
     * 设置滚动条最大值
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The label paint copies textColor only inside initPaints, so the new colour shows only
        // after this call.
        initPaints();
        postInvalidate();
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Same as setTextColor: the label paint takes the new size only when initPaints rebuilds
        // it.
        initPaints();
        postInvalidate();
    }

    /**
     * 设置Thumb图片
     */
    public void setThumbResourceId(int thumbResId) {
        this.thumbResId = thumbResId;
        // initPaints recycles the current bitmap and decodes the new resource.
        initPaints();
        postInvalidate();
    }

    /**
     * 设置滑块文字
     */
    public void setThumbText(CharSequence thumbText) {
        this.thumbText = thumbText;
        // The text is drawn only when non-empty; initPaints also rebuilds the thumb bitmap and the
        // gradient.
        initPaints();
        postInvalidate();
    }
}
