/*
 * Abstract binding that exposes a connect button, two image views and a host-name text view, plus
 * a protected SearchHostData slot for subclasses. No setter for that data is declared here.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.pushData.SearchHostData;

public abstract class SearchHostBinding extends ViewDataBinding {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    protected SearchHostData searchHostData;

    protected SearchHostBinding(Object bindingComponent, View root, int localFieldCount, Button connectButton,
            ImageView iconOne, ImageView iconTwo, TextView hostName) {
        super(bindingComponent, root, localFieldCount);
        this.connectButton = connectButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.hostName = hostName;
    }

    public final Button connectButton;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView hostName;
}
