/*
 * Base holder for a message-list header row: one TextView for the relative time and the
 * RelativeDate that a generated subclass binds into it and into views of its own.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate;

/**
 * Base binding for a row that shows a relative time.
 */
public abstract class ItemMessageHeadBinding extends ViewDataBinding {
    public final TextView timeText;
    /**
     * This stays null until a subclass sets it.
     */
    protected RelativeDate mDate;

    protected ItemMessageHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }
}
