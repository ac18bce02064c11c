/*
 * Shows one DevicePushMessage in a list row: the message text in one view and its formatted
 * creation time in another. setPushMessage or invalidateAll raises a dirty bit and requests a
 * rebind. executeBindings takes the flags under the lock, reads the message and time once, formats
 * the time through DateUtil and writes both text views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.common.util.DateUtil;

/**
 * Push message row: the message text and its creation time formatted by DateUtil.
 */
public class PushMessageItemBindingImpl extends PushMessageItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at slots 3 and 4 are located by id rather than by a binding tag. Passing this table to
     * mapBindings is what gets them filled in.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; bit 0x1 marks
     * a new message.
     */
    private long dirtyFlags = -1L;
    /**
     * The root ConstraintLayout at slot 0, kept here so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // The line and dot views have ids only; the only bound views are the two text views at
        // indices 1 and 2.
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.v_dot, 4);

    }

    public PushMessageItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        // Five slots: the root, the two text views and the two id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 52 is the push message; any other id is refused with false.
        if (52 == variableId) {
            setPushMessage((DevicePushMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPushMessage(DevicePushMessage pushMessage) {
        // Stored before the bit is raised. notifyPropertyChanged(52) then informs listeners of
        // this binding, and requestRebind defers the actual view update.
        this.mPushMessage = pushMessage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DevicePushMessage pushMessage = this.mPushMessage;

        // With a null message the time stays 0 and is still formatted, so DateUtil.formatTime
        // receives 0 and not a skipped value.
        long pushMessageCreateTime = 0;
        String pushMessageMessage = null;
        String pushMessageCreateTimeText = null;

        // Runs for a new message (0x1) or a full invalidate (0x2); otherwise the views keep their
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (pushMessage != null) {
                // read pushMessage.createTime
                pushMessageCreateTime = pushMessage.getCreateTime();
                // read pushMessage.message
                pushMessageMessage = pushMessage.getMessage();
            }
            // read DateUtil.formatTime(pushMessage.createTime)
            pushMessageCreateTimeText = DateUtil.formatTime(pushMessageCreateTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Note the crossing: the message body goes to messageSubtitle and the formatted time
            // goes to messageTitle.
            TextViewBindingAdapter.setText(this.messageSubtitle, pushMessageMessage);
            TextViewBindingAdapter.setText(this.messageTitle, pushMessageCreateTimeText);
        }
    }

    private PushMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base class's order: textOne at index 2 is the message and textTwo at
        // index 1 the time.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.view.View) bindings[3]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageSubtitle.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass. With no message set yet, the subtitle is cleared and the title
        // shows DateUtil's output for 0.
        invalidateAll();
    }

}
