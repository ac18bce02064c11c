/*
 * Holds the label, check box and slider of one curtain row, plus the CurtainItem they show.
 * IncludeCurtainBindingImpl supplies the views and implements setItem.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

public abstract class IncludeCurtainBinding extends ViewDataBinding {

    public final TextView labelText;
    public final CheckBox checkBox;
    public final SeekBar seekBar;

    /**
     * IncludeCurtainBindingImpl reads this in executeBindings and in both inverse listeners. A
     * null item leaves the views at their defaults and drops user edits.
     */
    protected DoubleCurtainResult.CurtainItem mItem;

    protected IncludeCurtainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, CheckBox checkBox, SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.checkBox = checkBox;
        this.seekBar = seekBar;
    }

    public abstract void setItem(DoubleCurtainResult.CurtainItem item);
}
