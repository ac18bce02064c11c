/*
 * Keeps a temperature and pump settings row in step with a BackWaterConditionDialog in both
 * directions. Changes to the item's temperature, temperatureEnabled and pumpEnabled fields arrive
 * through onFieldChange, which sets a bit per field and requests a rebind. executeBindings then
 * reads only the fields whose bit, the item bit or the full-rebind bit is set, and writes them to
 * the seek bar, switches, labels and enabled states. In the other direction, inverse listeners
 * write progress and switch states back into the item. Those listeners, the click callbacks and
 * the seek bar range are attached only on the full rebind that the constructor queues.
 */
package com.ut.smarthome.v3.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.TextThumbSeekBar;
import com.ut.smarthome.v3.generated.callback.OnClickListener;
import com.ut.smarthome.v3.ui.smart.l5.arming.BackWaterConditionDialog;

/**
 * Binds the settings row to a BackWaterConditionDialog item and writes seek bar and switch changes
 * back into its observable fields.
 */
public class DialogConditionBackwaterBindingImpl extends DialogConditionBackwaterBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings looks up only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression; each value is that view's slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView12, 8);
        sViewsWithIds.put(R.id.deviceName, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.view4, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * mCallback2 (id 2) is set on arrowView and leads to increaseTemperature in onCallbackClick.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * mCallback1 (id 1) is set on iconView and leads to decreaseTemperature.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener seekBarListener = new InverseBindingListener() {
        // Called by the seek bar adapter when progress changes. With no item or no temperature
        // field, the new progress is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of item.temperature.get()
            //         is item.temperature.set(progress)
            int progress = seekBar.getProgress();
            // localize variables for thread safety
            BackWaterConditionDialog data = item;
            if (data != null) {
                // read data.temperature
                ObservableField<Integer> dataTemperature = data.temperature;
                if (dataTemperature != null) {
                    dataTemperature.set(progress);
                }
            }
        }
    };
    /**
     * Two-way binding for primarySwitch. It writes the checked state into item.temperatureEnabled.
     */
    private InverseBindingListener switchAListener = new InverseBindingListener() {
        // Called when primarySwitch is toggled. The written value comes back through slot 1 and
        // rebinds the seek bar's enabled look and labelFourth.
        @Override
        public void onChange() {
            // Inverse of item.temperatureEnabled.get()
            //         is item.temperatureEnabled.set(switchCheckedNew)
            boolean switchCheckedNew = primarySwitch.isChecked();
            // localize variables for thread safety
            BackWaterConditionDialog data = item;
            if (data != null) {
                // read data.temperatureEnabled
                ObservableField<Boolean> dataTemperatureEnabled = data.temperatureEnabled;
                if (dataTemperatureEnabled != null) {
                    dataTemperatureEnabled.set(switchCheckedNew);
                }
            }
        }
    };
    /**
     * Two-way binding for secondarySwitch. It writes the checked state into item.pumpEnabled.
     */
    private InverseBindingListener switchBListener = new InverseBindingListener() {
        // Called when secondarySwitch is toggled. Its write comes back through slot 2 and rebinds
        // only that switch and labelSecond.
        @Override
        public void onChange() {
            // Inverse of item.pumpEnabled.get()
            //         is item.pumpEnabled.set(switchCheckedNew)
            boolean switchCheckedNew = secondarySwitch.isChecked();
            // localize variables for thread safety
            BackWaterConditionDialog data = item;
            if (data != null) {
                // read data.pumpEnabled
                ObservableField<Boolean> dataPumpEnabled = data.pumpEnabled;
                if (dataPumpEnabled != null) {
                    dataPumpEnabled.set(switchCheckedNew);
                }
            }
        }
    };
    // 0x1: temperature, 0x2: temperatureEnabled, 0x4: pumpEnabled, 0x8: item, 0x10: full rebind
    private long mDirtyFlags = -1L;
    /**
     * 14 is the number of view slots (0..13) that mapBindings fills, covering the tagged views and
     * the ids in sViewsWithIds.
     */
    public DialogConditionBackwaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 7 are views found by binding tags, and 8 to 13 are the ids in sViewsWithIds. For
     * example, titleView is the deviceName view in slot 9, primarySwitch is slot 2 and
     * secondarySwitch is slot 1.
     */
    private DialogConditionBackwaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable fields this binding can register: temperature,
        // temperatureEnabled and pumpEnabled, which are local ids 0 to 2.
        super(bindingComponent, root, 3
                , (TextView) bindings[9], (ImageView) bindings[5]
                , (ImageView) bindings[6], (RecyclerView) bindings[10]
                , (Button) bindings[11], (TextThumbSeekBar) bindings[7]
                , (SwitchCompat) bindings[2], (SwitchCompat) bindings[1]
                , (TextView) bindings[8], (TextView) bindings[4]
                , (TextView) bindings[12], (TextView) bindings[3]
                , (View) bindings[13]);
        // Clears the binding tags on the bound views so they are not mistaken for layout tags
        // later.
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.seekBar.setTag(null);
        this.primarySwitch.setTag(null);
        this.secondarySwitch.setTag(null);
        this.labelSecond.setTag(null);
        this.labelFourth.setTag(null);
        // Links the root view to this binding, so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit 0x10, so the first executeBindings attaches the listeners
        // and the seek bar range.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting the flags with 0x10 is enough because every field mask tested in
            // executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is left, from the moment a field or the item changes
        // until executeBindings takes the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the generated id for the "item" variable. Any other id is rejected and false is
        // returned.
        if (13 == variableId) {
            // Null is accepted. A non-BackWaterConditionDialog object throws ClassCastException
            // here.
            setItem((BackWaterConditionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BackWaterConditionDialog item) {
        // The previous item's fields stay registered until the next executeBindings moves slots 0
        // to 2 onto the new item's fields. A change to the old item in between therefore still
        // marks this binding dirty.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Marks bit 0x8, and every field mask (0x19, 0x1a, 0x1c) includes it, so all three fields
        // are re-read from the new item.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration in executeBindings: 0 is
        // temperature, 1 is temperatureEnabled and 2 is pumpEnabled.
        switch (localFieldId) {
            // The casts rely on each slot being registered in executeBindings only with the
            // matching field type.
            case 0 :
                return onChangeViewModelProgress((ObservableField<Integer>) observable, fieldId);
            case 1 :
                return onChangeViewModelSwitch((ObservableField<Boolean>) observable, fieldId);
            case 2 :
                return onChangeViewModelPump((ObservableField<Boolean>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableField<Integer> ViewModelProgress, int fieldId) {
        // fieldId 0 means the whole ObservableField changed. Only then is the row marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it requests a rebind.
            return true;
        }
        return false;
    }
    /**
     * Works like the progress handler, but bit 0x2 rebinds the enabled states, the drawables,
     * primarySwitch and labelFourth.
     */
    private boolean onChangeViewModelSwitch(ObservableField<Boolean> ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rebinds only secondarySwitch and labelSecond.
     */
    private boolean onChangeViewModelPump(ObservableField<Boolean> ViewModelPump, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local keeps its default only when its read block is skipped. The apply block that uses
        // it is then skipped too, because both test the same mask.
        int progressValue = 0;
        Drawable seekBarProgressDrawable = null;
        Drawable seekBarThumb = null;
        boolean isTemperatureEnabled = false;
        boolean dataPumpEnabledGet = false;
        String pumpEnabledText = null;
        boolean dataTemperatureEnabledGet = false;
        String temperatureEnabledText = null;
        // Read once into a local, so every block in this pass uses the same item even if setItem
        // runs meanwhile.
        BackWaterConditionDialog data = item;

        // For example, toggling only pumpEnabled leaves 0x4: the 0x1f test passes, 0x19 and 0x1a
        // fail, and only the pump block runs, so only secondarySwitch and labelSecond change
        // below. After setItem, bit 0x8 matches all three masks. A full rebind (0x10) matches them
        // and also runs the one-time setup.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the temperature bit, the item bit and the full-rebind bit together.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Integer> dataTemperature = null;
                if (data != null) {
                    // read data.temperature
                    dataTemperature = data.temperature;
                }
                // Re-registers slot 0 on the current field, so a new item's field is observed and
                // the old one is dropped. A null field only unregisters.
                updateRegistration(0, dataTemperature);
                // A null item, field or value unboxes to 0.
                progressValue = ViewDataBinding.safeUnbox(dataTemperature != null ? dataTemperature.get() : null);
            }
            // 0x1a is the temperatureEnabled bit, the item bit and the full-rebind bit together. A
            // null value counts as false.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> dataTemperatureEnabled = null;
                if (data != null) {
                    // read data.temperatureEnabled
                    dataTemperatureEnabled = data.temperatureEnabled;
                }
                updateRegistration(1, dataTemperatureEnabled);
                dataTemperatureEnabledGet = ViewDataBinding.safeUnbox(dataTemperatureEnabled != null ? dataTemperatureEnabled.get() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (dataTemperatureEnabledGet) {
                        // These high bits record which branch was taken. Nothing later in this
                        // method tests them.
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L;
                    }
                }
                // The drawables and label text depend only on the enabled flag, so they are
                // rebuilt only when that flag may have changed.
                seekBarProgressDrawable = dataTemperatureEnabledGet
                        ? AppCompatResources.getDrawable(this.seekBar.getContext(), R.drawable.bg_progress)
                        : AppCompatResources.getDrawable(this.seekBar.getContext(), R.drawable.bg_progress_disable);
                seekBarThumb = AppCompatResources.getDrawable(this.seekBar.getContext(),
                        dataTemperatureEnabledGet ? R.drawable.bg_seekbar_thumb : R.drawable.bg_seekbar_thumb_disable);
                Resources resources = labelFourth.getResources();
                temperatureEnabledText = dataTemperatureEnabledGet ? resources.getString(R.string.enable) : resources.getString(R.string.disable);
                // Kept separately so the icon, arrow and seek bar enabled states below use the
                // same value as the switch.
                isTemperatureEnabled = dataTemperatureEnabledGet;
            }
            // 0x1c is the pumpEnabled bit, the item bit and the full-rebind bit together. A null
            // value counts as false.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> dataPumpEnabled = null;
                if (data != null) {
                    // read data.pumpEnabled
                    dataPumpEnabled = data.pumpEnabled;
                }
                updateRegistration(2, dataPumpEnabled);
                dataPumpEnabledGet = ViewDataBinding.safeUnbox(dataPumpEnabled != null ? dataPumpEnabled.get() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= dataPumpEnabledGet ? 0x4000L : 0x2000L;
                }
                pumpEnabledText = dataPumpEnabledGet ? labelSecond.getResources().getString(R.string.enable) : labelSecond.getResources().getString(R.string.disable);
            }
        }
        // One-time setup on a full rebind: click callbacks, the seek bar range and the inverse
        // listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            // A tap on iconView lowers the temperature and a tap on arrowView raises it, through
            // onCallbackClick ids 1 and 2.
            this.iconView.setOnClickListener(mCallback1);
            this.arrowView.setOnClickListener(mCallback2);
            // The range is 5 to 75. Below API 26 the minimum stays at 0, because setMin is
            // skipped.
            this.seekBar.setMax(75);
            // The last argument is the inverse listener, called on every progress change. The
            // three nulls leave the start, stop and progress callbacks unset.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, seekBarListener);
            // Each switch's checked change calls its inverse listener, which writes the state back
            // into the item.
            CompoundButtonBindingAdapter.setListeners(this.primarySwitch, null, switchAListener);
            CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, null, switchBListener);
            // setMin is only available from API 26
            if (ViewDataBinding.getBuildSdkInt() >= 26) {
                // On API 26 and up the bar runs from 5 to 75, and the SeekBar clamps item progress
                // outside that range.
                this.seekBar.setMin(5);
            }
        }
        // This block also runs on setItem and on full rebinds, since 0x1a includes bits 0x8 and
        // 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Disabling temperature also disables the icon, the arrow and the seek bar. The switch
            // itself stays usable.
            this.iconView.setEnabled(isTemperatureEnabled);
            this.arrowView.setEnabled(isTemperatureEnabled);
            this.seekBar.setProgressDrawable(seekBarProgressDrawable);
            this.seekBar.setThumb(seekBarThumb);
            this.seekBar.setEnabled(isTemperatureEnabled);
            // The adapter skips the call when the state already matches, so the echo from
            // switchAListener writing the same value does not toggle again.
            CompoundButtonBindingAdapter.setChecked(this.primarySwitch, dataTemperatureEnabledGet);
            TextViewBindingAdapter.setText(this.labelFourth, temperatureEnabledText);
        }
        // Progress is set after setMax and setMin on a full rebind, so the value is not clamped to
        // the default range first.
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter skips an equal value, so progress written by seekBarListener and echoed
            // back through slot 0 does not reset the bar.
            SeekBarBindingAdapter.setProgress(this.seekBar, progressValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // pumpEnabled changes no enabled state; only the switch and its label follow it.
            CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, dataPumpEnabledGet);
            TextViewBindingAdapter.setText(this.labelSecond, pumpEnabledText);
        }
    }
    /**
     * A click with no item does nothing. If the item's methods set temperature, the change comes
     * back through slot 0 and onChangeViewModelProgress, which moves the bar.
     */
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // 1: iconView, 2: arrowView
        if (sourceId == 1) {
            BackWaterConditionDialog data = item;
            if (data != null) {
                data.decreaseTemperature();
            }
        } else if (sourceId == 2) {
            BackWaterConditionDialog data = item;
            if (data != null) {
                data.increaseTemperature();
            }
        }
    }

}
