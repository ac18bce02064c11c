/*
 * Declares the base binding for a sensor row. It holds nine image views and a TextSwitch handed
 * over by a subclass, plus the SensorResult that the subclass stores through setSceneItem and
 * binds to the switch.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SensorResult;

/**
 * Base binding for a scene action row with nine icon slots and one switch.
 */
public abstract class DeviceSensorResultBinding extends ViewDataBinding {

  /**
   * The naming is positional only. The subclass passes slots 7 to 10 as icons one to four, then
   * slots 3 to 6, then slot 2 as iconNine.
   */
  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final ImageView iconSix;

  public final ImageView iconSeven;

  public final ImageView iconEight;

  public final ImageView iconNine;

  /**
   * This is the only interactive view, and its checked state is the one the subclass ties to the
   * item.
   */
  public final TextSwitch switchButton;

  /**
   * Item shown by this row; replaced only through setSceneItem.
   */
  protected SensorResult mSceneItem;

  /**
   * Arguments map one to one onto the fields, in declaration order.
   */
  protected DeviceSensorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
      ImageView iconNine, TextSwitch switchButton) {
    // The fields are final, so each is assigned once, after the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.switchButton = switchButton;
  }

  /**
   * Subclasses store the item and schedule a rebind of the views.
   */
  public abstract void setSceneItem(SensorResult sceneItem);
}
