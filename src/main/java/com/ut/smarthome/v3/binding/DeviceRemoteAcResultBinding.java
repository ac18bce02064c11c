/*
 * Binds a remote air-conditioner result dialog's view model and an air-conditioner id table to the
 * dialog's layout. The view model's observable fields drive the temperature arc and text, the mode
 * checkboxes, the fan and power checkbox, and the wind-speed and mode texts. The id table decides
 * which modes are shown and whether sweep is enabled. Setters and field-change callbacks only set
 * bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks match. The power checkbox writes back
 * into the view model, and two click delegates route sweep and wind-speed taps to onAction.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteAcResultDialog;

/**
 * Dirty bits used throughout: 0x1 fanEnabled, 0x2 powerLevel, 0x4 powerOn, 0x8 mode, 0x10
 * windSpeedDescription, 0x20 targetProgress, 0x40 iconRes, 0x80 modeDescription, 0x100 view model
 * set, 0x200 device ids set, 0x400 full invalidation. Bits above 0x400 are set inside
 * executeBindings to record which branch a value took.
 */
public class DeviceRemoteAcResultBinding extends DeviceRemoteAcResultBindingBase implements ClickDelegate.ClickAction {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Four layout views that have ids but no bound values; the static block places them at slots 18
   * to 21 of the 22-entry view array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout layoutRoot;

  @NonNull
  private final TextView tvTitle;

  @NonNull
  private final ImageView ivSub;

  @NonNull
  private final ImageView ivAdd;

  @NonNull
  private final View.OnClickListener increaseClickListener;

  @NonNull
  private final View.OnClickListener decreaseClickListener;

  /**
   * Two-way half of the power checkbox. When the user toggles timerCheck, the new checked state is
   * pushed into control.powerOn. That field change then marks bit 0x4, so the next pass redraws
   * the checkbox label from the stored value. Nothing is written while control or its powerOn
   * field is null.
   */
  @NonNull
  private InverseBindingListener checkedChangeCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean invokedValue__;

