/*
 * Binds one String to the subtitle TextView of a layout with a delete button, an edit image and a
 * second text. The constructor maps five slots, 0 the root, 1 the subtitle and 2 to 4 by id. It
 * then calls invalidateAll, which sets bit 0x2 so the first executeBindings writes the current
 * text. setText or setVariable with id 18 stores the string, ORs bit 0x1 and requests a rebind.
 * executeBindings swaps the flags out under the lock and writes the text when either bit is set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binds a network list row whose subtitle shows the bound text.
 */
public class DialogThirdportDetectorCameraModifyBindingImpl extends DialogThirdportDetectorCameraModifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 4. The size 5 passed to mapBindings must stay above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit_name, 2);
        sViewsWithIds.put(R.id.modify_network, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }
    private final ConstraintLayout mRoot;
    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows it.
     */
    private long mDirtyFlags = -1;

    public DialogThirdportDetectorCameraModifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogThirdportDetectorCameraModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2, 3 and 1 line up with the base order button, image, label, subtitle; label is
        // the modify_network view and subtitle is slot 1.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 18 is the only accepted variable; any other id leaves mText unchanged and returns
        // false.
        if (18 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            // Bit 0x1 marks the text as changed; 0x2 is set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 18 are told before the rebind is requested; the subtitle changes later
        // in executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setText during this pass is seen by
            // the next one.
            mDirtyFlags = 0;
        }
        String text = this.mText;
        // 0x3 covers both a text change and a full invalidate; a null text leaves the subtitle
        // empty.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setText with "x" after the first pass gives flags 0x1, and 0x1 & 0x3 = 1,
            // so the subtitle shows x.
            TextViewBindingAdapter.setText(this.subtitle, text);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Overwrites rather than ORs. Since 0x2 already forces the subtitle write, a pending
            // 0x1 adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
