/*
 * Binds one content string to textFourth of a layout with an edit icon, two sub-remote-control
 * texts, a modify text and a delete button. The constructor maps seven slots, passes six of them
 * to the base and calls invalidateAll, so the first executeBindings writes the current content.
 * setContent and setVariable with id 18 store the string, OR in bit 1 and request a rebind.
 * executeBindings reads and zeroes the flags under the lock, then reads content outside it and
 * writes it when bit 1 or 2 is set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding for a remote-control detail screen. The only bound value is the content string shown in
 * textFourth.
 */
public class DialogThirdportInfraredModifyBindingImpl extends DialogThirdportInfraredModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit_name, 2);
        sViewsWithIds.put(R.id.add_SubRemoteControl, 3);
        sViewsWithIds.put(R.id.added_SubRemoteControl, 4);
        sViewsWithIds.put(R.id.modify_network, 5);
        sViewsWithIds.put(R.id.btn_delete, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public DialogThirdportInfraredModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 slots: the root, the tagged text at 1, and views 2 to 6 found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private DialogThirdportInfraredModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots go in out of numeric order to fit the base: 3 and 4 become textFirst and
        // textSecond, 6 the button, 2 the icon, 5 textThird and 1 textFourth.
        super(bindingComponent, view, 0
                , (TextView) objects[3]
                , (TextView) objects[4]
                , (Button) objects[6]
                , (ImageView) objects[2]
                , (TextView) objects[5]
                , (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Only the root and textFourth have their tags cleared; they are the two slots without an
        // entry in sViewsWithIds.
        this.textFourth.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full rebind, and bit 1 means the content was set.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the content string. Other ids return false.
        if (18 == variableId) {
            setContent((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContent(@Nullable String content) {
        // The content is stored in content, which executeBindings reads.
        this.content = content;
        synchronized (this) {
            // OR keeps a pending full-rebind bit, so invalidateAll followed by setContent leaves
            // the flags at 3.
            mDirtyFlags |= 1;
        }
        // Listeners for variable 18 are told before the rebind is requested; the text changes
        // later in executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameGet = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing while holding the lock makes a concurrent setContent set bit 1 afresh and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        nameGet = this.content;

        // 3 is 2 + 1: the text is refreshed on a full rebind or whenever the content is set,
        // including when it is set to null.
        if ((dirtyFlags & 3) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourth, nameGet);
        }
    }
}
