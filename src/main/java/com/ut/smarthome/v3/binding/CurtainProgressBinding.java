/*
 * Keeps a curtain row's seek bar, value text and label text in step with the observable fields of
 * a CurtainItem, and writes seek bar moves back into it. Setting the item, calling invalidateAll,
 * or a change reported on one of its four observed fields ORs a bit into mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock and refreshes only
 * the views whose bits are set. The seek bar position flows both ways through minValue: the item's
 * value sets the bar, and the inverse listener stores the bar's value back into minValue.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult.CurtainItem;

/**
 * Binds a CurtainItem to a seek bar and two texts. Bits 0x1 to 0x8 are the progress (minValue), selected,
 * percent (maxValue) and label fields, 0x10 the item itself, and 0x20 invalidateAll.
 */
public class CurtainProgressBinding extends IncludeCurtainResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, mapped to their slots in the bindings array;
     * slots 0 to 3 hold the tagged root and the three bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView57, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CurtainProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root, 1 to 3 the tagged views, and 4 and 5 the id-mapped views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CurtainProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings used the layout tags to place these views; they are reset to null once the
        // views are held.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.minText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to refresh every view and to attach the seek bar
        // listener, which happens only on bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces any pending bits with 0x20; every mask
                // in executeBindings includes 0x20, so all views still refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (13 == variableId) {
            setViewModel((CurtainItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CurtainItem ViewModel) {
        // The item is stored before the dirty bit is set, so the rebind reads the new item; its
        // observable fields are re-registered during that rebind, not here.
        this.state = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 minValue, 1 selected, 2
        // maxValue, 3 label. Returning true lets the library schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelPercent((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableField<Integer> object, int fieldId) {
        // Only fieldId 0, which ObservableField sends when its value is set, marks the bit; other
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercent(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> object, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change arriving during
        // this pass sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgress = null;
        int valueTextViewTextColor = 0;
        java.lang.String viewModelTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = false;
        android.graphics.drawable.Drawable seekBarProgressDrawable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPercent = null;
        java.lang.String integerToStringViewModelPercent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle3 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected2 = null;
        // Read once, so the whole pass works on the same item even if setViewModel runs meanwhile.
        CurtainItem viewModel3 = this.state;

        if ((dirtyFlags & 0x3fL) != 0) {





                // 0x31 combines the minValue bit with the item bit 0x10 and the invalidateAll bit
                // 0x20, since a new item also means a new field to read.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel3 != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel3.minValue;
                    }
                    // Moves the slot 0 listener to the current minValue field, or drops it when
                    // the item or field is null, so changes on an old item no longer mark this
                    // binding; a null field or value then unboxes to 0, e.g. no minValue puts the
                    // bar at 0.
                    updateRegistration(0, viewModelProgress);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel3 != null) {
                            // read viewModel.selected
                            viewModelSelected2 = viewModel3.selected;
                    }
                    // Slot 1 follows selected in the same way.
                    updateRegistration(1, viewModelSelected2);


                    // A null field leaves viewModelSelected null, which safeUnbox turns into
                    // false; true picks color_curtain_progress_text and gauze_progress, while
                    // false or null picks color_app_text_light and curtain_progress.
                    if (viewModelSelected2 != null) {
                        // read viewModel.selected.get()
                        viewModelSelected = viewModelSelected2.get();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected);

                        if((dirtyFlags & 0x32L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelected) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read viewModel.selected ? @color/color_curtain_progress_text : @color/color_app_text_light
                        valueTextViewTextColor = getColorFromResource(valueText, androidxDatabindingViewDataBindingSafeUnboxViewModelSelected ? R.color.color_curtain_progress_text : R.color.color_app_text_light);
                        // read viewModel.selected ? @drawable/gauze_progress : @drawable/curtain_progress
                        seekBarProgressDrawable = androidxDatabindingViewDataBindingSafeUnboxViewModelSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(seekBar.getContext(), R.drawable.gauze_progress) : androidx.appcompat.content.res.AppCompatResources.getDrawable(seekBar.getContext(), R.drawable.curtain_progress);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel3 != null) {
                            // read viewModel.percent
                            viewModelPercent = viewModel3.maxValue;
                    }
                    // Slot 2 follows maxValue; the value text is its number plus a percent sign,
                    // e.g. 45 gives "45%" and a null field or value gives "0%".
                    updateRegistration(2, viewModelPercent);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.percent.get()) + "%"
                        integerToStringViewModelPercent = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPercent != null ? viewModelPercent.get() : null))+"%";
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel3 != null) {
                            // read viewModel.label
                            viewModelTitle3 = viewModel3.label;
                    }
                    updateRegistration(3, viewModelTitle3);


                    // With no item or no label field, viewModelTitle stays null and that null is
                    // written to minText.
                    if (viewModelTitle3 != null) {
                        // read viewModel.label.get()
                        viewModelTitle = viewModelTitle3.get();
                    }
                }
        }
        // Each write below uses the same mask as its read above, so a view is written only when
        // its inputs were recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelProgress);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.seekBar.setProgressDrawable(seekBarProgressDrawable);
            this.valueText.setTextColor(valueTextViewTextColor);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on 0x20, not on each item change; only the inverse listener is passed,
            // and the start, stop and progress callbacks are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, progressListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minText, viewModelTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, integerToStringViewModelPercent);
        }
    }
    // writes the seek bar position back into viewModel.progress
    private androidx.databinding.InverseBindingListener progressListener = new androidx.databinding.InverseBindingListener(){

    @Override
    public void onChange(){
        // Runs when the bar's progress changes; setting minValue fires onChangeViewModelProgress,
        // and the following rebind sets the bar to the value it already has.
        int progress = seekBar.getProgress();
        // Reads state at call time, so a move goes to whichever item is bound now; with no item or
        // no minValue field the move is dropped.
        CurtainItem viewModel = state;
        if (viewModel != null) {
            androidx.databinding.ObservableField<java.lang.Integer> viewModelProgress = viewModel.minValue;
            if (viewModelProgress != null) {
                viewModelProgress.set(progress);
            }
        }
    }
    };
}
