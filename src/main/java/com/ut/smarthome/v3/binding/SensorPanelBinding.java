/*
 * Maps the views of a sensor panel layout into the superclass fields without binding any data to
 * them: an app bar, a sensor image, three arc images, a pull-to-refresh container with its header,
 * and a RecyclerView. There are no variables and no observed fields, so the dirty flags only track
 * the first pass: invalidateAll sets 0x1 and executeBindings just clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;

public class SensorPanelBinding extends DeviceGateMagnetDetectorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final CoordinatorLayout rootLayout;

  static {
    sViewsWithIds = new SparseIntArray();
    // Seven views in slots 2 to 8 are found by resource id; slot 1, the SwipeToLoadLayout, is
    // found by its binding tag, which is cleared below.
    sViewsWithIds.put(R.id.swipe_refresh_header, 2);
    sViewsWithIds.put(R.id.appBar, 3);
    sViewsWithIds.put(R.id.sensorImg, 4);
    sViewsWithIds.put(R.id.arc1, 5);
    sViewsWithIds.put(R.id.arc2, 6);
    sViewsWithIds.put(R.id.arc3, 7);
    sViewsWithIds.put(R.id.swipe_target, 8);
  }

  public SensorPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots, with slot 0 being the CoordinatorLayout root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SensorPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (SwipeToLoadLayout) bindings[1]
        , (ImageView) bindings[4]
        , (View) bindings[2]
        , (RecyclerView) bindings[8]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Every variable id is reported as set, although nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
