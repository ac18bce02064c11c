/*
 * Declares the binding type for a statistics screen that holds sixteen views, among them a
 * DataGraph, a TabLayout and a TextSwitch. It also holds a MelekResultDialog in viewModel. The
 * constructor receives every view reference from a concrete subclass and stores each one in a
 * public final field, so callers can reach the views directly. Binding the view model into those
 * views is left to the subclass through setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.common.ui.view.DataGraph;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.MelekResultDialog;

/**
 * Base binding holding the statistics detail screen's graph, tabs, switch and text views;
 * subclasses bind a MelekResultDialog into them.
 */
public abstract class StatisticsDetailBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setViewModel can store the value. This class never assigns
     * it, so it stays null until a subclass sets it.
     */
    protected MelekResultDialog viewModel;
    protected StatisticsDetailBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , DataGraph graph
            , TabLayout tabLayout
            , TextSwitch toggleSwitch
            , TextView title
            , TextView subtitle
            , TextView minValue
            , TextView maxValue
            , TextView avgValue
            , TextView unitLabel
            , TextView timeLabel
            , TextView startLabel
            , TextView endLabel
            , TextView tipLabel
            , TextView tipValue
            , TextView footerLabel
            ) {
        // localFieldCount sizes the base class's tracking of observable fields. The view
        // references are assigned only after super returns.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.graph = graph;
        this.tabLayout = tabLayout;
        this.toggleSwitch = toggleSwitch;
        this.title = title;
        this.subtitle = subtitle;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.avgValue = avgValue;
        this.unitLabel = unitLabel;
        this.timeLabel = timeLabel;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.tipLabel = tipLabel;
        this.tipValue = tipValue;
        this.footerLabel = footerLabel;
    }
    public final ConstraintLayout rootLayout;
    public final DataGraph graph;

    public final TabLayout tabLayout;

    public final TextSwitch toggleSwitch;

    public final TextView title;

    public final TextView subtitle;

    public final TextView minValue;

    public final TextView maxValue;

    public final TextView avgValue;

    public final TextView unitLabel;
    public final TextView timeLabel;

    public final TextView startLabel;

    public final TextView endLabel;
    public final TextView tipLabel;

    public final TextView tipValue;

    public final TextView footerLabel;

    /**
     * Abstract, so each concrete binding decides how storing the model marks its flags and
     * requests a rebind.
     */
    public abstract void setViewModel(MelekResultDialog ViewModel);
}
