/*
 * Abstract base that holds eight views of an assignment row in final public fields, set once by a
 * subclass constructor after the ViewDataBinding constructor has run. It declares no variables,
 * setters or binding logic, so whatever the views show is set outside this class.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row with left and right panels, a check box, an icon, a list, titles and an action button.
 */
public abstract class FragmentScenesAuthorAssignBinding extends ViewDataBinding {
    /**
     * The fields are listed alphabetically, but the constructor takes them in a different order,
     * so subclasses must follow the parameter list, not this one.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView iconView;
    /**
     * leftPanel and rightPanel share a type and differ only by argument position.
     */
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The right panel comes before the list, and the title before the subtitle.
     */
    protected FragmentScenesAuthorAssignBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, CheckBox checkBox, ImageView iconView, LinearLayout leftPanel,
        LinearLayout rightPanel, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


}
