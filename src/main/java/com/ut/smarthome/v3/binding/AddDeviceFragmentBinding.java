/*
 * Keeps a select-all check box and an observable boolean on the fragment in step in both
 * directions. Setting the fragment, a change to its allSelected field or a full invalidation each
 * raise a bit in mDirtyFlags and request a rebind. executeBindings then clears the bits and copies
 * the field's value into the box. On a full invalidation it also attaches the listener that writes
 * user clicks back to the field.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.AddDeviceFragment;

/**
 * Binds the add-device screen; the only expression is the two-way checked state of selectAll,
 * tied to fragment.allSelected.
 */
public class AddDeviceFragmentBinding extends AddDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is selectAll, which carries a binding tag; slots 2 to 9 are looked up by id.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.spinnerView, 3);
        sViewsWithIds.put(R.id.noDataLayout, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.textView21, 7);
        sViewsWithIds.put(R.id.save, 8);
        sViewsWithIds.put(R.id.tv_selectedCount, 9);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // writes the check box state back into fragment.allSelected
    private InverseBindingListener mCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = selectAllBox.isChecked();
            AddDeviceFragment fragment = AddDeviceFragmentBinding.this.mFragment;
            // Reads the box after the user toggles it; a null fragment or null field drops the
            // change instead of throwing.
            boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                ObservableField<Boolean> fragmentSelectAll = fragment.allSelected;
                boolean fragmentSelectAllJavaLangObjectNull = (fragmentSelectAll) != (null);
                if (fragmentSelectAllJavaLangObjectNull) {
                    fragmentSelectAll.set(checked);
                }
            }
        }
    };

    public AddDeviceFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root layout, 1 the tagged check box and 2 to 9 come from
        // sViewsWithIds; the array is then cast into the superclass's view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddDeviceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for allSelected as local field id 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (Button) bindings[8]
            , (CheckBox) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[2]
            , (TextView) bindings[9]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read, then setRootTag links the root view to this
        // binding.
        this.mRootLayout.setTag(null);
        this.selectAllBox.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings both sets the box and attaches its listener.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unprocessed bit means the views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id handled; any other id leaves state untouched and returns
        // false.
        if (25 == variableId) {
            setFragment((AddDeviceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(AddDeviceFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x2 means the fragment changed, so the next pass must read allSelected from the
            // new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x7 mask in executeBindings already covers 0x4
            // and it forces every step.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the allSelected ObservableField registered in executeBindings;
                // other ids are not observed.
                return onChangeFragmentSelectAll((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSelectAll(ObservableField<Boolean> FragmentSelectAll, int fieldId) {
        // fieldId 0 means the whole value changed; only then is the box marked stale with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean FragmentSelectAllBooleanValue = false;
        ObservableField<Boolean> FragmentSelectAll = null;
        AddDeviceFragment fragment = null;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fragment = this.mFragment;

        if ((dirtyFlags & 0x7L) != 0) {
                if(fragment != null) {
                    FragmentSelectAll = fragment.allSelected;
                }
            // Registers slot 0 again on each pass so a replaced fragment or field stops sending
            // old notifications; a null field unregisters it.
            updateRegistration(0, FragmentSelectAll);

                // safeUnbox turns a null field or null value into false, so with no fragment set
                // yet the box ends up unchecked.
                FragmentSelectAllBooleanValue = ViewDataBinding.safeUnbox(FragmentSelectAll != null ? FragmentSelectAll.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllBox, FragmentSelectAllBooleanValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on full invalidation, so the listener is attached once rather than on every
            // value change; the null argument means no separate checked-change listener is set.
            CompoundButtonBindingAdapter.setListeners(this.selectAllBox, null, mCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
