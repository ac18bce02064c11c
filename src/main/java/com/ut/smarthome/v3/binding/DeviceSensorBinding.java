/*
 * Collects the device detail screen's views from an 18-slot array into the base class fields and
 * holds the Device set through setVariable or setDevice. Setting the device ORs bit 0x1 into the
 * dirty flags and requests a rebind, while invalidateAll sets 0x2. executeBindings only resets the
 * flags, so in this class no view reads the device and no observable is registered.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;

public class DeviceSensorBinding extends DeviceSensorBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings locates all 18 views by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * A value of -1 sets every bit, so the binding counts as pending from construction until the
     * first pass runs.
     */
    private long mDirtyFlags = -1;

    public DeviceSensorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DeviceSensorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Slots 1 to 17 go to the parameters in
        // order, and slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (Group) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (SwipeToLoadLayout) bindings[13]
                , (ImageView) bindings[14]
                , (View) bindings[15]
                , (RecyclerView) bindings[16]
                , (TextSwitch) bindings[17]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound view's tag is cleared after capture, so the layout's binding tags are gone
        // once the views are stored.
        this.appBar.setTag(null);
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.editIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.addIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.helpIcon.setTag(null);
        this.groupView.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.swipeLayout.setTag(null);
        this.logoIcon.setTag(null);
        this.dividerView.setTag(null);
        this.recyclerView.setTag(null);
        this.switchView.setTag(null);
        // Tags the root with this binding; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs earlier bits, so a pending 0x1 is dropped. Because the
            // pass only clears flags, nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 15 is the device variable id; a value of another type throws ClassCastException at the
        // cast.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized (this) {
            // The lock guards the flags against a concurrent executeBindings that reads and zeroes
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the binding was created with zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
