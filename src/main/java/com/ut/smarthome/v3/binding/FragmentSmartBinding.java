/*
 * Declares the main screen's views as final fields that a subclass assigns once from its mapped
 * view array. It carries no bound variable and no logic of its own.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for the main screen: a RadioGroup with home and mine tabs above a ViewPager2; keeping
 * the checked tab and the page in step is left to calling code.
 */
public abstract class FragmentSmartBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RadioGroup tabGroup;
    public final RadioButton homeTab;
    public final RadioButton mineTab;
    public final ViewPager2 viewPager;

    protected FragmentSmartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , RadioGroup tabGroup
            , RadioButton homeTab
            , RadioButton mineTab
            , ViewPager2 viewPager
    ) {
        // Arguments are matched by position, so the subclass must pass the views in exactly this
        // order or the fields receive the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabGroup = tabGroup;
        this.homeTab = homeTab;
        this.mineTab = mineTab;
        this.viewPager = viewPager;
    }
}
