/*
 * Keeps the statistics layout in step with a view model's observable fields. setViewModel and
 * invalidateAll raise dirty bits and call requestRebind. executeBindings then reads each field,
 * registers it in a slot from 0 to 8 through updateRegistration, and writes text, colour,
 * background and checked state to the tagged views. A later set on a registered field comes back
 * through onFieldChange, which raises only that field's bit for the next pass. The toggle works
 * the other way: checkedListener writes its state into monthMode, and a click on it runs
 * refreshTabs through ClickDelegate and onAction.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.DataGraph;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.MelekResultDialog;

/**
 * Binds the temperature statistics layout to a MelekResultDialog; nine observable fields each own one
 * dirty bit, and executeBindings only refreshes views whose bits are set.
 */
public class TemperatureStatBinding extends StatisticsDetailBinding implements ClickDelegate.ClickAction {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views that have an id but no binding expression are listed, at slots 8 to 16. Slots 1
     * to 7 are the tagged views written by executeBindings, and slot 0 is the root, which is why
     * mapBindings is asked for 17 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dateTabLayout, 8);
        sViewsWithIds.put(R.id.textView82, 9);
        sViewsWithIds.put(R.id.textView83, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.textView84, 12);
        sViewsWithIds.put(R.id.textView86, 13);
        sViewsWithIds.put(R.id.textView88, 14);
        sViewsWithIds.put(R.id.textView90, 15);
        sViewsWithIds.put(R.id.dataGraph, 16);
    }

    private final ConstraintLayout rootView;
    /**
     * Built once in the constructor with source id 1 and attached to the toggle on a full pass;
     * onAction ignores the id.
     */
    private final View.OnClickListener clickListener;
    // Writes the switch state back into the view model (two-way binding)
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean getEnabled = toggleSwitch.isChecked();
            MelekResultDialog viewModel = TemperatureStatBinding.this.viewModel;
            // Does nothing when no view model is set or its monthMode is null, so a toggle before
            // setViewModel changes only the view.
            boolean dirtyFlag = (viewModel != null) ? true : false;
            if (dirtyFlag) {

                ObservableField<Boolean> field = viewModel.monthMode;

                dirtyFlag = (field == null) ? false : true;
                if (dirtyFlag) {
                    // This set notifies slot 6, so the next pass calls setChecked with the same
                    // value; the adapter skips a state that already matches, which ends the loop.
                    field.set(getEnabled);
                }
            }
        }
    };

    // One bit per observed field, 0x200 for the view model, 0x400 for a full rebind
    private long dirtyFlags = -1;

    public TemperatureStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TemperatureStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding tracks, matching localFieldId 0 to
        // 8 in onFieldChange and the updateRegistration calls. Each view cast must match the type
        // mapBindings found at that slot.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[11]
                , (DataGraph) bindings[16]
                , (TabLayout) bindings[8]
                , (TextSwitch) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read from the layout;
        // setRootTag then stores this binding on the root.
        this.rootView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.unitLabel.setTag(null);
        this.startLabel.setTag(null);
        this.tipLabel.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickDelegate(this, 1);
        // invalidateAll replaces the initial -1 with 0x400 alone, so the first pass also installs
        // the toggle listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the full-rebind bit. Every block mask in executeBindings includes it,
            // so the next pass refreshes all views and reattaches the toggle listeners.
            dirtyFlags = 1024;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls, whatever the handler names say: 0 feelsLike,
        // 1 co2Level, 2 colorValue, 3 iconRes, 4 humidity, 5 aqi, 6 monthMode, 7 qualityText, 8
        // temperature. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelStartValue((ObservableField<Integer>) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelUnitValue((ObservableField<Integer>) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelColorValue((ObservableField<Integer>) object, fieldId);
            }
            case 3 : {
                return onChangeViewModelBackgroundValue((ObservableField<Integer>) object, fieldId);
            }
            case 4 : {
                return onChangeViewModelPercentValue((ObservableField<Integer>) object, fieldId);
            }
            case 5 : {
                return onChangeViewModelAvgValue((ObservableField<Integer>) object, fieldId);
            }
            case 6 : {
                return onChangeViewModelEnabledValue((ObservableField<Boolean>) object, fieldId);
            }
            case 7 : {
                return onChangeViewModelTitleValue((ObservableField<String>) object, fieldId);
            }
            case 8 : {
                return onChangeViewModelTempValue((ObservableField<Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelStartValue(ObservableField<Integer> ViewModel, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change, and any other id
        // returns false and schedules nothing. The handlers below differ only in their bit, which
        // is 1 shifted left by the slot number; for example, slot 5 sets 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledValue(ObservableField<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleValue(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTempValue(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Slot 8 takes 0x100, the last field bit; 0x200 and 0x400 above it are the
                    // view-model and full-rebind bits.
                    dirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((com.ut.smarthome.v3.ui.smart.device.viewmodel.MelekResultDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MelekResultDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every block mask, so the next pass rereads all nine fields from the new
            // model. updateRegistration then moves each slot's listener off the old model's field,
            // or drops it when the new model or field is null.
            dirtyFlags |= 0x200L;
        }
        // Lets observers of this binding hear that the view model changed; requestRebind then
        // schedules the pass rather than running the bindings inline.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onAction(int sourceId, View view) {
        // localize variables for thread safety
        MelekResultDialog ViewModel = viewModel;
        boolean ViewModelJavaLangObjectNull;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // Any click source runs refreshTabs, and a click while no view model is set does nothing.
        if (ViewModelJavaLangObjectNull) {

            ViewModel.refreshTabs();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a field change during the pass
            // sets a fresh bit and asks for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null. safeUnbox turns a null
        // Integer into 0 and a null Boolean into false, so the labels show "0", "0%" and "0℃", the
        // toggle is unchecked and the title text is null.
        int viewModelStartValueGet = 0;
        com.ut.smarthome.v3.ui.smart.device.viewmodel.MelekResultDialog viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUnitValue = null;
        java.lang.Boolean viewModelEnabledValueGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPercentValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBackgroundValue = null;
        java.lang.String viewModelAvgValueGetString = null;
        java.lang.String viewModelTitleValueGet = null;
        int viewModelBackgroundValueGet = 0;
        java.lang.String viewModelPercentValueGetString = null;
        boolean viewModelEnabledValueGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelStartValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTempValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelColorValue = null;
        java.lang.String viewModelTempValueGetString = null;
        int viewModelColorValueGet = 0;
        int viewModelUnitValueGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAvgValue = null;
        int viewModelPercentValueGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabledValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleValue = null;
        int viewModelTempValueGet = 0;
        int viewModelAvgValueGet = 0;
        java.lang.String viewModelTempValueGetStringCelsius = null;
        java.lang.String viewModelUnitValueGetString = null;
        java.lang.String viewModelStartValueGetString = null;

        // 0x7ff covers the nine field bits and the two model bits. For example, a change to
        // humidity alone leaves 0x10, so only the 0x610 block runs and only footerLabel is
        // rewritten.
        if (((dirtyFlags & 0x7ffL) != 0)) {


            // Each mask is the field's own bit plus 0x600, so its block also runs after
            // setViewModel or invalidateAll.
            if (((dirtyFlags & 0x601L) != 0)) {

                if (viewModel != null) {
                    viewModelStartValue = viewModel.feelsLike;
                }
                // Registering even a null field matters, because it removes the listener left on a
                // previous model's field in slot 0.
                updateRegistration(0, viewModelStartValue);


                if (viewModelStartValue != null) {
                    viewModelStartValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartValue.get());
                }
                viewModelStartValueGetString = java.lang.String.valueOf(viewModelStartValueGet);
            }
            if (((dirtyFlags & 0x602L) != 0)) {

                if (viewModel != null) {
                    viewModelUnitValue = viewModel.co2Level;
                }
                updateRegistration(1, viewModelUnitValue);


                if (viewModelUnitValue != null) {
                    viewModelUnitValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnitValue.get());
                }
                viewModelUnitValueGetString = java.lang.String.valueOf(viewModelUnitValueGet);
            }
            if (((dirtyFlags & 0x604L) != 0)) {

                if (viewModel != null) {
                    viewModelColorValue = viewModel.colorValue;
                }
                updateRegistration(2, viewModelColorValue);


                if (viewModelColorValue != null) {
                    viewModelColorValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorValue.get());
                }
            }
            if (((dirtyFlags & 0x608L) != 0)) {

                if (viewModel != null) {
                    viewModelBackgroundValue = viewModel.iconRes;
                }
                updateRegistration(3, viewModelBackgroundValue);


                if (viewModelBackgroundValue != null) {
                    viewModelBackgroundValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundValue.get());
                }
            }
            if (((dirtyFlags & 0x610L) != 0)) {

                if (viewModel != null) {
                    viewModelPercentValue = viewModel.humidity;
                }
                updateRegistration(4, viewModelPercentValue);


                if (viewModelPercentValue != null) {
                    viewModelPercentValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPercentValue.get());
                }
                // For example, a humidity of 45 gives "45%".
                viewModelPercentValueGetString = java.lang.String.valueOf(viewModelPercentValueGet) + "%";
            }
            if (((dirtyFlags & 0x620L) != 0)) {

                if (viewModel != null) {
                    viewModelAvgValue = viewModel.aqi;
                }
                updateRegistration(5, viewModelAvgValue);


                if (viewModelAvgValue != null) {
                    viewModelAvgValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAvgValue.get());
                }
                viewModelAvgValueGetString = java.lang.String.valueOf(viewModelAvgValueGet);
            }
            if (((dirtyFlags & 0x640L) != 0)) {

                if (viewModel != null) {
                    viewModelEnabledValue = viewModel.monthMode;
                }
                updateRegistration(6, viewModelEnabledValue);


                if (viewModelEnabledValue != null) {
                    viewModelEnabledValueGet = viewModelEnabledValue.get();
                }

                // A null monthMode and a null value both end as false.
                viewModelEnabledValueGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledValueGet);
            }
            if (((dirtyFlags & 0x680L) != 0)) {

                if (viewModel != null) {
                    viewModelTitleValue = viewModel.qualityText;
                }
                updateRegistration(7, viewModelTitleValue);


                if (viewModelTitleValue != null) {
                    viewModelTitleValueGet = viewModelTitleValue.get();
                }
            }
            if (((dirtyFlags & 0x700L) != 0)) {

                if (viewModel != null) {
                    viewModelTempValue = viewModel.temperature;
                }
                updateRegistration(8, viewModelTempValue);


                if (viewModelTempValue != null) {
                    viewModelTempValueGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTempValue.get());
                }
                viewModelTempValueGetString = java.lang.String.valueOf(viewModelTempValueGet);
                viewModelTempValueGetStringCelsius = viewModelTempValueGetString + "\u2103";
            }
        }
        // batch finished
        if ((dirtyFlags & 0x640L) != 0) {

            // The adapter changes the switch only when its state differs, which keeps a
            // checkedListener write from echoing back as a second change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelEnabledValueGetBoolean);
        }
        // Runs only on a full rebind, so the listeners are attached after invalidateAll rather
        // than on every field change. Passing a null change listener leaves checkedListener as the
        // only reaction to the check state.
        if ((dirtyFlags & 0x400L) != 0) {

            this.toggleSwitch.setOnClickListener(clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, checkedListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The title text comes from qualityText, and its background comes from iconRes below;
            // each is refreshed by its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleValueGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // With no view model the resource id is 0, which removes the title's background.
            this.title.setBackgroundResource(viewModelBackgroundValueGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelAvgValueGetString);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // A colour of 0 is fully transparent, so the subtitle text is invisible while no
            // colour value is available.
            this.subtitle.setTextColor(viewModelColorValueGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitLabel, viewModelUnitValueGetString);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startLabel, viewModelStartValueGetString);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipLabel, viewModelTempValueGetStringCelsius);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, viewModelPercentValueGetString);
        }
    }
}
