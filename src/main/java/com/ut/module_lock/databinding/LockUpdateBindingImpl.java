/*
 * Chooses the texts of txtLockVersion, tvTip1 and tvTip2 from a lock type number. setLockType
 * stores the number, sets bit 0x1 and requests a rebind. executeBindings asks LockTypeUtil whether
 * the type is an industry manage lock or, failing that, a type C lock. If either holds it uses the
 * alternate string resources, otherwise the default ones. Flags are taken and cleared under the
 * instance lock, and the three texts are written together whenever bit 0x1 or the 0x2 from
 * invalidateAll is present.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.commoncomponent.TextViewDrawable;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;

public class LockUpdateBindingImpl extends LockUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 come from resource ids. Slots 0 to 3 (the root, txtLockVersion, tvTip1 and
        // tvTip2) are found by layout tags, and those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_update_sign, 4);
        sViewsWithIds.put(R.id.txt_statute_version, 5);
        sViewsWithIds.put(R.id.txt_version_newest, 6);
        sViewsWithIds.put(R.id.txt_progress, 7);
        sViewsWithIds.put(R.id.pb_update, 8);
        sViewsWithIds.put(R.id.btn_check_update, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LockUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LockUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextViewDrawable) bindings[2]
            , (TextViewDrawable) bindings[3]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtLockVersion.setTag(null);
        this.tvTip1.setTag(null);
        this.tvTip2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.lockType is accepted. The value is cast to Integer and unboxed, so it must be a
        // non-null Integer: null throws NullPointerException and any other type throws
        // ClassCastException.
        if (BR.lockType == variableId) {
            setLockType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockType(int LockType) {
        this.mLockType = LockType;
        synchronized(this) {
            // OR-ing in the bit keeps a pending 0x2, so one pass serves both requests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lockType);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Working on a local copy lets the pass add the branch bits 0x4 to 0x200 without
            // touching the shared field. The shared field is cleared, so setters called during the
            // pass can mark it again.
            this.dirtyFlags = 0;
        }
        // field/local variables
        boolean lockTYPEIndustryManage = false;
        int lockType = mLockType;
        boolean isIndustryManageOrTypeCLock = false;
        java.lang.String tvTextValueGettingLockVeraion2AndValueGettingLockVeraion = null;
        java.lang.String androidRawStringStatuteTip1TextTypeClockKeyTip = null;
        java.lang.String androidRawStringStatuteTip2TextTypeClockKeyTip2 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read LockTypeUtil.isIndustryManageLock(lockType)
                    lockTYPEIndustryManage = LockTypeUtil.isIndustryManageLock(lockType);
            // Bit 0x20 records the industry manage branch and 0x10 the other one. Only 0x10 leads
            // to the isTypeCLock call, so that check runs just for types that are not industry
            // manage locks.
            if((dirtyFlags & 0x3L) != 0) {
                if(lockTYPEIndustryManage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // read LockTypeUtil.isTypeCLock(lockType)
                isIndustryManageOrTypeCLock = LockTypeUtil.isTypeCLock(lockType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // either check selects the alternate texts
                if (lockTYPEIndustryManage) {
                        // Forcing true here merges both checks. For an industry manage type the
                        // isTypeCLock result was never computed, and the combined flag would
                        // otherwise stay false.
                        isIndustryManageOrTypeCLock = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isIndustryManageOrTypeCLock) {
                        dirtyFlags |= 0x8L | 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L | 0x100L;
                }
            }
                // Worked case: a type for which isIndustryManageLock is false and isTypeCLock is
                // true sets 0x10, makes the combined flag true, and picks
                // lock_update_getting_lock_veraion2, lock_update_tip12 and lock_update_tip22. A
                // type that fails both checks picks the three default strings.
                tvTextValueGettingLockVeraion2AndValueGettingLockVeraion = this.txtLockVersion.getResources().getString(isIndustryManageOrTypeCLock ? R.string.lock_update_getting_lock_veraion2 : R.string.lock_update_getting_lock_veraion);
                androidRawStringStatuteTip1TextTypeClockKeyTip = this.tvTip1.getResources().getString(isIndustryManageOrTypeCLock ? R.string.lock_update_tip12 : R.string.lock_update_tip1);
                androidRawStringStatuteTip2TextTypeClockKeyTip2 = this.tvTip2.getResources().getString(isIndustryManageOrTypeCLock ? R.string.lock_update_tip22 : R.string.lock_update_tip2);
        }
        // All three texts are written on every qualifying pass, even when the chosen strings are
        // the same as before.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLockVersion, tvTextValueGettingLockVeraion2AndValueGettingLockVeraion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip1, androidRawStringStatuteTip1TextTypeClockKeyTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip2, androidRawStringStatuteTip2TextTypeClockKeyTip2);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
