/*
 * Binds a DateGraphFragment's observable fields to a tab screen: a title label with a background,
 * a colored label, four number labels and a switch that is bound both ways. Nine observed slots (0
 * to 8) each own one bit from 0x1 to 0x100, setViewModel sets 0x200 and invalidateAll sets 0x400.
 * executeBindings rereads each field whose own bit, 0x200 or 0x400 is set, and re-registers its
 * slot. For the numeric fields it picks either the number, when it is at least 0, or the
 * string_null_val text. A click on the switch goes through mCallback6 to onAction, which calls
 * onDateClick on the view model. A checked change is written back into viewModel.checked by
 * mCheckedListener.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.device.DateGraphFragment;

public class DateGraphBinding extends DateGraphBaseBinding implements ClickDelegate.ClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nothing is included. The 17 slots hold the root at 0, the switch at 2, the bound labels
        // at 1 and 3 to 7, and views without expressions at 8 to 16.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
    // views
    private final ConstraintLayout mboundView0;
    /**
     * A ClickDelegate with source id 1 that forwards switch clicks to onAction. It is attached
     * only on a pass with bit 0x400.
     */
    private final View.OnClickListener mCallback6;
    // writes the switch state back into the view model's checked field
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The new state is stored only when the view model and its checked field both exist;
            // otherwise the toggle is not saved.
            boolean checked = textSwitch.isChecked();
            DateGraphFragment viewModel = DateGraphBinding.this.mViewModel;
            boolean viewModelNonNull = viewModel != null;
            if (viewModelNonNull) {
                ObservableField<java.lang.Boolean> viewModelChecked = viewModel.checked;
                boolean viewModelCheckedNonNull = viewModelChecked != null;
                if (viewModelCheckedNonNull) {
                    viewModelChecked.set(checked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 map to slots 0 to 8: valueOne, valueTwo, textColor, background, percent,
     * label, checked, title and temperature. 0x200 means a new view model and 0x400 a full
     * invalidate. Bits from 0x800 up are set only on executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    public DateGraphBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DateGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.ut.smarthome.v3.common.ui.view.DataGraph) bindings[16]
                , (TabLayout) bindings[8]
                , (com.ut.smarthome.v3.common.ui.view.TextSwitch) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSwitch.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label6.setTag(null);
        this.label8.setTag(null);
        this.label10.setTag(null);
        this.label12.setTag(null);
        setRootTag(root);
        // The delegate must exist before invalidateAll schedules the first pass, because that pass
        // attaches it to the switch.
        this.mCallback6 = new ClickDelegate(this, 1);
        invalidateAll();
    }

    /**
     * Despite its name, this handles slot 2, which executeBindings binds to textColor; field id 0
     * sets 0x4.
     */
    private boolean onChangeViewModelMinute(ObservableField<java.lang.Integer> viewModelMinute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<java.lang.Integer> viewModelValue, int fieldId) {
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

    private boolean onChangeViewModelTarget(ObservableField<java.lang.Integer> viewModelTarget, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBackground(ObservableField<java.lang.Integer> viewModelBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTemperature(ObservableField<java.lang.Integer> viewModelTemperature, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableField<java.lang.Boolean> viewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPercent(ObservableField<java.lang.Integer> viewModelPercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<java.lang.Integer> viewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases appear out of order, but slots 0 to 8 each map to exactly one handler, and
        // each handler sets that slot's bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelValue((ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTarget((ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelMinute((ObservableField<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModelBackground((ObservableField<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangeViewModelTemperature((ObservableField<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeViewModelChecked((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelPercent((ObservableField<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeViewModelLabel((ObservableField<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean handled = false;
        // Variable id 13 is the view model; any other id returns false.
        if (13 == variableId) {
            setViewModel((com.ut.smarthome.v3.ui.device.DateGraphFragment) obj);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setViewModel(com.ut.smarthome.v3.ui.device.DateGraphFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onAction(int sourceId, View callbackArg0) {
        DateGraphFragment viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onDateClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DateGraphFragment ViewModel = mViewModel;
        int viewModelValueOneValue;
        boolean valueOneValid;
        int viewModelValueTwoValue;
        boolean valueTwoValid;
        int viewModelTextColorValue;
        int viewModelBackgroundValue;
        int viewModelPercentValue;
        boolean percentValid;
        int viewModelLabelValue;
        boolean labelValid;
        boolean viewModelCheckedBoolean0Get;
        String viewModelTitleValue;
        int viewModelTemperatureValue;
        boolean temperatureValid;

        // each numeric field sets one of two extra flags: valid (>= 0) or placeholder text
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is slot bit 0x1 plus the view-model bit 0x200 and the invalidate bit 0x400.
            // Each block below tests its own slot bit together with those two.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<java.lang.Integer> viewModelValueOne = null;
                if (ViewModel != null) {
                    viewModelValueOne = ViewModel.valueOne;
                }
                // Points slot 0's observer at the current field, so later changes to valueOne set
                // bit 0x1.
                updateRegistration(0, viewModelValueOne);
                viewModelValueOneValue = ViewDataBinding.safeUnbox(viewModelValueOne != null ? viewModelValueOne.get() : null);
                // For example, a valueOne of 12 sets 0x1000 and later shows "12". A value of -1,
                // or a null value unboxed to 0 and then... 0 is valid; only a negative value sets
                // 0x800 and shows the placeholder.
                valueOneValid = viewModelValueOneValue >= 0;
                if (valueOneValid) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                viewModelValueOneValue = 0;
                valueOneValid = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<java.lang.Integer> viewModelValueTwo = null;
                if (ViewModel != null) {
                    viewModelValueTwo = ViewModel.valueTwo;
                }
                updateRegistration(1, viewModelValueTwo);
                viewModelValueTwoValue = ViewDataBinding.safeUnbox(viewModelValueTwo != null ? viewModelValueTwo.get() : null);
                valueTwoValid = viewModelValueTwoValue >= 0;
                if (valueTwoValid) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                viewModelValueTwoValue = 0;
                valueTwoValid = false;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<java.lang.Integer> viewModelTextColor = null;
                if (ViewModel != null) {
                    viewModelTextColor = ViewModel.textColor;
                }
                updateRegistration(2, viewModelTextColor);
                viewModelTextColorValue = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
            } else {
                viewModelTextColorValue = 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<java.lang.Integer> viewModelBackground = null;
                if (ViewModel != null) {
                    viewModelBackground = ViewModel.background;
                }
                updateRegistration(3, viewModelBackground);
                viewModelBackgroundValue = ViewDataBinding.safeUnbox(viewModelBackground != null ? viewModelBackground.get() : null);
            } else {
                viewModelBackgroundValue = 0;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<java.lang.Integer> viewModelPercent = null;
                if (ViewModel != null) {
                    viewModelPercent = ViewModel.percent;
                }
                updateRegistration(4, viewModelPercent);
                viewModelPercentValue = ViewDataBinding.safeUnbox(viewModelPercent != null ? viewModelPercent.get() : null);
                percentValid = viewModelPercentValue >= 0;
                if (percentValid) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                viewModelPercentValue = 0;
                percentValid = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<java.lang.Integer> viewModelLabel = null;
                if (ViewModel != null) {
                    viewModelLabel = ViewModel.label;
                }
                updateRegistration(5, viewModelLabel);
                viewModelLabelValue = ViewDataBinding.safeUnbox(viewModelLabel != null ? viewModelLabel.get() : null);
                labelValid = viewModelLabelValue >= 0;
                if (labelValid) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                viewModelLabelValue = 0;
                labelValid = false;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<java.lang.Boolean> viewModelChecked = null;
                if (ViewModel != null) {
                    viewModelChecked = ViewModel.checked;
                }
                updateRegistration(6, viewModelChecked);
                viewModelCheckedBoolean0Get = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);
            } else {
                viewModelCheckedBoolean0Get = false;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.title;
                }
                updateRegistration(7, viewModelTitle);
                // The title is a String and is not unboxed, so a null field or value leaves label1
                // with null text.
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.get();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<java.lang.Integer> viewModelTemperature = null;
                if (ViewModel != null) {
                    viewModelTemperature = ViewModel.temperature;
                }
                updateRegistration(8, viewModelTemperature);
                viewModelTemperatureValue = ViewDataBinding.safeUnbox(viewModelTemperature != null ? viewModelTemperature.get() : null);
                temperatureValid = viewModelTemperatureValue >= 0;
                if (temperatureValid) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                viewModelTemperatureValue = 0;
                temperatureValid = false;
            }
        } else {
            viewModelTemperatureValue = 0;
            viewModelCheckedBoolean0Get = false;
            viewModelTitleValue = null;
            viewModelValueOneValue = 0;
            valueOneValid = false;
            viewModelTextColorValue = 0;
            viewModelBackgroundValue = 0;
            viewModelValueTwoValue = 0;
            viewModelPercentValue = 0;
            percentValid = false;
            viewModelLabelValue = 0;
            labelValid = false;
            temperatureValid = false;
            valueTwoValid = false;
        }
        // These strings are built only when the matching valid bit is set. Invalid fields get the
        // placeholder below, and fields that were not recomputed keep null.
        String valueTwoText = (dirtyFlags & 0x100000L) != 0 ? String.valueOf(viewModelValueTwoValue) : null;
        // A temperature of 23 gives "23℃"; a percent of 60 below gives "60%".
        String temperatureText = (dirtyFlags & 0x10000L) != 0 ? String.valueOf(viewModelTemperatureValue) + "℃" : null;
        String valueOneText = (dirtyFlags & 0x1000L) != 0 ? String.valueOf(viewModelValueOneValue) : null;
        String percentText;
        if ((dirtyFlags & 0x40000L) != 0) {
            percentText = String.valueOf(viewModelPercentValue) + "%";
        } else {
            percentText = null;
        }
        String labelText = (dirtyFlags & 0x4000L) != 0 ? String.valueOf(viewModelLabelValue) : null;
        long valueOneDirtyFlags = dirtyFlags & 0x601L;
        // When the field was recomputed and is negative, the text becomes string_null_val. When it
        // was not recomputed the text is null and label8 is not touched, because the setText call
        // below uses the same mask.
        if (valueOneDirtyFlags != 0) {
            if (!valueOneValid) {
                valueOneText = this.label8.getResources().getString(R.string.string_null_val);
            }
        } else {
            valueOneText = null;
        }
        long labelDirtyFlags = dirtyFlags & 0x620L;
        if (labelDirtyFlags != 0) {
            if (!labelValid) {
                labelText = this.label2.getResources().getString(R.string.string_null_val);
            }
        } else {
            labelText = null;
        }
        long temperatureDirtyFlags = dirtyFlags & 0x700L;
        if (temperatureDirtyFlags != 0) {
            if (!temperatureValid) {
                temperatureText = this.label10.getResources().getString(R.string.string_null_val);
            }
        } else {
            temperatureText = null;
        }
        long percentDirtyFlags = dirtyFlags & 0x610L;
        if (percentDirtyFlags != 0) {
            if (!percentValid) {
                percentText = this.label12.getResources().getString(R.string.string_null_val);
            }
        } else {
            percentText = null;
        }
        long valueTwoDirtyFlags = dirtyFlags & 0x602L;
        if (valueTwoDirtyFlags != 0) {
            if (!valueTwoValid) {
                valueTwoText = this.label6.getResources().getString(R.string.string_null_val);
            }
        } else {
            valueTwoText = null;
        }
        // safeUnbox makes a missing checked field show the switch as unchecked.
        if ((dirtyFlags & 0x640L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.textSwitch, viewModelCheckedBoolean0Get);
        }
        // Bit 0x400 comes only from invalidateAll, so the click and checked listeners are attached
        // once per invalidate.
        if ((dirtyFlags & 0x400L) != 0) {
            this.textSwitch.setOnClickListener(mCallback6);
            // The null leaves the app-level OnCheckedChangeListener empty; mCheckedListener is the
            // inverse listener that saves the new state.
            CompoundButtonBindingAdapter.setListeners(this.textSwitch, null, mCheckedListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.label1, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // A missing background field unboxes to 0, and setBackgroundResource(0) removes
            // label1's background.
            this.label1.setBackgroundResource(viewModelBackgroundValue);
        }
        if (labelDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.label2, labelText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // A missing textColor field unboxes to 0, which as an ARGB color is fully transparent.
            this.label2.setTextColor(viewModelTextColorValue);
        }
        if (valueTwoDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.label6, valueTwoText);
        }
        if (valueOneDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.label8, valueOneText);
        }
        if (temperatureDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.label10, temperatureText);
        }
        if (percentDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.label12, percentText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count; no included layouts are checked.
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
            // Assigning 0x400 hits every field mask from 0x601 to 0x700, so the next pass rereads
            // every field and reattaches the listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

}
