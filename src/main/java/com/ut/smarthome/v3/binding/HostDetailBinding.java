/*
 * Shows a smart-home host's name in the title of a host-detail screen. setHost stores the host,
 * marks bit 0x1 under the object lock, notifies observers of variable id 31 and schedules a
 * rebind; invalidateAll marks 0x2 instead. executeBindings snapshots and clears those bits and, if
 * either is set, reads the host name and writes it into the title view. The other four mapped
 * views, a button, two frame layouts and an image, receive no bound values.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeHost;

public class HostDetailBinding extends FragmentModifyHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by view id. Slot 0 is the root and slot 1 the title; both have
        // their binding tags cleared in the constructor.
        sViewsWithIds.put(R.id.iv_edit_name, 2);
        sViewsWithIds.put(R.id.fy_modify_host_pwd, 3);
        sViewsWithIds.put(R.id.fy_dfu_update, 4);
        sViewsWithIds.put(R.id.btn_delete, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public HostDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write the title even if setHost is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object newValue) {
        boolean variableSet = true;
        // Only id 31, the host variable, is accepted; other ids report false.
        if (31 == variableId) {
            setHost((com.ut.smarthome.v3.base.model.SmartHomeHost) newValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHost(SmartHomeHost Host) {
        this.host = Host;
        // Uses the lock shared with executeBindings, so this bit cannot be lost between that
        // method's snapshot and reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The host is held as a plain object with no field listener registered. Changes inside it
        // show only after setHost or invalidateAll is called again.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hostHostNameInt = null;
        com.ut.smarthome.v3.base.model.SmartHomeHost Host = this.host;

        // Either bit in 0x3 means the host or the whole binding changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no host, the name stays null and null is passed to the title.
            if (Host != null) {
                // read host.hostName
                hostHostNameInt = Host.getHostName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask, so a pass with no relevant bits leaves the title untouched.
            TextViewBindingAdapter.setText(this.titleView, hostHostNameInt);
        }
    }
}
