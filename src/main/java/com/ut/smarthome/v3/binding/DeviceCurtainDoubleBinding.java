/*
 * Declares the abstract binding for a device screen: container layouts, frames, three icons, two
 * seek bars and eight text views, each held as a final reference fixed at construction. The
 * mutable state is the protected, bindable mDevice, which subclasses write through setDevice and
 * read when they apply values to the views. The constructor's many parameters share only a few
 * types. Callers must pass views in the declared order, because a swap between two FrameLayouts or
 * two TextViews still compiles.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Abstract binding for a device detail screen. The concrete subclass supplies the views and
 * applies mDevice to them.
 */
public abstract class DeviceCurtainDoubleBinding extends ViewDataBinding {

  /**
   * Bound device. It stays null until setDevice is called, so layout expressions that read it must
   * tolerate null.
   */
  @Bindable
  protected Device mDevice;

  @NonNull
  public final ConstraintLayout controlContainer;

  /**
   * The five FrameLayout parameters have the same type, so their order in the call is the only
   * thing that tells them apart.
   */
  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * The two seek bars are exposed directly. This class never sets their progress, so their
   * position lives only in the views.
   */
  @NonNull
  public final SeekBar brightnessSeek;

  @NonNull
  public final SeekBar speedSeek;

  /**
   * The eight text views follow one another in the parameter list, and a subclass passing them
   * must keep that exact order.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView9;

  /**
   * Views arrive already located in the inflated layout. _localFieldCount tells the base class how
   * many observable fields this binding watches.
   */
  protected DeviceCurtainDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout controlContainer, FrameLayout fourthFrame, FrameLayout fifthFrame,
      ConstraintLayout infoContainer, FrameLayout secondFrame, FrameLayout sixthFrame,
      FrameLayout thirdFrame, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      SeekBar brightnessSeek, SeekBar speedSeek, TextView textView, TextView textView10, TextView textView11,
      TextView textView13, TextView textView14, TextView textView15, TextView textView16,
      TextView textView9) {
    // The base constructor must run first, because it registers the root and the change listeners
    // before any view reference is kept.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain copies of the arguments. Because the fields are final, each one must be assigned
    // exactly once, here and nowhere else.
    this.controlContainer = controlContainer;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.infoContainer = infoContainer;
    this.secondFrame = secondFrame;
    this.sixthFrame = sixthFrame;
    this.thirdFrame = thirdFrame;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.brightnessSeek = brightnessSeek;
    this.speedSeek = speedSeek;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView9 = textView9;
  }

  /**
   * Accepts null. Implementations store the value and schedule a rebind instead of updating the
   * views right away.
   */
  public abstract void setDevice(@Nullable Device device);
}
