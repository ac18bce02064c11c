/*
 * Concrete binding that finds the lock settings views in the inflated layout and updates five of
 * them from a LockKey. The constructor has mapBindings fill a 22-slot array, partly by layout tags
 * and partly by the id table, hands the slots to the base constructor and asks for a first pass.
 * setLockKey and invalidateAll write bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears those bits, reads the key once and applies ruleType,
 * openVal and the two strings to the views.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;

public class AcitivityLockSettingBindingImpl extends AcitivityLockSettingBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 21 are views with ids only. Slots 1 to 5 are bound views and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.fl_lock_device_parameter, 7);
        sViewsWithIds.put(R.id.tv_device_lock, 8);
        sViewsWithIds.put(R.id.switch_canOpen, 9);
        sViewsWithIds.put(R.id.switch_normally_open_line, 10);

        sViewsWithIds.put(R.id.fl_lock_voice, 11);
        sViewsWithIds.put(R.id.tv_lock_voice, 12);
        sViewsWithIds.put(R.id.adjust_time, 13);
        sViewsWithIds.put(R.id.tv_lock_adjustTime, 14);
        sViewsWithIds.put(R.id.update_firmware, 15);
        sViewsWithIds.put(R.id.tv_update_firmware_left, 16);
        sViewsWithIds.put(R.id.tv_lock_update_firmware, 17);
        sViewsWithIds.put(R.id.fl_security_settings, 18);
        sViewsWithIds.put(R.id.tv_security_settings, 19);
        sViewsWithIds.put(R.id.tv_security_settings_left, 20);
        sViewsWithIds.put(R.id.btn_delete_key, 21);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Slot 4; not passed to the base class, and kept here because its visibility follows
     * openLayout's clickability.
     */
    @NonNull
    private final ImageView lockIconView;

    public AcitivityLockSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array size, indices 0 to 21. It must cover the highest slot used
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }


    private AcitivityLockSettingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices have to match the parameter order of AcitivityLockSettingBinding. For example,
        // slot 13 is adjust_time, which goes into adjustTimeLayout.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.Button) bindings[21]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.Switch) bindings[9]
                , (android.widget.Switch) bindings[5]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[16]
                , (android.widget.FrameLayout) bindings[15]
        );
        // Views in slots 0 to 5 were located through their binding tags, so each tag is cleared
        // once the view is stored.
        this.openLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lockIconView = (android.widget.ImageView) bindings[4];
        this.lockIconView.setTag(null);
        this.normallyOpenSwitch.setTag(null);
        this.electricityText.setTag(null);
        this.keyTypeText.setTag(null);


        // Marks the root view with this binding so the binding can be found from the view; this
        // happens before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so the all-ones start value and any pending 0x1 are replaced; 0x2
     * still falls inside the 0x3 mask, so the pass still rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several calls
        // before the pass collapse into one.
        requestRebind();
    }

    /**
     * True whenever a bit is waiting for executeBindings, such as 0x2 right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.lockKey is accepted; the object is then cast to LockKey, so null passes and a
     * different type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.lockKey == variableId) {
            setLockKey((LockKey) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the dirty bit, so a pass that sees 0x1 also sees the new key;
     * notifyPropertyChanged then tells listeners on BR.lockKey.
     */
    @Override
    public void setLockKey(@Nullable LockKey LockKey) {
        this.mLockKey = LockKey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lockKey);
        super.requestRebind();
    }


    /**
     * Always false: the constructor passed 0 observed fields, so no field change can make this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: ruleType 4 with openVal 1 makes lockKeyRuleTypeInt2 false, so bit 0x4 is set and
     * the check for 4 is true. openLayout becomes clickable, the icon VISIBLE and the switch
     * checked. ruleType 2 skips the check for 4 and reaches the same result.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean lockKeyRuleTypeInt2 = false;
        boolean lockKeyOpenValInt1 = false;
        java.lang.String lockKeyKeyTypeStr = null;
        java.lang.String lockKeyElectricityStr = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4 = false;
        int androidxDatabindingViewDataBindingSafeUnboxOpeningIconViewViewVISIBLEViewINVISIBLE = 0;
        int lockKeyOpenVal = 0;
        boolean openingSwitchClickableRuleTypeEqual4 = false;
        int lockKeyRuleType = 0;
        com.ut.database.entity.LockKey lockKey = null;

        // mLockKey is read once, outside the lock, so every view in this pass uses the same key.
        lockKey = mLockKey;


        if ((dirtyFlags & 0x3L) != 0) {


            // A null lockKey gives ruleType 0 and openVal 0. The layout is then not clickable, the
            // icon is invisible and the switch is unchecked.
            if (lockKey != null) {
                // read lockKey.keyTypeStr
                lockKeyKeyTypeStr = lockKey.getKeyTypeStr();
                // read lockKey.ruleType
                lockKeyRuleType = lockKey.getRuleType();
                // read lockKey.electricityStr
                lockKeyElectricityStr = lockKey.getElectricityStr();
                // read lockKey.openVal
                lockKeyOpenVal = lockKey.getOpenVal();
            }


            // read (lockKey.ruleType) == (2)
            lockKeyRuleTypeInt2 = (lockKeyRuleType) == (2);
            // read (lockKey.openVal) == (1)
            lockKeyOpenValInt1 = (lockKeyOpenVal) == (1);
            // This repeats the outer 0x3 test, so inside this block it is always true.
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockKeyRuleTypeInt2) {
                    // 0x8 or 0x4 records whether ruleType is 2. The check for 4 below runs only in
                    // the 0x4 case, which short-circuits the OR.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // 0x4 is set only above, inside the 0x3 branch, when ruleType is not 2.
        if ((dirtyFlags & 0x4L) != 0) {
            // read (lockKey.ruleType) == (4)
            openingSwitchClickableRuleTypeEqual4 = (lockKeyRuleType) == (4);
        }
        if ((dirtyFlags & 0x3L) != 0) {


            if (lockKeyRuleTypeInt2) {
                // Clickable when ruleType is 2 or 4. Any other value, such as 1 or 3, makes
                // openLayout non-clickable and hides the icon.
                androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4 = true;
            } else {
                androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4 = openingSwitchClickableRuleTypeEqual4;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4) {
                    // 0x20 and 0x10 record whether openLayout ends up clickable; nothing later in
                    // this pass reads them.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read openingSwitchClickable ? View.VISIBLE : View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxOpeningIconViewViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // All five view updates sit behind the 0x3 mask, so a pass with neither bit set leaves the
        // views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.openLayout.setClickable(androidxDatabindingViewDataBindingSafeUnboxOpeningSwitchClickableRuleTypeEqual4);
            this.lockIconView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxOpeningIconViewViewVISIBLEViewINVISIBLE);
            // The switch is checked only when openVal is exactly 1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.normallyOpenSwitch, lockKeyOpenValInt1);
            // Both texts are null when no key is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricityText, lockKeyElectricityStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyTypeText, lockKeyKeyTypeStr);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockKey
        flag 1 (0x2L): null
    flag mapping end*/
}
