/*
 * Generated binding for the device dialog. The static tables describe one included title bar in
 * slot 1 and four views found by id in slots 2 to 5, and mapBindings fills a six-slot array from
 * the root. The constructor casts those slots into the parent's fields, then invalidateAll marks
 * both this binding and the title bar dirty and requests a rebind. A binding pass only clears the
 * flags and forwards to the title bar. Pending state counts as pending if either binding has it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.DragDownFragment;
import com.ut.smarthome.v3.ui.DeviceDialogState;

/**
 * Binds a drag-down dialog layout that includes the device title bar as a nested binding.
 */
public class DialogBaseDeviceBindingImpl extends DialogBaseDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar include fills slot 1 of the root's 6 bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[] {"include_device_title"}
                , new int[] {1}
                , new int[] {R.layout.include_device_title});
        sViewsWithIds = new SparseIntArray();
        // Through the parent call, deviceContainer becomes dragDown, offlineTip becomes container,
        // imageView10 becomes icon and textView43 becomes title.
        sViewsWithIds.put(R.id.deviceContainer, 2);
        sViewsWithIds.put(R.id.offlineTip, 3);
        sViewsWithIds.put(R.id.imageView10, 4);
        sViewsWithIds.put(R.id.textView43, 5);
    }
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public DialogBaseDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBaseDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the title bar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (DragDownFragment) bindings[2]
                , (IncludeDeviceTitleBindingBase) bindings[1]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted, and it is routed to setModel. Any other id returns false.
        if (13 == variableId) {
            setModel((DeviceDialogState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DeviceDialogState model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, so every pass does the same work whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        // The included title bar has its own pending state and must be bound along with this
        // layout.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all the expressions of bindings as requiring a recalculation.
     * By calling this method, the bindings will auto-refresh as needed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, separate from the 0x1 bit set when the title bar
            // changes.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the parent also invalidates the title bar so both redraw together.
        titleBar.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the title bar. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((IncludeDeviceTitleBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(IncludeDeviceTitleBindingBase TitleBar, int fieldId) {
        // fieldId 0 signals a change of the whole title bar binding, marked by bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change affects this binding, so a
            // rebind is scheduled.
            return true;
        }
        return false;
    }
}
