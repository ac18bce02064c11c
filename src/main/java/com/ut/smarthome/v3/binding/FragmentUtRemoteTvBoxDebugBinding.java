/*
 * Holds 43 final references to the views of a remote-control panel, filled once by the protected
 * constructor after ViewDataBinding is set up. FragmentUtRemoteTvBoxDebugBindingImpl resolves the
 * views from the layout and passes them in. Its argument list decides which view each field holds,
 * so a field name does not reveal the layout id behind it. Code reaches the panel only through
 * these fields; there is no variable or expression to bind.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables for a device dashboard. Code fills all views directly.
 */
public abstract class FragmentUtRemoteTvBoxDebugBinding extends ViewDataBinding {

  /**
   * The five ordinal frames receive the direction pad: fourthFrame gets btn_bottom, fifthFrame
   * btn_left, secondFrame btn_ok, sixthFrame btn_right and thirdFrame btn_up.
   */
  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * button holds the iv_chnl_next view and button1 the iv_chnl_pre view.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button1;

  /**
   * The five image fields map as imageView2 to iv_guide_view, imageView3 to iv_more, imageView31
   * to iv_panel, imageView6 to iv_power and imageView61 to iv_return.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView61;

  /**
   * playButton holds iv_vol_high and stopButton holds iv_vol_low.
   */
  @NonNull
  public final Button playButton;

  @NonNull
  public final Button stopButton;

  /**
   * Frames prefixed throwing, watering and dewatering form separate groups next to the plain
   * ordinal frames. Each group keeps its own numbering.
   */
  @NonNull
  public final FrameLayout throwingThirdFrame;

  /**
   * The ten frames from throwingThirdFrame to wateringSecondFrame take layout_num_0 first, then
   * layout_num_1 to layout_num_9 in declaration order. So throwingFifthFrame holds layout_num_1
   * and wateringSecondFrame holds layout_num_9.
   */
  @NonNull
  public final FrameLayout throwingFifthFrame;

  @NonNull
  public final FrameLayout dewateringFirstFrame;

  @NonNull
  public final FrameLayout wateringFourthFrame;

  /**
   * The field name is spelled throwingForthFrame, so code must refer to it with this exact
   * spelling.
   */
  @NonNull
  public final FrameLayout throwingForthFrame;

  @NonNull
  public final FrameLayout wateringFifthFrame;

  @NonNull
  public final FrameLayout throwingSecondFrame;

  @NonNull
  public final FrameLayout wateringSixthFrame;

  @NonNull
  public final FrameLayout dewateringSecondFrame;

  @NonNull
  public final FrameLayout wateringSecondFrame;

  /**
   * deviceName holds tv_num_0, and textView4 through textView6 in declaration order hold tv_num_1
   * to tv_num_8; for example, textView47 holds tv_num_4. valuePm25, the last TextView, holds
   * tv_num_9.
   */
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView6;

  /**
   * Text view for the value labelled pm25. It is set from code because this binding has no
   * variables.
   */
  @NonNull
  public final TextView valuePm25;

  /**
   * The View fields hold the v_ ids: view11 v_bottom, view111 v_chnl_next, view112 v_chnl_pre,
   * view113 v_left, view12 v_ok, view121 v_right, view122 v_up, view123 v_vol_down and view13
   * v_vol_up.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view111;

  @NonNull
  public final View view112;

  @NonNull
  public final View view113;

  @NonNull
  public final View view12;

  @NonNull
  public final View view121;

  @NonNull
  public final View view122;

  @NonNull
  public final View view123;

  @NonNull
  public final View view13;

  /**
   * The parameter list is long and ordered by view type groups. Several views share a type, so a
   * misordered argument compiles but binds the wrong view.
   */
  protected FragmentUtRemoteTvBoxDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fourthFrame, FrameLayout fifthFrame, FrameLayout secondFrame,
      FrameLayout sixthFrame, FrameLayout thirdFrame, Button button, Button button1,
      ImageView imageView2, ImageView imageView3, ImageView imageView31, ImageView imageView6,
      ImageView imageView61, Button playButton, Button stopButton,
      FrameLayout throwingThirdFrame, FrameLayout throwingFifthFrame,
      FrameLayout dewateringFirstFrame, FrameLayout wateringFourthFrame,
      FrameLayout throwingForthFrame, FrameLayout wateringFifthFrame,
      FrameLayout throwingSecondFrame, FrameLayout wateringSixthFrame,
      FrameLayout dewateringSecondFrame, FrameLayout wateringSecondFrame, TextView deviceName,
      TextView textView4, TextView textView45, TextView textView46, TextView textView47,
      TextView textView48, TextView textView49, TextView textView50, TextView textView6,
      TextView valuePm25, View view11, View view111, View view112, View view113, View view12,
      View view121, View view122, View view123, View view13) {
    // Base registration happens before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned from the parameter of the same name, so the mapping to layout ids is
    // fixed entirely by the argument order in the subclass.
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.secondFrame = secondFrame;
    this.sixthFrame = sixthFrame;
    this.thirdFrame = thirdFrame;
    this.button = button;
    this.button1 = button1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView31 = imageView31;
    this.imageView6 = imageView6;
    this.imageView61 = imageView61;
    this.playButton = playButton;
    this.stopButton = stopButton;
    this.throwingThirdFrame = throwingThirdFrame;
    this.throwingFifthFrame = throwingFifthFrame;
    this.dewateringFirstFrame = dewateringFirstFrame;
    this.wateringFourthFrame = wateringFourthFrame;
    this.throwingForthFrame = throwingForthFrame;
    this.wateringFifthFrame = wateringFifthFrame;
    this.throwingSecondFrame = throwingSecondFrame;
    this.wateringSixthFrame = wateringSixthFrame;
    this.dewateringSecondFrame = dewateringSecondFrame;
    this.wateringSecondFrame = wateringSecondFrame;
    this.deviceName = deviceName;
    this.textView4 = textView4;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView6 = textView6;
    this.valuePm25 = valuePm25;
    this.view11 = view11;
    this.view111 = view111;
    this.view112 = view112;
    this.view113 = view113;
    this.view12 = view12;
    this.view121 = view121;
    this.view122 = view122;
    this.view123 = view123;
    this.view13 = view13;
  }
}
