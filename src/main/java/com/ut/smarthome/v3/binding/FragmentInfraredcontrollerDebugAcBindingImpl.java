/*
 * Pulls twenty-two views from the inflated root through mapBindings: the root goes in slot 0 and
 * the rest in slots 1 to 21, which map in order onto the base constructor parameters. No id table
 * is given, so every slot is located only by its binding tag in the layout. Like the other
 * bindings in this package, it keeps one dirty flag under the instance lock and evaluates no
 * expressions. setVariable rejects every id.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

public class FragmentInfraredcontrollerDebugAcBindingImpl extends FragmentInfraredcontrollerDebugAcBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, each of slots 1 to 21 must come from a tagged view, because every slot is
     * cast and then has setTag called on it.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * -1 has all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentInfraredcontrollerDebugAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count: the root plus the twenty-one views passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentInfraredcontrollerDebugAcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ArcProgress) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (FlexboxLayout) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once its slot is filled, which leaves the tag free for other
        // code; only root gets a new tag, from setRootTag.
        this.mboundView0.setTag(null);
        this.arcProgress.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.tagLayout.setTag(null);
        this.imageSix.setTag(null);
        this.imageSeven.setTag(null);
        this.imageEight.setTag(null);
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.imageNine.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.contentLayout.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Unlike most bindings in this package, this one returns false for every id, which tells
        // the caller that no variable was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up was 0, so no observable is ever registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
