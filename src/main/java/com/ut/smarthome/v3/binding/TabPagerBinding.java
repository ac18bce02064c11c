/*
 * Exposes a TabLayout and a ViewPager2 from one layout as final fields and declares no binding
 * variables, leaving any linking of tabs to pages to its caller.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount
            , TabLayout tabLayout
            , ViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
