/*
 * Concrete binding for the four-curtain result panel. mapBindings places the views into a 15-slot
 * array, the private constructor hands them to the base class, and invalidateAll schedules the
 * first pass. setViewModel and the field observers OR bits into mDirtyFlags under the lock.
 * executeBindings takes and clears those bits, then sets include visibility and the radioOff
 * checked state from viewModel.visible. checkedListener writes user toggles back into the same
 * field, which closes a two-way loop. The included bindings are invalidated, queried and executed
 * together with this one.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FourCurtainResult;

/**
 * Concrete binding for four included curtain layouts. The radioOff state decides which two of them
 * are shown.
 */
public class DeviceCurtainFourResultBindingImpl extends DeviceCurtainFourResultBinding {

    /**
     * Slot layout for the four include_curtain layouts, all nested in the root at slot 0. It is
     * filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices, so mapBindings can place views that carry no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0. It is kept so its binding tag can be cleared in the constructor.
     */
    private final ConstraintLayout rootLayout7;
    /**
     * Two-way path from the view back to the model: when radioOff's checked state changes, it is
     * written into viewModel.visible. If the model or the field is null, nothing happens.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the button's state after the change, so the model receives the value the user
            // just chose.
            boolean newValue = DeviceCurtainFourResultBindingImpl.this.radioOff.isChecked();
            FourCurtainResult viewModel = DeviceCurtainFourResultBindingImpl.this.viewModel;
            if ((viewModel != null)) {
                ObservableField<Boolean> visible = viewModel.visible;
                boolean vall = (visible != null);
                if (vall) {
                    // Setting the field notifies its observers. Slot 0 watches this field, so bit
                    // 1 is set and a rebind follows, which writes the same checked value back to
                    // radioOff.
                    visible.set(newValue);
                }
            }
        }
    };
    /**
     * -1 marks every bit dirty until the constructor calls invalidateAll. Bits: 1 means visible
     * changed, 2 to 16 mean an include changed, 32 means the view model was set, and 64 means a
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 15 slots in total: 0 to 2 are tagged views, 3 to 6 are the four includes, and
        // 7 to 14 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Index 0 is the layout that holds the includes. The four include_curtain layouts go to
        // slots 3 to 6 with the matching layout resources.
        sIncludes.setIncludes(0, new String[]{"include_curtain", "include_curtain", "include_curtain", "include_curtain"},
                new int[]{3, 4, 5, 6}, new int[]{R.layout.include_curtain, R.layout.include_curtain, R.layout.include_curtain, R.layout.include_curtain});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.imageView31, 8);
        sViewsWithIds.put(R.id.imageView32, 9);
        sViewsWithIds.put(R.id.imageView33, 10);
        sViewsWithIds.put(R.id.textView60, 11);
        sViewsWithIds.put(R.id.textView61, 12);
        sViewsWithIds.put(R.id.textView62, 13);
        sViewsWithIds.put(R.id.curtain, 14);
    }

    /**
     * Public entry point. The two-step constructor is needed because the mapped array must exist
     * before the super call can read from it.
     */
    public DeviceCurtainFourResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills the 15-slot array that the private constructor indexes into.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private DeviceCurtainFourResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Local field count 5 matches localFieldId 0 to 4 in onFieldChange. The array indices must
        // line up with the slot table above.
        super(bindingComponent, view, 5
                , (IncludeCurtainBinding) objects[5]
                , (IncludeCurtainBinding) objects[6]
                , (ConstraintLayout) objects[7]
                , (RadioButton) objects[14]
                , (RadioButton) objects[2]
                , (ImageView) objects[8]
                , (ImageView) objects[9]
                , (ImageView) objects[10]
                , (RadioGroup) objects[1]
                , (TextView) objects[11]
                , (TextView) objects[12]
                , (TextView) objects[13]
                , (IncludeCurtainBinding) objects[3]
                , (IncludeCurtainBinding) objects[4]);
        // Clearing the tags keeps data binding from treating these views as still unbound.
        this.radioOff.setTag(null);
        // Slot 0 is the root ConstraintLayout, which the base class does not receive.
        this.rootLayout7 = (ConstraintLayout) objects[0];
        this.rootLayout7.setTag(null);
        this.radioGroup.setTag(null);
        // Links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(view);
        // Must come last. It touches the include fields, which are only set after the super call,
        // and it requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit. It also makes executeBindings attach the listener and set
            // the clipping.
            mDirtyFlags = 64;
        }
        // The included bindings are invalidated too, so they rebind in the same pass.
        includeThird.invalidateAll();
        includeFourth.invalidateAll();
        includeFirst.invalidateAll();
        includeSecond.invalidateAll();
        // Schedules the binding pass instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any local dirty bit counts. Otherwise each include is asked in turn, and the first one
        // with pending work ends the search.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeThird.hasPendingBindings()) {
            return true;
        }
        if (includeFourth.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 13 is the view model. Any other id is rejected and returns false.
        if (13 == variableId) {
            // Null is allowed here. A non-null object of another type passed with id 13 fails the
            // cast with ClassCastException.
            setViewModel((FourCurtainResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each case turns a change in
        // that slot into its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeCheckedField((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeCurtainB((IncludeCurtainBinding) object, fieldId);
            case 2:
                return onChangeCurtainA((IncludeCurtainBinding) object, fieldId);
            case 3:
                return onChangeCurtainC((IncludeCurtainBinding) object, fieldId);
            case 4:
                return onChangeCurtainD((IncludeCurtainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckedField(ObservableField<Boolean> ObservableField, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    private boolean onChangeCurtainB(IncludeCurtainBinding IncludeCurtainBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurtainA(IncludeCurtainBinding IncludeCurtainBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurtainC(IncludeCurtainBinding IncludeCurtainBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurtainD(IncludeCurtainBinding IncludeCurtainBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FourCurtainResult viewModel) {
        // There is no equality check, so setting the same model again still sets bit 32 and
        // requests a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        // Notifies observers of property 13, then schedules a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int VISIBLITY1 = 0;
        int VISIBLITY2 = 0;
        boolean checked = false;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during
            // binding trigger a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model, even if setViewModel runs in the
        // meantime.
        FourCurtainResult viewModel = DeviceCurtainFourResultBindingImpl.this.viewModel;
        ObservableField<Boolean> checkedField = null;
        Boolean checkedGet = null;

        // 97 is 64 + 32 + 1: a full rebind, a new view model, or a change in visible.
        if ((dirtyFlags & 97) != 0) {
            if (viewModel != null) {
                // read visible
                checkedField = viewModel.visible;
            }
            // Moves the slot-0 observer to the current field. A null field just unregisters it.
            updateRegistration( 0, checkedField);


            // The empty branch leaves checkedGet null for a null field, and the unbox below turns
            // that into false.
            if (checkedField == null) {
            } else {
                checkedGet = checkedField.get();
            }
            // A null field or a null value unboxes to false.
            checked = safeUnbox(checkedGet);
            // The outer test already holds, so one pair of bits is always added here: 256 and 1024
            // when checked, and 128 and 512 otherwise.
            if ((dirtyFlags & 97) != 0) {
                if (checked) {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }

            // For example, when checked is true, the first and third includes are GONE and the
            // second and fourth are VISIBLE. When it is false, the reverse applies.
            VISIBLITY1 = checked ? View.GONE : View.VISIBLE;
            VISIBLITY2 = checked ? View.VISIBLE : View.GONE;
        }


        // Both visibility locals default to 0, but this block runs only when they were computed
        // above.
        if ((dirtyFlags & 97) != 0) {
            this.includeFirst.getRoot().setVisibility(VISIBLITY1);
            this.includeSecond.getRoot().setVisibility(VISIBLITY2);
            // The adapter changes the button only when its state differs, so the write-back from
            // checkedListener does not loop. With a null model, radioOff is unchecked, the first
            // and third includes are shown, and the other two are hidden.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOff, checked);
            this.includeThird.getRoot().setVisibility(VISIBLITY1);
            this.includeFourth.getRoot().setVisibility(VISIBLITY2);
        }

        // Only the initial -1 and invalidateAll set bit 64, so these steps run on the first pass
        // and on later full rebinds.
        if ((dirtyFlags & 64) != 0) {
            // The listener is attached only on a full rebind, not on every model change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOff, null, checkedListener);
            // clip the RadioGroup to its outline on API 21+
            if (getBuildSdkInt() >= 21) {
                this.radioGroup.setClipToOutline(true);
            }
        }

        // Pending work is flushed in the included bindings after this binding's own updates.
        ViewDataBinding.executeBindingsOn(this.includeThird);
        ViewDataBinding.executeBindingsOn(this.includeFourth);
        ViewDataBinding.executeBindingsOn(this.includeFirst);
        ViewDataBinding.executeBindingsOn(this.includeSecond);
    }
}
