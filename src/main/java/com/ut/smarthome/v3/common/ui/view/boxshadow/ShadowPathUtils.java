/*
 * Appends to a given Path a rectangle from (0,0) to (width,height) whose four corners each have
 * their own radius.
 */
package com.ut.smarthome.v3.common.ui.view.boxshadow;

import android.graphics.Path;

public final class ShadowPathUtils {
    /**
     * Each radius is used for both the x and the y axis, so each rounded corner is a circular arc.
     * For example, radii 8,8,0,0 round only the top two corners.
     */
    public static final void addRoundRect(Path path, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius, float width, float height) {
        addRoundRectPath(path, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, width, height);
    }

    // Radii are given clockwise from the top-left corner, as Path expects
    private static final void addRoundRectPath(Path path, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius, float width, float height) {
        // The array holds x,y radius pairs, eight values in total, two per corner.
        path.addRoundRect(0.0F, 0.0F, width, height, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
    }
}
