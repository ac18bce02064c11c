/*
 * Exposes seven views of a detail header as non-null final fields, filled once by a concrete
 * subclass through the protected constructor. The constructor sets up ViewDataBinding with the
 * component, root and observable-field count before it stores any view, so the views are assigned
 * only after the base class is ready.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header binding with no variables. Callers fill mContainer and the text views directly from code.
 */
public abstract class FragmentInfraredcontrollerAddedNormalDetailBinding extends ViewDataBinding {

  /**
   * The numbered names stand as given; which view each one holds follows from the slot the
   * subclass passes for it, not from the name.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView2;

  /**
   * Container into which callers add child views at runtime.
   */
  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view;

  /**
   * Views are passed in by the concrete subclass after layout inflation. None of them may be null,
   * as the annotations require.
   */
  protected FragmentInfraredcontrollerAddedNormalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout3, ImageView imageView16,
      ImageView imageView2, FrameLayout mContainer, TextView textView57, TextView textView7,
      View view) {
    // Java requires the base call first, so every field below is assigned after ViewDataBinding is
    // constructed.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.imageView16 = imageView16;
    this.imageView2 = imageView2;
    this.mContainer = mContainer;
    this.textView57 = textView57;
    this.textView7 = textView7;
    this.view = view;
  }
}
