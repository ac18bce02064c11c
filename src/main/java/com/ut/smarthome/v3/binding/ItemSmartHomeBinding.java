/*
 * Abstract binding base for a card row. It stores an icon, an arrow, the card, an inner linear
 * container and a name label as final view fields, and leaves the SmartHomeInfo value for a
 * subclass to set and bind.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

/**
 * Holds the views of a card entry.
 */
public abstract class ItemSmartHomeBinding extends ViewDataBinding {
  /**
   * Public final fields give callers fixed, direct access to each view.
   */
  public final ImageView iconView;

  public final ImageView arrowView;

  public final CardView cardView;

  public final LinearLayout container;

  public final TextView nameText;

  /**
   * Null until a subclass assigns it.
   */
  protected SmartHomeInfo mSmartHomeInfo;

  /**
   * Stores the card views after base setup.
   */
  protected ItemSmartHomeBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView, ImageView arrowView, CardView cardView, LinearLayout container,
      TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.cardView = cardView;
    this.container = container;
    this.nameText = nameText;
  }
}
