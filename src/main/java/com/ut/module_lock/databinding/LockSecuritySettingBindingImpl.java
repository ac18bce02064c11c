/*
 * Binds a LockKey and a SecurityClickListener to a row. The switch is checked when the key's
 * pryVal equals 1; a switch click calls onAlarmSwitchClick and a container click calls
 * onVerifyCodeClick. Setters set one bit each in mDirtyFlags (0x1 handler, 0x2 lockKey, 0x4
 * invalidateAll) and request a rebind. executeBindings updates listeners only for bits in 0x5 and
 * the checked state only for bits in 0x6, so changing one variable leaves the other's views alone.
 * The two listener objects are created once and rebound to each new handler.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.ut.module_lock.activity.LockSecuritySettingActivity;

public class LockSecuritySettingBindingImpl extends LockSecuritySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with these ids fill slots 3 and 4 by id rather than by binding tag; the
        // constructor passes slot 3 as dividerView and slot 4 as titleText.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tv_lock_group, 4);
    }
   /**
    * Cached per binding and reused across passes, so a new handler changes only the wrapped
    * target, not the listener instance set on the view.
    */
   private SettingClickListener switchListener;
    private ContainerClickListener containerListener;


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // OnClickListener
    /**
     * 开关点击事件处理器
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private LockSecuritySettingActivity.SecurityClickListener value;
        /**
         * Returns null for a null target, so the view's listener is cleared instead of holding a
         * wrapper whose onClick would dereference null.
         */
        public SettingClickListener bind(LockSecuritySettingActivity.SecurityClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged; value is non-null whenever this object is
            // installed, since bind returns null otherwise.
            this.value.onAlarmSwitchClick(arg0);
        }
    }


    // OnClickListener
    public static class ContainerClickListener implements android.view.View.OnClickListener{
        private LockSecuritySettingActivity.SecurityClickListener value;
        public ContainerClickListener bind(LockSecuritySettingActivity.SecurityClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as SettingClickListener, but forwards container clicks to
            // onVerifyCodeClick.
            this.value.onVerifyCodeClick(arg0);
        }
    }

    public LockSecuritySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LockSecuritySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Switch) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        // Only the tag-located views are cleared; the id-located slots 3 and 4 are left as they
        // are.
        this.containerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // Called after all fields are set; it overwrites the initial all-ones flags with 0x4,
        // which both masks include, so the first pass sets the listeners and the checked state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false and change nothing.
        if (BR.handler == variableId) {
            setHandler((LockSecuritySettingActivity.SecurityClickListener) variable);
        }
        else if (BR.lockKey == variableId) {
            setLockKey((LockKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockKey(@Nullable LockKey LockKey) {
        this.mLockKey = LockKey;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass rewrites the checked state but leaves the
            // listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lockKey);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable LockSecuritySettingActivity.SecurityClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass reassigns the click listeners but does not
            // re-read pryVal.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lockKeyPryVal = 0;
        com.ut.module_lock.databinding.LockSecuritySettingBindingImpl.SettingClickListener switchSwitchCheckedAndroidxDatabindingInverseBindingListenerAndHandler = null;
        boolean switchSwitchCheckedLockKeyPryVal = false;
        com.ut.database.entity.LockKey lockKey = null;
        com.ut.module_lock.activity.LockSecuritySettingActivity.SecurityClickListener handler = null;
        com.ut.module_lock.databinding.LockSecuritySettingBindingImpl.ContainerClickListener containerLayoutAndroidxDatabindingViewDataBindingSafeUnboxHandler = null;

        handler = mHandler;
        lockKey = mLockKey;


        long dirtyFlagsMask0 = dirtyFlags & 0x5L;
        if (dirtyFlagsMask0 != 0) {
            // With a null handler both listener locals stay null, and the later setOnClickListener
            // calls clear any earlier listeners.
            if (handler != null) {
                // read handler::onAlarmSwitchClick
                switchSwitchCheckedAndroidxDatabindingInverseBindingListenerAndHandler = (switchListener == null) ? (switchListener = new com.ut.module_lock.databinding.LockSecuritySettingBindingImpl.SettingClickListener()) : switchListener;
                switchSwitchCheckedAndroidxDatabindingInverseBindingListenerAndHandler = switchSwitchCheckedAndroidxDatabindingInverseBindingListenerAndHandler.bind(handler);
                // read handler::onVerifyCodeClick
                containerLayoutAndroidxDatabindingViewDataBindingSafeUnboxHandler = (containerListener == null) ? (containerListener = new com.ut.module_lock.databinding.LockSecuritySettingBindingImpl.ContainerClickListener()) : containerListener;
                containerLayoutAndroidxDatabindingViewDataBindingSafeUnboxHandler = containerLayoutAndroidxDatabindingViewDataBindingSafeUnboxHandler.bind(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null lockKey leaves pryVal at 0, so the switch is unchecked; for example,
                // pryVal 1 checks it, while 0 or 2 leave it unchecked.
                if (lockKey != null) {
                    // read lockKey.pryVal
                    lockKeyPryVal = lockKey.getPryVal();
                }


                // read (lockKey.pryVal) == (1)
                switchSwitchCheckedLockKeyPryVal = (lockKeyPryVal) == (1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.containerLayout.setOnClickListener(containerLayoutAndroidxDatabindingViewDataBindingSafeUnboxHandler);
            this.switchView.setOnClickListener(switchSwitchCheckedAndroidxDatabindingInverseBindingListenerAndHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The checked state flows one way: nothing here writes a user's toggle back into the
            // LockKey.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, switchSwitchCheckedLockKeyPryVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): lockKey
        flag 2 (0x4L): null
    flag mapping end*/
}
