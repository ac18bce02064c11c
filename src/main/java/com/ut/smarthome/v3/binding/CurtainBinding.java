/*
 * Keeps a roller-curtain layout in step with a RollerCurtainResult item. Its position field sets
 * the seek bar progress and a percent title, and dragging the seek bar writes the progress back
 * into position. Both observable slots watch that same position field, so one set marks 0x1 and
 * 0x2 together and refreshes both views. setItem, field changes and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * and its 0x8 pass, reached through the constructor's invalidateAll, sets the seek bar drawable
 * and installs the write-back listener.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.SeekBarUtils;

/**
 * Binds a RollerCurtainResult: item.position drives the seek bar both ways and sets the percent
 * title.
 */
public class CurtainBinding extends DeviceCurtainRollerResultBinding  {

    /**
     * Eleven layout views without binding expressions go into slots 3 to 13 of the array that
     * mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.scale, 5);
        sViewsWithIds.put(R.id.textView57, 6);
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.imageView31, 8);
        sViewsWithIds.put(R.id.imageView32, 9);
        sViewsWithIds.put(R.id.imageView33, 10);
        sViewsWithIds.put(R.id.textView60, 11);
        sViewsWithIds.put(R.id.textView61, 12);
        sViewsWithIds.put(R.id.textView62, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener seekListener = new androidx.databinding.InverseBindingListener(){
        // Called as the seek bar progress changes. It writes getProgress into item.position and
        // skips the write when item or position is null. Through slots 0 and 1 that set marks 0x1
        // and 0x2, so the next pass re-applies the progress and rewrites the title: dragging to 65
        // shows "65%".
        @Override
        public void onChange() {
            // Inverse of viewModel.level
            int viewModelLevel = seekBar.getProgress();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult viewModel = item;
            // viewModel.level != null
            boolean viewModelLevel1 = false;
            // viewModel.level
            androidx.databinding.ObservableField<java.lang.Integer> viewModelLevel2 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLevel2 = viewModel.position;

                viewModelLevel1 = (viewModelLevel2) != (null);
                if (viewModelLevel1) {



                    viewModelLevel2.set(((int) (viewModelLevel)));
                }
            }
        }
    };

    public CurtainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: 0 root, 1 seek bar, 2 title text, and 3 to 13 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CurtainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. The views must follow the order of the
        // superclass constructor's parameters.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.ut.smarthome.v3.common.ui.view.VerticalScale) bindings[5]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so pending bits are dropped. 0x8 alone satisfies the 0xd,
                // 0xe and 0x8 masks, so the progress, the title, the drawable and the listener are
                // all redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 13 is the only one bound here. Any other id returns false.
        if (13 == variableId) {
            setItem((com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult Item) {
        // The item is stored before 0x4 is marked so the queued pass reads it. A null item binds
        // progress 0 and "0%".
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 both hold item.position, so a single set reaches both cases.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLevel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLevel, int fieldId) {
        // Only the whole-value notification, fieldId 0, marks the bit and causes a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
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
            // Copying and clearing under the lock keeps changes that arrive mid-pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelProgressGet = null;
        java.lang.Integer levelGet = null;
        com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult item = this.item;
        java.lang.String stringValueOfItemProgressGetTitleText2 = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemLevel = null;
        java.lang.Integer itemProgressGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemProgress = null;
        int indexingGetItemLevelGet3SeekBarProgress = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: slot 0 changed, the item was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.level
                        itemLevel = item.position;
                    }
                    // Slot 0 now watches position. With a null item, slot 0 observes nothing.
                    updateRegistration(0, itemLevel);


                    if (itemLevel != null) {
                        // read item.level.get()
                        levelGet = itemLevel.get();
                    }


                    // read ViewDataBinding.safeUnbox(item.level.get())
                    indexingGetItemLevelGet3SeekBarProgress = ViewDataBinding.safeUnbox(levelGet);
            }
            // 0xe is 0x2, 0x4 and 0x8. This branch feeds only the title.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.progress
                        itemProgress = item.position;
                    }
                    // Registers the same position field as slot 0, this time under slot 1.
                    updateRegistration(1, itemProgress);


                    // safeUnbox turns null into 0. With no item or an empty field the title reads
                    // "0%", and a value of 40 gives "40%".
                    if (itemProgress != null) {
                        // read item.progress.get()
                        itemProgressGet = itemProgress.get();
                    }


                    // read ViewDataBinding.safeUnbox(item.progress.get())
                    viewModelProgressGet = ViewDataBinding.safeUnbox(itemProgressGet);


                    // read ViewDataBinding.safeUnbox(item.progress.get())+"%"
                    stringValueOfItemProgressGetTitleText2 = (viewModelProgressGet) + ("%");
            }
        }
        // The seek bar gets position's value, or 0 when item or value is null.
        if ((dirtyFlags & 0xdL) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBar, indexingGetItemLevelGet3SeekBarProgress);
        }
        // Runs only on 0x8 passes. It hands the device_curtain_lrpinch drawable to SeekBarUtils
        // and then wires the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            SeekBar viewSafegetContextSeekBarDrawableDeviceCurtainLrpinch = this.seekBar;
            SeekBarUtils.setSeekBarDrawable(viewSafegetContextSeekBarDrawableDeviceCurtainLrpinch, AppCompatResources.getDrawable(viewSafegetContextSeekBarDrawableDeviceCurtainLrpinch.getContext(), R.drawable.device_curtain_lrpinch));
            // Only seekListener is passed. The start, stop and progress callbacks are null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, (SeekBarBindingAdapter.OnProgressChanged)null, this.seekListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Written after the seek bar, from the value read in the 0xe branch.
            TextViewBindingAdapter.setText(this.titleText, stringValueOfItemProgressGetTitleText2);
        }
    }
    // dirty flag: 0x1 item.level, 0x2 item.progress, 0x4 item, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
