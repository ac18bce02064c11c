/*
 * Interpolates along a path from (0,0) to (1,1). It samples the path once into parallel arrays of
 * x and y points. Each query then binary-searches x and blends linearly between the two
 * neighbouring samples. The four-float constructor builds a cubic Bezier path and passes it to the
 * path constructor.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolatorImpl implements Interpolator {
    final private float[] xValues;
    final private float[] yValues;

    private static Path buildCubicPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1, 1);
        return path;
    }
    public PathInterpolatorImpl(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(buildCubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    public PathInterpolatorImpl(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        // About one sample per 0.002 of path length, plus one so both ends are included; a
        // straight diagonal of length about 1.414 gives 707 + 1 = 708 points.
        int numPoints = (int)(length / 0.002f) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; i++) {
            // Samples are spaced evenly by arc length, not by x, so x steps shrink where the curve
            // rises steeply.
            float distance = (i * length) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    @Override
    public float getInterpolation(float input) {
        // Clamping makes the ends exactly 0 and 1 despite any sampling error.
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }

        int start = 0;
        int end = xValues.length - 1;

        // Keeps xValues[start] <= input < xValues[end] until the two indices are adjacent; this
        // needs x to rise along the path.
        while (end - start > 1) {
            int center = (start + end) / 2;
            if (input < xValues[center]) {
                end = center;
            } else {
                start = center;
            }
        }


        float xRange = xValues[end] - xValues[start];
        // A vertical stretch gives two samples with the same x, so the lower sample's y is
        // returned instead of dividing by zero.
        if (xRange == 0) {
            return yValues[start];
        }

        float tInRange = input - xValues[start];
        // Example: samples at x 0.40 and 0.42 with y 0.30 and 0.34 and input 0.41 give fraction
        // 0.5 and result 0.32.
        float fraction = tInRange / xRange;

        float startY = yValues[start];
        float endY = yValues[end];
        return startY + (fraction * (endY - startY));
    }
}
