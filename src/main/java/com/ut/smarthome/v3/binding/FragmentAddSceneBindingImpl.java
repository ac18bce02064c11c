/*
 * Binds a scene-editing screen whose only bound expression is the checked state of a check box,
 * driven by the allSelected observable of the AddSceneFragment passed as variable 25. setFragment
 * and observable changes set dirty bits and request a rebind. executeBindings reads and clears the
 * bits under the lock, moves the observer and pushes the value into the box. User taps flow back
 * through switchListener, which writes the fragment's field, so the change returns as a field
 * change and a rebind.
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
import com.ut.smarthome.v3.ui.smart.AddSceneFragment;

/**
 * Binds the add scene screen; the select-all check box mirrors the fragment's allSelected field in
 * both directions.
 */
public class FragmentAddSceneBindingImpl extends AddSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 9 of the bindings array; slot 0 is the root and slot 1 the
     * check box, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.spinnerView, 3);
        sViewsWithIds.put(R.id.noDataLayout, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.textView21, 7);
        sViewsWithIds.put(R.id.save, 8);
        sViewsWithIds.put(R.id.textView80, 9);
    }
    private final ConstraintLayout mRoot;
    // writes the check box state back into the fragment's field
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The box's state is written back only when both the fragment and its allSelected
            // field are set; otherwise the tap is not recorded.
            boolean checked = checkBox.isChecked();
            AddSceneFragment currentFragment = FragmentAddSceneBindingImpl.this.mFragment;
            if (currentFragment != null) {
                ObservableField<Boolean> allSelected = currentFragment.allSelected;
                if (allSelected != null) {
                    allSelected.set(checked);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentAddSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root, the check box and the eight id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentAddSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for
        // allSelected.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (RecyclerView) bindings[6]
                , (SwipeRefreshLayout) bindings[5]
                , (Button) bindings[8]
                , (CheckBox) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (View) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The root and check box have no id entry, so their mapping tags are cleared once they are
        // found.
        this.checkBox.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings both reads allSelected and attaches the listener.
        invalidateAll();
    }

    private boolean onChangeFragmentAllSelected(ObservableField<Boolean> allSelected, int fieldId) {
        // A fieldId of 0 means the observable as a whole changed; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the allSelected field, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFragmentAllSelected((ObservableField<Boolean>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setFragment((AddSceneFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(AddSceneFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as changed; 0x1 marks allSelected, 0x4 a full invalidate.
            mDirtyFlags |= 0x2L;
        }
        // Property id 25 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are read and cleared together, a change that arrives while the
            // rest of this method runs sets new bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddSceneFragment fragment = this.mFragment;
        boolean allSelectedChecked = false;

        // Example: after setFragment, dirtyFlags is 0x2, so 0x2 & 0x7 is nonzero and the state is
        // read; 0x2 & 0x4 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> fragmentAllSelected = null;
            if (fragment != null) {
                fragmentAllSelected = fragment.allSelected;
            }
            // Moves the observer to the current fragment's field, so changes of the old one no
            // longer rebind this view.
            updateRegistration(0, fragmentAllSelected);
            // A null fragment, field or value leaves the box unchecked.
            allSelectedChecked = ViewDataBinding.safeUnbox(fragmentAllSelected != null ? fragmentAllSelected.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the read above, so the box is written only right after the
            // value was fetched.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, allSelectedChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full invalidate, which the constructor always
            // triggers.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, switchListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks all the expressions of bindings as requiring a recalculation.
     * By calling this method, the bindings will auto-refresh as needed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
