/*
 * Binds a layout whose LinearLayout root and twenty-three children are all found by binding tags,
 * because the id map is null. The public constructor asks mapBindings for 24 slots. The private
 * one casts slots 1 to 23 in order into the base fields, keeps slot 0 as the root, clears every
 * tag and calls invalidateAll. The dirty flag then cycles through invalidateAll, executeBindings
 * and hasPendingBindings under the instance lock, and nothing is ever applied to the views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no variables: setVariable rejects every id and onFieldChange ignores every change.
 */
public class DeviceRemoteTvBindingImpl extends DeviceRemoteTvBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no child is looked up by id; each of slots 1 to 23 must carry a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Initialized before the constructor body runs, so invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public DeviceRemoteTvBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root at 0 and one for each base field at 1 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DeviceRemoteTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, each slot index equals its parameter position: viewFirst
        // is slot 1 and titleView is slot 23.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ConstraintLayout) bindings[21]
                , (RecyclerView) bindings[22]
                , (TextView) bindings[23]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Every child was found by a binding tag, so each tag is cleared and the views read as
        // untagged afterward.
        this.viewFirst.setTag(null);
        this.viewSecond.setTag(null);
        this.viewThird.setTag(null);
        this.viewFourth.setTag(null);
        this.viewFifth.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutBody.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        this.iconFifth.setTag(null);
        this.iconSixth.setTag(null);
        this.iconSeventh.setTag(null);
        this.iconEighth.setTag(null);
        this.iconNinth.setTag(null);
        this.iconTenth.setTag(null);
        this.iconEleventh.setTag(null);
        this.iconTwelfth.setTag(null);
        this.iconThirteenth.setTag(null);
        this.layoutFooter.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
        // Returns false and so reports every id as unknown, unlike the other bindings here, which
        // return true.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no expression reads anything.
            mDirtyFlags = 0;
        }
    }
}
