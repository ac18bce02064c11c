/*
 * Declares the abstract binding for a layout that exposes one view, textView29, and holds a
 * bindable timestamp. The constructor only forwards to ViewDataBinding and stores the view;
 * concrete subclasses set the field and write it into their views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a single time label.
 */
public abstract class SectionMessage2Binding extends ViewDataBinding {

  /**
   * Boxed Long, so null means no timestamp rather than zero.
   */
  @Bindable
  protected Long mTimestamp;

  @NonNull
  public final TextView textView29;

  protected SectionMessage2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView29) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView29 = textView29;
  }
}
