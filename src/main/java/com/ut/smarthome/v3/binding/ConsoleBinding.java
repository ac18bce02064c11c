/*
 * Holds typed references to the views of a console screen layout so callers can reach them without
 * lookups, plus a DeviceControlViewModel variable for data binding. A concrete subclass supplies
 * each view to the protected constructor, which stores them once in public final fields. The view
 * model arrives later through setViewModel and is kept in a protected field the subclass can read
 * when it evaluates bindings.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.ui.console.DeviceControlViewModel;

public abstract class ConsoleBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppBarLayout appBar;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final FlexboxLayout flexTags;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final LinearLayout layoutContent;
    public final RecyclerView recyclerList;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final View divider;
    /**
     * Not final and not set in the constructor, so it stays null until a subclass stores a value
     * from setViewModel; any binding code reading it must allow for null.
     */
    protected DeviceControlViewModel viewModel;

    protected ConsoleBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , AppBarLayout appBar
            , LinearLayout layoutTop
            , LinearLayout layoutBottom
            , FlexboxLayout flexTags
            , ImageView iconFirst
            , ImageView iconSecond
            , ImageView iconThird
            , ImageView iconFourth
            , ImageView iconFifth
            , LinearLayout layoutContent
            , RecyclerView recyclerList
            , TextView textFirst
            , TextView textSecond
            , TextView textThird
            , TextView textFourth
            , View divider
    ) {
        // The base class needs the component, the root view and the count of observable fields
        // before any view field is assigned, and Java requires this call first anyway.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.flexTags = flexTags;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.layoutContent = layoutContent;
        this.recyclerList = recyclerList;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.divider = divider;
    }

    /**
     * Each concrete layout binding decides how the new model is stored and what rebinding it
     * triggers.
     */
    public abstract void setViewModel(DeviceControlViewModel viewModel);

}
