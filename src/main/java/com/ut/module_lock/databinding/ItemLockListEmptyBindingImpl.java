/*
 * Binds a UserInfo to the empty-list header by writing one label. setUserInfo stores the object,
 * sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes the flags,
 * reads the nick name, reads the mobile number only when the nick name is empty, and passes the
 * chosen string to LockIconBindingAdapters.setLabelText. The title and mobile fields are exposed
 * but never written here.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import com.ut.module_lock.R;
import com.ut.module_lock.adapter.LockIconBindingAdapters;

/**
 * Shows the nick name, or the mobile number when the nick name is empty, in nickNameText.
 */
public class ItemLockListEmptyBindingImpl extends ItemLockListEmptyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not in this table. It is the bound mobile view, found through its binding tag
        // and later cleared with setTag(null).
        sViewsWithIds.put(R.id.tv_hi, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemLockListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // This makes 4 slots: the root at 0, the bound view at 1, and tv_hi and textView at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLockListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The names cross over here. Slot 1 (tv_mobile) becomes nickNameText, and slot 2 (tv_hi)
        // becomes mobileText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Apart from the root, only the bound view carries a binding tag, so it alone is cleared;
        // the views found by id keep theirs.
        this.nickNameText.setTag(null);
        // Attaches the binding to the root for later lookup.
        setRootTag(root);

        // The first pass runs with userInfo null, so the label receives null until setUserInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.userInfo is accepted; other ids return false so the caller can route them
        // elsewhere.
        if (com.ut.module_lock.BR.userInfo == variableId) {
            setUserInfo((com.ut.smarthome.v3.base.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(com.ut.smarthome.v3.base.model.UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // The bit is ORed in so that a pending full rebind (0x2) set by invalidateAll is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified now, while the label itself updates only when executeBindings
        // runs.
        notifyPropertyChanged(com.ut.module_lock.BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // UserInfo is not observed, so changes inside it appear only after setUserInfo is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setUserInfo during the pass sets
        // a new bit and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoTextViewValue = null;
        boolean nameIsEmpty = false;
        // The field is read once, so the nick name and the mobile number come from the same
        // object.
        com.ut.smarthome.v3.base.model.UserInfo userInfo = this.userInfo;

        if ((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty treats both null and "" as empty. So a null userInfo, or a
                // null nick name, makes nameIsEmpty true.
                if (userInfo != null) {
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                }


                // read TextUtils.isEmpty(userInfo.nickName)
                nameIsEmpty = android.text.TextUtils.isEmpty(userInfoNickName);
            // Bit 0x8 means the nick name is empty, and it gates reading the mobile number below;
            // bit 0x4 is not read anywhere.
            if((dirtyFlags & 0x3L) != 0) {
                if(nameIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the mobile number is only read when the nick name is empty
        if ((dirtyFlags & 0x8L) != 0) {
                // A null userInfo leaves the mobile number null as well.
                if (userInfo != null) {
                    // read userInfo.mobile
                    userInfoTextViewValue = userInfo.getMobile();
                }
        }
        // For example, a nick name of "" with a mobile number set gives nameIsEmpty true and bit
        // 0x8, so the mobile number is shown. A non-empty nick name skips the mobile read
        // entirely.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no userInfo both values stay null, so setLabelText receives null.
            LockIconBindingAdapters.setLabelText(this.nickNameText, nameIsEmpty ? userInfoTextViewValue : userInfoNickName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(userInfo.nickName)
        flag 3 (0x8L): TextUtils.isEmpty(userInfo.nickName)
    flag mapping end*/
}
