/*
 * Abstract binding base for a scene row that keeps six final view references and a bindable Scenes
 * value. The constructor first lets ViewDataBinding do its setup, then stores each view exactly as
 * passed. The mapping from layout slots to these parameters belongs to the subclass that calls it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Row binding for one scene entry with a name, a room label and two icons.
 */
public abstract class ItemSceneExecuteBinding extends ViewDataBinding {

  /**
   * Scene shown in the row. It stays null unless a subclass assigns it.
   */
  @Bindable
  protected Scenes mScenes;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mRoom1;

  @NonNull
  public final TextView textView14;

  protected ItemSceneExecuteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout4, ImageView imageView10,
      ImageView imageView7, TextView mName, TextView mRoom1, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout4 = constraintLayout4;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.mName = mName;
    this.mRoom1 = mRoom1;
    this.textView14 = textView14;
  }
}
