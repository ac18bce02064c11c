/*
 * Declares the abstract floor-item binding. The subclass passes in the flexbox and icon views, and
 * the floor model sits in a protected field for the subclass to set and bind.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.base.model.Floor;

/**
 * Base binding for a floor icon with a flexbox of tags.
 */
public abstract class ItemFloorInfoBinding extends ViewDataBinding {

  /**
   * Floor shown by this binding; this class never sets it.
   */
  protected Floor mFloor;

  public final FlexboxLayout tagLayout;

  public final ImageView floorIcon;

  /**
   * Views are kept as passed, without a null check.
   */
  protected ItemFloorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout tagLayout, ImageView floorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.floorIcon = floorIcon;
  }
}
