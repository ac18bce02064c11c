/*
 * Concrete binding that fills the row's two text views from a DevicePushMessage. setMessage stores
 * the message, sets bit 1, notifies id 52 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock, reads the time and the message text
 * once, and writes both views when either bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.DevicePushMessage;

/**
 * Fills two text views from a push message; line1 and point are only mapped by id.
 */
public class ItemTempRecord2BindingImpl extends ItemTempRecord2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // line1 and point take slots 3 and 4, after the root and the two tagged texts, so
        // mapBindings needs 5 entries.
        sparseIntArray.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.point, 4);
    }

    public ItemTempRecord2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 52 returns false and leaves the stored message unchanged.
        if (52 == variableId) {
            setMessage((DevicePushMessage) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(DevicePushMessage message) {
        this.pushMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String pushMessageMessage = null;
        // Copying and zeroing under the lock keeps a message set during this pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DevicePushMessage pushMessage1 = this.pushMessage;
        String pushMessageTime = null;
        // A null message leaves both strings null, so both text views are cleared.
        if ((3 & dirtyFlags) != 0 && pushMessage1 != null) {
            pushMessageTime = pushMessage1.getTime();
            pushMessageMessage = pushMessage1.getMessage();
        }
        // 3 = message bit plus invalidate. titleText gets the time and timeText gets the message
        // body, as assigned here.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pushMessageTime);
            TextViewBindingAdapter.setText(this.timeText, pushMessageMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full invalidate and makes the first pass write both texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ItemTempRecord2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become the dividers and slots 1 and 2 the two text views, in the base
        // constructor's order.
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll so the first pass writes both texts even before any message is
        // set.
        invalidateAll();
    }
}
