/*
 * Binds a result card whose only dynamic content lives in its two included curtain layouts. The
 * static tables map the includes and the views with ids to slots in the array that mapBindings
 * fills, and the constructor casts those slots into the parent's fields. Dirty bits live in
 * mDirtyFlags under the binding's lock: changes on the includes set 0x1 or 0x2, a full invalidate
 * sets 0x8. executeBindings clears them all and forwards to both includes. setViewModel only
 * records its argument.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

/**
 * Binding for a layout that includes two curtain slider layouts; it only re-runs the included
 * bindings, it binds no expressions of its own.
 */
public class DeviceCurtainDoubleResultBindingImpl extends DeviceCurtainDoubleResultBinding {

  /**
   * Built once in the static block and shared by every instance.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * The initial -1 is replaced by 0x8 as soon as the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slot 0, the root ConstraintLayout. It is kept only here, apart from the parent's rootLayout,
   * which is slot 3.
   */
  private final ConstraintLayout rootLayout4;

  static {
    // Ten slots: 0 is the root, 1 and 2 the included layouts, 3 to 9 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Both includes hang off slot 0 and land in slots 1 and 2, which the constructor hands to the
    // parent as its two IncludeCurtainBinding fields.
    sIncludes.setIncludes(0, new String[] {"include_curtain", "include_curtain"}, new int[] {1, 2}, new int[] {R.layout.include_curtain, R.layout.include_curtain});
    // Slots 3 to 9 follow the two include slots. The constructor's casts rely on this numbering,
    // so moving an id here means moving its cast there too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout, 3);
    sViewsWithIds.put(R.id.imageView31, 4);
    sViewsWithIds.put(R.id.imageView32, 5);
    sViewsWithIds.put(R.id.imageView33, 6);
    sViewsWithIds.put(R.id.textView60, 7);
    sViewsWithIds.put(R.id.textView61, 8);
    sViewsWithIds.put(R.id.textView62, 9);
  }

  public DeviceCurtainDoubleResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 10 is the bindings array length, one past the highest slot 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DeviceCurtainDoubleResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 here is the count of observed fields, matching the two local field ids handled in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[3]
        , (IncludeCurtainBinding) bindings[1]
        , (IncludeCurtainBinding) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    this.rootLayout4 = (ConstraintLayout) bindings[0];
    // The tag that mapBindings matched on the root is cleared, and setRootTag then attaches this
    // binding to the root view.
    this.rootLayout4.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, above the two per-include bits 0x1 and 0x2, so a full
        // invalidate and an include change can never be confused.
        mDirtyFlags = 0x8L;
    }
    // The included bindings keep their own dirty state and must be invalidated too, or they would
    // not redraw on a full refresh.
    firstItem.invalidateAll();
    secondItem.invalidateAll();
    requestRebind();
  }

  /**
   * Local field 0. fieldId 0 means the whole observable changed, which sets bit 0x1. Any other
   * fieldId is reported as unhandled.
   */
  private boolean onChangeViewModelCurtainRight(IncludeCurtainBinding ViewModelCurtainRight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  /**
   * Local field 1, handled the same way but setting bit 0x2.
   */
  private boolean onChangeViewModelCurtainLeft(IncludeCurtainBinding ViewModelCurtainLeft, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Ids other than 0 and 1 fall through to false, so they cause no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelCurtainRight((IncludeCurtainBinding) observable, fieldId);
        case 1 :
            return onChangeViewModelCurtainLeft((IncludeCurtainBinding) observable, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared without being read because the only work is forwarding to the included
        // bindings, which run every time.
        mDirtyFlags = 0L;
    }
    // executeBindingsOn runs each include's pending bindings now, inside this pass, rather than on
    // that include's own scheduled frame.
    androidx.databinding.ViewDataBinding.executeBindingsOn(firstItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(secondItem);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if this binding or either include still has work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The includes are checked after the lock is released, since each one guards its own flags.
    if (firstItem.hasPendingBindings()) {
        return true;
    }
    if (secondItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 13 is the only variable accepted; other ids return false so the caller knows it was not
    // set.
    if (13 == variableId) {
        setViewModel((DoubleCurtainResult) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DoubleCurtainResult viewModel) {
    // Only stores the value. No dirty bit is set and no rebind is requested by this call.
    this.mViewModel = viewModel;
  }

}
