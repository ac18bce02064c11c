/*
 * Static helpers that null-check and query Android animators, and that start, stop or test a group
 * of LineSegment animations in one call.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimatorUtils {

    public static boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Returns at the first running segment; an empty argument list gives false. Each element must
     * be non-null.
     */
    public static boolean isAnyRunning(LineSegment ... anims) {
        for (LineSegment anim : anims) {
            if (anim.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnimatorStarted(ValueAnimator animator) {
        return animator != null && animator.isStarted();
    }

    public static void startAnimator(Animator animator) {
        // Skips animators already started, so one that is running or waiting on its start delay is
        // not restarted.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public static void startAll(LineSegment ... anims) {
        for (LineSegment anim : anims) {
            anim.start();
        }
    }

    public static void stopAll(LineSegment ... anims) {
        for (LineSegment anim : anims) {
            anim.stop();
        }
    }
}
