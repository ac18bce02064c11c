package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric circles grow from the centre and redraw every frame. A new circle is added once the
 * newest one has grown past the spacing in density.
 */
public class RippleView extends View {
    private Context context;
    private float viewWidth;
    private float viewHeight;
    private Paint paint;
    private int color;
    private int speed;
    private int density;
    private boolean filled;
    private boolean fadeOut;
    private List<RippleCircle> ripples;

    public RippleView(Context context) {
        this(context, null);
    }


    /**
     * Draw ripples on the canvas
     * @param canvas the canvas used for drawing on the view
     */
    private void drawRipples(Canvas canvas) {
        // The list is edited while it is iterated. After remove(i) the next element shifts into
        // index i and is skipped for this frame.
        canvas.save();

        //get the list of ripples
        for (int i = 0; i < ripples.size(); i++) {
            //get the current ripple in the iteration of the list
            RippleCircle ripple = ripples.get(i);

            // Only ripples within half the view width keep growing
            if (!(ripple.radius > viewWidth / 2)) {
                if (fadeOut) {
                    //Calculate Alpha for fading out ripple
                    ripple.alpha = (int) (255.0 - ripple.radius * (255.0 / (viewWidth / 2.0)));
                }

                // Increase the radius of the ripple
                ripple.radius += speed;

                // Remove the ripple once its alpha has dropped below zero or it has grown past half the view width
                if (ripple.alpha < 0 || ripple.radius > viewWidth / 2) {
                    ripples.remove(i);
                }
            }

            // Set alpha for the paint to ultimately affect the canvas
            paint.setAlpha(ripple.alpha);
            // Draw the ripple
            canvas.drawCircle(viewWidth/2, viewHeight/2, ripple.radius - paint.getStrokeWidth(), paint);
        }

        // Create a new ripple to spawn when specified in the instance variables
        if (ripples.size() > 0) {
            // Spawns the next ring when the newest passes the density spacing. density was already
            // converted to px in initialize(), so converting it again here scales it a second
            // time.
            if (ripples.get(ripples.size() - 1).radius > DisplayUtil.dpToPx(context, density)) {
                ripples.add(new RippleCircle(0,255));
            }
        }

        // Calling for the canvas instance to redraw but this time with the radius and alpha value increased/decreased
        invalidate();
        canvas.restore();
    }

    /**
     * initialize the instance with default values
     */
    private void initialize() {
        // stores the context of the view
        context = this.getContext();

        //Declare a paint object
        paint = new Paint();

        //set the color of the paint
        paint.setColor(color);
        paint.setStrokeWidth(DisplayUtil.dpToPx(context, 1));

        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        //set the stroke cap to round
        paint.setStrokeCap(Paint.Cap.ROUND);

        //set anti-alias to true
        paint.setAntiAlias(true);

        ripples = new ArrayList<>();
        // The first ring starts at density*4, still in raw attribute units, because density is
        // converted to px only on the next line.
        RippleCircle rippleCircle = new RippleCircle(density * 4,255);
        ripples.add(rippleCircle);
        density = (int) DisplayUtil.dpToPx(context, density);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //carry out the operation to draw ripple to screen
        drawRipples(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Get measure specifications for view
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //set view width for the measure
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            // The 120dp default applies for both AT_MOST and UNSPECIFIED measure modes.
            viewWidth = DisplayUtil.dpToPx(context, 120);
        }

        //set view height for the measure
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = DisplayUtil.dpToPx(context, 120);
        }

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //get xml attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        color = typedArray.getColor(R.styleable.mRippleView_cColor, Color.BLUE);
        speed = typedArray.getInt(R.styleable.mRippleView_cSpeed, 1);
        density = typedArray.getInt(R.styleable.mRippleView_cDensity, 10);
        filled = typedArray.getBoolean(R.styleable.mRippleView_cIsFill, false);
        fadeOut = typedArray.getBoolean(R.styleable.mRippleView_cIsAlpha, false);
        typedArray.recycle();
        //Initialize the instance
        initialize();
    }

    class RippleCircle {
        int radius;
        int alpha;

        RippleCircle(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
