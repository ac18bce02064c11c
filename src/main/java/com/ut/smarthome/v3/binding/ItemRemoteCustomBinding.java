/*
 * Base holder for one learned remote key: a TextView for its label and the LearnRemoteKey that a
 * generated subclass writes into it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.LearnRemoteKey;

/**
 * Base binding for a single remote key label.
 */
public abstract class ItemRemoteCustomBinding extends ViewDataBinding {

  /**
   * Key shown by this binding; this class never sets it.
   */
  protected LearnRemoteKey mRemoteKey;

  public final TextView keyText;

  /**
   * Only stores the view. The key is bound by the subclass.
   */
  protected ItemRemoteCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyText = keyText;
  }
}
