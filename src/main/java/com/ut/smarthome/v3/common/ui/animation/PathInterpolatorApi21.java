/*
 * Wraps the platform PathInterpolator in its own class, so that class is only loaded when
 * InterpolatorCompat takes its API 21 branch.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

class PathInterpolatorApi21 {
    @TargetApi(21)
    public static Interpolator createPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
