/*
 * Binds a LockKey to a ConstraintLayout row: the name goes to textView81, and the isInOrg value
 * decides whether tvStatus or imageView38 is visible. setLockKey, or setVariable with id 41,
 * stores the key, ORs 0x1 into dirtyFlags and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the field under the lock into a local with the same name,
 * computes the name and visibilities when either bit is set, then writes all three view properties
 * together. The local shadows the field, so inside executeBindings the field is reached only as
 * this.dirtyFlags.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.database.entity.LockKey;

/**
 * Lock key row: the name, plus either the status text (in the organisation) or the image (not in
 * it), never both.
 */
public class ItemLockBindBindingImpl extends ItemLockBindBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so hasPendingBindings reports true until the first pass, and the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView tvStatus;

    public ItemLockBindBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        // Four views are mapped, namely the root, the name text, the status text and the image, in
        // the slots the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The local field count is 0, so nothing observable is registered and no field change ever
     * needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setLockKey((LockKey) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null key is accepted: the next pass clears the name, hides tvStatus and shows the image.
     */
    public void setLockKey(LockKey lockKey) {
        this.mLockKey = lockKey;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LockKey lockKey = this.mLockKey;

        String lockKeyName = null;
        // Holds the raw isInOrg integer despite its name; a null key reads as 0, i.e. not in the
        // organisation.
        int lockKeyIsInOrgEqualsInteger1 = 0;
        // Both start at 0 (View.VISIBLE) but are applied only under the same 0x3 condition that
        // replaces them below.
        int imageViewVisibility = 0;
        int tvStatusVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (lockKey != null) {
                // read lockKey.name
                lockKeyName = lockKey.getName();
                // read lockKey.isInOrg
                lockKeyIsInOrgEqualsInteger1 = lockKey.getIsInOrg();
            }
            // read lockKey.isInOrg == 1
            boolean lockKeyIsInOrg1 = (lockKeyIsInOrgEqualsInteger1) == (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockKeyIsInOrg1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Two derived flag pairs come from the same condition; they are set only on the local
            // copy and nothing below reads them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockKeyIsInOrg1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read lockKey.isInOrg == 1 ? View.GONE : View.VISIBLE
            imageViewVisibility = lockKeyIsInOrg1 ? View.GONE : View.VISIBLE;
            // read lockKey.isInOrg == 1 ? View.VISIBLE : View.GONE
            tvStatusVisibility = lockKeyIsInOrg1 ? View.VISIBLE : View.GONE;
        }
        // Example: isInOrg 1 gives tvStatus VISIBLE and imageView38 GONE, while isInOrg 0, isInOrg
        // 2 or a null key gives the reverse, since only exactly 1 counts.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView38.setVisibility(imageViewVisibility);
            this.tvStatus.setVisibility(tvStatusVisibility);
            TextViewBindingAdapter.setText(this.textView81, lockKeyName);
        }
    }

    private ItemLockBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tagged views are root 0, text 1, status 2 and image 3; status is held here because
        // the parent class does not expose it.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.imageView38.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.textView81.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
