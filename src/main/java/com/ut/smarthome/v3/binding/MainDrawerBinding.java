/*
 * Holds references to the main screen's drawer layout, content frame, bottom navigation bar and
 * ViewPager2 pager so that callers can reach them directly. A concrete subclass resolves the views
 * and passes them to the protected constructor, which forwards the binding component, root view
 * and observable-field count to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.common.ui.view.BottomNavSuperBar;

public abstract class MainDrawerBinding extends ViewDataBinding {

  public final DrawerLayout drawerLayout;

  public final FrameLayout contentFrame;

  public final BottomNavSuperBar bottomBar;

  public final ViewPager2 pager;

  /**
   * The view references are fixed at construction and never reassigned.
   */
  protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout contentFrame, BottomNavSuperBar bottomBar,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.bottomBar = bottomBar;
    this.pager = pager;
  }
}
