/*
 * Declares the view references for the curtain item binding: two seek bars and three text views,
 * all final and fixed once by the constructor, plus a device field that subclasses may set. The
 * concrete binding supplies these views from its mapped layout array.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

/**
 * Abstract binding for two gradient seek bars and three labels, tied to one device.
 */
public abstract class ItemChildCurtainBinding extends ViewDataBinding {

    public final GradientColorSeekBar seekBarOne;
    public final GradientColorSeekBar seekBarTwo;

    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * Stays null until a subclass assigns it.
     */
    protected Device device;

    /**
     * The title, text and label arguments map, in order, to labelOne, labelTwo and labelThree.
     */
    protected ItemChildCurtainBinding(Object _bindingComponent, View _root,int _localFieldCount
            ,GradientColorSeekBar first,GradientColorSeekBar second,TextView title, TextView text,TextView label) {
        // The parent must be set up first; the field count passed on is how many observed fields
        // it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBarOne = first;
        this.seekBarTwo = second;
        this.labelOne = title;
        this.labelTwo = text;
        this.labelThree = label;
    }
}
