/*
 * Keeps nine views of one layout as public final fields so callers can reach them through the
 * binding: a root constraint layout, two images, a recycler view, four texts and a plain view. A
 * subclass finds the views and passes them in one constructor call. The base binding gets the
 * component, the root and the observable-field count.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one list-style layout, each captured once at construction and never
 * reassigned.
 */
public abstract class FragmentInfraredControllerCustomerKeyListBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView statusText;

  public final View divider;

  /**
   * Arguments go to the fields of the same name by position. Four of them are TextViews, so
   * swapped arguments would still compile.
   */
  protected FragmentInfraredControllerCustomerKeyListBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, ImageView imageLeft, ImageView imageRight,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView timeText,
      TextView statusText, View divider) {
    // The base class must be set up before any view field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.divider = divider;
  }
}
