/*
 * Abstract binding for a spinner header row. It holds the arrow, title and underline views, which
 * the subclass passes once from its slot array. The class declares no variables or setters of its
 * own.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a row with a title, an arrow image and an underline.
 */
public abstract class SpinnerTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final View underLine;

  /**
   * The argument order here is arrow, title, underline, which differs from the slot order used in
   * the subclass.
   */
  protected SpinnerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView title, View underLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.title = title;
    this.underLine = underLine;
  }
}
