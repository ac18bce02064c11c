/*
 * Keeps a list, a confirm button and two plain views as public final fields, which a subclass
 * fills through the constructor after the base ViewDataBinding call. No variables are declared, so
 * all content comes from calling code.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list, a confirm button and two plain views; all are fixed at construction.
 */
public abstract class FragmentLockConditionBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Button confirmButton;

  public final View topView;

  public final View bottomView;

  /**
   * topView and bottomView are both View, so only argument position tells them apart.
   */
  protected FragmentLockConditionBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, Button confirmButton, View topView, View bottomView) {
    // localFieldCount is how many observable fields this binding can track.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.topView = topView;
    this.bottomView = bottomView;
  }
}
