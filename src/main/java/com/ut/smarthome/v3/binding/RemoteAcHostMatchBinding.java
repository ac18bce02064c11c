/*
 * Wraps the views of the dialog_remote_ac_host_match layout: a RecyclerView list, a search button
 * and a text view. The static bind methods attach this binding to a view that has already been
 * inflated from that layout, rather than inflating a new one.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

public abstract class RemoteAcHostMatchBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button search;

  @NonNull
  public final TextView textView75;

  protected RemoteAcHostMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button search, TextView textView75) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.search = search;
    this.textView75 = textView75;
  }

  @NonNull
  public static RemoteAcHostMatchBinding bind(@NonNull View view) {
    // Passes on the default binding component registered with DataBindingUtil. This component may
    // be null if none was set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteAcHostMatchBinding bindWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id lets the binding framework choose the concrete binding class for this layout.
    // The result is then cast to this abstract type.
    return (RemoteAcHostMatchBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.dialog_remote_ac_host_match);
  }
}
