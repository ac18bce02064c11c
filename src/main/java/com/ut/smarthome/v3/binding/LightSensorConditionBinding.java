/*
 * Abstract data-binding holder for a light sensor condition layout: two images and three text
 * views are filled in by a concrete subclass. A LightSensorConditionFragment.ConditionItem handler
 * is exposed to callers through getHandler.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.LightSensorConditionFragment;

public abstract class LightSensorConditionBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass assigns it. This class has no setter for it.
     */
    protected LightSensorConditionFragment.ConditionItem handler;

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView  firstText;
    public final TextView  secondText;
    public final TextView  thirdText;

    protected LightSensorConditionBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView firstImage, ImageView secondImage,
                                          TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns whatever handler the subclass last stored. It is null if none was set.
     */
    public LightSensorConditionFragment.ConditionItem getHandler() {
        return handler;
    }
}
