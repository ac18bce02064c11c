/*
 * Animates rain over a flat background. Each onDraw fills the background, moves every drop down by
 * its speed, draws it, and appends one new drop above the top edge at a random x. Drawing a drop
 * posts a task 16 ms later that removes drops at or below the bottom and invalidates. That brings
 * the next onDraw, so the drawing keeps itself going, and the drops list is shared between onDraw
 * and that task.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeatherAnimationView extends View {
    private int viewWidth = 0, viewHeight = 0;
    private Paint dropPaint = null, accentPaint = null, backgroundPaint = null;
    private List<Raindrop> drops = new ArrayList<>();
    private Runnable updateDropsRunnable = null;//移除落出屏幕的雨滴并刷新
    private Rect backgroundRect = null;

    public WeatherAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //创建方块
    private Rect createRect(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    private void drawFrame(Canvas canvas) {
        //控制下落速率
        for (WeatherAnimationView.Raindrop drop : drops) {
            drop.y += drop.speed;
            drop.draw(canvas);
        }
        addDrop(canvas, viewWidth, viewHeight);//下雨
    }

    private void initView(Context context) {
        dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dropPaint.setColor(Color.parseColor("#F8F7F5"));//下雨颜色
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#605E69"));//背景颜色

        updateDropsRunnable = () -> {
            List<WeatherAnimationView.Raindrop> toRemove = new ArrayList<>();
            for (WeatherAnimationView.Raindrop drop : drops) {
                // A drop is removed once its y reaches the view height; this check uses getHeight,
                // not the stored viewHeight.
                if (drop.y >= getHeight()) {
                    toRemove.add(drop);//加入消除集合
                }
            }
            drops.removeAll(toRemove);//去除
            invalidate();//刷新
        };

        // During construction getWidth and getHeight still return 0, so these five drops all start
        // at the top-left corner.
        int numberOfDrops = Math.round(5.0F);
        for (int i = 0; i < numberOfDrops; i++) {
            int x = (int) (Math.random() * getWidth());//宽度随机位置
            int y = (int) (Math.random() * getHeight());//高度随机位置
            Raindrop raindrop = new Raindrop(x, y);
            drops.add(raindrop);
        }
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);//样式
        accentPaint.setColor(Color.parseColor("#EAD429"));//颜色
    }

    //在顶部随机位置添加一个雨滴
    void addDrop(Canvas canvas, int width, int height) {
        int x = (int) (Math.random() * width);//宽度随机
        int y = -100;//从屏幕上方开始
        WeatherAnimationView.Raindrop raindrop = new WeatherAnimationView.Raindrop(x, y);
        drops.add(raindrop);//加入等会刷新
    }

    private class Raindrop {
        int x = 0, y = 0;//坐标
        float speed;
        int dropWidth;
        int dropLength;

        Raindrop(int x, int y) {
            this.x = x;
            this.y = y;
            // Every drop moves down 30 px per frame.
            speed = Math.round(30.0F);//速度
            dropWidth = 2;//雨滴横向偏移
            dropLength = 80;//雨滴长度
        }

        void draw(Canvas canvas) {
            //越靠下越不透明，最低透明度0.5
            float alpha = (this.y * 1.0f) / viewHeight;
            if (alpha < 0.5) alpha = 0.5f;
            dropPaint.setAlpha((int) (alpha * 255));
            // The line runs from 30 px below y to 80 px below y, leaning 2 px to the right.
            canvas.drawLine(x, (int) (y + speed), x + dropWidth, y + dropLength, dropPaint);
            // Each drawn drop posts the same runnable, so one frame can queue several removal
            // passes.
            WeatherAnimationView.this.postDelayed(updateDropsRunnable, 16);//16ms后移除越界雨滴并刷新
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read once, on the first draw; later size changes update neither it nor the
        // background rect.
        if (viewHeight == viewWidth && viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        if (backgroundRect == null) {
            backgroundRect = createRect(viewWidth, viewHeight);
        }
        canvas.drawRect(backgroundRect, backgroundPaint);//背景
        drawFrame(canvas);
    }
}
