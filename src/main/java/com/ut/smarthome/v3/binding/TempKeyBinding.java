/*
 * Abstract data-binding base that exposes a SwitchCompat and a label TextView, both final and set
 * by the constructor, plus a protected TempKey field for the bound model.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.TempKey;

public abstract class TempKeyBinding extends ViewDataBinding {
    public final SwitchCompat switchButton;
    public final TextView labelText;
    protected TempKey tempKey;

    /**
     * Subclasses pass in the views they have already looked up.
     */
    protected TempKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchCompat switchButton, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
        this.labelText = labelText;
    }
}
