/*
 * Abstract data-binding class for a console device-category row: the constructor stores an icon, a
 * container layout and four text views as final fields. Concrete subclasses must implement
 * setCategory to supply the ConsoleDeviceCategory the row displays.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.ConsoleDeviceCategory;

public abstract class ConsoleCategoryBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout container;

  public final TextView nameText;

  public final TextView typeText;

  public final TextView statusText;

  public final TextView countText;

  /**
   * Nothing in this class writes this field. It stays null unless a subclass stores the category
   * in it.
   */
  protected ConsoleDeviceCategory mCategory;

  protected ConsoleCategoryBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView, LinearLayout container, TextView nameText, TextView typeText,
      TextView statusText, TextView countText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.nameText = nameText;
    this.typeText = typeText;
    this.statusText = statusText;
    this.countText = countText;
  }

  /**
   * No default exists here, so each concrete subclass decides how the category is applied to the
   * views.
   */
  public abstract void setCategory(ConsoleDeviceCategory category);
}
