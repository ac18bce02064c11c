/*
 * Stores the image and TextSwitch views of a gate magnet result layout and declares setItem, which
 * a concrete binding implements to push a GateMagnetResult into those views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.GateMagnetResult;

/**
 * Views of a layout bound to a GateMagnetResult. All five view fields are final, so they refer to
 * the same views for the life of the binding.
 */
public abstract class DeviceGateMagnetDetectorResultBinding extends ViewDataBinding {
    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final ImageView imageFourth;

    /**
     * TextSwitch is a view type from this project's common.ui.view package, not an Android widget.
     */
    public final TextSwitch textSwitch;

    /**
     * Has no initial value, so it stays null until a subclass's setItem stores an item.
     */
    protected GateMagnetResult mItem;

    protected DeviceGateMagnetDetectorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
            TextSwitch textSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.textSwitch = textSwitch;
    }

    /**
     * Subclasses store the item in mItem and refresh the four images and the TextSwitch from it.
     */
    public abstract void setItem(GateMagnetResult item);
}
