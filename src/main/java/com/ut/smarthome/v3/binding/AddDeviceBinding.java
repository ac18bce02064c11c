/*
 * Holds typed references to the views of an add-device screen and to the fragment its layout works
 * with, so code can reach each widget without looking it up by id. A concrete subclass passes the
 * view instances into the constructor and implements setFragment to supply the fragment. The view
 * fields are final and set once when the object is built, while mFragment can change later.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ut.smarthome.v3.ui.smart.AddDeviceFragment;

public abstract class AddDeviceBinding extends ViewDataBinding {

  /**
   * Marked Bindable so that layout expressions can read it. It starts as null and is assigned by
   * the subclass's setFragment.
   */
  @Bindable
  protected AddDeviceFragment mFragment;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Button save;

  @NonNull
  public final CheckBox selectAllBox;

  @NonNull
  public final View selectGroup;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final View topInformationView;

  @NonNull
  public final TextView tv2;

  protected AddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Button save,
      CheckBox selectAllBox, View selectGroup, TextView textView34, View topInformationView,
      TextView tv2) {
    // The superclass takes the binding component, the root view and the number of observed local
    // fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.save = save;
    this.selectAllBox = selectAllBox;
    this.selectGroup = selectGroup;
    this.textView34 = textView34;
    this.topInformationView = topInformationView;
    this.tv2 = tv2;
  }

  /**
   * Null is allowed, so callers can clear the fragment that the layout refers to.
   */
  public abstract void setFragment(@Nullable AddDeviceFragment fragment);
}
