/*
 * Writes a LearnRemoteKey's name into keyText. setRemoteKey, or setVariable with id 37, stores the
 * key, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock. If either bit is set, it calls getKeyName only for a non-null
 * key and then sets the text.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.LearnRemoteKey;

/**
 * Shows a learned remote key's name; bit 0x1 is the key, 0x2 a full rebind.
 */
public class ItemRemoteCustomBindingImpl extends ItemRemoteCustomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1 so a pass is pending from construction. The constructor's invalidateAll then sets
   * it to 2.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public ItemRemoteCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: root at 0, key text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemRemoteCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]);
    // The root from slot 0. Its tag is cleared, and it is never bound.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.keyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until a pass clears the flags, and again after each setter or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending 0x1, since 0x2 alone redoes the text.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so refreshes come only from setRemoteKey or invalidateAll.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 37 is the remote key id. Other ids return false without changing anything, and a value of
      // the wrong type fails the cast.
      if (37 == variableId) {
        setRemoteKey((com.ut.smarthome.v3.base.model.LearnRemoteKey) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setRemoteKey(LearnRemoteKey LearnRemoteKey) {
    // Accepts null, which clears keyText on the next pass.
    this.mRemoteKey = LearnRemoteKey;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and cleared under the lock, so a key set during the pass causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String keyTextRemoteKeyKeyName = null;
    com.ut.smarthome.v3.base.model.LearnRemoteKey remoteKey = this.mRemoteKey;
    boolean remoteKeyJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // read remoteKey != null
            remoteKeyJavaLangObjectNull = (remoteKey) != (null);
          // A null key clears the text.
          if (remoteKeyJavaLangObjectNull) {
            // read remoteKey.keyName
            keyTextRemoteKeyKeyName = remoteKey.getKeyName();
          }
      }
        // Example: a key named "Power" sets keyText to "Power", and a null key passes null, which
        // empties the text.
        if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyText, keyTextRemoteKeyKeyName);
      }
  }
}
