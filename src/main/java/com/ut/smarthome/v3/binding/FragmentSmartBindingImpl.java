/*
 * Turns a five-slot view array into the fields of FragmentSmartBinding and does nothing else. With
 * no variables or observables, setVariable, onFieldChange and executeBindings never touch a view.
 * The public constructor maps views by id, and the private one casts them into place and clears
 * the root tag. invalidateAll then flags a pending pass, which executeBindings only clears.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.R;

/**
 * Binding for a layout with no variables: it only maps the radio group, two radio buttons and the
 * pager, and each rebind just clears the dirty state.
 */
public class FragmentSmartBindingImpl extends FragmentSmartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // The numbers are indexes into the array that mapBindings fills; index 0 is the root and
        // the constructor casts each slot to the view type expected there.
        sViewsWithIds.put(R.id.radioGroup, 1);

        sViewsWithIds.put(R.id.scene, 2);

        sViewsWithIds.put(R.id.unionControl, 3);

        sViewsWithIds.put(R.id.viewPager, 4);

    }


    /**
     * Nonzero until the first executeBindings, so hasPendingBindings reports true until then.
     */
    private long mDirtyFlags = -1L;

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The slot count passed to super is 0, so no observable is registered and no change is
        // handled.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Returns true for every id, so any variable is reported as accepted and then ignored.
        return true;

    }


    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Clearing the flag is the whole pass, and hasPendingBindings turns false after it.
            mDirtyFlags = 0;

        }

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
    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value marks a pending rebind, since no bits are tested here.
            mDirtyFlags = 1;

        }

        requestRebind();

    }

    private FragmentSmartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Index 1 (R.id.radioGroup) becomes tabGroup, 2 (R.id.scene) becomes homeTab, 3
        // (R.id.unionControl) becomes mineTab and 4 becomes viewPager. Index 0 is the root.
        super(bindingComponent, root, 0

                        , (ConstraintLayout) bindings[0]

                        , (RadioGroup) bindings[1]

                        , (RadioButton) bindings[2]

                        , (RadioButton) bindings[3]

                        , (ViewPager2) bindings[4]

        );

        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public FragmentSmartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // The count 5 must cover the root plus the four mapped ids, or indexes 1 to 4 fall outside
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
}
