/*
 * Abstract layer between DeviceItemBinding11 and the generated implementation. It adds no fields
 * and only forwards the root, the local field count and four views to the parent constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The type PowerConditionDialog binds its layout to: the button, switch and labels of
 * DeviceItemBinding11 with its device and viewModel variables.
 */
public abstract class DialogCondition1Binding extends DeviceItemBinding11 {

    protected DialogCondition1Binding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , SwitchCompat switchToggle
            , TextView textName
            , TextView textState
    ) {
        // The argument order must match the parent's parameters: button, switch, name label, state
        // label.
        super(bindingComponent, root, localFieldCount, button, switchToggle, textName, textState);
    }
}
