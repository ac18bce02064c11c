/*
 * Declares the abstract holder for a layout pairing a RecyclerView with a ViewPager2, both kept in
 * public final fields set once by the constructor after the base binding is built.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding pairing a menu list with a page container.
 */
public abstract class FragmentDeviceManageBinding extends ViewDataBinding {

  public final RecyclerView menuList;

  public final ViewPager2 contentPager;

  /**
   * Views are stored as given; nothing connects the list to the pager here.
   */
  protected FragmentDeviceManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView menuList, ViewPager2 contentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuList = menuList;
    this.contentPager = contentPager;
  }
}
