/*
 * Abstract binding base for a date graph layout with a DataGraph, a TabLayout, a TextSwitch and
 * twelve numbered label text views. Its bound variable is a DateGraphFragment set through
 * setViewModel. The constructor stores each view as a final field for subclasses and callers to
 * reach.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.common.ui.view.DataGraph;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.device.DateGraphFragment;

public abstract class DateGraphBaseBinding extends ViewDataBinding {
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final ConstraintLayout rootLayout;
    public final DataGraph dataGraph;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TabLayout tabLayout;
    public final TextSwitch textSwitch;
    /**
     * This field is typed as the fragment itself rather than a separate model class. It starts
     * null and this class never assigns it.
     */
    protected DateGraphFragment mViewModel;

    /**
     * Labels are passed in numeric order, label1 to label12, even though label10 to label12 are
     * declared first. Only the argument position decides which view each field gets, so reordering
     * parameters would swap labels silently.
     */
    protected DateGraphBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, DataGraph dataGraph, TabLayout tabLayout, TextSwitch textSwitch, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView label11, TextView label12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dataGraph = dataGraph;
        this.tabLayout = tabLayout;
        this.textSwitch = textSwitch;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
    }
    public abstract void setViewModel(DateGraphFragment item);
}
