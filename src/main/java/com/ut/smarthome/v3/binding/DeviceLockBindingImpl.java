/*
 * Turns a LockKey and four Boolean switches into icons, texts and visibilities on one lock screen.
 * Each setter stores its value, ORs a bit into mDirtyFlags under the lock and requests a rebind.
 * executeBindings later snapshots and clears the flags, computes values for each input group, and
 * writes each view group only when a mask over its inputs is dirty. Some results pass from one
 * block to a later one as marker bits OR-ed into the local dirtyFlags copy, so the blocks must run
 * in their written order.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.cloudbase.util.LockTypeUtil;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds one lock row from a LockKey and four Boolean switches. Each setter sets one bit in
 * mDirtyFlags (autoLock 0x1, lockKey 0x2, fingerprint 0x4, remote 0x8, password 0x10, full rebind
 * 0x20), and executeBindings only touches views whose input bits are set.
 */
public class DeviceLockBindingImpl extends DeviceLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids with no binding expression to their slots in the bindings array (19, 20
        // and 21), so the base class can still hold them as fields.
        sViewsWithIds = new SparseIntArray();
        // In the private constructor, slot 19 becomes contentLayout, 20 becomes moreIcon and 21
        // becomes historyRow; executeBindings never writes to these three, and their tags are not
        // cleared.
        sViewsWithIds.put(R.id.layout_middle, 19);
        sViewsWithIds.put(R.id.iv_scan_state, 20);
        sViewsWithIds.put(R.id.menu_lock_optrecord, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public DeviceLockBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array; slots 0 to 21 are all read by the private
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the base constructor exactly, because each cast picks a fixed
     * slot: for example, slot 7 becomes lockIcon and slot 1 becomes keyIcon, while slot 0, the
     * root, is kept here as mRootLayout.
     */
    private DeviceLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding listens to; it has none, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[20]
            , (FlexboxLayout) bindings[9]
            , (FlexboxLayout) bindings[17]
            , (ConstraintLayout) bindings[19]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
        );
        // Clearing each bound view's tag keeps it from being treated as an unbound view on a later
        // mapBindings pass.
        this.lockIcon.setTag(null);
        this.keyIcon.setTag(null);
        this.backButton.setTag(null);
        this.addIcon.setTag(null);
        this.tagsLayout.setTag(null);
        this.tagsLayout2.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.passwordRow.setTag(null);
        this.fingerprintRow.setTag(null);
        this.remoteRow.setTag(null);
        this.autoLockRow.setTag(null);
        this.infoRow.setTag(null);
        this.sharingRow.setTag(null);
        this.deleteRow.setTag(null);
        this.footerRow.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids each setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (35 == variableId) {
            setAutoLockEnabled((Boolean) variable);
        } else if (43 == variableId) {
            setLockKey((LockKey) variable);
        } else if (27 == variableId) {
            setFingerprintEnabled((Boolean) variable);
        } else if (28 == variableId) {
            setRemoteEnabled((Boolean) variable);
        } else if (26 == variableId) {
            setPasswordEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPasswordEnabled(@Nullable Boolean PasswordEnabled) {
        // The value is stored before the bit is set, so a pass that sees 0x10 always reads the new
        // value; the other four setters follow the same order with their own bits and ids.
        this.passwordEnabled = PasswordEnabled;
        // The flag is OR-ed in under the lock because executeBindings reads and clears mDirtyFlags
        // under the same lock, possibly on another thread.
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x10L;
        }
        // The id 26 matches setVariable, so property listeners on this binding are told which
        // variable changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFingerprintEnabled(@Nullable Boolean FingerprintEnabled) {
        this.fingerprintEnabled = FingerprintEnabled;
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setRemoteEnabled(@Nullable Boolean RemoteEnabled) {
        this.remoteEnabled = RemoteEnabled;
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setAutoLockEnabled(@Nullable Boolean AutoLockEnabled) {
        this.autoLockEnabled = AutoLockEnabled;
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setLockKey(@Nullable LockKey LockKey) {
        this.lockKey = LockKey;
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them first, so a setter that runs during
        // binding marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every block in this pass works from the same
        // values even if a setter changes a field midway.
        Boolean autoLockEnabled = this.autoLockEnabled;
        LockKey lockKey = this.lockKey;
        Boolean fingerprintEnabled = this.fingerprintEnabled;
        Boolean remoteEnabled = this.remoteEnabled;
        Boolean passwordEnabled = this.passwordEnabled;
        // 0x23 is autoLock, lockKey and full rebind. The type item depends on lockKey too, so this
        // block runs for all three.
        long autoLockOrKeyDirty = dirtyFlags & 0x23L;
        boolean autoLockOn;
        int lockMenuVisibility;
        if (autoLockOrKeyDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset switch means off.
            autoLockOn = ViewDataBinding.safeUnbox(autoLockEnabled);
            if (autoLockOrKeyDirty != 0) {
                if (autoLockOn) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // The bits set here and in the blocks below are only branch markers; only 0x400,
                // the 0x10000000/0x400000000/0x1000000000 group and 0x2000000 are read again
                // later.
                dirtyFlags |= autoLockOn ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x21L) != 0 && autoLockOn) {
                // With auto lock on, the five lock menu items are GONE (8); otherwise they are
                // VISIBLE (0). This is only recomputed when autoLock or a full rebind is dirty.
                lockMenuVisibility = 8;
            } else {
                lockMenuVisibility = 0;
            }
        } else {
            // When neither auto lock, lockKey nor a full rebind is dirty, these placeholders are
            // never shown, because the views that would use them are guarded by masks that are
            // also clean.
            autoLockOn = false;
            lockMenuVisibility = 0;
        }
        long keyDirty = dirtyFlags & 0x22L;
        int statusTextVisibility;
        boolean batteryHigh;
        Drawable bluetoothDrawable;
        String batteryPercentText;
        int userType;
        boolean bluetoothAvailable;
        int openStateVisibility;
        String statusStr;
        boolean isAdmin;
        int electric;
        int bluetoothStateVisibility;
        // 0x22 is lockKey plus full rebind, so a change to a switch alone never touches the views
        // driven by lockKey.
        if (keyDirty != 0) {
            int keyStatus;
            int openVal;
            // With no lockKey, every field falls back to 0 and the status text to null. The row
            // then shows "0%", the unavailable Bluetooth icon and the non-admin label path.
            if (lockKey != null) {
                // All five values are read once here, and later blocks use these locals instead of
                // calling the getters again.
                electric = lockKey.getElectric();
                statusStr = lockKey.getStatusStr();
                keyStatus = lockKey.getKeyStatus();
                openVal = lockKey.getOpenVal();
                userType = lockKey.getUserType();
            } else {
                userType = 0;
                electric = 0;
                keyStatus = 0;
                openVal = 0;
                statusStr = null;
            }
            // Battery thresholds: above 80 gets the full icon, above 30 the secondary icon, and
            // everything else the empty icon. For example, 85 is full, 50 is secondary and 30 is
            // empty.
            batteryHigh = electric > 80;
            String electricText = String.valueOf(electric);
            // Key status 8 is the only value treated as Bluetooth available; every other status
            // shows the status text instead.
            bluetoothAvailable = keyStatus == 8;
            boolean bluetoothUnavailable = keyStatus != 8;
            // Only openVal 1 counts as open; any other value, such as 0 or 2, hides hintView with
            // GONE.
            boolean isOpen = openVal == 1;
            // The comparison uses the enum's ordinal, so userType values must follow the
            // declaration order of EnumCollection.UserType.
            isAdmin = userType == EnumCollection.UserType.ADMIN.ordinal();
            if (keyDirty != 0) {
                if (batteryHigh) {
                    // Worked example: electric 85 sets 0x20000000 and skips the partial-battery
                    // block, while electric 50 sets 0x10000000, which that block reads.
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (bluetoothAvailable) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 4194304L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= bluetoothUnavailable ? 128L : 64L;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= isOpen ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (isAdmin) {
                    // Admins get 0x800000000 and 0x2000000000. Non-admins get 0x400000000 and
                    // 0x1000000000, which together form the 0x1400000000 mask that gates the
                    // non-admin label block.
                    dirtyFlags |= 0x800000000L | 0x2000000000L;
                } else {
                    dirtyFlags |= 0x400000000L | 0x1000000000L;
                }
            }
            // For example, electric 85 gives "85%", and a missing lockKey gives "0%".
            batteryPercentText = electricText + "%";
            // The drawable is loaded from lockIcon's context, and lockIcon is the view that shows
            // it.
            bluetoothDrawable = AppCompatResources.getDrawable(lockIcon.getContext(),
                    bluetoothAvailable ? R.drawable.yunsuo_bluetooth : R.drawable.yunsuo_bluetooth_unable);
            // 4 is INVISIBLE, so the state icon and the status text keep their space while hidden.
            // openState uses 8 (GONE).
            bluetoothStateVisibility = bluetoothAvailable ? 0 : 4;
            // The two visibilities are complementary: keyStatus 8 shows addIcon and hides
            // titleView, and any other status does the reverse.
            statusTextVisibility = bluetoothUnavailable ? 0 : 4;
            openStateVisibility = isOpen ? 0 : 8;
        } else {
            bluetoothAvailable = false;
            bluetoothDrawable = null;
            userType = 0;
            batteryHigh = false;
            statusStr = null;
            bluetoothStateVisibility = 0;
            statusTextVisibility = 0;
            electric = 0;
            isAdmin = false;
            openStateVisibility = 0;
            batteryPercentText = null;
        }
        // 0x28 is the remote bit plus full rebind.
        long remoteDirty = dirtyFlags & 0x28L;
        int remoteVisibility;
        if (remoteDirty != 0) {
            boolean remoteOn = ViewDataBinding.safeUnbox(remoteEnabled);
            if (remoteDirty != 0) {
                dirtyFlags |= remoteOn ? 8192L : 4096L;
            }
            // A null or false remoteEnabled hides passwordRow and footerRow with GONE.
            if (!remoteOn) {
                remoteVisibility = 8;
            } else {
                remoteVisibility = 0;
            }
        } else {
            remoteVisibility = 0;
        }
        boolean passwordOff;
        int menuVisibility;
        // 0x34 covers password, fingerprint and full rebind, because tagsLayout2 depends on both
        // switches; the narrower 0x30 below covers only tagsLayout, which depends on password
        // alone.
        if ((dirtyFlags & 0x34L) != 0) {
            boolean passwordOn = ViewDataBinding.safeUnbox(passwordEnabled);
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= passwordOn ? 134217728L : 67108864L;
            }
            passwordOff = !passwordOn;
            if ((dirtyFlags & 0x34L) != 0) {
                if (passwordOff) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // For example, a null passwordEnabled unboxes to false, so with 0x10 or 0x20 dirty,
            // tagsLayout is GONE. When only the fingerprint bit is dirty the value stays 0, but
            // tagsLayout is not written.
            menuVisibility = (dirtyFlags & 0x30L) != 0 && !passwordOn ? 8 : 0;
        } else {
            menuVisibility = 0;
            passwordOff = false;
        }
        boolean hideTypeItem;
        boolean notSmartLock;
        // 0x400 is set above only when auto lock is off, so the smart-lock type lookup runs only
        // in that case.
        if ((dirtyFlags & 0x400L) != 0) {
            // A null lockKey passes type 0 to LockTypeUtil.isSmartLock.
            boolean smartLock = LockTypeUtil.isSmartLock(lockKey != null ? lockKey.getType() : 0);
            hideTypeItem = true;
            notSmartLock = !smartLock;
        } else {
            hideTypeItem = true;
            notSmartLock = false;
        }
        String authUserText;
        Drawable authUserBackground;
        // Runs only for non-admins (bits 0x400000000 and 0x1000000000 set above), picking the
        // authorized-user or general-user label and background. Admins are handled at the final
        // key block instead.
        if ((dirtyFlags & 0x1400000000L) != 0) {
            // Worked example: a userType equal to UserType.AUTH's ordinal gets authorized_user on
            // shape_7484ff_12; any other non-admin type gets general_user on shape_89cae8_12.
            boolean isAuthUser = userType == EnumCollection.UserType.AUTH.ordinal();
            if ((dirtyFlags & 0x400000000L) != 0) {
                dirtyFlags |= isAuthUser ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                dirtyFlags |= isAuthUser ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                Context context;
                int backgroundRes;
                if (isAuthUser) {
                    context = subtitleView.getContext();
                    backgroundRes = R.drawable.shape_7484ff_12;
                } else {
                    context = subtitleView.getContext();
                    backgroundRes = R.drawable.shape_89cae8_12;
                }
                // The drawable is loaded from subtitleView's context in both branches; only the
                // resource differs.
                authUserBackground = AppCompatResources.getDrawable(context, backgroundRes);
            } else {
                authUserBackground = null;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                authUserText = subtitleView.getResources()
                        .getString(isAuthUser ? R.string.authorized_user : R.string.general_user);
            } else {
                authUserText = null;
            }
        } else {
            authUserBackground = null;
            authUserText = null;
        }
        boolean fingerprintOn;
        // 0x2000000 is set above only when password is off, so fingerprintEnabled is read only
        // then; otherwise fingerprintOn stays false and tagsLayout2 is hidden.
        if ((dirtyFlags & 0x2000000L) != 0) {
            fingerprintOn = ViewDataBinding.safeUnbox(fingerprintEnabled);
        } else {
            fingerprintOn = false;
        }
        // Battery icon: secondary above 30 percent, empty otherwise; full (above 80) is applied below
        long batteryNotFullDirty = dirtyFlags & 0x10000000L;
        Drawable batteryDrawable;
        // This block runs only for electric 80 or below, because 0x10000000 is set only when
        // batteryHigh is false.
        if (batteryNotFullDirty != 0) {
            boolean batteryAboveLow = electric > 30;
            if (batteryNotFullDirty != 0) {
                dirtyFlags |= batteryAboveLow ? 131072L : 65536L;
            }
            Context context;
            int batteryRes;
            if (batteryAboveLow) {
                context = keyIcon.getContext();
                batteryRes = R.drawable.yunsuo_battery_secondary;
            } else {
                context = keyIcon.getContext();
                batteryRes = R.drawable.yunsuo_battery_emerty;
            }
            batteryDrawable = AppCompatResources.getDrawable(context, batteryRes);
        } else {
            batteryDrawable = null;
        }
        long typeItemDirty = dirtyFlags & 0x23L;
        int typeItemVisibility;
        if (typeItemDirty != 0) {
            // The type item is hidden whenever auto lock is on. When auto lock is off, it is
            // hidden only if the lock is not a smart lock.
            if (!autoLockOn) {
                // Example: with auto lock off and LockTypeUtil reporting a smart lock,
                // notSmartLock is false, so fingerprintRow becomes VISIBLE.
                hideTypeItem = notSmartLock;
            }
            if (typeItemDirty != 0) {
                dirtyFlags |= hideTypeItem ? 524288L : 262144L;
            }
            if (hideTypeItem) {
                typeItemVisibility = 8;
            } else {
                typeItemVisibility = 0;
            }
        } else {
            typeItemVisibility = 0;
        }
        long alternateMenuDirty = dirtyFlags & 0x34L;
        int alternateMenuVisibility;
        if (alternateMenuDirty != 0) {
            // The alternate menu shows only when password is off and fingerprint is on; otherwise
            // it is GONE.
            if (!passwordOff) {
                // Example: password true and fingerprint true leave passwordOff false, so
                // fingerprintOn is forced false and tagsLayout2 is GONE; password null with
                // fingerprint true shows it.
                fingerprintOn = false;
            }
            if (alternateMenuDirty != 0) {
                dirtyFlags |= fingerprintOn ? 2147483648L : 1073741824L;
            }
            if (!fingerprintOn) {
                alternateMenuVisibility = 8;
            } else {
                alternateMenuVisibility = 0;
            }
        } else {
            alternateMenuVisibility = 0;
        }
        long keyBindDirty = dirtyFlags & 0x22L;
        String userTypeLabel;
        Drawable userTypeBackground;
        if (keyBindDirty != 0) {
            // This overrides the partial-battery drawable computed above, so anything above 80
            // always shows the full icon.
            if (batteryHigh) {
                batteryDrawable = AppCompatResources.getDrawable(keyIcon.getContext(),
                        R.drawable.yunsuo_battery_full);
            }
            // Admins always get shape_ffffbc26_12 and string_administrator; non-admins get the
            // values from the earlier block, so the two paths never mix.
            userTypeBackground = isAdmin
                    ? AppCompatResources.getDrawable(subtitleView.getContext(), R.drawable.shape_ffffbc26_12)
                    : authUserBackground;
            userTypeLabel = isAdmin ? subtitleView.getResources().getString(R.string.string_administrator) : authUserText;
        } else {
            // If lockKey is not dirty these values are unused, because the view updates below are
            // guarded by the same mask.
            batteryDrawable = null;
            userTypeBackground = null;
            userTypeLabel = null;
        }
        if (keyBindDirty != 0) {
            // lockIcon shows the Bluetooth drawable and keyIcon the battery drawable; backButton
            // is enabled only when keyStatus is 8.
            ImageViewBindingAdapter.setImageDrawable(lockIcon, bluetoothDrawable);
            ImageViewBindingAdapter.setImageDrawable(keyIcon, batteryDrawable);
            backButton.setEnabled(bluetoothAvailable);
            addIcon.setVisibility(bluetoothStateVisibility);
            TextViewBindingAdapter.setText(titleView, statusStr);
            titleView.setVisibility(statusTextVisibility);
            ViewBindingAdapter.setBackground(subtitleView, userTypeBackground);
            TextViewBindingAdapter.setText(subtitleView, userTypeLabel);
            TextViewBindingAdapter.setText(valueView, batteryPercentText);
            hintView.setVisibility(openStateVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.tagsLayout.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            tagsLayout2.setVisibility(alternateMenuVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // passwordRow and footerRow both follow remoteEnabled, not passwordEnabled.
            passwordRow.setVisibility(remoteVisibility);
            footerRow.setVisibility(remoteVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // fingerprintRow takes the type item visibility, which depends on auto lock and on the
            // lock type.
            fingerprintRow.setVisibility(typeItemVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Only a change to autoLockEnabled or a full rebind updates these rows; a change to
            // lockKey alone leaves them as they were.
            remoteRow.setVisibility(lockMenuVisibility);
            autoLockRow.setVisibility(lockMenuVisibility);
            infoRow.setVisibility(lockMenuVisibility);
            sharingRow.setVisibility(lockMenuVisibility);
            deleteRow.setVisibility(lockMenuVisibility);
        }
        // The drawable-start on openStateView is static, so it is applied only on a full rebind
        // (0x20).
        if ((dirtyFlags & 0x20L) != 0) {
            // The start drawable is sized at 14dp on both axes.
            TextView view = hintView;
            ViewBindingAdapters.setDrawableStart(view,
                    AppCompatResources.getDrawable(view.getContext(), R.drawable.yunsuo_state),
                    hintView.getResources().getDimension(R.dimen.dimen_14dp),
                    hintView.getResources().getDimension(R.dimen.dimen_14dp));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass is pending, including the initial -1 before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any bits already pending are overwritten here, which loses nothing because the
        // full-rebind bit recomputes every value they would have triggered.
        synchronized (this) {
                // 0x20 alone is enough: every view group's mask includes 0x20, so a full rebind
                // refreshes all of them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableId, @Nullable Object var, int uniqueId) {
        // The setters are the only way this binding learns of changes, so a caller that changes a
        // LockKey in place must call setLockKey again for the views to update.
        return false;
    }

}
