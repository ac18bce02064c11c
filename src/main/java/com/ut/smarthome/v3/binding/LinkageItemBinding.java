/*
 * Concrete binding for one linkage row. The constructor maps the inflated views into a six-slot
 * array and marks everything dirty. setLinkage stores a LinkageItem and schedules a rebind.
 * executeBindings then reads the item's info and status text and pushes them into the status icon,
 * title and subtitle. A single dirty-flag word, guarded by synchronizing on this, links setters to
 * the deferred binding pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel.LinkageItem;

public class LinkageItemBinding extends RuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: the control layout goes to slot 4 and the
     * switch to slot 5 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.control_layout, 4);
        sViewsWithIds.put(R.id.switch1, 5);
    }
    /**
     * Bit 0x1 means the linkage changed and bit 0x2 means a full invalidate; it starts as all bits
     * set, so a binding pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public LinkageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slots 1 to 3 are the icon, title and subtitle views, and slots 4 and
        // 5 come from the id map; a local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[1]
            , (SwitchCompat) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags used only to locate views during mapping are cleared so they do not remain on the
        // views.
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind whatever linkage is set, even a null one.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the only one accepted; any other id returns false so the caller knows
        // the variable does not belong to this layout.
        if (13 == variableId) {
            setLinkage((LinkageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinkage(@Nullable LinkageItem Linkage) {
        // The item is kept in the inherited ruleItem field, which executeBindings reads back as a
        // LinkageItem.
        this.ruleItem = Linkage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Always false, since no observable fields are registered and there is nothing to rebind on
     * field changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during binding sets new
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String linkageInfoDeviceName = null;
        String linkageStatusText = null;
        LinkageItem linkage = this.ruleItem;
        LinkageInfo linkageInfo = null;

        // With a null linkage or null info, the names stay null, so the views are bound with null
        // text and a null status.
        if ((dirtyFlags & 0x3L) != 0) {



                if (linkage != null) {
                    // read linkage.info
                    linkageInfo = linkage.info;
                    // read linkage.statusText
                    linkageStatusText = linkage.statusText;
                }


                if (linkageInfo != null) {
                    // read linkage.info.deviceName
                    linkageInfoDeviceName = linkageInfo.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            UnionControlViewModel.setStatusIcon(this.icon, linkageStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, linkageInfoDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, linkageStatusText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone still satisfies the 0x3 check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
