/*
 * Supplies a cubic Bezier interpolator with control points (0.42, 0) and (0.58, 1), built through
 * InterpolatorCompat.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.view.animation.Interpolator;

public class CommonInterpolators {

    public static Interpolator fastOutSlowInInterpolator() {
        return InterpolatorCompat.createInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    }
}
