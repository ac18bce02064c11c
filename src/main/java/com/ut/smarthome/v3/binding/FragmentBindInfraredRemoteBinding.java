/*
 * Abstract binding base that holds a Button and a TextView from the inflated layout. The Impl
 * subclass finds both by binding tag and passes them to this constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. It exposes only a button and a text view for direct use in code.
 */
public abstract class FragmentBindInfraredRemoteBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  /**
   * Both views come from the inflated layout and never change after construction.
   */
  protected FragmentBindInfraredRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView textView) {
    // _localFieldCount goes to ViewDataBinding unchanged; the only subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
  }
}
