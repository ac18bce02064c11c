/*
 * Draws three rounded vertical bars inset from each side edge, mirrored so that bar 0 is the
 * outermost on both sides, with lengths that follow currentLevel. startAnimation runs
 * levelAnimator through a fixed keyframe sequence over 3.5 s, and each frame stores the value and
 * redraws. When a run ends, the level drops to 0 and restartRunnable replays the run 5 s later,
 * until stopAnimation cancels it and removes the pending restart. While the level is 0, nothing is
 * drawn.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;

/**
 * 语音波浪效果控件
 */
public class VoiceWaveImageView extends View {

    private int animDuration = 3500;
    /**
     * Keyframes move between 0.1 and 0.95 and end at 0, so each run finishes with the bars hidden.
     */
    ValueAnimator levelAnimator = ValueAnimator.ofFloat(
            0.1f, 0.95f, 0.1f, 0.95f, 0.1f,
            0.1f, 0.1f, 0.1f, 0.95f, 0.1f,
            0.95f, 0.1f, 0.1f, 0.1f, 0.95f,
            0.1f, 0.95f, 0f);
    private Paint barPaint = new Paint();
    private float barStrokeWidth;
    private float startOffset;
    private float barGap;
    private float[] barScales;
    private float referenceWidth;
    private float minBarLength;
    private float currentLevel;
    /**
     * Skips the start when the animator is already running, for example after startAnimation ran
     * during the 5 s wait.
     */
    Runnable restartRunnable = () -> {
        if (levelAnimator.isStarted()) return;
        levelAnimator.start();
    };

    public VoiceWaveImageView(Context context) {
        super(context);
        initValues();
    }

    public VoiceWaveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues();
    }

    public VoiceWaveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues();
    }

    private void drawBar(Canvas canvas, int dstIndex, float scale, float scaledMinBarLength, float startX) {
        // The first two bars are hidden while the level is low
        if (dstIndex == 0 && this.currentLevel < 0.08f) {
            return;
        }
        if (dstIndex == 1 && this.currentLevel < 0.04f) {
            return;
        }
        float height = this.barScales[dstIndex] * scale;
        // The innermost bar grows with the level, while the outer two shrink or flip sign. At
        // scale 1, bar 2 is 10dp - 10dp × (1 - 0.95) = 9.5dp at level 0.95. Bar 0 is 2dp - 10dp ×
        // 0.95 = -7.5dp, which the next step turns into 7.5dp.
        height = height - scaledMinBarLength * (dstIndex == 2 ? (1.0f - this.currentLevel) : this.currentLevel);
        if (!(height > 0.0f)) {
            height *= -1.0f;
        }
        // Centres the bar vertically in the view.
        float startY = (((float) getHeight()) - height) / 2.0f;
        canvas.drawLine(startX, startY, startX, height + startY, this.barPaint);
    }

    private float getDimenPx(int resId) {
        return getResources().getDimension(resId);
    }

    private void initValues() {
        this.barPaint.setColor(Color.parseColor("#BFC7E2"));
        this.barPaint.setAntiAlias(true);
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.barStrokeWidth = 1.8f * getDimenPx(R.dimen.dimen_1dp);
        this.startOffset = getDimenPx(R.dimen.dimen_11dp);
        this.barGap = getDimenPx(R.dimen.dimen_2dp);
        this.barScales = new float[]{getDimenPx(R.dimen.dimen_2dp), getDimenPx(R.dimen.dimen_5dp), getDimenPx(R.dimen.dimen_10dp)};
        this.referenceWidth = getDimenPx(R.dimen.dimen_62dp);
        this.minBarLength = getDimenPx(R.dimen.dimen_10dp);
        this.barPaint.setStrokeWidth(this.barStrokeWidth);
    }

    public void startAnimation() {
        if (this.levelAnimator.isStarted()) {
            // cancel also ends the animator, so the old end listener posts a restart; the
            // removeCallbacks that follows drops it.
            this.levelAnimator.cancel();
            removeCallbacks(this.restartRunnable);
        }
        this.levelAnimator.setDuration(animDuration);
        this.levelAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.levelAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                VoiceWaveImageView.this.currentLevel = 0.0f;
                VoiceWaveImageView.this.invalidate();
                // Schedules the next run 5 s after this one ends; startAnimation and stopAnimation
                // remove this post after they cancel.
                VoiceWaveImageView.this.postDelayed(restartRunnable, 5000);
            }

            public void onAnimationCancel(Animator animator) {
                VoiceWaveImageView.this.currentLevel = 0.0f;
                VoiceWaveImageView.this.invalidate();
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        this.levelAnimator.addUpdateListener(valueAnimator -> {
            currentLevel = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        this.levelAnimator.start();
    }

    public void stopAnimation() {
        // Cancelling also calls onAnimationEnd, which posts restartRunnable, so the removal has to
        // come after the cancel.
        this.levelAnimator.cancel();
        removeCallbacks(this.restartRunnable);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.currentLevel == 0.0f) return;
        // Any width below 1.05 times the 62dp reference keeps scale 1, so the bars never shrink
        // below their base size.
        float scale = (float) getWidth() / this.referenceWidth;
        if (scale < 1.05f) scale = 1.0f;
        int i = 0;
        float scaledStartOffset = this.startOffset * scale;
        float strokeWidth = this.barStrokeWidth * scale;
        float gap = this.barGap * scale;
        float scaledMinBarLength = this.minBarLength * scale;
        this.barPaint.setStrokeWidth(strokeWidth);
        // The left start is truncated to a whole pixel before the inward steps begin.
        float startLeft = (float) ((int) scaledStartOffset);
        int dstIndex = 0;
        while (dstIndex < this.barScales.length) {
            drawBar(canvas, dstIndex, scale, scaledMinBarLength, startLeft);
            // Each next left bar sits one stroke width plus one gap further right, moving inward.
            startLeft = startLeft + strokeWidth + gap;
            dstIndex++;
        }
        float startRight = ((float) getWidth()) - scaledStartOffset;
        while (i < this.barScales.length) {
            drawBar(canvas, i, scale, scaledMinBarLength, startRight);
            // Mirrors the left group, stepping inward from the right inset.
            startRight = ((startRight - strokeWidth) - gap);
            i++;
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
