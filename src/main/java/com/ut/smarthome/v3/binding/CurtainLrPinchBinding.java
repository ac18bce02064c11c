/*
 * Links a SingleCurtainResult view model to a seek bar and a percent label, and the seek bar works
 * in both directions. Observed slots 0 and 1 both watch viewModel.position: a change in slot 0
 * sets bit 0x1, a change in slot 1 sets 0x2, setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings re-registers each slot on the current field, sets the seek bar progress and
 * formats the label. On a full invalidate it also installs the thumb drawable and
 * mseekBarListener. That listener writes user drags back into position, which notifies both slots
 * and schedules another pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult;

public class CurtainLrPinchBinding extends CurtainLrPinchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nothing is included. The 12 slots are the root at 0, the seek bar at 1, the label at 2,
        // and views without expressions at 3 to 11.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.textView57, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.imageView31, 6);
        sViewsWithIds.put(R.id.imageView32, 7);
        sViewsWithIds.put(R.id.imageView33, 8);
        sViewsWithIds.put(R.id.textView60, 9);
        sViewsWithIds.put(R.id.textView61, 10);
        sViewsWithIds.put(R.id.textView62, 11);
    }
    // views
    private final ConstraintLayout mboundView0;
    // writes the seek bar progress back into the view model's position
    private InverseBindingListener mseekBarListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The drag is stored only when both the view model and its position field exist;
            // otherwise the new progress is dropped.
            int progress = seekBar.getProgress();
            SingleCurtainResult viewModel = CurtainLrPinchBinding.this.mResult;
            boolean viewModelNonNull = viewModel != null;
            if (viewModelNonNull) {
                ObservableField<java.lang.Integer> viewModelPosition = viewModel.position;
                boolean viewModelPositionNonNull = viewModelPosition != null;
                if (viewModelPositionNonNull) {
                    viewModelPosition.set(progress);
                }
            }
        }
    };
    /**
     * Bit 0x1 is slot 0, 0x2 slot 1, 0x4 a new view model and 0x8 a full invalidate. The starting
     * -1 is replaced with 0x8 by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CurtainLrPinchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CurtainLrPinchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 holds viewModel.position for the seek bar and 1
        // holds it for the percent label.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.SeekBar) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        // Only the root, the seek bar and the percent label carry bound values, so only their
        // layout tags are cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.textSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 feeds the seek bar. Field id 0, a change of the whole observable, sets 0x1; other
     * field ids are ignored and return false.
     */
    private boolean onChangeViewModelPosition(ObservableField<java.lang.Integer> viewModelPosition, int fieldId) {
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

    /**
     * Despite its name, this handles slot 1, which updateRegistration binds to the position the
     * percent label shows.
     */
    private boolean onChangeViewModelPercent(ObservableField<java.lang.Integer> viewModelPercent, int fieldId) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPosition((ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelPercent((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean handled = false;
        // Variable id 13 is the view model; any other id is left unhandled and returns false.
        if (13 == variableId) {
            setViewModel((com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult) obj);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setViewModel(com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult ViewModel) {
        // The field is assigned before the flag is set, so a pass triggered by the flag always
        // reads the new view model.
        this.mResult = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleCurtainResult ViewModel = mResult;
        int viewModelPositionValue = 0;
        String percentText;
        // 0xf means any of the four bits is set; otherwise neither the seek bar nor the label is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8, so a change seen only by slot 1 (bit 0x2) leaves the seek
            // bar alone.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.Integer> viewModelPosition = null;
                if (ViewModel != null) {
                    viewModelPosition = ViewModel.position;
                }
                // Points slot 0's observer at the current view model's position field, so later
                // changes to that field set bit 0x1.
                updateRegistration(0, viewModelPosition);
                // safeUnbox turns a missing field or a null value into 0, so the seek bar moves to
                // 0.
                viewModelPositionValue = ViewDataBinding.safeUnbox(viewModelPosition != null ? viewModelPosition.get() : null);
            }
            // 0xe is 0x2, 0x4 and 0x8, the label's counterpart to the seek bar mask.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<java.lang.Integer> viewModelTargetPosition = null;
                if (ViewModel != null) {
                    // the label shows the position the seek bar sets
                    viewModelTargetPosition = ViewModel.position;
                }
                updateRegistration(1, viewModelTargetPosition);
                // For example, a position of 40 gives "40%"; a null view model or value gives "0%".
                percentText = String.valueOf(ViewDataBinding.safeUnbox(viewModelTargetPosition != null ? viewModelTargetPosition.get() : null)) + "%";
            } else {
                percentText = null;
            }
        } else {
            percentText = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelPositionValue);
        }
        // Bit 0x8 comes only from invalidateAll, so the thumb and the listener are installed once
        // per invalidate, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            com.ut.smarthome.v3.base.app.SeekBarUtils.setThumbDrawable(this.seekBar, AppCompatResources.getDrawable(this.seekBar.getContext(), R.drawable.device_curtain_lrpinch));
            // The three nulls leave the start, stop and progress-change callbacks empty, so
            // mseekBarListener is the only code that reacts to a drag.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, mseekBarListener);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textSecond, percentText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Unlike a binding with an included layout, only this binding's own bits count.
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
            // Assigning 0x8 satisfies both the 0xd and 0xe masks, so the next pass rebinds
            // everything and reinstalls the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
