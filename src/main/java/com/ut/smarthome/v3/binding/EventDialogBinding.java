/*
 * Binds the views of an event dialog to two observable properties: a Boolean flag and an
 * EventOption view model. A subclass implements setFlag. The view model is only exposed here
 * through getViewModel, with no setter declared at this level.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

public abstract class EventDialogBinding extends ViewDataBinding {

  /**
   * This is a boxed Boolean, so it can be null as well as true or false, and it starts as null.
   */
  @Bindable
  protected Boolean mFlag;

  @Bindable
  protected EventOption mViewModel;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView view3;

  @NonNull
  public final TextView view5;

  protected EventDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View view, ImageView view3, TextView view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
    this.view3 = view3;
    this.view5 = view5;
  }

  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public EventOption getViewModel() {
    return mViewModel;
  }
}
