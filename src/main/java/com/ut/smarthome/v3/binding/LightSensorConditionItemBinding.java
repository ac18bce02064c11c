/*
 * Binds a light-sensor condition row to a ConditionItem: the item's device supplies an icon and
 * two text labels, and its observable checked flag shows or hides firstText. Setters and
 * observable changes only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set.
 * Registering the checked field routes its later changes back through onFieldChange.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.ui.smart.LightSensorConditionFragment;

public class LightSensorConditionItemBinding extends LightSensorConditionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // 0x1: checked field changed, 0x2: handler set, 0x4: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only checkBox3 is located by id, into binding slot 5; it is passed to the superclass but
        // never updated here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox3, 5);
    }

    public LightSensorConditionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root; slots 0 to 4, read by the other
        // constructor, are found through view tags, which is why those tags are cleared
        // afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LightSensorConditionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration of
        // handler.checked at id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // All bits are set so the binding counts as pending; invalidateAll below then replaces
        // this with the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.secondImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x4 falls in both masks that executeBindings tests, so it
            // already covers what the checked and handler bits would trigger.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (13 == variableId) {
            setConditionItem((LightSensorConditionFragment.ConditionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConditionItem(LightSensorConditionFragment.ConditionItem handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 is in both the 0x6 and 0x7 masks, so a new item refreshes the device views
            // and the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * @return true if the field represented by the passed in ID changed, false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the checked field registered in executeBindings; no other id is
                // registered, so any other case returns false.
                return onChangeShowFlag((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowFlag(ObservableField<java.lang.Boolean> showFlag, int fieldId) {
        // Only field id 0 marks the row dirty; changes reported with any other id are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means flags set by another thread during the
            // view updates queue a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String devicehomeRoomName = null;
        com.ut.smarthome.v3.base.model.Device handlerDevice = null;
        androidx.databinding.ObservableField<java.lang.Boolean> showFlag = null;
        int showFlagViewGONEViewVISIBLE = 0;
        java.lang.Boolean showFlagGet = null;
        java.lang.String handlerDeviceNatherName = null;
        android.graphics.drawable.Drawable handlerDeviceIconJavaLangObjectU3FAndroidGraphicsDrawable = null;
        com.ut.smarthome.v3.ui.smart.LightSensorConditionFragment.ConditionItem handler = this.handler;

        if ((dirtyFlags & 0x7L) != 0) {

                if (handler != null) {
                    // read handler.checked
                    showFlag = handler.checked;
                }
            // Re-registering on each pass moves the listener to the current item's checked field,
            // or drops it when handler or checked is null.
            this.updateRegistration(0, showFlag);


            if (showFlag != null) {
                showFlagGet = showFlag.get();
            }

            // A null handler, null field or null value all unbox to false, which makes firstText
            // GONE.
            boolean showFlagGetViewVISIBLE = ViewDataBinding.safeUnbox(showFlagGet);
            // The extra 0x8 and 0x10 bits only record which branch was taken; no later check in
            // this method reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(showFlagGetViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                showFlagViewGONEViewVISIBLE = (showFlagGetViewVISIBLE) ? android.view.View.VISIBLE : android.view.View.GONE;

            // Example: flags of 0x1 (only checked changed) give 0x1 & 0x6 = 0, so the icon and
            // texts keep their values and only the visibility is recomputed; 0x2 or 0x4 pass both
            // masks.
            if ((dirtyFlags & 0x6L) != 0) {
                if (handler != null) {
                    // read handler.device
                    handlerDevice = handler.device;
                }
                // Called even when handlerDevice is null; whatever it returns in that case is
                // applied to secondImage.
                handlerDeviceIconJavaLangObjectU3FAndroidGraphicsDrawable = DeviceIcons.getIconDrawable(handlerDevice);
                if (handlerDevice != null) {
                    // Region name goes to textView7 and device name to thirdText, even though the
                    // local variable names suggest otherwise.
                    handlerDeviceNatherName = handlerDevice.getRegionName();
                    devicehomeRoomName = handlerDevice.getDeviceName();
                }
            }
        }
        // With a null handler or device both texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.secondImage, handlerDeviceIconJavaLangObjectU3FAndroidGraphicsDrawable);
            TextViewBindingAdapter.setText(this.secondText, handlerDeviceNatherName);
            TextViewBindingAdapter.setText(this.thirdText, devicehomeRoomName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.firstText.setVisibility(showFlagViewGONEViewVISIBLE);
        }
    }
}
