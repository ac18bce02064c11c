/*
 * Binds a LockKey and a click handler to the cloud lock detail layout. Each setter stores its
 * variable, raises that variable's dirty bit under the object lock and requests a rebind.
 * executeBindings then takes and clears the bits, derives text, visibility and enabled state from
 * the key, and attaches three reusable click listeners that forward to the handler. The key group
 * runs when bit 0x1 or the full-rebind bit 0x4 is set, and the listener group runs when 0x2 or 0x4
 * is set, so the constructor's invalidateAll makes the first pass fill in everything.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.ut.module_lock.activity.LockDetailCloudActivity;
import com.ut.module_lock.view.BluetoothStatusView;

public class CloudLockDetailBinding extends AbstractCloudLockDetailBinding {


    /**
     * These three listener instances are created on the first pass that has a handler. Later
     * passes reuse them and only point them at the current handler.
     */
    private CloudDeleteClickListener deleteListener;

    private CloudPrimaryClickListener primaryListener;

    private CloudEditClickListener editListener;

    // 0x1: key changed, 0x2: listener changed, 0x4: full rebind
    private long dirtyFlags = -1;

    /**
     * Forwards a click to the handler's onBackClick. executeBindings attaches it to actionText.
     */
    public static class CloudPrimaryClickListener implements View.OnClickListener {


        private LockDetailCloudActivity.ClickHandler activity;

        public CloudPrimaryClickListener setActivity(LockDetailCloudActivity.ClickHandler activity) {
            this.activity = activity;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener. This way, no view in this class ever holds a listener whose
            // handler is null.
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.activity.onBackClick(arg0);
        }
    }

    /**
     * Forwards a click to the handler's onOpenLockClick. executeBindings attaches it to
     * closeButton.
     */
    public static class CloudDeleteClickListener implements View.OnClickListener {
        private LockDetailCloudActivity.ClickHandler activity;

        public CloudDeleteClickListener setActivity(LockDetailCloudActivity.ClickHandler activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.activity.onOpenLockClick(arg0);
        }
    }


    /**
     * Forwards a click to the handler's onUnbindClick. It is attached to editButton, which is
     * enabled only when the key status is 8.
     */
    public static class CloudEditClickListener implements View.OnClickListener {


        private LockDetailCloudActivity.ClickHandler activity;

        public CloudEditClickListener setActivity(LockDetailCloudActivity.ClickHandler activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.activity.onUnbindClick(arg0);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the views found by resource id to slots 9 to 14 of the 15-slot bindings array.
     * mapBindings fills slots 0 to 8 from the views tagged in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 9);
        sViewsWithIds.put(R.id.cb_favorite, 10);
        sViewsWithIds.put(R.id.tv_region, 11);
        sViewsWithIds.put(R.id.iv_lock_detail_lock, 12);
        sViewsWithIds.put(R.id.tv_error_tip, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
    }

    /**
     * Collects the layout's views into the bindings array and passes it to the private
     * constructor.
     */
    public CloudLockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CloudLockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must line up with the base constructor's parameter at the same position. A
        // cast throws ClassCastException at inflation if the view in that slot is of another type.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[10]
                , (ImageButton) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[14]
                , (BluetoothStatusView) bindings[5]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        // Clears the layout-assigned tags on the views in slots 0 to 8, the ones not found by id,
        // before the root view is tagged with this binding.
        this.editButton.setTag(null);
        this.closeButton.setTag(null);
        this.bluetoothStatus.setTag(null);
        this.contentLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.titleText.setTag(null);
        this.electricityText.setTag(null);
        this.nameText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which both masks in executeBindings include. The first
        // pass therefore binds both the key and the listener, even if neither setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing into them, because 0x4 falls inside both the 0x5
        // and 0x6 masks and so already covers bits 0x1 and 0x2.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until a pass takes the flags, and again after any setter
        // runs.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.lockKey == variableId) {
            setKey((LockKey) variable);
        } else if (BR.listener == variableId) {
            setCloudListener((LockDetailCloudActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKey(LockKey key) {
        // The field is written before the dirty bit is raised, so a pass that sees bit 0x1 reads
        // the new key.
        this.key = key;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lockKey);
        // Bits accumulate between passes, so several setter calls before a pass are all handled in
        // that one executeBindings run.
        super.requestRebind();
    }

    @Override
    public void setCloudListener(LockDetailCloudActivity.ClickHandler cloudListener) {
        this.cloudListener = cloudListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with a local field count of 0, no observable fields are registered, so
        // there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. A setter called during this
        // pass then raises its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LockKey key = this.key;
        LockDetailCloudActivity.ClickHandler clickHandler = this.cloudListener;
        // Non-zero when the key changed (0x1) or a full rebind (0x4) is pending.
        long keyDirtyFlags = dirtyFlags & 0x5L;
        int keyElectric;
        String keyName;
        String keyElectricityStr;
        String titleTextValue;
        int statusLayoutVisibility;
        int bluetoothStatusVisibility;
        boolean keyStatus8;
        if (keyDirtyFlags != 0) {
            boolean keyIsKeyValid;
            String keyStatusStr;
            int keyKeyStatus;
            if (key != null) {
                keyElectric = key.getElectric();
                keyIsKeyValid = key.isKeyValid();
                keyName = key.getName();
                keyStatusStr = key.getStatusStr();
                keyKeyStatus = key.getKeyStatus();
                keyElectricityStr = key.getElectricityStr();
            } else {
                keyElectricityStr = null;
                keyElectric = 0;
                keyIsKeyValid = false;
                keyKeyStatus = 0;
                keyName = null;
                keyStatusStr = null;
            }
            if (keyDirtyFlags != 0) {
                dirtyFlags |= keyIsKeyValid ? 0x40L : 0x20L;
            }
            // A battery level above 20 hides statusLayout (GONE). For example, 21 hides it, while
            // 20, or the 0 of a null key, shows it.
            boolean keyElectric20 = keyElectric > 20;
            // INVISIBLE rather than GONE keeps the Bluetooth indicator's space in the layout when
            // the key is not valid.
            bluetoothStatusVisibility = keyIsKeyValid ? View.VISIBLE : View.INVISIBLE;
            titleTextValue = titleText.getResources().getString(R.string.key) + keyStatusStr;
            // Edit is enabled only for key status 8. Every other status, including the 0 of a null
            // key, disables it.
            keyStatus8 = keyKeyStatus == 8;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= keyElectric20 ? 0x10L : 0x8L;
            }
            statusLayoutVisibility = keyElectric20 ? View.GONE : View.VISIBLE;
        } else {
            keyElectricityStr = null;
            titleTextValue = null;
            statusLayoutVisibility = 0;
            keyElectric = 0;
            keyStatus8 = false;
            bluetoothStatusVisibility = 0;
            keyName = null;
        }
        long listenerDirtyFlags = dirtyFlags & 0x6L;
        CloudEditClickListener clickHandlerEditListener;
        CloudDeleteClickListener clickHandlerDeleteListener;
        CloudPrimaryClickListener clickHandlerPrimaryListener;
        // When the listener changes to null, this falls to the else branch. The three views then
        // get null listeners and clicks are no longer forwarded.
        if (listenerDirtyFlags != 0 && clickHandler != null) {
            CloudEditClickListener edit = editListener;
            if (edit == null) {
                edit = new CloudEditClickListener();
                editListener = edit;
            }
            clickHandlerEditListener = edit.setActivity(clickHandler);
            CloudDeleteClickListener delete = deleteListener;
            if (delete == null) {
                delete = new CloudDeleteClickListener();
                deleteListener = delete;
            }
            clickHandlerDeleteListener = delete.setActivity(clickHandler);
            CloudPrimaryClickListener primary = primaryListener;
            if (primary == null) {
                primary = new CloudPrimaryClickListener();
                primaryListener = primary;
            }
            clickHandlerPrimaryListener = primary.setActivity(clickHandler);
        } else {
            clickHandlerPrimaryListener = null;
            clickHandlerEditListener = null;
            clickHandlerDeleteListener = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.editButton.setEnabled(keyStatus8);
            this.bluetoothStatus.setVisibility(bluetoothStatusVisibility);
            this.statusLayout.setVisibility(statusLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(electricityText, keyElectricityStr);
            // Passes the raw level to the activity's static helper, which LockDetailBinding also
            // uses, after the text is set.
            LockDetailCloudActivity.setElectricityDrawable(electricityText, keyElectric);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, keyName);
        }
        // Runs when the listener changes or a full rebind is pending, and always replaces all
        // three listeners together.
        if (listenerDirtyFlags != 0) {
            this.editButton.setOnClickListener(clickHandlerEditListener);
            this.closeButton.setOnClickListener(clickHandlerDeleteListener);
            this.actionText.setOnClickListener(clickHandlerPrimaryListener);
        }
    }

}
