/*
 * Builds the sampled-path interpolator from two cubic Bezier control points for the branch of
 * InterpolatorCompat below API 21.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.view.animation.Interpolator;

class PathInterpolatorLegacy {
    public static Interpolator createPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolatorImpl(controlX1, controlY1, controlX2, controlY2);
    }
}
