/*
 * Maps the dialog's four views, root in slot 0, title in 1, list in 2 and confirm button in 3, and
 * applies one effect. On a full refresh, executeBindings calls ViewBindingAdapters.setBold on the
 * title. The constructor's invalidateAll sets bit 0x2 and requests a rebind, so the first pass
 * makes the title bold. setDevice and setVariable with id 15 only store the device; they set no
 * flag and request no rebind.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binding whose only bound effect is making the title bold on the first bind.
 */
public class DialogSelectIllustrationBindingImpl extends DialogSelectIllustrationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for the list and confirm button, slots 2 and 3. The size 4 passed to mapBindings must
   * cover slot 3.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.confirm, 3);
  }

  public DialogSelectIllustrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogSelectIllustrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 2 and 1 go in as button, list and title to fit the base constructor's order.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The title has no id entry; its tag is cleared after mapping, like the root's.
    this.titleText.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; 0x1 would belong to the device variable.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
        // 15 is the only variable id accepted.
        setDevice((Device) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  public void setDevice(Device device) {
    // Stores the device without dirtying or rebinding, since no expression reads it.
    this.mDevice = device;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing the flags under the lock means hasPendingBindings returns false once this pass
        // has taken them.
        mDirtyFlags = 0L;
    }
    // Runs only on full refresh, so a device change alone does not re-apply bold.
    if ((dirtyFlags & 0x2L) != 0) {
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x2 is nonzero, so the title
        // turns bold; a pass started with flags 0 skips it.
        ViewBindingAdapters.setBold(this.titleText, true);
    }
  }
}
