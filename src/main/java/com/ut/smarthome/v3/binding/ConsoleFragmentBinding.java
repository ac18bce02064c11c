/*
 * Binds the console screen layout to a DeviceControlViewModel. The layout is split into views
 * found by id, three bound text views and five included category bindings. Changes to the view
 * model's floor and region selection fields set bits in mDirtyFlags. Setting the view model or a
 * field change requests a rebind. executeBindings then reads the flags once, refreshes only the
 * texts whose bits are set, and runs the five included bindings on every pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.console.DeviceControlViewModel;

public class ConsoleFragmentBinding extends ConsoleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Slot 4, the FlexboxLayout, is the parent of five includes of
        // item_console_device_category, which land in slots 5 to 9 of the 23-slot array built by
        // mapBindings.
        sIncludes.setIncludes(4, new String[] {"item_console_device_category", "item_console_device_category", "item_console_device_category", "item_console_device_category", "item_console_device_category"}, new int[] {5, 6, 7, 8, 9}, new int[] {R.layout.item_console_device_category, R.layout.item_console_device_category, R.layout.item_console_device_category, R.layout.item_console_device_category, R.layout.item_console_device_category});
        // Ids map to slots 10 to 22, since slots 0 to 3 are the root and the tagged text views,
        // and every slot must stay below the count 23 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.appBarContent, 11);
        sViewsWithIds.put(R.id.v_bg_header, 12);
        sViewsWithIds.put(R.id.tv_smart_home, 13);
        sViewsWithIds.put(R.id.iv_home_2, 14);
        sViewsWithIds.put(R.id.iv_home, 15);
        sViewsWithIds.put(R.id.environment_level, 16);
        sViewsWithIds.put(R.id.iv_evaluation_mark, 17);
        sViewsWithIds.put(R.id.iv_arrow_1, 18);
        sViewsWithIds.put(R.id.environment_level_info, 19);
        sViewsWithIds.put(R.id.ly_defense_tips, 20);
        sViewsWithIds.put(R.id.iv_arrow_right, 21);
        sViewsWithIds.put(R.id.rv_list_error_devices, 22);
    }

    private final CoordinatorLayout coordinatorLayout;
    private final ConsoleCategoryBinding deviceCategory1;
    private final ConsoleCategoryBinding deviceCategory2;
    private final ConsoleCategoryBinding deviceCategory3;
    private final ConsoleCategoryBinding deviceCategory4;
    private final ConsoleCategoryBinding deviceCategory5;

    /**
     * Pending work as bits, read and cleared under the instance lock: 0x1 means the field in slot
     * 0 changed, 0x2 the field in slot 1 changed, 0x4 the view model was replaced, and 0x8 means a
     * full refresh.
     */
    private long mDirtyFlags;

    public ConsoleFragmentBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated view tree once and returns an array indexed by the slot
        // numbers above, which the private constructor casts to the types the base class expects.
        this(component, view, mapBindings(component, view, 23, sIncludes, sViewsWithIds));
    }

    private ConsoleFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the number of observable slots this binding may register, matching localFieldId
        // 0 and 1 in onFieldChange; view arguments follow the base constructor's parameter order,
        // not slot order.
        super(component, view, 2, (ConstraintLayout) bindings[11], (AppBarLayout) bindings[10], (LinearLayout) bindings[16], (LinearLayout) bindings[19], (FlexboxLayout) bindings[4], (ImageView) bindings[18], (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[15], (ImageView) bindings[14], (LinearLayout) bindings[20], (RecyclerView) bindings[22], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[13], (View) bindings[12]);
        this.mDirtyFlags = -1L;
        this.flexTags.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.deviceCategory1 = (ConsoleCategoryBinding) bindings[5];
        // Each included binding is registered as a child of this one; all five are also flushed in
        // executeBindings, checked in hasPendingBindings and invalidated in invalidateAll.
        setContainedBinding(this.deviceCategory1);
        this.deviceCategory2 = (ConsoleCategoryBinding) bindings[6];
        setContainedBinding(this.deviceCategory2);
        this.deviceCategory3 = (ConsoleCategoryBinding) bindings[7];
        setContainedBinding(this.deviceCategory3);
        this.deviceCategory4 = (ConsoleCategoryBinding) bindings[8];
        setContainedBinding(this.deviceCategory4);
        this.deviceCategory5 = (ConsoleCategoryBinding) bindings[9];
        setContainedBinding(this.deviceCategory5);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(view);
        // Sets the flags to 0x8 and schedules the first pass, overwriting the -1 set above, so
        // every text is filled on the first executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRegion((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelTotal((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRegion(ObservableField object, int fieldId) {
        // Only fieldId 0, the notification covering the whole field, marks the text stale; any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotal(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not applied.
        if (9 == variableId) {
            setViewModel((DeviceControlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DeviceControlViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Observers of the binding see the new model, and the queued executeBindings re-registers
        // both fields against it under bit 0x4.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceControlViewModel viewModel = this.viewModel;
        String stringFormatTvTotalDevices = null;
        Integer viewModelRegionSelectionGet = null;
        String stringValueOfViewModelFloorSelection = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is bits 0x1, 0x4 and 0x8, so the floor text is rebuilt when its field
            // changed, the model changed or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Integer> viewModelFloorSelection = null;
                if (viewModel != null) {
                    viewModelFloorSelection = viewModel.getFloorSelection();
                }
                // Re-registering slot 0 moves the listener to the current model's field, or drops
                // it when the model or field is null.
                updateRegistration(0, viewModelFloorSelection);
                // safeUnbox turns a null Integer into 0, so a missing model or empty field shows
                // "0", while a value of 3 shows "3".
                stringValueOfViewModelFloorSelection = String.valueOf(safeUnbox(viewModelFloorSelection != null ? viewModelFloorSelection.get() : null));
            }
            // Mask 0xe is bits 0x2, 0x4 and 0x8, so the region field drives the total text the
            // same way.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> viewModelRegionSelection = null;
                if (viewModel != null) {
                    viewModelRegionSelection = viewModel.getRegionSelection();
                }
                updateRegistration(1, viewModelRegionSelection);
                if (viewModelRegionSelection != null) {
                    viewModelRegionSelectionGet = viewModelRegionSelection.get();
                }
                stringFormatTvTotalDevices = String.format(this.textSecond.getResources().getString(R.string.string_to_total), viewModelRegionSelectionGet);
            }
        }
        // Only a full invalidation writes the first text, always formatting the warning string
        // with 0.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.textFirst, String.format(this.textFirst.getResources().getString(R.string.string_warning_tips_format), 0));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textSecond, stringFormatTvTotalDevices);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textThird, stringValueOfViewModelFloorSelection);
        }
        // Included bindings run on every pass whether or not this binding had dirty bits, so their
        // own pending changes are flushed here.
        executeBindingsOn(this.deviceCategory1);
        executeBindingsOn(this.deviceCategory2);
        executeBindingsOn(this.deviceCategory3);
        executeBindingsOn(this.deviceCategory4);
        executeBindingsOn(this.deviceCategory5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.deviceCategory1.hasPendingBindings()) {
            return true;
        }
        if (this.deviceCategory2.hasPendingBindings()) {
            return true;
        }
        if (this.deviceCategory3.hasPendingBindings()) {
            return true;
        }
        if (this.deviceCategory4.hasPendingBindings()) {
            return true;
        }
        if (this.deviceCategory5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs; 0x8 alone falls inside both masks 0xd and 0xe, so every
                // text is rebuilt.
                mDirtyFlags = 0x8L;
        }
        this.deviceCategory1.invalidateAll();
        this.deviceCategory2.invalidateAll();
        this.deviceCategory3.invalidateAll();
        this.deviceCategory4.invalidateAll();
        this.deviceCategory5.invalidateAll();
        requestRebind();
    }
}
