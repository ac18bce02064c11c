/*
 * Binds the home list layout, whose FrameLayout root holds a footer view and a RecyclerView found
 * by id. Construction maps the views into a three-slot array, passes slots 1 and 2 to
 * BsHomeListBinding, keeps slot 0 as the root and then schedules a first pass. After that,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit
 * under the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Concrete binding for the home fragment layout. It has no variables and no observed fields.
 */
public class BsHomeListBindingImpl extends BsHomeListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so a binding counts as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slot 0 of the mapped array, kept so its tag can be cleared in the constructor.
   */
  @NonNull
  private final FrameLayout mRootLayout;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so found
    // views start at 1.
    sViewsWithIds = new SparseIntArray();

    // foot_view lands in slot 1 and becomes the superclass content field; ry_home_list lands in
    // slot 2 and becomes recyclerView.
    sViewsWithIds.put(R.id.foot_view, 1);
    sViewsWithIds.put(R.id.ry_home_list, 2);
  }

  public BsHomeListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus foot_view and ry_home_list. The size must grow if another id is
    // added above.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the same lock the other methods use, so a concurrent invalidateAll is
    // not lost. There is nothing else to apply.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    return;
  }

  private BsHomeListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Passes 0 observed fields. Slot 1 is the foot view and slot 2 the list, matching the ids
    // registered above.
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    this.mRootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings relies on so the root is not treated as unbound later.
    this.mRootLayout.setTag(null);
    // Tags the root so DataBindingUtil can find this binding from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value, whether the initial -1 or the 0x1 set by invalidateAll, counts as
    // pending.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One dirty bit is enough because there is nothing to track individually.
      mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so the rebind request does not run while this binding's
    // monitor is held.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever requires a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted, although none is stored.
    boolean variableSet = true;
    return variableSet;
  }
}
