/*
 * Looks up the title bar views by id through mapBindings, casts each slot to its view type and
 * passes them to the base constructor. The bindings array holds the root at index 0 and the seven
 * mapped views at 1 to 7. The constructor order differs from the slot order: slot 5 goes to
 * imageView2, slot 7 to mContainer and slot 3 to textView7. Dirty state is one flag guarded by the
 * instance lock. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Title bar binding with no variables and no expressions; it only exposes the eight views to the
 * base class.
 */
public class FragmentInfraredcontrollerAddedNormalDetailBindingImpl extends FragmentInfraredcontrollerAddedNormalDetailBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The integers are slot indexes into the bindings array; slot 0 is the root and is not
        // listed.
        sViewsWithIds.put(R.id.cly_title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.v_red_dot, 4);
        sViewsWithIds.put(R.id.iv_edit_name, 5);
        sViewsWithIds.put(R.id.tv_region, 6);
        sViewsWithIds.put(R.id.rly_content, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    public FragmentInfraredcontrollerAddedNormalDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInfraredcontrollerAddedNormalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observables are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag; setRootTag on the next line then attaches this binding to
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; nothing reads it beyond hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; the pass that follows runs
        // executeBindings, which resets the flag to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set and nothing is stored, since this binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
