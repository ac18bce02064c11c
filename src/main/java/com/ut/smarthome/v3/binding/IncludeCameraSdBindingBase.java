/*
 * Declares the view references for a layout with a root ConstraintLayout, four images, two check
 * boxes, a list and four texts, plus a PlayerUiState variable. A concrete subclass passes in the
 * views it has looked up, and this class stores them once in the constructor. Callers then use the
 * public fields directly. Any rebinding happens in the subclass through setViewModel, which stores
 * the state it is given into mViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Holds the images, check boxes, texts and list of a selection row, fixed at construction.
 */
public abstract class IncludeCameraSdBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final CheckBox checkBoxLeft;

  public final ImageView imageOne;

  public final CheckBox checkBoxRight;

  public final RecyclerView recyclerView;

  public final ImageView imageView;

  public final TextView nameText;

  public final TextView valueText;

  public final TextView statusText;

  public final TextView hintText;

  /**
   * Bound view model; may be null until setViewModel is called.
   */
  protected PlayerUiState mViewModel;

  /**
   * The four ImageViews, the two CheckBoxes and the four TextViews are matched to fields only by
   * their position, so swapping two views of the same type still compiles but wires the wrong view
   * to each field.
   */
  protected IncludeCameraSdBindingBase(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, ImageView imageLeft, ImageView imageRight, CheckBox checkBoxLeft,
      ImageView imageOne, CheckBox checkBoxRight, RecyclerView recyclerView, ImageView imageView,
      TextView nameText, TextView valueText, TextView statusText, TextView hintText) {
    // Base setup runs before the view fields are stored.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.checkBoxLeft = checkBoxLeft;
    this.imageOne = imageOne;
    this.checkBoxRight = checkBoxRight;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(PlayerUiState viewModel);
}
