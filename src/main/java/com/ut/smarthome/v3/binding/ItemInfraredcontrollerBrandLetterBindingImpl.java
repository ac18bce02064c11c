/*
 * Binds a LetterItem's initial field to the TextView of a LinearLayout row. setBrand, or
 * setVariable with id 39, stores the item in the inherited mBrand, ORs 0x1 into mDirtyFlags and
 * asks for a rebind, while invalidateAll replaces the flags with 2. executeBindings copies and
 * clears the flags under the lock, reads initial only for a non-null item, and writes the text
 * whenever either bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand;

/**
 * Shows a brand letter item's initial; bit 0x1 is the item, 0x2 a full rebind.
 */
public class ItemInfraredcontrollerBrandLetterBindingImpl extends ItemInfraredcontrollerBrandLetterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1 so that every bit is set, then the constructor's invalidateAll narrows it to 2.
   */
  private long mDirtyFlags = -1;

  private final LinearLayout rootLayout;

  private final TextView brandNameText;

  public ItemInfraredcontrollerBrandLetterBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * bindings[0] must be the LinearLayout root and bindings[1] the TextView, and both tags are
   * cleared once mapping has used them.
   */
  private ItemInfraredcontrollerBrandLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, matching onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.brandNameText = (TextView) bindings[1];
    this.brandNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 2 (0x2) also drops a pending 0x1, which loses nothing because the 0x3 mask
      // refreshes the text either way.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 39 is the id for the brand item, and setBrand reports the same id to
      // notifyPropertyChanged; any other id returns false and changes nothing.
      if (39 == variableId) {
        setBrand((com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand.LetterItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setBrand(InfraredControllerAddSelectBrand.LetterItem LetterItem) {
    // The item goes into the inherited brand field read by executeBindings.
    this.mBrand = LetterItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String brandNameTextInitial = null;
    boolean deviceJavaLangObjectNull = false;
    com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand.LetterItem device2 = this.mBrand;

        if ((dirtyFlags & 0x3L) != 0) {

            // read mBrand != null
            deviceJavaLangObjectNull = (device2) != (null);

          // A null item sets null text, clearing the view.
          if (deviceJavaLangObjectNull) {
            // read mBrand.initial
            brandNameTextInitial = device2.initial;
          }
      }
        // Uses the same 0x3 mask as the read above, so with flags 0 neither the read nor the write
        // happens.
        if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandNameText, brandNameTextInitial);
      }
  }
}
