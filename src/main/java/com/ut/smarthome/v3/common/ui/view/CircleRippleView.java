/*
 * Draws concentric circles around the view's center that grow outward and fade. The first draw
 * creates rippleCount ripples spaced by rippleGap and starts an endless ValueAnimator; each update
 * grows every ripple by one pixel, recomputes its alpha from its distance to the edge, recycles
 * faded ones to a smaller radius and requests a redraw. Attach and detach resume and cancel that
 * animator.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;

import java.util.ArrayList;
import java.util.List;

public class CircleRippleView extends View {

    private Paint strokePaint  = null;
    private Paint borderPaint  = null;
    /**
     * centerX and centerY end up holding the full width and height; the ripple center is
     * viewCenterX and viewCenterY.
     */
    private int   centerX      = 0;
    private int   centerY      = 0;
    private int   rippleColor  = 0;
    private int   borderColor  = 0;
    private float radius       = 0f;
    private int   rippleCount  = 1;
    private float rippleGap    = 0f;
    /**
     * -1 marks the center as not yet computed; once set on the first draw it is not recomputed
     * after a size change.
     */
    private int   viewCenterX  = -1;
    private int   viewCenterY  = -1;

    private List<Ripple>  ripples  = new ArrayList<>();
    private ValueAnimator animator = null;

    public CircleRippleView(Context context) {
        super(context);
        initPaints();
    }

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaints, which copies the colors into the paints.
        readAttributes(attrs);
        initPaints();
    }

    public CircleRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleRippleView);
            rippleColor = array.getColor(R.styleable.CircleRippleView_ripple_color, 0xFFFFFFFF);
            borderColor = array.getColor(R.styleable.CircleRippleView_ripple_border_color, 0xFFFFFFFF);
            radius = array.getDimension(R.styleable.CircleRippleView_ripple_radius, 0f);
            rippleCount = array.getInt(R.styleable.CircleRippleView_ripple_count, 1);
            rippleGap = array.getDimension(R.styleable.CircleRippleView_ripple_gap, 0f);
            array.recycle();
        }
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // No stroke width is set, so this paint keeps Paint's default of 0 and draws hairlines.
        strokePaint.setColor(rippleColor);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(borderColor);

        ripples.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // ripples is empty only before the first draw, since recycling re-adds each ripple, so
        // this setup runs once.
        if (ripples.isEmpty()) {

            if (viewCenterX == viewCenterY && viewCenterX == -1) {
                centerX = getWidth();
                centerY = getHeight();
                viewCenterX = centerX / 2;
                viewCenterY = centerY / 2;
            }

            for (int i = 1; i <= rippleCount; i++) {
                // Example: radius 20, gap 10 and count 3 give starting radii 30, 40 and 50.
                float size = radius + (i * rippleGap);
                String message = "size -----> " + size;
                Ripple rp = new Ripple(size, viewCenterX, viewCenterY);
                ripples.add(rp);
            }

            startAnimation();
        }
        for (Ripple carc : ripples) {
            carc.drawRipple(canvas, strokePaint, borderPaint);
        }
    }

    private class Ripple {
        int   elapsed = 0;
        float radius;
        int   alpha;
        int   centerX;
        int   centerY;

        public Ripple(float radius, int centerX, int centerY) {
            this.radius = radius;
            this.centerX = centerX;
            this.centerY = centerY;
            updateAlpha();
        }

        public void updateAlpha() {
            // Alpha scales to 0..100, not 255. Example: center (100, 100), radius 20, elapsed 0
            // gives 1 - 20/100 = 0.8, alpha 80; it falls to 20 when radius + elapsed reaches 80,
            // after 60 updates.
            float alphaF = 1 - (radius + elapsed) / Math.min(centerX, centerY);

            alphaF = alphaF < 0 ? 0 : alphaF;
            alpha = (int) (alphaF * 100);
        }

        public void drawRipple(Canvas canvas, Paint strokePaint, Paint borderPaint) {

            updateAlpha();
            strokePaint.setAlpha(alpha);
            borderPaint.setAlpha(alpha);
            canvas.drawCircle(this.centerX, this.centerY, this.radius + elapsed, strokePaint);
            canvas.drawCircle(this.centerX, this.centerY, this.radius + elapsed + 1, borderPaint);
        }

        public void reset() {
            // Recycled ripples restart 30 px inside the base radius, not at their own first
            // radius, so later spacing comes from timing rather than rippleGap.
            radius = CircleRippleView.this.radius - 30;
            elapsed = 0;
            updateAlpha();
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(null);

            // The animated value is never read; each update adds 1 to elapsed, so growth follows
            // the update rate, not the 5000 ms duration.
            animator.addUpdateListener(animation -> {
                // A copy is iterated because recycling removes and re-adds ripples, moving each
                // recycled one to the end.
                List<Ripple> temp = new ArrayList<>(ripples);
                for (Ripple carc : temp) {
                    carc.elapsed = carc.elapsed + 1;
                    carc.updateAlpha();
                    // Recycling happens once the alpha is 20 or below; a small view or a faint
                    // starting ripple can step past 20 or begin below it.
                    if (carc.alpha <= 20) {
                        ripples.remove(carc);
                        carc.reset();
                        ripples.add(carc);
                    }
                }
                temp.clear();
                postInvalidate();
            });
        }
        animator.setDuration(5000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator exists only after the first draw, so the first attach starts nothing; later
        // attaches resume it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
