/*
 * Exposes a SwipeToLoadLayout and a RecyclerView as final fields and keeps a bindable
 * SmartHomeInfo that a subclass sets through setInfo. The constructor runs the base
 * ViewDataBinding setup before storing either view.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

/**
 * Abstract binding for a swipe-to-load list of smart home entries.
 */
public abstract class FragmentMemberManageBinding extends ViewDataBinding {

  /**
   * Home info read by the layout. It may be null until setInfo runs.
   */
  @Bindable
  protected SmartHomeInfo mSmartHomeInfo;

  @NonNull
  public final SwipeToLoadLayout swipeToLoad;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * swipeToLoad wraps recyclerView, so the list scrolls inside the swipe layout.
   */
  protected FragmentMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeToLoadLayout swipeToLoad, RecyclerView recyclerView) {
    // The base call comes first, so both fields are assigned only after ViewDataBinding is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeToLoad = swipeToLoad;
    this.recyclerView = recyclerView;
  }

  /**
   * Accepts null. Values bound from the home info stay at their defaults until it is set.
   */
  public abstract void setInfo(@Nullable SmartHomeInfo smartHomeInfo);
}
