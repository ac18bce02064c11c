/*
 * Declares the abstract binding that holds a FrameLayout, a TextView and a nullable Boolean switch
 * state. A subclass supplies the views through the constructor and implements setSwitchState to
 * apply the state.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a frame and a text for an on/off state.
 */
public abstract class ItemExecuteDeviceOperationBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final TextView textView;

  /**
   * Boxed, so it can be null until set.
   */
  protected Boolean mSwitchState;

  /**
   * The views are stored as given, with no null check.
   */
  protected ItemExecuteDeviceOperationBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameLayout, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  /**
   * A null state is accepted.
   */
  public abstract void setSwitchState(Boolean switchState);
}
