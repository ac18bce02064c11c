/*
 * Holds typed references to the views of a device control layout (container, three images, play,
 * next, mute and two other buttons, two texts and a volume seek bar) plus a Device field, so code
 * holding the binding can reach each view directly instead of finding it by id. The constructor
 * only forwards the binding component, root and local field count to ViewDataBinding and stores
 * each view; nothing here reads the device or changes a view, so all rebinding lives in a
 * subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Abstract base holding the views of a device control layout and the bound Device; subclasses own
 * the binding logic.
 */
public abstract class DeviceBgmusicBinding extends ViewDataBinding {
  public final FrameLayout mContainer;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageButton buttonOne;

  public final ImageButton buttonTwo;

  public final ImageButton playButton;

  public final ImageButton nextButton;

  public final ImageButton muteButton;

  public final TextView textOne;

  /**
   * Like the other view fields this is final, so it points at the same seek bar for the binding's
   * whole life.
   */
  public final SeekBar volumeSeek;

  public final TextView textTwo;

  /**
   * Written by the setter of the generated subclass and read in its executeBindings.
   */
  protected Device mDevice;

  protected DeviceBgmusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mContainer, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageButton buttonOne, ImageButton buttonTwo, ImageButton playButton,
      ImageButton nextButton, ImageButton muteButton, TextView textOne, SeekBar volumeSeek,
      TextView textTwo) {
    // _localFieldCount tells ViewDataBinding how many observable slots a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.muteButton = muteButton;
    this.textOne = textOne;
    this.volumeSeek = volumeSeek;
    this.textTwo = textTwo;
  }
}
