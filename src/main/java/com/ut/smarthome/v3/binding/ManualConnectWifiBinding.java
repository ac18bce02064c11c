/*
 * Abstract binding for the fragment_manual_connect_wifi layout. It holds fourteen view references
 * and two string variables, and its static bind methods obtain a concrete instance. The View
 * overloads bind a view that is already inflated, while the inflater overload inflates the layout
 * and returns its binding. The title and subtitle setters are left to the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * All view fields are final and set only in the constructor, so they point to the same views for
 * the binding's whole lifetime.
 */
public abstract class ManualConnectWifiBinding extends ViewDataBinding {
    public final android.view.View titleBar;
    public final android.widget.TextView step1Text;
    public final android.widget.TextView step2Text;
    public final android.widget.TextView step3Text;
    public final android.widget.TextView step4Text;
    public final android.widget.TextView tvTips1;
    public final android.widget.TextView tvTips11;
    public final android.widget.TextView tvTips2;
    public final android.widget.TextView tvTips2Content;
    public final android.widget.TextView tvTips3;
    public final android.widget.TextView tvTips31;
    public final android.widget.TextView wifiNameText;
    public final android.widget.TextView passwordText;
    public final android.widget.TextView tvTipsTitle;
    /**
     * Hold whatever the subclass setters store; both start out null.
     */
    protected String title;
    protected String subtitle;

    /**
     * Views must arrive in exactly this order; thirteen of them share the TextView type, so a call
     * with the arguments out of order still compiles.
     */
    protected ManualConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View titleBar
            , android.widget.TextView step1Text
            , android.widget.TextView step2Text
            , android.widget.TextView step3Text
            , android.widget.TextView step4Text
            , android.widget.TextView tvTips1
            , android.widget.TextView tvTips11
            , android.widget.TextView tvTips2
            , android.widget.TextView tvTips2Content
            , android.widget.TextView tvTips3
            , android.widget.TextView tvTips31
            , android.widget.TextView wifiNameText
            , android.widget.TextView passwordText
            , android.widget.TextView tvTipsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.step1Text = step1Text;
        this.step2Text = step2Text;
        this.step3Text = step3Text;
        this.step4Text = step4Text;
        this.tvTips1 = tvTips1;
        this.tvTips11 = tvTips11;
        this.tvTips2 = tvTips2;
        this.tvTips2Content = tvTips2Content;
        this.tvTips3 = tvTips3;
        this.tvTips31 = tvTips31;
        this.wifiNameText = wifiNameText;
        this.passwordText = passwordText;
        this.tvTipsTitle = tvTipsTitle;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public static ManualConnectWifiBinding bind(View view) {
        // Uses the app-wide default component, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManualConnectWifiBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from fragment_manual_connect_wifi, since the
        // binding is looked up by that layout id.
        return (ManualConnectWifiBinding) ViewDataBinding.bind(component, view, R.layout.fragment_manual_connect_wifi);
    }

    /**
     * Despite its name this overload inflates; with attachToRoot false, the returned binding's
     * root is not added to root.
     */
    public static ManualConnectWifiBinding bind(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manual_connect_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
