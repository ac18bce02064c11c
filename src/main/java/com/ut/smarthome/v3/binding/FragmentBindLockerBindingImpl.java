/*
 * Concrete binding for a one-button layout: the root is found by tag at slot 0 and the button by
 * the btn_next_step id at slot 1. With no variables or observed fields, its only state is one
 * flag. invalidateAll sets the flag to 0x1, executeBindings resets it to 0, and hasPendingBindings
 * reports whether that pass is still due.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with one button looked up by id and no bound expressions.
 */
public class FragmentBindLockerBindingImpl extends FragmentBindLockerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it, so a finished binding
   * holds 0x1.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_next_step, 1);
  }

  public FragmentBindLockerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentBindLockerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the first-bind bit exists; nothing else marks this binding dirty.
        mDirtyFlags = 0x1L;
    }
    // Asks the framework for a pass, which ends in executeBindings clearing the flag.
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
      // Returns true for any id and stores nothing, so callers cannot detect a wrong id.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No observable is registered, so nothing reaches here, and false means no rebind is
    // requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind; clearing the flags only ends the pending state.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
