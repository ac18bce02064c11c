/*
 * Abstract holder for an item row bound to a LinkageEditViewModel. It keeps the root, icon and two
 * text views that the subclass supplies, and it declares setViewModel so callers can attach a
 * model without knowing the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

/**
 * Holds the root, icon and two texts of an item row.
 */
public abstract class LayoutSceneEditNameBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Null until setViewModel is called.
   */
  protected LinkageEditViewModel mViewModel;

  /**
   * The view arguments are stored as given; the subclass's super call decides which slot becomes
   * titleText and which becomes subtitleText.
   */
  protected LayoutSceneEditNameBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(LinkageEditViewModel viewModel);
}
