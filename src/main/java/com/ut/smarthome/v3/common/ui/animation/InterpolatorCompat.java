/*
 * Builds a cubic Bezier interpolator on the curve from (0,0) to (1,1) from two control points. It
 * uses the platform path interpolator on API 21 and above, and a path-sampling implementation
 * below that.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.os.Build;
import android.view.animation.Interpolator;

public class InterpolatorCompat {
    public static Interpolator createInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        // API 21 added android.view.animation.PathInterpolator, so that class is reached only on
        // this branch.
        if (Build.VERSION.SDK_INT >= 21) {
            return PathInterpolatorApi21.createPathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return PathInterpolatorLegacy.createPathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
    }

}
