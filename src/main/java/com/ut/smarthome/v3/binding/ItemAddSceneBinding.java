/*
 * Declares the checkbox and name views of a scene row, and the SceneItem slot that
 * ItemAddSceneBindingImpl fills and binds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.AddSceneFragment;

/**
 * Base binding for a selectable scene row.
 */
public abstract class ItemAddSceneBinding extends ViewDataBinding {

  /**
   * Callback object for the row; this class only reads it back.
   */
  protected AddSceneFragment.SceneItem mCallback;

  public final CheckBox selectCheckBox;

  public final TextView nameText;

  /**
   * The subclass passes slot 2 of its bindings array as the checkbox and slot 1 as the name text.
   */
  protected ItemAddSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectCheckBox, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.nameText = nameText;
  }

  /**
   * Returns whatever callback was last stored, or null if none was set.
   */
  public AddSceneFragment.SceneItem getCallback() {
    return mCallback;
  }
}
