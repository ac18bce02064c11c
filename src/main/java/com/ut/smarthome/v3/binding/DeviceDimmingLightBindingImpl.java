/*
 * Fills a dimming light card from one Device: its online flag enables the arc, and its dimming
 * status, clamped at 0, sets both the arc position and the percentage text in nameView. setDevice
 * and invalidateAll record dirty bits under the object lock and request a rebind. executeBindings
 * then takes those bits in one pass, which also drives the included power panel. Only one
 * variable, id 15, is accepted through setVariable.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

public class DeviceDimmingLightBindingImpl extends DeviceDimmingLightBinding {
  /**
   * Seven slots, with the include_power panel in slot 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  /**
   * Maps the three id-only text views to slots 4 to 6. They follow the root, the arc, the name
   * view and the panel at slots 0 to 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"include_power"}, new int[]{3},
        new int[]{R.layout.include_power});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView50, 4);
    sViewsWithIds.put(R.id.textView51, 5);
    sViewsWithIds.put(R.id.textView52, 6);
  }

  private final ConstraintLayout rootLayout;
  /**
   * Every read and write happens under the object monitor, and any nonzero value means a binding
   * pass is still owed.
   */
  private long mDirtyFlags;

  public DeviceDimmingLightBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DeviceDimmingLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed field, the included panel at localFieldId 0.
    super(bindingComponent, root, 1, (ArcProgress) bindings[1],
        (PowerIncludeBinding) bindings[3],
        (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6]);
    // Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
    // to 0x4.
    this.mDirtyFlags = -1L;
    this.progress.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 marks a full rebind; 0x2 marks a device change and 0x1 a panel change. Both are
      // covered by the 0x6 mask.
      mDirtyFlags = 0x4L;
    }
    // The included panel keeps its own flags, so it must be invalidated separately.
    panel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the panel counts as pending here too.
    if (panel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 15 is the variable id for device.
    if (15 == variableId) {
      setDevice((Device) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDevice(Device Device) {
    // The field is stored before the dirty bit is set, so the pass triggered by that bit reads
    // this new value.
    this.device = Device;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that variable 15 changed. requestRebind then schedules
    // executeBindings rather than running it now.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onIncludeChanged((PowerIncludeBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0, a whole-object change, marks the panel bit. Other ids return false, so no
   * rebind follows from them.
   */
  private boolean onIncludeChanged(PowerIncludeBinding include, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot is taken and cleared under the lock. A setter that runs while the views are
      // being written sets a fresh bit and forces another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String percentText = null;
    // field device
    Device devices = device;
    boolean deviceOnline = false;
    // The device block runs on a device change or a full rebind; a panel change alone skips it.
    long deviceDirtyFlags = dirtyFlags & 0x6L;
    int progressInt;
    if (deviceDirtyFlags != 0) {
      // The status key comes from DimmingDevIds on every device pass and is not cached in this
      // binding.
      int dimmingDevIds = DimmingDevIds.getDimmingId();
      int deviceIsOnline;
      int productDevStatus;
      if (devices != null) {
        deviceIsOnline = devices.getIsOnline();
        productDevStatus = devices.getProductDevStatus(dimmingDevIds);
      } else {
        productDevStatus = 0;
        deviceIsOnline = 0;
      }
      // Only an isOnline value of exactly 1 enables the control.
      deviceOnline = deviceIsOnline == 1;
      // Negative status is clamped to 0, so -3 shows "0%" and 75 shows "75%". A null device shows
      // "0%" and is disabled.
      progressInt = Math.max(0, productDevStatus);
      percentText = String.valueOf(progressInt) + "%";
    } else {
      progressInt = 0;
    }
    if (deviceDirtyFlags != 0) {
      this.progress.setEnabled(deviceOnline);
      this.progress.setProgress(progressInt);
      TextViewBindingAdapter.setText(this.nameView, percentText);
    }
    // Runs the panel's pending bindings every pass, whatever this binding's flags are.
    ViewDataBinding.executeBindingsOn(this.panel);
  }
}
