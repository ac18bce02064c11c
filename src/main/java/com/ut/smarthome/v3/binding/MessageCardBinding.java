/*
 * Abstract binding base for a message card. A subclass passes in the card, its image, its title,
 * content and time texts and a divider, and a bindable SmartHomeMessage is held for the bindings.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeMessage;

public abstract class MessageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  /**
   * The message the card shows. It has no initializer, so it stays null until it is set.
   */
  @Bindable
  protected SmartHomeMessage mMessage;

  /**
   * The constructor only calls ViewDataBinding's setup with the slot count and then stores each
   * view in a final field.
   */
  protected MessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView contentText, TextView timeText,
      CardView cardView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.cardView = cardView;
    this.divider = divider;
  }
}
