/*
 * Holds typed, final references to the views of one device card, together with the Device that the
 * card shows. A concrete subclass passes the views into the constructor and implements setDevice,
 * which supplies the Device read by the card's binding expressions. The view references are fixed
 * once the object is built, and only the bound device is replaced later.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceCardBinding extends ViewDataBinding {

  /**
   * Starts as null and is assigned through the subclass's setDevice. Because it is Bindable, the
   * layout can read it.
   */
  @Bindable
  protected Device mDevice;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout mTopLeft;

  @NonNull
  public final LinearLayout mTopRight;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textFive;

  protected DeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox mCheckBox, TextView nameText, TextView statusText, LinearLayout mTopLeft,
      LinearLayout mTopRight, TextView textView59, TextView textView61, TextView textFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCheckBox = mCheckBox;
    this.nameText = nameText;
    this.statusText = statusText;
    this.mTopLeft = mTopLeft;
    this.mTopRight = mTopRight;
    this.textView59 = textView59;
    this.textView61 = textView61;
    this.textFive = textFive;
  }

  /**
   * The parameter is Nullable, so a card can be left with no device or have its device cleared.
   */
  public abstract void setDevice(@Nullable Device device);
}
