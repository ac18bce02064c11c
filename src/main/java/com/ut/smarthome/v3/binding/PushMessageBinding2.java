/*
 * Binds a DevicePushMessage to a push-message card, showing its message as the title text and its
 * formatted creation time as the subtitle. setPushMessage and invalidateAll set bits in a shared
 * dirty-flag word under the instance lock and request a rebind. executeBindings then takes and
 * clears those flags and writes both text views when a relevant bit is set. The constructor maps
 * five views from the root, passes four to the superclass and starts with a full invalidation.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.common.util.DateUtil;

public class PushMessageBinding2 extends PushMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        // Only the line and dot views are registered by id here, at the slots the constructor
        // later casts to View and CardView.
        sViewIndexes.put(R.id.v_line, 3);
        sViewIndexes.put(R.id.v_dot, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PushMessageBinding2(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        // mapBindings fills a five-slot view array; slot 0 is kept as the root layout and slots 1
        // to 4 are handed to the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewIndexes));
    }
    private PushMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (CardView) bindings[4]
            , (View) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // After mapping, the tags on the root and both text views are cleared, setRootTag links
        // the root to this binding, and invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id returns false so the caller knows the
        // variable was not set here.
        if (52 == variableId) {
            setPushMessage((DevicePushMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushMessage(@Nullable DevicePushMessage DevicePushMessage) {
            this.mPushMessage = DevicePushMessage;
        synchronized(this) {
            // Bit 0x1 marks the message as changed, and it is set under the same lock that
            // executeBindings uses to read and reset the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during a bind
            // sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pushMessageFormatTime = null;
        com.ut.smarthome.v3.base.model.DevicePushMessage pushMessage = this.mPushMessage;
        long pushMessageCreateTime = 0;
        java.lang.String pushMessageMessage = null;

        // Mask 0x3 covers both the message bit and the invalidate bit, so either cause recomputes
        // the texts.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null message the time stays 0 and the title text null, yet formatTime is
            // still called with 0 for the subtitle.
            if (pushMessage != null) {
                // read pushMessage.getCreateTime()
                pushMessageCreateTime = pushMessage.getCreateTime();
                // read pushMessage.getMessage()
                pushMessageMessage = pushMessage.getMessage();
            }


                // read DateUtil.formatTime(pushMessage.getCreateTime())
                pushMessageFormatTime = DateUtil.formatTime(pushMessageCreateTime);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.titleText, pushMessageMessage);
            TextViewBindingAdapter.setText(this.subtitleText, pushMessageFormatTime);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing pending bits with 0x2; because the bind mask
            // includes 0x2, both texts are still refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
