/*
 * Abstract base for a brand-letter row: the subclass stores the bound LetterItem in mBrand and
 * shows its initial.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand;

/**
 * Base binding with no named views, only a bound brand entry.
 */
public abstract class ItemInfraredcontrollerBrandLetterBinding extends ViewDataBinding {

  /**
   * Set only by the subclass's setBrand; a null item leaves the text empty.
   */
  protected InfraredControllerAddSelectBrand.LetterItem mBrand;

  /**
   * Only passes construction through to the superclass.
   */
  protected ItemInfraredcontrollerBrandLetterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
