/*
 * Holds view references for one linkage rule row through Android data binding: the constructor
 * passes the root and field count to ViewDataBinding and keeps five child views, and the bound
 * linkage item sits in a protected field read through its getter.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

public abstract class RuleItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView icon;
    public final SwitchCompat enableSwitch;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Parameters map by position: title becomes container, name becomes titleText and statust
     * becomes subtitleText.
     */
    protected RuleItemBinding(Object _bindingComponent, View _root,int _localFieldCount
            ,ConstraintLayout title,ImageView icon,SwitchCompat switchCompat,TextView name , TextView statust) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = title;
        this.icon = icon;
        this.enableSwitch = switchCompat;
        this.titleText = name;
        this.subtitleText = statust;
    }

    /**
     * Protected, so subclasses can assign it; it stays null until one does.
     */
    protected UnionControlViewModel.LinkageItem ruleItem;

    public UnionControlViewModel.LinkageItem getRuleItem() {
        return ruleItem;
    }
}
