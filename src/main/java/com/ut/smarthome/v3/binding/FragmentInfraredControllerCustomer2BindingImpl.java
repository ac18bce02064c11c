/*
 * Binds a layout that has no variables or expressions. The constructor looks up the root and three
 * id-mapped views, hands the three to the base class and marks one pending pass. invalidateAll
 * sets the dirty flag and asks for a rebind, and executeBindings only clears it; that flag is what
 * hasPendingBindings reports. Every access to the flag holds the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * A layout with no variables. It exposes the title include, the name field and the next button by
 * id only.
 */
public class FragmentInfraredControllerCustomer2BindingImpl extends FragmentInfraredControllerCustomer2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings. Slot 0 is the root, so the three ids take
        // slots 1 to 3.
        sViewsWithIds.put(R.id.include_title, 1);
        sViewsWithIds.put(R.id.edt_key_name, 2);
        sViewsWithIds.put(R.id.btn_next_step, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentInfraredControllerCustomer2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slot 0 and the three mapped slots, so adding an id also means raising
        // this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInfraredControllerCustomer2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the button, then the edit field, then the include, so the slots go
        // 3, 2, 1.
        super(bindingComponent, root, 0
                , (Button) bindings[3], (EditText) bindings[2]
                , (View) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears any tag on the root view before setRootTag stores this binding there, so the
        // binding can be fetched back from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single 0x1 flag only tells hasPendingBindings that the first pass has not run
            // yet.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Returns false because no observable field is tracked; the count passed to the base class
        // is 0.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
