/*
 * Abstract binding for the custom dialog layout. It holds final references to ten views, which the
 * subclass constructor passes once from its slot array. It also holds a protected callback
 * carrying the IosDialog.Params that the subclass reads on every binding pass.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.IosDialog;

/**
 * Base for a spinner body row; callback holds the IosDialog.Params that the subclass binds, and
 * subclasses must implement setCallback.
 */
public abstract class LayoutCustomIosDialogBinding extends ViewDataBinding {

  public final TextView title;

  public final TextView subtitle;

  public final CheckBox checkBox;

  public final View divider;

  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  /**
   * Written by the subclass's setCallback and read at the start of each executeBindings; while it
   * is null, every text stays empty.
   */
  protected IosDialog.Params callback;

  /**
   * Every view is final and set once here; the subclass supplies them from its bindings array.
   */
  protected LayoutCustomIosDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle, CheckBox checkBox, View divider, LinearLayout container, ProgressBar progressBar, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.checkBox = checkBox;
    this.divider = divider;
    this.container = container;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  /**
   * The implementation only stores the params, sets a dirty bit and requests a rebind, so the
   * views change on the next binding pass, not during this call.
   */
  public abstract void setCallback(IosDialog.Params callback);

}