      invokedValue__ = timerCheck.isChecked();
      RemoteAcResultDialog control__ = control;
      if (control__ != null) {
        ObservableField<Boolean> powerState = control__.powerOn;
        if (powerState != null) {
          powerState.set(invokedValue__);
        }
      }
    }
  };

  // Pending rebind bits; -1 marks everything dirty.
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_temp_low, 18);
    sViewsWithIds.put(R.id.iv_temp_high, 19);
    sViewsWithIds.put(R.id.ly_temp, 20);
    sViewsWithIds.put(R.id.v_bottom, 21);
  }

  public DeviceRemoteAcResultBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Finds the 22 layout views once and hands them to the private constructor, which casts each
    // slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  /**
   * Each onChange helper marks one dirty bit when its observed field reports change id 0; any
   * other id is ignored and returns false, so no rebind follows. The bit chosen must match the
   * masks in executeBindings, or the view fed by that field would stop updating.
   */
  private boolean onChangeFanEnabled(ObservableField<Boolean> FanEnabled,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgress(ObservableField<Integer> Progress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAutoSwitch(ObservableField<Boolean> AutoSwitch,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTemperature(ObservableField<Integer> Temperature,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModeIndex(ObservableField<Integer> ModeIndex,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIcon(ObservableField<Integer> Icon, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTextTitle(ObservableField<String> TextTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * localFieldId is the slot a field was registered under through updateRegistration in
   * executeBindings, and the cases must stay in that same order. For example, slot 1 holds
   * viewModel.powerLevel, so a powerLevel change sets 0x2 and later refreshes tvIndoorTemperature.
   * An unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFanEnabled((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeTemperature((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeAutoSwitch((ObservableField<Boolean>) object, fieldId);
      case 3 :
        return onChangeModeIndex((ObservableField<Integer>) object, fieldId);
      case 4 :
        return onChangeTextTitle((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeProgress((ObservableField<Integer>) object, fieldId);
      case 6 :
        return onChangeIcon((ObservableField<Integer>) object, fieldId);
      case 7 :
        return onChangeLabel((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (13 == variableId) {
      setViewModel((RemoteAcResultDialog) variable);
    }
    else if (14 == variableId) {
      setDevIds((AirConditionDevIds) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RemoteAcResultDialog ViewModel) {
    this.control = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setDevIds(@Nullable AirConditionDevIds DevIds) {
    this.devIds = DevIds;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public final void onAction(int viewId, @NonNull View view) {
    switch (viewId) {
      case 1: {
        RemoteAcResultDialog viewModel = control;
        if (viewModel != null) {
          viewModel.toggleSweep();
        }
      }
      return;
      case 2: {
        RemoteAcResultDialog viewModel = control;
        if (viewModel != null) {
          viewModel.onWindSpeedClicked();
        }
      }
      return;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags under the lock means any field change that arrives during this
    // pass sets fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    RemoteAcResultDialog viewModel = control;
    AirConditionDevIds devIds = this.devIds;
    int modeIndex;
    String progressText;
    int progress;
    boolean fanOn;
    String labelText;
    boolean autoSwitchOn;
    Boolean fanEnabledValue;
    String textTitleText;
    String indoorTemperatureText;
    String switchText;
    Drawable fanDrawable;
    int iconRes;
    ObservableField<Boolean> fanEnabledField;
    // 0x7ff covers every real dirty bit. If none is set, all values fall back to defaults and no
    // view-model field is read.
    if ((0x7ffL & dirtyFlags) != 0L) {
      long fanFlags = dirtyFlags & 0x501L;
      if (fanFlags != 0L) {
        fanEnabledField = viewModel != null ? viewModel.fanEnabled : null;
        // Registering slot 0 again on each pass makes onFieldChange hear about changes to the
        // current fanEnabled field, including after the view model is replaced.
        updateRegistration(0, fanEnabledField);
        fanEnabledValue = fanEnabledField != null ? fanEnabledField.get() : null;
        // safeUnbox turns a null Boolean into false, so a missing view model or field shows the
        // fan as off.
        fanOn = ViewDataBinding.safeUnbox(fanEnabledValue);
        if (fanFlags != 0L) {
          if (fanOn) {
            dirtyFlags |= 0x40000000L;
          } else {
            dirtyFlags |= 0x20000000L;
          }
        }
        // Fan drawable is picked from fanOn: the turn image when true, the off image otherwise. It
        // is applied as a top drawable on timerCheck further down.
        fanDrawable = AppCompatResources.getDrawable(timerCheck.getContext(),
            fanOn ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
      } else {
        fanEnabledField = null;
        fanEnabledValue = null;
        fanDrawable = null;
        fanOn = false;
      }
      if ((dirtyFlags & 0x502L) != 0L) {
        ObservableField<Integer> temperatureField = viewModel != null ? viewModel.powerLevel : null;
        updateRegistration(1, temperatureField);
        // temperature may be null here; it is passed to String.format as is, with the string
        // resource as the format.
        Integer temperature = temperatureField != null ? temperatureField.get() : null;
        indoorTemperatureText = String.format(tvIndoorTemperature.getResources()
            .getString(R.string.string_indoor_temperature_format), temperature);
      } else {
        indoorTemperatureText = null;
      }
      long switchFlags = dirtyFlags & 0x504L;
      if (switchFlags != 0L) {
        ObservableField<Boolean> autoSwitchField = viewModel != null ? viewModel.powerOn : null;
        updateRegistration(2, autoSwitchField);
        // A null powerOn unboxes to false, leaving the box unchecked with the open label.
        autoSwitchOn = ViewDataBinding.safeUnbox(autoSwitchField != null ? autoSwitchField.get() : null);
        if (switchFlags != 0L) {
          // These bits only record the branch taken. No later mask in this method tests them.
          dirtyFlags |= autoSwitchOn ? 1048576L : 524288L;
        }
        switchText = timerCheck.getResources()
            .getString(autoSwitchOn ? R.string.close : R.string.open);
      } else {
        switchText = null;
        autoSwitchOn = false;
      }
      // Mode is reread when mode, the view model, the device ids or full invalidation is dirty, or
      // when fanEnabled is dirty, because checked state depends on both mode and fan.
      if ((dirtyFlags & 0x709L) != 0L) {
        ObservableField<Integer> modeIndexField = viewModel != null ? viewModel.mode : null;
        updateRegistration(3, modeIndexField);
        // A null mode unboxes to 0, so without a view model every mode id equal to 0 counts as
        // selected.
        modeIndex = ViewDataBinding.safeUnbox(modeIndexField != null ? modeIndexField.get() : null);
      } else {
        modeIndex = 0;
      }
      if ((dirtyFlags & 0x510L) != 0L) {
        ObservableField<String> textTitleField = viewModel != null ? viewModel.windSpeedDescription : null;
        updateRegistration(4, textTitleField);
        textTitleText = textTitleField != null ? textTitleField.get() : null;
      } else {
        textTitleText = null;
      }
      if ((dirtyFlags & 0x520L) != 0L) {
        ObservableField<Integer> progressField = viewModel != null ? viewModel.targetProgress : null;
        updateRegistration(5, progressField);
        // Example: targetProgress 26 gives arc progress 26 and text "26"; a null field gives 0 and
        // "0".
        progress = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
        progressText = String.valueOf(progress);
      } else {
        progress = 0;
        progressText = null;
      }
      if ((dirtyFlags & 0x540L) != 0L) {
        ObservableField<Integer> iconField = viewModel != null ? viewModel.iconRes : null;
        updateRegistration(6, iconField);
        iconRes = ViewDataBinding.safeUnbox(iconField != null ? iconField.get() : null);
      } else {
        iconRes = 0;
      }
      if ((dirtyFlags & 0x580L) != 0L) {
        ObservableField<String> labelField = viewModel != null ? viewModel.modeDescription : null;
        updateRegistration(7, labelField);
        labelText = labelField != null ? labelField.get() : null;
      } else {
        labelText = null;
      }
    } else {
      labelText = null;
      iconRes = 0;
      progress = 0;
      progressText = null;
      autoSwitchOn = false;
      fanEnabledValue = null;
      modeIndex = 0;
      textTitleText = null;
      indoorTemperatureText = null;
      switchText = null;
      fanDrawable = null;
      fanEnabledField = null;
      fanOn = false;
    }

    // Mode selection, visibility, enabled state and sweep all depend on the current mode and the
    // id table, so they share this block.
    long modeFlags = dirtyFlags & 0x709L;
    boolean codeSelected;
    boolean dehuSelected;
    boolean heatingSelected;
    boolean allHeatingSelected;
    boolean windySelected;
    boolean autoSelected;
    boolean floorHeatingSelected;
    int codeVisibility;
    int dehuVisibility;
    int heatingVisibility;
    int allHeatingVisibility;
    int windyVisibility;
    int autoVisibility;
    int floorHeatingVisibility;
    boolean dehuEnabled;
    boolean heatingEnabled;
    boolean allHeatingEnabled;
    boolean windyEnabled;
    boolean autoEnabled;
    boolean floorHeatingEnabled;
    Drawable sweepDrawable;
    boolean supportSweep;
    int sweepTextColor;
    if (modeFlags != 0L) {
      int codeMode;
      int dehuMode;
      int heatingMode;
      int allHeatingMode;
      int windyMode;
      int autoMode;
      int floorHeatingMode;
      // Without an id table every mode id is 0, not -1. All mode buttons then stay visible, and a
      // mode index of 0 selects all of them at once.
      if (devIds != null) {
        codeMode = devIds.getCodeMode();
        dehuMode = devIds.getDehuMode();
        heatingMode = devIds.getHeatingMode();
        allHeatingMode = devIds.getAllHeatingMode();
        windyMode = devIds.getWindyMode();
        autoMode = devIds.getAutoMode();
        floorHeatingMode = devIds.getFloorHeatingMode();
      } else {
        codeMode = 0;
        dehuMode = 0;
        heatingMode = 0;
        allHeatingMode = 0;
        windyMode = 0;
        autoMode = 0;
        floorHeatingMode = 0;
      }
      // Selection is an exact id match. If two modes share an id, both are selected together.
      codeSelected = modeIndex == codeMode;
      dehuSelected = modeIndex == dehuMode;
      heatingSelected = modeIndex == heatingMode;
      allHeatingSelected = modeIndex == allHeatingMode;
      windySelected = modeIndex == windyMode;
      autoSelected = modeIndex == autoMode;
      floorHeatingSelected = modeIndex == floorHeatingMode;
      if (modeFlags != 0L) {
        // The true branch of each selection sets one of the bits that the fan re-read mask after
        // this block tests.
        dirtyFlags |= codeSelected ? 17592186044416L : 8796093022208L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= dehuSelected ? 68719476736L : 34359738368L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= heatingSelected ? 262144L : 131072L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= allHeatingSelected ? 16777216L : 8388608L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= windySelected ? 4398046511104L : 2199023255552L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= autoSelected ? 274877906944L : 137438953472L;
      }
      if ((dirtyFlags & 0x709L) != 0L) {
        dirtyFlags |= floorHeatingSelected ? 4294967296L : 2147483648L;
      }
      // Visibility and sweep are recomputed only on a device-id change or full invalidation; the
      // view model plays no part in them.
      long missingFlags = dirtyFlags & 0x600L;
      if (missingFlags != 0L) {
        // A mode id of -1 means the device does not support that mode
        boolean codeMissing = codeMode == -1;
        boolean dehuMissing = dehuMode == -1;
        boolean heatingMissing = heatingMode == -1;
        boolean allHeatingMissing = allHeatingMode == -1;
        boolean windyMissing = windyMode == -1;
        boolean autoMissing = autoMode == -1;
        boolean floorHeatingMissing = floorHeatingMode == -1;
        if (missingFlags != 0L) {
          dirtyFlags |= codeMissing ? 268435456L : 134217728L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= dehuMissing ? 70368744177664L : 35184372088832L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= heatingMissing ? 16384L : 8192L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= allHeatingMissing ? 65536L : 32768L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= windyMissing ? 4096L : 2048L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= autoMissing ? 4194304L : 2097152L;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
          dirtyFlags |= floorHeatingMissing ? 1099511627776L : 549755813888L;
        }
        // Example: getDehuMode returning -1 hides modeDehu with View.GONE, while any other id,
        // including 0, keeps it visible.
        codeVisibility = codeMissing ? View.GONE : View.VISIBLE;
        dehuVisibility = dehuMissing ? View.GONE : View.VISIBLE;
        heatingVisibility = heatingMissing ? View.GONE : View.VISIBLE;
        allHeatingVisibility = allHeatingMissing ? View.GONE : View.VISIBLE;
        windyVisibility = windyMissing ? View.GONE : View.VISIBLE;
        autoVisibility = autoMissing ? View.GONE : View.VISIBLE;
        floorHeatingVisibility = floorHeatingMissing ? View.GONE : View.VISIBLE;
      } else {
        // 0 equals View.VISIBLE, so these defaults would show every button. They are only applied
        // under mask 0x600, which cannot be set on this path.
        codeVisibility = 0;
        floorHeatingVisibility = 0;
        dehuVisibility = 0;
        heatingVisibility = 0;
        allHeatingVisibility = 0;
        windyVisibility = 0;
        autoVisibility = 0;
      }
      // Each mode button except modeCode is disabled while it is the current mode, so the active
      // mode cannot be picked again. This does not depend on the fan, which is why the mask leaves
      // out 0x1.
      if ((dirtyFlags & 0x708L) != 0L) {
        dehuEnabled = modeIndex != dehuMode;
        heatingEnabled = modeIndex != heatingMode;
        allHeatingEnabled = modeIndex != allHeatingMode;
        windyEnabled = modeIndex != windyMode;
        autoEnabled = modeIndex != autoMode;
        floorHeatingEnabled = modeIndex != floorHeatingMode;
      } else {
        allHeatingEnabled = false;
        dehuEnabled = false;
        floorHeatingEnabled = false;
        heatingEnabled = false;
        windyEnabled = false;
        autoEnabled = false;
      }
      long sweepFlags = dirtyFlags & 0x600L;
      if (sweepFlags != 0L) {
        // With no id table, sweep is treated as unsupported: disabled, with the alternate drawable
        // and lighter text color.
        if (devIds != null) {
          supportSweep = devIds.isSupportSweep();
        } else {
          supportSweep = false;
        }
        if (sweepFlags != 0L) {
          if (supportSweep) {
            dirtyFlags = dirtyFlags | 0x4000000L | 17179869184L;
          } else {
            dirtyFlags = dirtyFlags | 0x2000000L | 8589934592L;
          }
        }
        sweepDrawable = AppCompatResources.getDrawable(tvSweep.getContext(),
            supportSweep ? R.drawable.device_air_swinggl : R.drawable.device_air_swinggl_2);
        if (supportSweep) {
          sweepTextColor = ViewDataBinding.getColorFromResource(tvSweep, R.color.color_grey_666);
        } else {
          sweepTextColor = ViewDataBinding.getColorFromResource(tvSweep, R.color.color_grey_999);
        }
      } else {
        sweepDrawable = null;
        supportSweep = false;
        sweepTextColor = 0;
      }
    } else {
      dehuVisibility = 0;
      allHeatingEnabled = false;
      dehuEnabled = false;
      allHeatingVisibility = 0;
      floorHeatingEnabled = false;
      codeVisibility = 0;
      autoVisibility = 0;
      heatingEnabled = false;
      windyEnabled = false;
      autoEnabled = false;
      sweepDrawable = null;
      sweepTextColor = 0;
      codeSelected = false;
      dehuSelected = false;
      heatingSelected = false;
      allHeatingSelected = false;
      windySelected = false;
      autoSelected = false;
      floorHeatingSelected = false;
      supportSweep = false;
      heatingVisibility = 0;
      floorHeatingVisibility = 0;
      windyVisibility = 0;
    }

    // A selected mode shows as checked only while the fan is on
    if ((dirtyFlags & 0x145101040000L) != 0L) {
      if (viewModel != null) {
        fanEnabledField = viewModel.fanEnabled;
      }
      updateRegistration(0, fanEnabledField);
      // Falls back to fanEnabledValue from the first fan block when the view model has no
      // fanEnabled field.
      fanOn = ViewDataBinding.safeUnbox(fanEnabledField != null ? fanEnabledField.get() : fanEnabledValue);
      if ((dirtyFlags & 0x501L) != 0L) {
        if (fanOn) {
          dirtyFlags |= 0x40000000L;
        } else {
          dirtyFlags |= 0x20000000L;
        }
      }
    }
    long checkFlags = dirtyFlags & 0x709L;
    boolean codeChecked;
    boolean dehuChecked;
    boolean floorHeatingChecked;
    boolean windyChecked;
    boolean autoChecked;
    boolean heatingChecked;
    boolean allHeatingChecked;
    // A checkbox is checked only if its mode is selected and the fan is on. Example: mode equals
    // the heating id with fanEnabled false leaves modeHeating unchecked but still disabled.
    if (checkFlags != 0L) {
      heatingChecked = heatingSelected ? fanOn : false;
      allHeatingChecked = allHeatingSelected ? fanOn : false;
      floorHeatingChecked = floorHeatingSelected ? fanOn : false;
      dehuChecked = dehuSelected ? fanOn : false;
      autoChecked = autoSelected ? fanOn : false;
      windyChecked = windySelected ? fanOn : false;
      codeChecked = codeSelected ? fanOn : false;
    } else {
      dehuChecked = false;
      windyChecked = false;
      autoChecked = false;
      codeChecked = false;
      heatingChecked = false;
      floorHeatingChecked = false;
      allHeatingChecked = false;
    }
    // Arc and temperature text share one mask, so they always change together.
    if ((dirtyFlags & 0x520L) != 0L) {
      arcProgress.setProgress(progress);
      TextViewBindingAdapter.setText(tvTemperature, progressText);
    }
    if (checkFlags != 0L) {
      CompoundButtonBindingAdapter.setChecked(modeAllHeating, allHeatingChecked);
      CompoundButtonBindingAdapter.setChecked(modeAuto, autoChecked);
      CompoundButtonBindingAdapter.setChecked(modeCode, codeChecked);
      CompoundButtonBindingAdapter.setChecked(modeDehu, dehuChecked);
      CompoundButtonBindingAdapter.setChecked(modeFloorHeating, floorHeatingChecked);
      CompoundButtonBindingAdapter.setChecked(modeHeating, heatingChecked);
      CompoundButtonBindingAdapter.setChecked(modeWindy, windyChecked);
    }
    if ((dirtyFlags & 0x708L) != 0L) {
      modeAllHeating.setEnabled(allHeatingEnabled);
      modeAuto.setEnabled(autoEnabled);
      modeDehu.setEnabled(dehuEnabled);
      modeFloorHeating.setEnabled(floorHeatingEnabled);
      modeHeating.setEnabled(heatingEnabled);
      modeWindy.setEnabled(windyEnabled);
    }
    // Visibility and sweep state are applied only under the device-id or invalidation mask,
    // matching where they were computed.
    if ((dirtyFlags & 0x600L) != 0L) {
      modeAllHeating.setVisibility(allHeatingVisibility);
      modeAuto.setVisibility(autoVisibility);
      modeCode.setVisibility(codeVisibility);
      modeDehu.setVisibility(dehuVisibility);
      modeFloorHeating.setVisibility(floorHeatingVisibility);
      modeHeating.setVisibility(heatingVisibility);
      modeWindy.setVisibility(windyVisibility);
      tvSweep.setEnabled(supportSweep);
      tvSweep.setTextColor(sweepTextColor);
      ViewBindingAdapters.setDrawableTop(tvSweep, sweepDrawable,
          tvSweep.getResources().getDimension(R.dimen.dimen_36dp),
          tvSweep.getResources().getDimension(R.dimen.dimen_36dp));
    }
    if ((0x540L & dirtyFlags) != 0L) {
      ivIcon.setImageResource(iconRes);
    }
    if ((dirtyFlags & 0x504L) != 0L) {
      // Sets the power checkbox's checked state and label together; the label reads close when on
      // and open when off.
      CompoundButtonBindingAdapter.setChecked(timerCheck, autoSwitchOn);
      TextViewBindingAdapter.setText(timerCheck, switchText);
    }
    if ((dirtyFlags & 0x501L) != 0L) {
      ViewBindingAdapters.setDrawableTop(timerCheck, fanDrawable,
          timerCheck.getResources().getDimension(R.dimen.dimen_36dp),
          timerCheck.getResources().getDimension(R.dimen.dimen_36dp));
    }
    // Only full invalidation sets 0x400, so listeners and fixed images are attached once. Their
    // lifetime is not tied to any observed field.
    if ((0x400L & dirtyFlags) != 0L) {
      // Installs the inverse listener so user toggles of timerCheck reach viewModel.powerOn.
      CompoundButtonBindingAdapter.setListeners(timerCheck, null, checkedChangeCallback);
      ImageViewBindingAdapter.setImageDrawable(ivSub,
          AppCompatResources.getDrawable(ivSub.getContext(), R.drawable.device_airsub));
      ImageViewBindingAdapter.setImageDrawable(ivAdd,
          AppCompatResources.getDrawable(ivAdd.getContext(), R.drawable.device_ariadd));
      // The field names aside, tvSweep gets the delegate with id 1, which calls toggleSweep, and
      // tvWindSpeed gets id 2, which calls onWindSpeedClicked.
      tvSweep.setOnClickListener(increaseClickListener);
      tvWindSpeed.setOnClickListener(decreaseClickListener);
      ViewBindingAdapters.setDrawableTop(tvWindSpeed,
          AppCompatResources.getDrawable(tvWindSpeed.getContext(), R.drawable.device_air_windspeedgl),
          tvWindSpeed.getResources().getDimension(R.dimen.dimen_36dp),
          tvWindSpeed.getResources().getDimension(R.dimen.dimen_36dp));
    }
    if ((0x580L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(tvTitle, labelText);
    }
    if ((dirtyFlags & 0x502L) != 0L) {
      TextViewBindingAdapter.setText(tvIndoorTemperature, indoorTemperatureText);
    }
    if ((dirtyFlags & 0x510L) != 0L) {
      TextViewBindingAdapter.setText(tvWindSpeed, textTitleText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  private DeviceRemoteAcResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 passed to the parent is the number of observable slots, matching localFieldIds 0 to 7
    // in onFieldChange. The array indices fix which layout view fills each parent field.
    super(bindingComponent, root, 8, (ArcProgress) bindings[1], (CheckBox) bindings[13], (CheckBox) bindings[14],
        (CheckBox) bindings[8], (CheckBox) bindings[10], (CheckBox) bindings[12], (CheckBox) bindings[9],
        (CheckBox) bindings[11], (ImageView) bindings[2], (CheckBox) bindings[15], (FrameLayout) bindings[19],
        (FrameLayout) bindings[18], (LinearLayout) bindings[20], (TextView) bindings[16], (TextView) bindings[7],
        (TextView) bindings[6], (ConstraintLayout) bindings[21], (TextView) bindings[17]);
    // Clearing the tags on bound views drops the markers the layout used to locate them, so the
    // tags no longer carry binding data.
    arcProgress.setTag(null);
    modeAllHeating.setTag(null);
    modeAuto.setTag(null);
    modeCode.setTag(null);
    modeDehu.setTag(null);
    modeFloorHeating.setTag(null);
    modeHeating.setTag(null);
    modeWindy.setTag(null);
    ivIcon.setTag(null);
    timerCheck.setTag(null);
    layoutRoot = (ConstraintLayout) bindings[0];
    layoutRoot.setTag(null);
    tvTitle = (TextView) bindings[3];
    tvTitle.setTag(null);
    ivSub = (ImageView) bindings[4];
    ivSub.setTag(null);
    ivAdd = (ImageView) bindings[5];
    ivAdd.setTag(null);
    tvSweep.setTag(null);
    tvIndoorTemperature.setTag(null);
    tvTemperature.setTag(null);
    tvWindSpeed.setTag(null);
    setRootTag(root);
    // Both delegates call back into this object's onAction with their id. They are created before
    // invalidateAll so the first binding pass can attach them.
    increaseClickListener = new ClickDelegate(this, 1);
    decreaseClickListener = new ClickDelegate(this, 2);
    // Starts the first binding pass with every view due for an update.
    invalidateAll();
  }
}
