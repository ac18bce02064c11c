/*
 * Abstract binding for a card view. It holds the card's texts, frames, image, card and divider
 * view as final fields, along with a bindable SmartHomeInfo that a subclass fills through setInfo.
 * The subclass supplies every view positionally through the constructor and decides how mInfo is
 * drawn.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

/**
 * Abstract binding for a smart home card with a header, a name and four top slots.
 */
public abstract class FragmentSmartHomeInfoBinding extends ViewDataBinding {

  /**
   * Kept here so a subclass can read it while binding. The Bindable annotation gives it a property
   * id for change notification.
   */
  @Bindable
  protected SmartHomeInfo mInfo;

  @NonNull
  public final TextView titleText;

  /**
   * The four mTop frames are declared in the order One, Three, Two, Four. Match them by name, not
   * by position.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout mTopThree;

  @NonNull
  public final FrameLayout mTopTwo;

  @NonNull
  public final FrameLayout mTopFour;

  @NonNull
  public final ImageView mHead;

  @NonNull
  public final CardView scenesCard;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final View view5;

  /**
   * Constructor order also follows One, Three, Two, Four. A positional call must keep that order
   * or the frames swap.
   */
  protected FragmentSmartHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout frameOne, FrameLayout mTopThree, FrameLayout mTopTwo,
      FrameLayout mTopFour, ImageView mHead, CardView scenesCard, TextView textOne,
      TextView textView68, View view5) {
    // Each argument is stored as passed, with no null check beyond the annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.frameOne = frameOne;
    this.mTopThree = mTopThree;
    this.mTopTwo = mTopTwo;
    this.mTopFour = mTopFour;
    this.mHead = mHead;
    this.scenesCard = scenesCard;
    this.textOne = textOne;
    this.textView68 = textView68;
    this.view5 = view5;
  }

  /**
   * Accepts null. The card then shows its layout defaults.
   */
  public abstract void setInfo(@Nullable SmartHomeInfo info);
}
