/*
 * Shows a row of rounded vertical bars centred on the view's horizontal midline, each drawn from
 * -barHeight to +barHeight. A width change recomputes how many bars fit and recreates them at
 * lineMinHeight. After start, updateRunnable rerolls the heights every 150 ms from the latest
 * volumeRatio and redraws, until stop removes it. Attributes are read before the paint is built,
 * because the paint takes its colour and stroke width from them.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;

import java.util.LinkedList;
import java.util.Random;

/**
 * 语音波浪效果控件
 */
public class VoiceWaveView extends View {

    private Paint wavePaint = new Paint();

    private float lineWidth = 10;

    private float lineMinHeight = 20;

    private float linePadding = 15;

    private int lineColor = 0xFFF35E00;

    private LinkedList<WaveBar> bars = new LinkedList<>();

    private Random random = new Random();

    private int maxVolume;
    private float volumeRatio;
    private int barCount;
    private float startOffset;

    public VoiceWaveView(Context context) {
        super(context);
        initPaint();
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaint();
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaint();
    }

    /**
     * 计算布局，为了保证布局对称，起始位置要经过计算
     */
    private void computeLayout() {
        // Width 300 with lineWidth 10 and linePadding 15 gives 290 / 25 = 11.6, so 11 + 1 = 12
        // bars.
        barCount = (int) ((getWidth() - lineWidth) / (linePadding + lineWidth)) + 1;
        //计算剩余宽度，对半分配给两边
        startOffset = (getWidth() - lineWidth) % (linePadding + lineWidth) / 2;
    }

    private void drawBars(Canvas canvas) {
        //根据宽高中线，增大绘制范围，
        canvas.translate(0, getHeight() / 2);
        for (int i = 0; i < bars.size(); i++) {
            float startX = startOffset + i * (linePadding + lineWidth);
            float barHeight = bars.get(i).barHeight;
            canvas.drawLine(startX, -barHeight, startX, barHeight, wavePaint);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);
            lineWidth = ta.getDimension(R.styleable.VoiceWaveView_lineWidth, 10);
            linePadding = ta.getDimension(R.styleable.VoiceWaveView_linePadding, 15);
            lineMinHeight = ta.getDimension(R.styleable.VoiceWaveView_lineMinHeight, 20);
            lineColor = ta.getColor(R.styleable.VoiceWaveView_lineColorLevel1, 0xFFF35E00);
            ta.recycle();
        }
    }

    private void createBars() {
        // When the width is 0, this returns and leaves the previous bars in place.
        if (getWidth() == 0) {
            return;
        }
        bars.clear();
        for (int i = 0; i < barCount; i++) {
            bars.add(new WaveBar(i));
        }
    }

    private void initPaint() {
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setColor(lineColor);

        wavePaint.setStrokeWidth(lineWidth);
    }

    private void startUpdates() {
        // The first update comes 20 ms after start, and later ones come every 150 ms.
        postDelayed(updateRunnable, 20);
    }

    private void stopUpdates() {
        removeCallbacks(updateRunnable);
    }

    public void start() {
        startUpdates();
    }

    public void stop() {
        stopUpdates();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes rebuild the bars; a change in height alone keeps them.
        if (w != oldw) {
            computeLayout();
            createBars();
        }
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops by barCount, which matches bars.size() after createBars; before any layout
            // both are empty or 0.
            for (int i = 0; i < barCount; i++) {
                bars.get(i).updateHeight();
            }
            invalidate();
            // Reposts itself, so one start keeps updates running until stop removes the runnable.
            postDelayed(this, 150);
        }
    };

    public void setWaveData(short data) {
    }

    public void setWaveVolumeDate(int volume) {
        if (volume > maxVolume) {
            maxVolume = volume;
        }
        // The ratio is against the loudest volume seen so far, so it is 1 at each new peak. If the
        // first value is 0, the ratio is NaN, which the int cast in updateHeight turns into 0, so
        // the minimum height is used.
        volumeRatio = (float) volume / maxVolume;
    }

    class WaveBar {
        int index;
        float barHeight;

        public WaveBar(int index) {
            this.index = index;
            this.barHeight = lineMinHeight;
        }

        /**
         * 按音量随机更新柱高，两端区域保持不变
         */
        public void updateHeight() {
            // Bars with a ratio below 0.1 or above 0.9 are never updated and keep lineMinHeight.
            float ratio = (float) index / barCount;
            double longestHeightRegion = 0.1;
            double mediumHeightRegion = 0.3;
            if (!(ratio < longestHeightRegion) && !(ratio > 1 - longestHeightRegion)) {
                int maxHeight =(int)(volumeRatio * getHeight() / 4);
                int minHeight =(int)(0.2 * getHeight() / 4);
                // The floor is a twentieth of the view height. For height 400 and volumeRatio 0.5,
                // maxHeight is 50 and minHeight is 20.
                maxHeight = maxHeight < minHeight ? minHeight : maxHeight;
                float barHeight = random.nextInt(maxHeight);
                barHeight = barHeight < lineMinHeight ? lineMinHeight : barHeight;
                // Bars in the outer 30% on the left are scaled by their own ratio, and those on
                // the right by 0.3. So a roll of 40 at ratio 0.25 becomes 10, which is below
                // lineMinHeight.
                this.barHeight = (ratio < mediumHeightRegion || ratio > 1 - mediumHeightRegion)
                        ? (int) (barHeight * (ratio > (1 - mediumHeightRegion) ? 0.3f : ratio))
                        : barHeight;
            }
        }
    }
}
