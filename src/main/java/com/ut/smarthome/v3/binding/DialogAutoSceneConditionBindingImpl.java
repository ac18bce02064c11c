/*
 * Implements the four-cell binding with no variables or observables. mapBindings fills five slots
 * from the root: slot 0 is the root layout and slots 1 to 4 are the views listed by id. The
 * private constructor then casts four of those slots into the parent's fields. The dirty flag only
 * records that a first pass is pending, and executeBindings clears it without touching any view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with four text views looked up by id and no bound expressions.
 */
public class DialogAutoSceneConditionBindingImpl extends DialogAutoSceneConditionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    // Each id maps to a slot. Through the parent call, R.id.time ends up as statusText and
    // R.id.environmentMonitor ends up as nameText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 1);
    sViewsWithIds.put(R.id.lock, 2);
    sViewsWithIds.put(R.id.environmentMonitor, 3);
    sViewsWithIds.put(R.id.tv_light_sensor, 4);
  }

  public DialogAutoSceneConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 5 is the slot count: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogAutoSceneConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order passed to the parent differs from id order: 3, 2, 1, 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the first-bind bit exists; executeBindings just clears it.
        mDirtyFlags = 0x1L;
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
      // Accepts every variable id without storing anything.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No observable is registered, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
