/*
 * Declares the views of a fresh-air device panel and its two bound variables, a Device and a
 * NatherDevIds, so subclasses and callers share one typed set of fields. Views are passed in once
 * through the constructor and kept in final fields. The two setters are left to a subclass, which
 * stores each value and schedules a rebind. The subclass reads both values together, because the
 * wind names and support flags need the NatherDevIds alongside the Device.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;

/**
 * Base binding for a device detail layout with two guidelines, status views and four extra text
 * rows; subclasses rebind on device and natherDevIds.
 */
public abstract class DeviceFreshAirBinding extends ViewDataBinding {
    /**
     * The guidelines only position other views, and the subclass binds no values to them.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final TextView nameText;
    public final TextView valueText;
    /**
     * A check box whose checked and enabled states are both bound by the subclass.
     */
    public final CheckBox buttonLockSwitch;
    /**
     * The subclass shows and hides this together with buttonLockSwitch.
     */
    public final LinearLayout container;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    /**
     * Null until setDevice runs; the subclass then reads it as offline with every status at 0.
     */
    protected Device device;
    /**
     * The second variable holds device ids; its name is used as it stands in setNatherDevIds.
     */
    protected NatherDevIds natherDevIds;

    protected DeviceFreshAirBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guidelineStart
            , Guideline guidelineEnd
            , ImageView iconImage
            , ImageView statusImage
            , TextView nameText
            , TextView valueText
            , CheckBox buttonLockSwitch
            , LinearLayout container
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour
    ) {
        // The views arrive already found by the subclass's mapBindings call; this base only stores
        // them and never looks them up.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.buttonLockSwitch = buttonLockSwitch;
        this.container = container;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Subclasses store the device, mark themselves dirty and request a rebind; nothing here
     * watches changes inside it.
     */
    public abstract void setDevice(Device device);

    public abstract void setNatherDevIds(NatherDevIds natherDevIds);
}
