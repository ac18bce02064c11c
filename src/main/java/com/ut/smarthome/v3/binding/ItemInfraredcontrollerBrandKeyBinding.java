/*
 * Abstract base for a brand-key row whose subclass binds the single mText string into its own
 * TextView.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no views of its own, holding only text.
 */
public abstract class ItemInfraredcontrollerBrandKeyBinding extends ViewDataBinding {
  /**
   * Null until a subclass sets it.
   */
  protected String mText;

  /**
   * localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
   */
  protected ItemInfraredcontrollerBrandKeyBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
