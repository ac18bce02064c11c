/*
 * Binds the spinner body layout, which has no variables. mapBindings finds the root
 * ConstraintLayout and the RecyclerView, and the private constructor hands the RecyclerView to the
 * base class and clears the root's tag. After that, the dirty flag only records that a pass is
 * pending until executeBindings resets it.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.common.R;

public class SpinnerBodyBindingImpl extends SpinnerBodyBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must match the cast passed to the super constructor; slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;

  /**
   * Starts at -1, so hasPendingBindings is true until the first pass; invalidateAll then sets it
   * to 1, which is still non-zero.
   */
  private long mDirtyFlags = -1L;

  public SpinnerBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 covers the root in slot 0 and the RecyclerView in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SpinnerBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mapBindings has already used the tag to locate this view, so the tag is cleared before
    // setRootTag runs.
    this.layout.setTag(null);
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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts any variable id as set, though this layout declares none.
    return variableSet;
  }

  /**
   * No observable fields are tracked, so every change report is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
