/*
 * Binds a fan power toggle screen, both ways, to the powerOn observable Boolean of a
 * RemoteFanResultDialog view model. Three events set a bit in mDirtyFlags and schedule a rebind:
 * setting the view model, a change of powerOn, or a full invalidate. executeBindings then takes
 * and clears those bits under the object lock and pushes the check state, label, top drawable and
 * side icon into the views. Checkbox taps flow back through checkedChangeListener into powerOn,
 * which fires onFieldChange and so triggers the next rebind.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteFanResultDialog;

public class FanSwitchBinding extends DeviceRemoteFanResultBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits: 0x1 means powerOn changed, 0x2 means the view model was replaced, 0x4 means a full
   * invalidate; starting at -1 makes hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  public FanSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-slot array from tagged views: slot 0 the root, slot 1 the
    // checkbox, slot 2 the icon; sViewsWithIds is null, so no view is found by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FanSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, local id 0, the view model's powerOn.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (CheckBox) bindings[1]
        );
    this.checkIcon.setTag(null);
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, but every 0x7 check in executeBindings matches it, so one call
        // refreshes all views and also installs the checkbox listener.
        mDirtyFlags = 0x4L;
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

  private boolean onChangeViewModelCheckedField(ObservableField<Boolean> ViewModelCheckedField, int fieldId) {
    // Only fieldId 0 marks powerOn dirty; a notification with any other property id returns false
    // and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelCheckedField((ObservableField<Boolean>) observable, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 13 is the same id setViewModel passes to notifyPropertyChanged; any other id is reported
    // as not handled.
    if (13 == variableId) {
        setViewModel((RemoteFanResultDialog) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RemoteFanResultDialog viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and causes another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    RemoteFanResultDialog viewModel = this.mViewModel;
    boolean viewModelCheckedFieldGet = false;
    String viewModelGetValueCheckBoxTitle;
    Drawable viewModelOpenGetCheckIcon;
    Drawable checkIconDrawable;

    if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> viewModelCheckedField;
            if (viewModel != null) {
                viewModelCheckedField = viewModel.powerOn;
            } else {
                viewModelCheckedField = null;
            }
            // Moves observation slot 0 onto the current view model's powerOn, so a replaced view
            // model stops driving this binding.
            updateRegistration(0, viewModelCheckedField);
            // safeUnbox turns a missing view model, field or value into false, e.g. null shows
            // R.string.open, device_newfan_off and device_resutl_wind, while true shows
            // R.string.close, device_newfan_turn and device_resutl_windgl.
            viewModelCheckedFieldGet = ViewDataBinding.safeUnbox(viewModelCheckedField != null ? viewModelCheckedField.get() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelCheckedFieldGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            viewModelGetValueCheckBoxTitle = checkBox.getResources().getString(viewModelCheckedFieldGet ? R.string.close : R.string.open);
            viewModelOpenGetCheckIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(checkBox.getContext(),
                    viewModelCheckedFieldGet ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
            checkIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(checkIcon.getContext(),
                    viewModelCheckedFieldGet ? R.drawable.device_resutl_windgl : R.drawable.device_resutl_wind);
    } else {
            viewModelGetValueCheckBoxTitle = null;
            viewModelOpenGetCheckIcon = null;
            checkIconDrawable = null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, viewModelGetValueCheckBoxTitle);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedFieldGet);
        ViewBindingAdapters.setDrawableTop(this.checkBox, viewModelOpenGetCheckIcon, checkBox.getResources().getDimension(R.dimen.dimen_36dp), checkBox.getResources().getDimension(R.dimen.dimen_36dp));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Attached only on a full invalidate, so ordinary value changes do not reattach it.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedChangeListener);
    }
  }
  /**
   * Writes the checkbox state into powerOn; with a null view model or field the tap is not stored,
   * while a successful set fires onFieldChange so label and drawables follow.
   */
  private androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
        boolean cb=checkBox.isChecked();
        RemoteFanResultDialog vm=mViewModel;
        if(vm!=null){
            ObservableField<Boolean> vmcheckedField=vm.powerOn;
            if(vmcheckedField!=null)
                vmcheckedField.set(cb);
        }
    }
};
}
