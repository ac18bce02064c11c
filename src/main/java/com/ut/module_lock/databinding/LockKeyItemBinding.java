/*
 * Fills a lock key list item from a LockKey. setLockKey, or setVariable with the key id, stores
 * the key and sets dirty bit 0x1; invalidateAll sets bit 0x2. executeBindings copies and clears
 * the flags, reads the key's strings, flags and numbers, and passes them to the text views and to
 * the LockIconBindingAdapters icon methods. The status text color depends on the key's validity.
 * Every view is found by tag, because no id table is used.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ut.module_lock.R;
import com.ut.module_lock.adapter.LockIconBindingAdapters;

public class LockKeyItemBinding extends LockKeyItemBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all eight views carry binding tags, so mapBindings needs no id lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView iconView;
    private final com.ut.commoncomponent.cardview.CardView cardView;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public LockKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 0 and 1 hold the CardView root and the icon ImageView; slots 2 to 7 go to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LockKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.touchIcon.setTag(null);
        this.cardView = (com.ut.commoncomponent.cardview.CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.electricityText.setTag(null);
        this.keyTypeText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.lockTypeText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within the 0x3 mask, so invalidating redoes every view update.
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
        // Only the key id is accepted; other ids return false and nothing changes.
        if (com.ut.module_lock.BR.key == variableId) {
            setLockKey((com.ut.database.entity.LockKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of the key property, and schedules a rebind.
     */
    public void setLockKey(com.ut.database.entity.LockKey LockKey) {
        this.key = LockKey;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.key);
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
        java.lang.String typeStr = null;
        boolean keyValid = false;
        int touchIconResId = 0;
        java.lang.String keyName = null;
        java.lang.String keyTypeStr = null;
        int statusTextColorInt = 0;
        int usertype = 0;
        java.lang.String electricityStr = null;
        int type = 0;
        java.lang.String statusStr = null;
        com.ut.database.entity.LockKey key = this.key;

        // With a null key every local keeps its default: null strings, 0 numbers and false
        // validity, so the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (key != null) {
                    // read key.statusStr
                    statusStr = key.getStatusStr();
                    // read key.lockTypeStr
                    typeStr = key.getLockTypeStr();
                    // read key.keyTypeStr
                    keyTypeStr = key.getKeyTypeStr();
                    // read key.keyValid
                    keyValid = key.isKeyValid();
                    // read key.userType
                    usertype = key.getUserType();
                    // read key.electricityStr
                    electricityStr = key.getElectricityStr();
                    // read key.name
                    keyName = key.getName();
                    // read key.canOpen
                    touchIconResId = key.getCanOpen();
                    // read key.type
                    type = key.getType();
                }
            // Records the chosen color branch in bit 0x8 or 0x4 of the local copy; the view
            // updates below test only the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(keyValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read keyValid ? @color/lock_color_tv_normal : @color/lock_color_tv_red
                statusTextColorInt = keyValid ? getColorFromResource(statusText, R.color.lock_color_tv_normal) : getColorFromResource(statusText, R.color.lock_color_tv_red);
        }
        // The user type goes to both the touch-icon visibility adapter and the lock-type icon
        // adapter, which also gets the key type.
        if ((dirtyFlags & 0x3L) != 0) {
            LockIconBindingAdapters.setUserTypeVisibility(this.touchIcon, usertype);
            LockIconBindingAdapters.setTouchIcon(this.touchIcon, touchIconResId);
            LockIconBindingAdapters.setLockTypeIcon(this.iconView, usertype, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricityText, electricityStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyTypeText, keyTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, keyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusStr);
            // Uses the color picked above: lock_color_tv_normal when isKeyValid() is true,
            // otherwise lock_color_tv_red, including when the key is null.
            this.statusText.setTextColor(statusTextColorInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lockTypeText, typeStr);
        }
    }
    /* flag mapping
        flag 0 (0x1L): key
        flag 1 (0x2L): null
        flag 2 (0x4L): key.keyValid ? @color/lock_color_tv_normal : @color/lock_color_tv_red
        flag 3 (0x8L): key.keyValid ? @color/lock_color_tv_normal : @color/lock_color_tv_red
    flag mapping end*/
}
