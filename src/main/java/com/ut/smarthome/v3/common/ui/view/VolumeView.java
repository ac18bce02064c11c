/*
 * Draws five rounded vertical bars spread from edge to edge and centred vertically, with lengths
 * that keep moving between shuffled orders of the same five heights. One ValueAnimator
 * interpolates the whole array linearly over 150 ms. Its end listener shuffles again and restarts
 * the same animator, so the loop runs without a repeat count. Detaching cancels the animator and
 * clears levelAnimator, which stops the loop, and attaching starts a new one from the current
 * heights.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ut.smarthome.v3.common.R;

import java.util.Arrays;
import java.util.Random;

public class VolumeView extends View {

    private int[] levels = new int[5];
    private int[] fromLevels;
    private int[] toLevels;
    private int barWidth = 2;

    private Random random;

    private Paint linePaint;

    private ValueAnimator levelAnimator;

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = (int) dpToPx(2);
        random = new Random();
        // The first frame uses random heights from 10 to 29 dp, and the animation then moves to a
        // shuffle of the fixed 10, 15, 20, 25 and 30 dp set.
        randomizeLevels();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND); // Set the stroke cap to rounded corners
        linePaint.setStrokeWidth(barWidth);
        linePaint.setColor(getResources().getColor(R.color.color_grey_999));
        // The animation starts in the constructor and restarts itself until the view is detached;
        // it starts again when the view is attached.
        animateLevels();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (levelAnimator == null) {
            animateLevels();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ValueAnimator va = levelAnimator;
        // Cleared before cancel, so the end listener that cancel triggers sees a different
        // animator and does not restart it.
        levelAnimator = null;
        if (va != null) {
            va.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void animateLevels() {
        int[] levels = initialLevels();
        // Copied so that the animation's start value is not the array the update listener later
        // replaces.
        fromLevels = Arrays.copyOf(this.levels, this.levels.length);
        toLevels = shuffleLevels(levels);
        ValueAnimator va = ValueAnimator.ofObject((f, startValue, endValue) -> {
            int[] start = (int[]) startValue;
            int[] end = (int[]) endValue;
            int[] result = new int[5];
            for (int i = 0; i < 5; i++) {
                // Interpolates each bar linearly into a fresh array on each frame; for example, 20
                // to 30 at fraction 0.5 gives 25.
                result[i] = (int) (start[i] + (end[i] - start[i]) * f);
            }
            return result;
        }, fromLevels, toLevels);
        va.addUpdateListener(animator -> {
            this.levels = (int[]) animator.getAnimatedValue();
            invalidate();
        });

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Ends the chain for an animator that is no longer current, as after a detach.
                if (animator != levelAnimator) {
                    return;
                }
                fromLevels = Arrays.copyOf(toLevels, toLevels.length);
                toLevels = shuffleLevels(toLevels);
                ((ValueAnimator) animator).setObjectValues(fromLevels, toLevels);
                animator.start();
            }
        });
        // A null interpolator gives linear timing.
        va.setInterpolator(null);
        va.setDuration(150);
        levelAnimator = va;
        va.start();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int[] initialLevels() {
        int[] levels = new int[5];
        for (int i = 0; i < 5; i++) {
            levels[i] = 10 + i * 5;
            levels[i] = (int) dpToPx(levels[i]);
        }
        return levels;
    }

    private void randomizeLevels() {
        for (int i = 0; i < 5; i++) {
            levels[i] = 10 + random.nextInt(20);
            levels[i] = (int) dpToPx(levels[i]);
        }
    }

    private int[] shuffleLevels(int[] levels) {
        int[] shuffledLevels = Arrays.copyOf(levels, levels.length);
        // Makes ten random swap attempts and skips pairs with the same index. The values stay the
        // same set, and the order can come out unchanged.
        for (int i = 0; i < 10; i++) {
            int randomIndex1 = random.nextInt(5);
            int randomIndex2 = random.nextInt(5);
            if (randomIndex1 != randomIndex2) {
                int temp = shuffledLevels[randomIndex1];
                shuffledLevels[randomIndex1] = shuffledLevels[randomIndex2];
                shuffledLevels[randomIndex2] = temp;
            }
        }
        return shuffledLevels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For width 100 and barWidth 4, the gap is 20 and the bar centres fall at 2, 26, 50, 74
        // and 98, so the outer strokes reach the edges.
        float gap = (getWidth() - 5 * barWidth) / 4f;
        for (int i = 0; i < 5; i++) {
            float startX = barWidth / 2f + i * (barWidth + gap);
            float startY = (getHeight() - levels[i]) / 2f;
            float endY = startY + levels[i];
            canvas.drawLine(startX, startY, startX, endY, linePaint);
        }
    }
}
