/*
 * Turns one LockKey into the look of a lock list row. setLockKey, or setVariable with BR.lockKey,
 * stores the key, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and reads every key value once. It then derives the
 * background, colours, visibility and the user type to show, and applies them all whenever 0x1 or
 * 0x2 is set. Icon drawing and admin visibility are delegated to LockBindingAdapters.
 */
package com.ut.module_lock.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ut.commoncomponent.cardview.CardView;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.ut.module_lock.adapter.LockBindingAdapters;

/**
 * Binds one LockKey list item: background, icons, name, status text, colours and visibility, all
 * driven mainly by isKeyValid.
 */
public class ItemDeviceLockListBindingImpl extends ItemDeviceLockListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id lookup table passed to mapBindings; only views without a binding tag need an entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only tv_gateway is looked up by id, in slot 8. Slots 0 to 7 are tagged views, within the
        // 9 slots given to mapBindings.
        sViewsWithIds.put(R.id.tv_gateway, 8);
    }


    /**
     * The outermost view, slot 0, kept privately; it is only untagged, never bound.
     */
    private final CardView cardView;

    private long mDirtyFlags;

    public ItemDeviceLockListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDeviceLockListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (tv_gateway) lands in nameText, which executeBindings never sets. detailText
        // (slot 4) shows the key name and timeText (slot 5) shows the status string. The order
        // follows the base constructor: root, the two images, then name, system id, region, switch
        // status and time.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6]
        );
        // All bits set so a binding counts as pending until the first executeBindings.
        this.mDirtyFlags = -1L;
        // Every view found by tag has its binding tag cleared; nameText is skipped because it was
        // found by id.
        this.rootLayout.setTag(null);
        this.lockImage.setTag(null);
        this.statusImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        this.extraText.setTag(null);
        this.tipText.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view.
        setRootTag(root);
        // Schedules the first binding pass, which applies a null key's defaults until setLockKey
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind; setLockKey sets 0x1. Every view update below is gated
            // on mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts, including the initial -1.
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
        // Any other id returns false, so the caller can tell the variable belongs elsewhere.
        if (BR.lockKey == variableId) {
            setLockKey((com.ut.database.entity.LockKey) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into the inherited key field, which executeBindings reads after clearing the flags.
     */
    public void setLockKey(LockKey LockKey) {
        this.key = LockKey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is requested; the new values reach the
        // views only when executeBindings runs.
        notifyPropertyChanged(BR.lockKey);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The key is a plain object and is not observed, so changes inside it are not seen until
        // setLockKey is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step. A setLockKey that arrives during this
        // pass sets a fresh bit and requests another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The key is read once into a local, so the whole pass uses one object even if setLockKey
        // runs meanwhile.
        com.ut.database.entity.LockKey LockKey = this.key;
        int lockKeyUserType = 0;
        boolean lockKeyIsKeyValid = false;
        java.lang.String lockKeyStatusStr = null;
        int lockKeyCanOpen = 0;
        int lockKeyOpenVal = 0;
        int lockKeyType = 0;
        java.lang.String keyName = null;
        Drawable rootLayoutAndroidBackgroundDrawableBgDialogAddsuccessRootLayoutAndroidBackgroundDrawableBgLockValid = null;
        int timeTextAndroidTextColorCommonColorTextNormalTimeTextAndroidTextColorCommonColorTextRed = 0;
        int detailTextAndroidTextColorCommonColorTextDarkDetailTextAndroidTextColorCommonColorTextGrey = 0;
        boolean lockKeyOpenValEqualsConstINT1 = false;
        int lockImageViewLockKeyUserTypeViewGoneLockImageViewLockKeyUserTypeViewVisible = 0;
        int lockKeyIsKeyValidLockKeyUserTypeInt0 = 0;


        // True on the first pass (0x2 from invalidateAll) and after any setLockKey (0x1); no other
        // bits are ever stored in mDirtyFlags.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null key every value keeps its default: not valid, type 0, openVal 0. The
            // item then shows the invalid styling with no text.
            if (LockKey != null) {
                // read Key.userType
                lockKeyUserType = LockKey.getUserType();
                // read Key.isKeyValid()
                lockKeyIsKeyValid = LockKey.isKeyValid();
                // read Key.statusStr
                lockKeyStatusStr = LockKey.getStatusStr();
                // read Key.canOpen
                lockKeyCanOpen = LockKey.getCanOpen();
                // read Key.openVal
                lockKeyOpenVal = LockKey.getOpenVal();
                // read Key.type
                lockKeyType = LockKey.getType();
                // read Key.name
                keyName = LockKey.getName();
            }
            // These extra bits are only recorded in the local copy. Nothing below tests anything
            // but 0x3, so they do not change which views update.
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockKeyIsKeyValid) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // read Key.isKeyValid() ? @color/lock_color_tv_normal : @color/lock_color_tv_red
            timeTextAndroidTextColorCommonColorTextNormalTimeTextAndroidTextColorCommonColorTextRed = ((lockKeyIsKeyValid) ? (getColorFromResource(this.timeText, R.color.lock_color_tv_normal)) : (getColorFromResource(this.timeText, R.color.lock_color_tv_red)));
            // read Key.isKeyValid() ? @drawable/bg_dialog_addsuccess : @drawable/bg_lock_valid
            rootLayoutAndroidBackgroundDrawableBgDialogAddsuccessRootLayoutAndroidBackgroundDrawableBgLockValid = ((lockKeyIsKeyValid) ? (AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_dialog_addsuccess)) : (AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_lock_valid)));
            // read Key.isKeyValid() ? @color/color_base_title : @color/color_grey_cccccc
            detailTextAndroidTextColorCommonColorTextDarkDetailTextAndroidTextColorCommonColorTextGrey = getColorFromResource(this.detailText, (lockKeyIsKeyValid) ? (R.color.color_base_title) : (R.color.color_grey_cccccc));
            // read Key.openVal == 1
            lockKeyOpenValEqualsConstINT1 = (lockKeyOpenVal) == (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockKeyOpenValEqualsConstINT1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // read Key.openVal == 1 ? View.VISIBLE : View.INVISIBLE
            lockImageViewLockKeyUserTypeViewGoneLockImageViewLockKeyUserTypeViewVisible = ((lockKeyOpenValEqualsConstINT1) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Admin styling applies only to valid keys. A valid key with userType 2 passes 2 to
        // setLockBackground, while an invalid key passes 0 whatever its userType.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Key.isKeyValid() ? Key.userType : 0
            lockKeyIsKeyValidLockKeyUserTypeInt0 = ((lockKeyIsKeyValid) ? (lockKeyUserType) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidBackgroundDrawableBgDialogAddsuccessRootLayoutAndroidBackgroundDrawableBgLockValid);
            LockBindingAdapters.setLockBackground(this.lockImage, lockKeyIsKeyValidLockKeyUserTypeInt0);
            // The status icon depends on both the key type and validity; a null key gives it type
            // 0 and false.
            LockBindingAdapters.setLockIcon(this.statusImage, lockKeyType, lockKeyIsKeyValid);
            // A null name or status string leaves the text empty.
            TextViewBindingAdapter.setText(this.detailText, keyName);
            this.detailText.setTextColor(detailTextAndroidTextColorCommonColorTextDarkDetailTextAndroidTextColorCommonColorTextGrey);
            TextViewBindingAdapter.setText(this.timeText, lockKeyStatusStr);
            this.timeText.setTextColor(timeTextAndroidTextColorCommonColorTextNormalTimeTextAndroidTextColorCommonColorTextRed);
            // INVISIBLE keeps the view's layout space. For example, openVal 0 hides the text but
            // leaves its gap in the row.
            this.extraText.setVisibility(lockImageViewLockKeyUserTypeViewGoneLockImageViewLockKeyUserTypeViewVisible);
            // LockBindingAdapters decides the tip text's visibility from canOpen and the raw
            // userType, which, unlike lockImage's input, is not zeroed for invalid keys.
            LockBindingAdapters.setAdminVisibility(this.tipText, lockKeyCanOpen, lockKeyUserType);
        }
    }
}
