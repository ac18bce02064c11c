/*
 * Mirrors a LightResult's observable on flag into an icon and a check box, and writes the check
 * box back into that flag. Setting an item, or a change in item.on, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the bits, re-registers slot 0 on
 * the current item's on field, and derives the icon, the text and the check box drawable from one
 * unboxed boolean. The check box listener closes the loop, and its write makes onFieldChange
 * schedule another pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a LightResult: item.on controls the icon, the check box text, the check box drawable and
 * its checked state, and the check box writes back to item.on.
 */
public class DeviceLightResultBindingImpl extends DeviceLightResultBinding  {

    /**
     * Both are null because the layout includes no other layouts and has no views reached by id
     * alone, so mapBindings fills only the tagged slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener(){
        // Pushes the check box state into item.on. Nothing happens when item or item.on is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.on
            boolean viewModelOn = checkBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.on != null
            boolean viewModelOn1 = false;
            // viewModel.on
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelOn2 = null;
            // viewModel
            com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult viewModel = item;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOn2 = viewModel.on;

                viewModelOn1 = (viewModelOn2) != (null);
                if (viewModelOn1) {



                    // Setting the field notifies the registered slot 0, which reaches
                    // onChangeViewModelOn, sets 0x1 and rebinds; that rebind writes the same
                    // checked value back to the check box.
                    viewModelOn2.set(((boolean) (viewModelOn)));
                }
            }
        }
    };

    public DeviceLightResultBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the icon and the check box. There are no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout, slot 1 the icon and slot 2 the check box, which matches the count
     * of 3 passed to mapBindings.
     */
    private DeviceLightResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is item.on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags marks these views as already bound.
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Without this first invalidation nothing is drawn until a setter is called, and the
        // inverse listener is never attached, since only the 0x4 bit attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit here, because this class has one field fewer than
                // the other bindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as a pending rebind, including the initial all-ones value
            // before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable id this layout accepts; any other id returns false, so the
        // caller knows it was not handled here.
        if (13 == variableId) {
            setItem((com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult Item) {
        // The item is stored before the flag is set, so a rebind that sees 0x2 always reads the
        // new item.
        this.item = Item;
        synchronized(this) {
            // 0x2 marks a new item. It falls inside the 0x7 mask, so every value derived from on
            // is recomputed.
            mDirtyFlags |= 0x2L;
        }
        // This uses the same id 13 that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and is registered in executeBindings; no other slot is
        // ever registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOn, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is replaced through set;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemOn = false;
        android.graphics.drawable.Drawable viewSafegetContextIconViewDeviceNewfanTurnIconViewDeviceNewfanOff = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemOn1 = null;
        com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult item = this.item;
        java.lang.String stringOpenCheckBoxTextString3CheckBoxTextString = null;
        java.lang.Boolean itemOnBoolean = null;
        android.graphics.drawable.Drawable viewSafegetContextIconViewDeviceLightglIconViewDeviceLight = null;

        // 0x7 covers on, item and initial, so any dirty bit recomputes all three values derived
        // from on.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // With a null item, itemOn1 stays null and the row falls through to the off
                    // state.
                    if (item != null) {
                        // read item.on
                        itemOn1 = item.on;
                    }
                    // Registering even when null unhooks the previous item's on field.
                    updateRegistration(0, itemOn1);


                    // Worked example: on holding null or false gives itemOn false, so the icon is
                    // device_light, the text is the open string, the drawable is device_newfan_off
                    // and the box is unchecked. true gives device_lightgl, the close string,
                    // device_newfan_turn and a checked box.
                    if (itemOn1 != null) {
                        // read item.on.get()
                        itemOnBoolean = itemOn1.get();
                    }
                    // read ViewDataBinding.safeUnbox(item.on.get())
                    itemOn = ViewDataBinding.safeUnbox(itemOnBoolean);
                // The branch bits set here (0x8 to 0x100) are not read again in this method.
                if((dirtyFlags & 0x7L) != 0) {
                    if(itemOn) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(item.on.get()) ? @drawable/device_lightgl : @drawable/device_light
                    viewSafegetContextIconViewDeviceLightglIconViewDeviceLight = ((itemOn) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.device_lightgl)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.device_light)));


                    // read ViewDataBinding.safeUnbox(item.on.get()) ? @string/close : @string/open
                    stringOpenCheckBoxTextString3CheckBoxTextString = ((itemOn) ? (checkBox.getResources().getString(R.string.close)) : (checkBox.getResources().getString(R.string.open)));


                    // read ViewDataBinding.safeUnbox(item.on.get()) ? @drawable/device_newfan_turn : @drawable/device_newfan_off
                    viewSafegetContextIconViewDeviceNewfanTurnIconViewDeviceNewfanOff = ((itemOn) ? (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.device_newfan_turn)) : (AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.device_newfan_off)));
            }
        }
        // All four view writes share the 0x7 mask, so they always change together and the row
        // never shows a mix of old and new state.
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewSafegetContextIconViewDeviceLightglIconViewDeviceLight);
            TextViewBindingAdapter.setText(this.checkBox, stringOpenCheckBoxTextString3CheckBoxTextString);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemOn);
            // The drawable is sized at 36dp on both axes.
            ViewBindingAdapters.setDrawableTop(this.checkBox, viewSafegetContextIconViewDeviceNewfanTurnIconViewDeviceNewfanOff, this.checkBox.getResources().getDimension(R.dimen.dimen_36dp), this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is attached only on the initial pass, to avoid registering it
            // more than once.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, this.checkedListener);
        }
    }
    // dirty flag: 0x1 item.on, 0x2 item, 0x4 initial binding;
    // higher bits record which branch of the on conditionals was taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
