/*
 * An interpolator that splits the 0..1 input into segments between ascending key points. Inside
 * each segment it runs a base interpolator and scales the result back onto that segment, so the
 * output passes through every key point. An input outside all segments, or fewer than two key
 * points, uses the base interpolator directly.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class PathInterpolatorCompat implements Interpolator {

    public PathInterpolatorCompat(TimeInterpolator baseInterpolator, float... keypoints) {
        this.baseInterpolator = baseInterpolator;
        this.keyPoints=keypoints;
    }

    private float[] keyPoints;
    private TimeInterpolator baseInterpolator;

    /**
     * 创建分段加速的修饰
     */
    public static PathInterpolatorCompat createSegmented(float... keypoints){
        // The constructor receives an empty key point array here, and the real points are set just
        // after.
        PathInterpolatorCompat incse=new PathInterpolatorCompat(CommonInterpolators.fastOutSlowInInterpolator());
        incse.setKeyPoints(keypoints);
        return incse;
    }

    /**
     * 设置关键点
     */
    public void setKeyPoints(float ...keyPoints){
        // Stores the varargs array itself; getInterpolation is synchronized on the same object as
        // this setter.
        this.keyPoints=keyPoints;
    }

    /**
     * 自定义分段加速方式
     */
    @Override
    public synchronized float getInterpolation(float input) {
        if (keyPoints.length>1){
            for (int i = 0; i < keyPoints.length-1; i++) {
                float ks=keyPoints[i];
                float ke=keyPoints[i+1];
                float r=ke-ks;
                // Segments are tested in order with both ends inclusive, so an input equal to a
                // shared key point uses the earlier segment; two equal adjacent points make r
                // zero.
                if (input>=ks&&input<=ke){
                    // Example: key points 0, 0.5, 1 and input 0.75 pick segment 0.5..1 with r 0.5
                    // and v 0.5, and the result is 0.5 + base(0.5) * 0.5.
                    float v=(input-ks)/r;
                    float vo=baseInterpolator.getInterpolation(v);
                    return ks+vo*r;
                }
            }
        }
        return baseInterpolator.getInterpolation(input);
    }
}
