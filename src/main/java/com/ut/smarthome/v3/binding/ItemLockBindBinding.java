/*
 * Abstract base for a lock-key row that keeps the icon and label views handed in by the subclass.
 * ItemLockBindBindingImpl sets mLockKey and derives the label text and both visibilities from it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;

/**
 * Row binding for one lock key: an icon and one label.
 */
public abstract class ItemLockBindBinding extends ViewDataBinding {

  /**
   * Key shown in the row. It stays null unless a subclass assigns it.
   */
  @Bindable
  protected LockKey mLockKey;

  @NonNull
  public final ImageView imageView38;

  @NonNull
  public final TextView textView81;

  /**
   * Both views are stored before the subclass constructor body runs, and that body then clears
   * their tags.
   */
  protected ItemLockBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView38, TextView textView81) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView38 = imageView38;
    this.textView81 = textView81;
  }
}
