/*
 * Implements the back-water result card binding. It maps nine views from the inflated layout,
 * watches three ObservableFields of the view model and shows their values in the views. A field
 * change reaches onFieldChange, which sets that field's dirty bit and returns true so
 * ViewDataBinding schedules a rebind. executeBindings then reads and clears the flags and rebuilds
 * only the values whose mask matches. Two click listeners route left and right icon taps through
 * onAction to the view model, and an inverse listener writes the check box state back to powerOn.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BackWaterResultDialog;

/**
 * Binds a BackWaterResultDialog to a fan panel. Dirty bits: 0x1 waterTemp, 0x2 power, 0x4 temperature, 0x8
 * viewModel, 0x10 listeners and full rebind.
 */
public class DeviceBackwaterResultBindingImpl extends DeviceBackwaterResultBinding implements ClickDelegate.ClickAction {
  /**
   * No included layouts, so mapBindings has nothing to merge from other layout files.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array; slots 7 and 8 are views with no binding
   * expression.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textView56, 7);
    sViewsWithIds.put(R.id.imageView22, 8);
  }

  /**
   * Slot 0, the root ConstraintLayout; it is kept only so its binding tag can be cleared.
   */
  private final ConstraintLayout rootLayout;
  /**
   * Carries id 2 and is attached to rightIcon during a full rebind.
   */
  private final View.OnClickListener clickListener2;
  /**
   * Carries id 1 and is attached to leftIcon during a full rebind.
   */
  private final View.OnClickListener clickListener1;
  // writes the check box state back into viewModel.power
  private InverseBindingListener onCheckedChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when the user toggles the check box. It writes the new state to power only if both
      // the view model and its power field are non-null; otherwise the change is dropped.
      boolean checkView = checkBox.isChecked();
      // The field is read at toggle time, so the listener always writes to whichever model is
      // current.
      BackWaterResultDialog ViewModel = DeviceBackwaterResultBindingImpl.this.viewModel;
      ObservableField<Boolean> viewModelPower = null;
      if ((ViewModel != null)) {
        viewModelPower = ViewModel.powerOn;
      }
      boolean viewModelPowerGet = false;
      if ((ViewModel != null)) {
        viewModelPowerGet = (viewModelPower != null);
      }
      // Setting powerOn to the toggled value notifies onPowerChanged, which sets 0x2. The rebind
      // that follows re-applies the same checked state together with the matching text and
      // drawable.
      if (viewModelPowerGet) {
        viewModelPower.set((checkView));
      }
    }
  };
  /**
   * Every read and write shown happens under this instance's lock.
   */
  private long mDirtyFlags;

  public DeviceBackwaterResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the size of the bindings array, which covers slots 0 through 8.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DeviceBackwaterResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed fields, localFieldIds 0 to 2. The array slots must line up with
    // the sViewsWithIds entries and the layout.
    super(bindingComponent, root, 3, (ArcProgress) bindings[2],
        (ImageView) bindings[8], (CheckBox) bindings[1],
        (ImageView) bindings[3], (ImageView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[7]);
    // Marks everything dirty; invalidateAll then narrows this to 0x10.
    this.mDirtyFlags = -1L;
    // Tags are cleared so they do not remain set to the layout's binding tags.
    this.progress.setTag(null);
    this.checkBox.setTag(null);
    // Slot 0 is read after super because the base constructor only takes view arguments from slots
    // 1 to 8.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener2 = new ClickDelegate(this, 2);
    this.clickListener1 = new ClickDelegate(this, 1);
    // Schedules the first full bind, which also attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 alone makes the next bind do everything: 0x10 is part of every mask checked in
      // executeBindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 13 is the variable id for viewModel. Other ids return false so the caller knows the variable
    // was not taken.
    if (13 == variableId) {
      setViewModel((BackWaterResultDialog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(BackWaterResultDialog ViewModel) {
    BackWaterResultDialog ViewModel1 = ViewModel;
    this.viewModel = ViewModel1;
    synchronized (this) {
      // 0x8 makes every field block rerun (masks 0x19, 0x1a and 0x1c), re-registering each field
      // against the new model.
      mDirtyFlags |= 0x8L;
    }
    // 13 is the same id that setVariable accepts, so observers of this binding hear of the new
    // model under that id.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean variable = true;
    // The return value tells ViewDataBinding whether the change needs a rebind; an unknown slot
    // returns false and is ignored.
    switch (localFieldId) {
      case 0:
        // The case numbers match the updateRegistration slots in executeBindings; changing one
        // means changing both.
        variable = onWaterTempChanged((ObservableField<Integer>) object, fieldId);
        break;
      case 1:
        variable = onPowerChanged((ObservableField<Boolean>) object, fieldId);
        break;
      case 2:
        variable = onProgressChanged((ObservableField<Integer>) object, fieldId);
        break;
      default:
        {
          variable = false;
        }
        break;
    }
    return variable;
  }

  private boolean onWaterTempChanged(ObservableField<Integer> viewModelWaterTemp, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, a change of the whole field value, marks the field dirty.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default:
        return false;
    }
  }

  private boolean onPowerChanged(ObservableField<Boolean> viewModelPower, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * Handles slot 2, the field executeBindings reads from the model's speed, and sets bit 0x4.
   */
  private boolean onProgressChanged(ObservableField<Integer> viewModelTemperature, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * sourceId is the id each ClickDelegate was built with: 1 for leftIcon, 2 for rightIcon.
   */
  @Override
  public final void onAction(int sourceId, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BackWaterResultDialog ViewModel = viewModel;

    // Clicks are ignored while no view model is set.
    viewModelJavaLangObjectNull = (ViewModel) != (null);
    // Any other source id does nothing.
    switch (sourceId) {
      case 1: {
        if (viewModelJavaLangObjectNull) {
          ViewModel.decreaseTemperature();
        }
        break;
      }
      case 2: {
        if (viewModelJavaLangObjectNull) {
          ViewModel.increaseTemperature();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock, so changes made during the bind schedule
      // another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BackWaterResultDialog ViewModel = viewModel;
    String waterTempText;
    boolean viewModelPowerGet;
    String powerText;
    Drawable powerDrawable;
    int temperatureProgress;
    String temperatureText;
    // 0x1f covers every bit set by the setters and field callbacks. For example, a speed change
    // sets only 0x4, which passes this test and the 0x1c test but not 0x19 or 0x1a. Only the arc
    // and the title are then rebuilt, while the subtitle and the check box keep their last values.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<Integer> viewModelWaterTemp;
        if (ViewModel != null) {
          // Slot 0 observes the model's speedLimit field, and its value fills the subtitle text.
          viewModelWaterTemp = ViewModel.speedLimit;
        } else {
          viewModelWaterTemp = null;
        }
        // Observes the field in slot 0, replacing any field registered earlier; a null field drops
        // the observation.
        updateRegistration(0, viewModelWaterTemp);
        Integer viewModelWaterTempGet = viewModelWaterTemp != null ? viewModelWaterTemp.get() : null;
        // If the model or value is missing, the text ends in "null"; for example, 45 gives the
        // label, " 45" and ℃.
        String waterTempPrefix = subtitle.getResources()
            .getString(R.string.string_device_rewater_temp) + " " + viewModelWaterTempGet;
        waterTempText = waterTempPrefix + "\u2103";
      } else {
        waterTempText = null;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<Boolean> viewModelPower;
        if (ViewModel != null) {
          // Slot 1 observes powerOn; safeUnbox turns a missing field or a null value into false.
          viewModelPower = ViewModel.powerOn;
        } else {
          viewModelPower = null;
        }
        updateRegistration(1, viewModelPower);
        viewModelPowerGet = ViewDataBinding
            .safeUnbox(viewModelPower != null ? viewModelPower.get() : null);
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModelPowerGet) {
            // These bits are set on the local copy only and are not tested later.
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
          }
        }
        // True picks the close string and the device_newfan_turn drawable, false picks the open
        // string and device_newfan_off. For example, powerOn true shows a checked box labelled
        // with R.string.close.
        powerText = checkBox.getResources()
            .getString(viewModelPowerGet ? R.string.close : R.string.open);
        powerDrawable = AppCompatResources.getDrawable(checkBox.getContext(),
            viewModelPowerGet ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
      } else {
        powerText = null;
        viewModelPowerGet = false;
        powerDrawable = null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField<Integer> viewModelTemperature;
        if (ViewModel != null) {
          // Slot 2 observes the model's speed field, which feeds both the arc and the title.
          viewModelTemperature = ViewModel.speed;
        } else {
          viewModelTemperature = null;
        }
        updateRegistration(2, viewModelTemperature);
        Integer viewModelTemperatureGet;
        if (viewModelTemperature != null) {
          viewModelTemperatureGet = viewModelTemperature.get();
        } else {
          viewModelTemperatureGet = null;
        }
        // A null temperature gives progress 0, while its text becomes "null℃".
        temperatureProgress = ViewDataBinding.safeUnbox(viewModelTemperatureGet);
        // For example, a speed of 30 sets the arc to 30 and the title to "30℃".
        temperatureText = viewModelTemperatureGet + "\u2103";
      } else {
        temperatureText = null;
        temperatureProgress = 0;
      }
    } else {
      temperatureText = null;
      waterTempText = null;
      powerText = null;
      viewModelPowerGet = false;
      powerDrawable = null;
      temperatureProgress = 0;
    }
    // Views are written only after all values are computed, and each view is written under the
    // same mask that produced its value.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.progress.setProgress(temperatureProgress);
      TextViewBindingAdapter.setText(this.title, temperatureText);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.checkBox, powerText);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelPowerGet);
      // The same dimen_36dp value is passed for both size arguments of the top drawable.
      ViewBindingAdapters.setDrawableTop(this.checkBox, powerDrawable,
          this.checkBox.getResources().getDimension(R.dimen.dimen_36dp),
          this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Listener setup happens only on a full rebind (0x10), not on every value change.
      CompoundButtonBindingAdapter.setListeners(this.checkBox, null, onCheckedChangeListener);
      this.leftIcon.setOnClickListener(this.clickListener1);
      this.rightIcon.setOnClickListener(this.clickListener2);
    }
    // The subtitle is written last. Its 0x19 mask matches the block that built waterTempText, so
    // the subtitle never receives the null default from the else branches.
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, waterTempText);
    }
  }
}
