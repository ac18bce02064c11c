/*
 * Connects click handling on the key detail screen to a DeviceKeyActions object. setDeviceKeyItem
 * stores the object, sets bit 0x1 and requests a rebind. executeBindings then wraps the object in
 * three reused listener stubs and installs them on mTypeLayout, mPermissionLayout and tvKeyAction.
 * Flags are read and cleared under the instance lock, and the click listeners of these views
 * change only inside executeBindings.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.ut.module_lock.activity.DeviceKeyDetailActivity;

public class DeviceKeyDetailBindingImpl extends DeviceKeyDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 14 are found by resource id. Slots 0 to 5 (the root, llKeyType, mTypeLayout,
        // llPermission, mPermissionLayout and tvKeyAction) come from layout tags, which is why
        // those views have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.tv_lock_key_name, 7);
        sViewsWithIds.put(R.id.textView6, 8);
        sViewsWithIds.put(R.id.tv_lock_key_type, 9);
        sViewsWithIds.put(R.id.textView7, 10);
        sViewsWithIds.put(R.id.tv_lock_key_permission, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.tv_lock_key_time, 13);
        sViewsWithIds.put(R.id.btn_delete, 14);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Click target for the onEditNameClick handler, taken from slot 2 of the mapped array.
     */
    private final RelativeLayout mTypeLayout;
    private final RelativeLayout mPermissionLayout;
    // variables
    private PermissionClickListener mPermissionListener;
    /**
     * This stub, mPermissionListener and mDeleteListener are created on the first pass that has a
     * non-null item and reused afterwards, so each rebind only points the same stub at the current
     * item.
     */
    private TypeClickListener mTypeListener;
    private DeleteClickListener mDeleteListener;

    public DeviceKeyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, because the highest index used in this class is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeviceKeyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        // Clearing the tags that marked these views for mapBindings leaves their tag field free
        // once the binding is built.
        this.llKeyType.setTag(null);
        this.llPermission.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTypeLayout = (RelativeLayout) bindings[2];
        this.mTypeLayout.setTag(null);
        this.mPermissionLayout = (RelativeLayout) bindings[4];
        this.mPermissionLayout.setTag(null);
        this.tvKeyAction.setTag(null);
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
            // 0x2 stands for a full refresh and 0x1 for a new item. executeBindings tests both
            // with mask 0x3, so either one refreshes all three listeners.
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
        // Only BR.deviceKeyItem is accepted; any other id returns false and changes nothing. The
        // value must be a DeviceKeyActions or null, otherwise the cast throws ClassCastException.
        if (BR.deviceKeyItem == variableId) {
            setDeviceKeyItem((com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceKeyItem(DeviceKeyDetailActivity.DeviceKeyActions DeviceKeyItem) {
        this.mDeviceKeyItem = DeviceKeyItem;
        synchronized(this) {
            // OR-ing in the bit keeps any pending 0x2 from invalidateAll, so one pass serves both
            // requests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceKeyItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass can set
            // new bits that survive for the next pass, instead of being wiped at the end.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/local variables
        PermissionClickListener androidDatabindingAdapterViewOnClickListenerPermissionListenerJavaLangObjectNullItem = null;
        TypeClickListener androidDatabindingAdapterViewOnClickListenerTypeListenerJavaLangObjectNullItem = null;
        // Read once into a local, so all three listeners see the same item even if the field is
        // replaced during the pass.
        com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions deviceKeyItem = mDeviceKeyItem;
        DeleteClickListener androidDatabindingAdapterViewOnClickListenerDeleteListenerJavaLangObjectNullItem = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three locals stay null, so the views below have their click
                // listeners removed.
                if (deviceKeyItem != null) {
                    // read (deviceKeyItem::onPermissionClick)
                    androidDatabindingAdapterViewOnClickListenerPermissionListenerJavaLangObjectNullItem = (((mPermissionListener == null) ? (mPermissionListener = new PermissionClickListener()) : mPermissionListener)).setItem(deviceKeyItem);
                    // read (deviceKeyItem::onEditNameClick)
                    androidDatabindingAdapterViewOnClickListenerTypeListenerJavaLangObjectNullItem = (((mTypeListener == null) ? (mTypeListener = new TypeClickListener()) : mTypeListener)).setItem(deviceKeyItem);
                    // read (deviceKeyItem::onRecordClick)
                    androidDatabindingAdapterViewOnClickListenerDeleteListenerJavaLangObjectNullItem = (((mDeleteListener == null) ? (mDeleteListener = new DeleteClickListener()) : mDeleteListener)).setItem(deviceKeyItem);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mTypeLayout.setOnClickListener(androidDatabindingAdapterViewOnClickListenerTypeListenerJavaLangObjectNullItem);
            this.mPermissionLayout.setOnClickListener(androidDatabindingAdapterViewOnClickListenerPermissionListenerJavaLangObjectNullItem);
            this.tvKeyAction.setOnClickListener(androidDatabindingAdapterViewOnClickListenerDeleteListenerJavaLangObjectNullItem);
        }
    }
    // Listener Stub Implementations
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions item;
        public DeleteClickListener setItem(com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions value) {
            item = value;
            // Returns null for a null item, so the caller installs no listener rather than a stub
            // whose onClick would dereference null.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on tvKeyAction to onRecordClick, passing the clicked view.
            item.onRecordClick(arg0);
        }
    }
    public static class TypeClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions item;
        public TypeClickListener setItem(com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions value) {
            item = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on mTypeLayout to onEditNameClick.
            item.onEditNameClick(arg0);
        }
    }
    public static class PermissionClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions item;
        public PermissionClickListener setItem(com.ut.module_lock.activity.DeviceKeyDetailActivity.DeviceKeyActions value) {
            item = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on mPermissionLayout to onPermissionClick.
            item.onPermissionClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
