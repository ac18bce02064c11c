/*
 * Abstract binding base holding a frame and a text view in final fields, with a nullable Boolean
 * flag that subclasses must accept through setFlag.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a frame and text whose state depends on a nullable Boolean flag.
 */
public abstract class ItemStatisfyConditionBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final TextView textView;

  /**
   * Boxed, so null is a third state beside true and false.
   */
  protected Boolean mFlag;

  protected ItemStatisfyConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  /**
   * Abstract, so every concrete binding must define how a flag, including null, reaches the views.
   */
  public abstract void setFlag(Boolean flag);
}
