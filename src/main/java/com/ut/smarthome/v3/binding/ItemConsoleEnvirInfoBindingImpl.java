/*
 * A new device or an invalidateAll sets a dirty bit under this object's lock and asks for a
 * rebind. executeBindings then copies and zeroes the flags, reads the device once, and adds branch
 * bits that decide which formatted strings are built. Views are written in one final block, so all
 * four texts always change together.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;

/**
 * Shows a device's region and, when it has product status, temperature, humidity and PM2.5 text;
 * bit 0x1 is the device, 0x2 a full rebind.
 */
public class ItemConsoleEnvirInfoBindingImpl extends ItemConsoleEnvirInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the flex layout is listed here; slots 1 to 4 are filled by mapBindings from the views'
   * binding tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flex_layout, 5);
  }

  /**
   * A value of -1 marks every bit dirty, so the first pass writes all views even before a device
   * is set.
   */
  private long mDirtyFlags = -1;

  private final LinearLayout rootLayout;

  private final TextView pm25Text;

  private final TextView tempText;

  private final TextView humidityText;

  public ItemConsoleEnvirInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: root at 0, four text views at 1–4, and the flex layout at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemConsoleEnvirInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes emptyText in the base class, which is why its tag is cleared through the
    // inherited field.
    super(bindingComponent, root, 0
        , (FlexboxLayout) bindings[5]
        , (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pm25Text = (TextView) bindings[2];
    this.pm25Text.setTag(null);
    this.tempText = (TextView) bindings[3];
    this.tempText.setTag(null);
    this.humidityText = (TextView) bindings[4];
    this.humidityText.setTag(null);
    this.emptyText.setTag(null);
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
      // Setting only 0x2 is enough, because every view-writing block tests 0x3, so this one bit
      // rebinds everything.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so field changes never dirty this view.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 50 is this binding's device variable id; other ids return false so the caller knows the
      // value was not taken.
      if (50 == variableId) {
        setDevice((com.ut.smarthome.v3.base.model.Device) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDevice(Device Device) {
    this.mDevice = Device;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing the flags under the lock means a setDevice during this pass sets
    // fresh bits and leads to another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean deviceHasProductStatus = false;
    java.lang.String deviceRegionName = null;
    java.lang.String tempTextStringCurrentTemp = null;
    java.lang.String humidityTextStringSinglecurtainpos = null;
    java.lang.String pm25TextString = null;
    java.lang.String tempTextString = null;
    java.lang.String humidityTextString = null;
    com.ut.smarthome.v3.base.model.Device device = this.mDevice;

    // Device values are read only when the device changed or all views were invalidated; a null
    // device leaves the region null and the status false.
    if ((dirtyFlags & 0x3L) != 0) {
      if (device != null) {
        deviceRegionName = device.getRegionName();
        deviceHasProductStatus = device.hasProductStatus();
      }

      if ((dirtyFlags & 0x3L) != 0) {
          // Bits 0x8, 0x20 and 0x80 mark that the formatted readings are needed; without status
          // only the fallback text is built.
          if(deviceHasProductStatus) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
          }
      }
    }
    // This bit is set only when the device has product status, so resources are read and formatted
    // only for a value that will be shown.
    if ((dirtyFlags & 0x8L) != 0) {
      int temperatureId = MelekDevIds.getTemperatureId();
      // A null device formats as a reading of 0.
      int temperature = 0;
      if (device != null) {
        temperature = device.getProductDevStatus(temperatureId);
      }
      // The format string is expected to take one integer argument, e.g. a temperature of 23 fills
      // its placeholder with 23.
      tempTextStringCurrentTemp = String.format(tempText.getResources().getString(R.string.string_current_temp), temperature);
    }
    // Follows the same pattern as temperature: the humidity reading, or 0 for a null device, is
    // passed as the one format argument of this string.
    if ((dirtyFlags & 0x80L) != 0) {
      int humidityId = MelekDevIds.getHumidityId();
      int humidity = 0;
      if (device != null) {
        humidity = device.getProductDevStatus(humidityId);
      }
      humidityTextStringSinglecurtainpos = String.format(humidityText.getResources().getString(R.string.singlecurtainpos), humidity);
    }
    // This block is reached only when hasProductStatus was true, so the device is non-null here.
    if ((dirtyFlags & 0x20L) != 0) {
      pm25TextString = MelekDevIds.pm2P5Quality(device);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // For example, a device with status and a reading of 23 shows the formatted 23 here, while a
      // device without status shows the no-data string.
      tempTextString = deviceHasProductStatus ? tempTextStringCurrentTemp : tempText.getResources().getString(R.string.string_no_data_record);
      // Without product status all three readings show the same no-data text.
      if (!deviceHasProductStatus) {
        pm25TextString = pm25Text.getResources().getString(R.string.string_no_data_record);
      }
      humidityTextString = deviceHasProductStatus ? humidityTextStringSinglecurtainpos : humidityText.getResources().getString(R.string.string_no_data_record);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // All texts are written in this one block, so a device without status still replaces any
      // earlier readings.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pm25Text, pm25TextString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempText, tempTextString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, humidityTextString);
      // emptyText shows the region name, null when the device is null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, deviceRegionName);
    }
  }
}
