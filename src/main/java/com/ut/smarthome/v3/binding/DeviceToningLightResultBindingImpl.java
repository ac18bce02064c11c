/*
 * Binds a BlindDeviceDialog's four observable fields to a control dialog and routes clicks back to
 * it. Each field has a local slot (0 brightness, 1 modeIndex, 2 temperature, 3 lightOn) and a
 * dirty bit (0x1, 0x2, 0x4, 0x8). setViewModel adds 0x10 and invalidateAll sets 0x20.
 * executeBindings takes the bits under the lock, recomputes only the groups whose mask overlaps
 * them, re-registers on the current model's fields and then writes the views. Mode icon clicks go
 * through ClickDelegate into onAction, and check box toggles flow back through the inverse
 * listener into lightOn.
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
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BlindDeviceDialog;

/**
 * Binds the fan control dialog: speed and progress arcs, four mode icons with labels, and the
 * on/off check box, all driven by ObservableFields on a BlindDeviceDialog view model.
 */
public class DeviceToningLightResultBindingImpl extends DeviceToningLightResultBinding implements ClickDelegate.ClickAction{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 18 hold views that only need references; slots 0 to 13 carry binding tags.
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.textView50, 15);
        sViewsWithIds.put(R.id.textView51, 16);
        sViewsWithIds.put(R.id.textView52, 17);
        sViewsWithIds.put(R.id.textView53, 18);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // listeners
    private final View.OnClickListener mClickCallback3;
    /**
     * All four are created once in the constructor with source ids 1 to 4 and are attached only on
     * a full-rebind pass.
     */
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback4;
    // writes the check box state back into viewModel.checked
    private InverseBindingListener mCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding for the check box; when the view model or its checked field is null,
            // the user's toggle is dropped and not stored.
            boolean checked = checkBox.isChecked();
            // The field is read at event time, so a toggle made after setViewModel writes into the
            // newest model.
            BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // Setting lightOn fires the slot-3 listener, which marks 0x8 and leads to a pass
                // that sets the text and drawable for the new state.
                ObservableField<Boolean> viewModelChecked = viewModel.lightOn;
                boolean viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull) {
                    viewModelChecked.set(checked);
                }
            }
        }
    };

    public DeviceToningLightResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the bindings array size, one more than the highest slot (18).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 13 carry expressions. Slot 1 is the check box, 2 to 5 are labelOne to labelFour,
     * 6 to 9 are iconOne to iconFour, 10 and 11 are the two arcs, and 12 and 13 are labelFive and
     * labelSix.
     */
    private DeviceToningLightResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields watched: progress, mode, speed and checked,
        // registered as local field ids 0 to 3.
        super(bindingComponent, root, 4
            , (ArcProgress) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ArcProgress) bindings[11]
            , (View) bindings[14]
            );
        this.progressArc.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.progressArcSecondary.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback3 = new ClickDelegate(this, 3);
        mClickCallback2 = new ClickDelegate(this, 2);
        mClickCallback1 = new ClickDelegate(this, 1);
        mClickCallback4 = new ClickDelegate(this, 4);
        // This is called last because it requests the 0x20 pass, which attaches the listeners
        // created just above.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, because there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the generated id for viewModel, and it has to match the notifyPropertyChanged id
        // in setViewModel.
        if (13 == variableId) {
            setViewModel((BlindDeviceDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BlindDeviceDialog viewModel) {
        // Listeners on the old model's fields stay registered until the next pass calls
        // updateRegistration with the new model's fields.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 marks the view model as replaced, so every expression that reads one of its
            // fields runs again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidate bit; it also makes the click and check box listeners
            // attach, which happens only on this pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 progress, 1
        // mode, 2 speed, 3 checked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMode((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeed((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelChecked((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableField<Integer> ViewModelProgress, int fieldId) {
        // Field id 0 means the whole ObservableField changed; any other property id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMode(ObservableField<Integer> ViewModelMode, int fieldId) {
        // Same pattern as the progress handler: field id 0 marks the mode bit 0x2, and any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeed(ObservableField<Integer> ViewModelSpeed, int fieldId) {
        // Field id 0 marks the speed bit 0x4, which triggers the primary arc and labelFive update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableField<Boolean> ViewModelChecked, int fieldId) {
        // Field id 0 marks the checked bit 0x8. This also happens after the inverse listener
        // writes a user toggle into lightOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each group's locals keep these defaults when it is not recomputed. Its view writes are
        // guarded by the same mask, so the defaults never reach a view.
        long dirtyFlags = 0;
        int ViewModelProgressJavaLangObjectInt = 0;
        String ViewModelProgressPercentage = null;
        boolean ModeInt0 = false;
        boolean ModeInt1 = false;
        boolean ModeInt2 = false;
        boolean ModeInt3 = false;
        int ViewModelSpeedJavaLangObjectInt = 0;
        String ViewModelSpeedPercentage = null;
        boolean ViewModelSpeedNotZero = false;
        boolean ViewModelCheckedJavaLangObjectBoolean = false;
        String CheckBoxCheckedText = null;
        Drawable CheckBoxCheckedDrawable = null;
        synchronized(this) {
            // Copying and clearing under the lock means a field change during this pass sets a new
            // bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
        // 0x3f is the union of the six input bits (four fields, view model, full invalidate);
        // without one of them there is nothing to compute.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask joins that field's own bit with 0x10 (view model) and 0x20 (all); for
            // example progress uses 0x01|0x10|0x20 = 0x31.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Integer> ViewModelProgress = null;
                if(viewModel != null) {
                    ViewModelProgress = viewModel.brightness;
                }
                // Registration runs even when the field is null, so listening on an older view
                // model's field stops.
                updateRegistration(0, ViewModelProgress);
                // A null view model or null value unboxes to 0, so the label shows "0%".
                ViewModelProgressJavaLangObjectInt = ViewDataBinding.safeUnbox(ViewModelProgress != null ? ViewModelProgress.get() : null);
                ViewModelProgressPercentage = String.valueOf(ViewModelProgressJavaLangObjectInt) + "%";
            }
            // Mode mask 0x32 joins the mode bit with the view-model and full-rebind bits.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Integer> ViewModelMode = null;
                if(viewModel != null) {
                    ViewModelMode = viewModel.modeIndex;
                }
                updateRegistration(1, ViewModelMode);
                int ViewModelModeJavaLangObjectInt = ViewDataBinding.safeUnbox(ViewModelMode != null ? ViewModelMode.get() : null);

                // A null view model or null mode unboxes to 0, which selects the first icon and
                // label. Mode 2 sets only ModeInt2, and 7 sets none of the four.
                ModeInt0 = (ViewModelModeJavaLangObjectInt) == (0);
                ModeInt3 = (ViewModelModeJavaLangObjectInt) == (3);
                ModeInt1 = (ViewModelModeJavaLangObjectInt) == (1);
                ModeInt2 = (ViewModelModeJavaLangObjectInt) == (2);
            }
            // The speed group reads the model's temperature field. For example, 45 gives "45%" and
            // a non-zero flag.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Integer> ViewModelSpeed = null;
                if(viewModel != null) {
                    ViewModelSpeed = viewModel.temperature;
                }
                updateRegistration(2, ViewModelSpeed);
                ViewModelSpeedJavaLangObjectInt = ViewDataBinding.safeUnbox(ViewModelSpeed != null ? ViewModelSpeed.get() : null);
                boolean ViewModelSpeedInt0 = (ViewModelSpeedJavaLangObjectInt) == (0);
                if((dirtyFlags & 0x34L) != 0) {
                    if((ViewModelSpeedInt0)) {
                        // Bits 0x40 and above only record which branch was taken; no mask tested
                        // later in this method checks them.
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                ViewModelSpeedPercentage = String.valueOf(ViewModelSpeedJavaLangObjectInt) + "%";
                ViewModelSpeedNotZero = !ViewModelSpeedInt0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Boolean> ViewModelChecked = null;
                if(viewModel != null) {
                    ViewModelChecked = viewModel.lightOn;
                }
                updateRegistration(3, ViewModelChecked);
                // A null checked value counts as false, which shows the open label and the off
                // drawable.
                ViewModelCheckedJavaLangObjectBoolean = ViewDataBinding.safeUnbox(ViewModelChecked != null ? ViewModelChecked.get() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if((ViewModelCheckedJavaLangObjectBoolean)) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // When checked the label reads close and the drawable is the turning fan; when
                // unchecked, open and the off fan.
                CheckBoxCheckedText = this.checkBox.getResources().getString(ViewModelCheckedJavaLangObjectBoolean ? R.string.close : R.string.open);
                CheckBoxCheckedDrawable = AppCompatResources.getDrawable(this.checkBox.getContext(), ViewModelCheckedJavaLangObjectBoolean ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
            }
        }
        // Speed drives the primary arc and labelFive, guarded by the same mask that computed them.
        if ((dirtyFlags & 0x34L) != 0) {
            this.progressArc.setProgress(ViewModelSpeedJavaLangObjectInt);
            TextViewBindingAdapter.setText(this.labelFive, ViewModelSpeedPercentage);
            // The secondary arc is enabled only while speed is non-zero; for example speed 0
            // disables it, and the speed label shows "0%".
            this.progressArcSecondary.setEnabled(ViewModelSpeedNotZero);
        }
        // Only the full-rebind bit attaches listeners, and setViewModel alone does not re-attach
        // them. The click listeners read viewModel at click time, so they follow a replaced model.
        if ((dirtyFlags & 0x20L) != 0) {
            this.iconOne.setOnClickListener(mClickCallback1);
            this.iconTwo.setOnClickListener(mClickCallback2);
            this.iconThree.setOnClickListener(mClickCallback3);
            this.iconFour.setOnClickListener(mClickCallback4);
            // Passing null for the checked-change listener leaves only the inverse listener that
            // writes back into viewModel.checked.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, mCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Exactly one icon and label pair is selected for mode 0 to 3; any other mode value
            // leaves all four unselected.
            this.iconOne.setSelected(ModeInt0);
            this.iconTwo.setSelected(ModeInt1);
            this.iconThree.setSelected(ModeInt2);
            this.iconFour.setSelected(ModeInt3);
            this.labelOne.setSelected(ModeInt0);
            this.labelTwo.setSelected(ModeInt1);
            this.labelThree.setSelected(ModeInt2);
            this.labelFour.setSelected(ModeInt3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // This sets the check box to the model value; setChecked in the adapter is expected to
            // skip a write when the state is unchanged, which keeps the inverse listener from
            // looping.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewModelCheckedJavaLangObjectBoolean);
            // The text is set after the checked state, using close or open as computed above.
            TextViewBindingAdapter.setText(this.checkBox, CheckBoxCheckedText);
            // The same 36dp dimension is passed for both size arguments of the app's drawable
            // adapter.
            ViewBindingAdapters.setDrawableTop(this.checkBox,
                CheckBoxCheckedDrawable,
                this.checkBox.getResources().getDimension(R.dimen.dimen_36dp),
                this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.labelSix, ViewModelProgressPercentage);
            // Progress drives the secondary arc and labelSix, while speed drives the primary arc
            // and labelFive.
            this.progressArcSecondary.setProgress(ViewModelProgressJavaLangObjectInt);
        }
    }
    // click handling for the four mode icons
    @Override
    public final void onAction(int sourceId , View callbackArg_0) {
        // Each case reads viewModel at click time and does nothing while it is null; source ids 1
        // to 4 map to modes one to four.
        switch(sourceId) {
            // The call per id is 1 applyPresetOne, 2 applyPresetFour, 3 applyPresetTwo and 4
            // applyPresetThree. With the constructor's wiring, iconTwo reaches applyPresetFour and
            // iconFour reaches applyPresetThree. Any other id does nothing.
            case 1: {
                BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.applyPresetOne();
                }
                break;
            }
            case 2: {
                BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.applyPresetFour();
                }
                break;
            }
            case 3: {
                BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.applyPresetTwo();
                }
                break;
            }
            case 4: {
                BlindDeviceDialog viewModel = DeviceToningLightResultBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.applyPresetThree();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
