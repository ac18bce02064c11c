/*
 * Abstract binding base that keeps a frame container and a label view in final fields, plus a
 * Boolean selection value that a subclass sets and binds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a label inside a frame.
 */
public abstract class ItemStatisfyCondition2Binding extends ViewDataBinding {

  public final FrameLayout containerLayout;

  public final TextView labelText;

  /**
   * Boxed, so it can also be null, which is distinct from false.
   */
  protected Boolean mSelected;

  protected ItemStatisfyCondition2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, TextView labelText) {
    // ViewDataBinding setup runs before the two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.labelText = labelText;
  }
}
