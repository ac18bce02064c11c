/*
 * Binds the spinner title layout, which has no expressions. mapBindings fills four slots from the
 * inflated tree, and the private constructor casts them into the base fields and clears the root
 * tag. After that, the dirty flag only tracks that a pass is pending until executeBindings resets
 * it to 0.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.common.R;

public class SpinnerTitleBindingImpl extends SpinnerTitleBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The three entries give slots 1 to 3, and the constructor passes slot 2 as the arrow, slot 1
    // as the title and slot 3 as the underline.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.arrow, 2);
    sViewsWithIds.put(R.id.underLine, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;

  /**
   * Starts at -1, so the row reports pending bindings until the first pass; invalidateAll then
   * sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public SpinnerTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root ConstraintLayout in slot 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SpinnerTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type of the view under that id in the layout, or construction fails
    // with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[3]
        );
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // Returns true for any id although no variable exists.
    return variableSet;
  }

  /**
   * No observable fields are tracked, so change reports are ignored.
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
      // The row has no bound expressions, so this only clears the pending state.
      mDirtyFlags = 0;
    }
  }
}
