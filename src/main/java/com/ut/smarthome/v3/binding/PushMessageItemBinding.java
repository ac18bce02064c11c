/*
 * Holds the views of one push-message list item: a title, a subtitle, the enclosing card and one
 * more view. It also carries the DevicePushMessage those views display. No setter is declared for
 * that message here, so it is left to subclasses.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.DevicePushMessage;

public abstract class PushMessageItemBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass assigns it.
   */
  @Bindable
  protected DevicePushMessage mPushMessage;

  @NonNull
  public final TextView messageSubtitle;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final CardView parentCard;

  @NonNull
  public final View view12;

  protected PushMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageSubtitle, TextView messageTitle, CardView parentCard, View view12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageSubtitle = messageSubtitle;
    this.messageTitle = messageTitle;
    this.parentCard = parentCard;
    this.view12 = view12;
  }
}
