/*
 * Keeps an air-switch dialog layout in step with an AirSwitchResultDialog item. The item's powerOn
 * field sets the icon, the status text and the switch, and its stateText field sets the title.
 * Tapping the switch writes back into powerOn. setItem and changes to the two observed fields only
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and updates only the views whose masks match. The constructor's
 * invalidateAll must run so that the first pass also installs the switch listener.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binds an AirSwitchResultDialog to an icon, a status text, a title and a two-way switch. Variable id
 * 13 is the only one it accepts.
 */
public class AirSwitchBinding extends DeviceAirSwitchResultBinding  {

    /**
     * There are no included layouts. sViewsWithIds puts view5, which has no binding expression,
     * into slot 5 of the array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view5, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The status text view is not passed to the superclass, so it is held here. It shows the
     * string chosen from powerOn.
     */
    private final TextView statusText;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener(){
        // Runs when the switch changes state and copies isChecked into item.powerOn. It does
        // nothing if item or powerOn is null. The set reaches onFieldChange for slot 0, which
        // marks 0x1, so the next pass redraws the icon and status text to match.
        @Override
        public void onChange() {
            // Inverse of viewModel.checked
            boolean viewModelChecked = switchView.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checked != null
            boolean viewModelChecked1 = false;
            // viewModel
            com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog viewModel = item;
            // viewModel.checked
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked2 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelChecked2 = viewModel.powerOn;

                viewModelChecked1 = (viewModelChecked2) != (null);
                if (viewModelChecked1) {




                    viewModelChecked2.set(((boolean) (viewModelChecked)));
                }
            }
        }
    };

    public AirSwitchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: 0 root, 1 icon, 2 title, 3 switch, 4 status text, and 5 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AirSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots that updateRegistration uses: 0 for powerOn and
        // 1 for stateText.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.ut.smarthome.v3.common.ui.view.TextSwitch) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it drops any pending bits. That is enough
                // because 0x8 alone matches the 0xd, 0xe and 0x8 masks in executeBindings, so
                // every view is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from setItem, a field change or invalidateAll remains, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog Item) {
        // The item is stored before 0x4 is marked so the following pass reads the new item. A null
        // item is allowed and binds the defaults.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. An unknown slot returns false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. Only that
        // notification marks the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives mid-pass then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        java.lang.String stringValueOfViewModelStatus1 = null;
        com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog item = this.item;
        androidx.databinding.ObservableField<java.lang.String> itemStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemChecked1 = null;
        android.graphics.drawable.Drawable flagIconViewB = null;
        java.lang.String stringSet2131689956StatusText2131689955StatusText = null;
        java.lang.Boolean itemCheckedBoolean = null;

        // 0xd, 0xe and 0x8 all lie within 0xf, so if none of the four low bits is set, nothing
        // below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: powerOn changed, the item was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.checked
                        itemChecked1 = item.powerOn;
                    }
                    // Moves slot 0's observation to the current powerOn field. With a null item
                    // the field is null, so slot 0 observes nothing.
                    updateRegistration(0, itemChecked1);


                    // Worked case: the item is set but powerOn holds null. safeUnbox gives false,
                    // so the icon becomes device_airswitch_gray, the status text becomes
                    // string_duandian and the switch is unchecked.
                    if (itemChecked1 != null) {
                        // read item.checked.get()
                        itemCheckedBoolean = itemChecked1.get();
                    }
                    // read ViewDataBinding.safeUnbox(item.checked.get())
                    itemChecked = ViewDataBinding.safeUnbox(itemCheckedBoolean);
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(item.checked.get()) ? @string/string_tong_dian : @string/string_duandian
                    stringSet2131689956StatusText2131689955StatusText = ((itemChecked) ? (statusText.getResources().getString(R.string.string_tong_dian)) : (statusText.getResources().getString(R.string.string_duandian)));


                    // read ViewDataBinding.safeUnbox(item.checked.get()) ? @drawable/device_airswitch : @drawable/device_airswitch_gray
                    flagIconViewB = ((itemChecked) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.device_airswitch)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.device_airswitch_gray)));
            }
            // 0xe is 0x2, 0x4 and 0x8: stateText changed, the item was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.status
                        itemStatus = item.stateText;
                    }
                    // Observes stateText in slot 1, so later sets raise onFieldChange with
                    // localFieldId 1.
                    updateRegistration(1, itemStatus);


                    if (itemStatus != null) {
                        // read item.status.get()
                        stringValueOfViewModelStatus1 = itemStatus.get();
                    }
            }
        }
        // All reads finish before any view is written. With a null item, the false branch's icon
        // and text and an unchecked switch are pushed.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, flagIconViewB);
            TextViewBindingAdapter.setText(this.statusText, stringSet2131689956StatusText2131689955StatusText);
            CompoundButtonBindingAdapter.setChecked(this.switchView, itemChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on 0x8 passes. It installs checkedListener as the inverse-binding callback
            // and passes no plain change listener.
            CompoundButtonBindingAdapter.setListeners(this.switchView, (CompoundButton.OnCheckedChangeListener)null, this.checkedListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The title is stateText's current value, or null when the item or the field is null.
            TextViewBindingAdapter.setText(this.titleView, stringValueOfViewModelStatus1);
        }
    }
    // dirty flag: 0x1 item.checked, 0x2 item.status, 0x4 item, 0x8 initial binding;
    // higher bits record which branch of the checked conditionals was taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
