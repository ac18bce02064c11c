/*
 * An animator update listener whose callback ignores every frame it receives.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.animation.ValueAnimator;

class NoopAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator invalidatedAnimation) {

    }
}
