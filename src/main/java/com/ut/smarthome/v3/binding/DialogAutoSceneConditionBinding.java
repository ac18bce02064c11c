/*
 * Declares the four TextView cells of a condition row as public final fields, so callers read the
 * views directly instead of looking them up. A generated subclass finds the views and passes them
 * in, and the constructor only stores them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Four text cells: name, type, status and time.
 */
public abstract class DialogAutoSceneConditionBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView typeText;

    /**
     * Takes type before status and time, which differs from the alphabetical field order.
     */
    protected DialogAutoSceneConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameText, TextView typeText, TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored in the field of the same name, so passing arguments in the wrong
        // order swaps the cells.
        this.nameText = nameText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.timeText = timeText;
    }
}
