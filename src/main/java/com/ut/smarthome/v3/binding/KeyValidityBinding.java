/*
 * Binds a key name and a start and end time to a form. Both times are shown as "yyyy/M/d  HH:mm"
 * text, and the name edit box is kept in step with an observable string in both directions. The
 * confirm button is enabled only when the name is non-empty and both times are above zero. Setters
 * and field-change callbacks set bits in the shared dirtyFlags mask under a lock and request a
 * rebind. executeBindings later takes and clears that mask, then updates only the views whose
 * input bits are set.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.util.DateUtil;

public class KeyValidityBinding extends FragmentQuizKeyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // These ids give the views in slots 5, 6 and 7 of the eight-slot bindings array. The other
        // slots are filled by mapBindings from the layout.
        viewIdMap.put(com.ut.smarthome.v3.R.id.edt_key_name, 5);
        viewIdMap.put(com.ut.smarthome.v3.R.id.fy_select_valid_time, 6);
        viewIdMap.put(com.ut.smarthome.v3.R.id.fy_select_invalid_time, 7);
    }
    // writes the edited text back into inputText
    private androidx.databinding.InverseBindingListener editTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the box's current text into the observable field. If no field has been set,
            // the edit is dropped. Setting the field reaches onFieldChange with local id 0, which
            // marks bit 0x1 and schedules a rebind.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            androidx.databinding.ObservableField<java.lang.String> inputText = KeyValidityBinding.this.inputText;
            if (inputText != null) {
                inputText.set(callbackArg_0);
            }
        }
    };
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView validFromView;
    private final android.widget.TextView validToView;

    public KeyValidityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private KeyValidityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only inputText is watched, under id 0.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[1]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
        );
        // Clearing the tags after mapping keeps a later mapping pass from treating these views as
        // unbound slots.
        this.confirmButton.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.validFromView = (android.widget.TextView) bindings[2];
        this.validFromView.setTag(null);
        this.validToView = (android.widget.TextView) bindings[3];
        this.validToView.setTag(null);
        setRootTag(root);
        // Without this call nothing would be bound until a variable was set, and the text watcher
        // would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full pass, because every mask tested in
                // executeBindings (0xa, 0xc, 0x9, 0xf, 0x8) includes it. It replaces any bits
                // already set rather than adding to them.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (22 == variableId) {
                setEndTime((java.lang.Long) variable);
            }
            else if (62 == variableId) {
                setInputText((androidx.databinding.ObservableField<java.lang.String>) variable);
            }
            else if (88 == variableId) {
                setStartTime((java.lang.Long) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEndTime(@Nullable java.lang.Long endTime) {
        this.endTime = endTime;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable androidx.databinding.ObservableField<java.lang.String> inputText) {
        // Listens to the new field under local id 0 in place of the old one, so later value
        // changes arrive in onFieldChange.
        updateRegistration(0, inputText);
        this.inputText = inputText;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(62);
            super.requestRebind();
    }
    @Override
    public void setStartTime(@Nullable java.lang.Long startTime) {
        this.startTime = startTime;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(88);
            super.requestRebind();
    }

    private boolean onFieldValueChanged(androidx.databinding.ObservableField<java.lang.String> inputText, int fieldId) {
        // Only a whole-value change, fieldId 0, marks the text dirty. Returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass. Bits 0x10 to 0x80 are set only in this local
            // copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.lang.Long endTime = this.endTime;
            androidx.databinding.ObservableField<java.lang.String> inputText = this.inputText;
            java.lang.Long startTime = this.startTime;
        java.lang.String validToViewText = null;
        java.lang.String validFromViewText = null;
        java.lang.String inputTextValue = null;
        boolean inputTextNotEmpty = false;
        boolean startTimeSet = false;
        boolean endTimeSet = false;
        boolean confirmButtonEnabled = false;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null end time into 0 before it is formatted.
            validToViewText = DateUtil.formatWithPattern("yyyy/M/d  HH:mm", ViewDataBinding.safeUnbox(endTime));
        }
        if ((dirtyFlags & 0xfL) != 0) {
                if (inputText != null) {
                    inputTextValue = inputText.get();
                }
                // A missing field and a null string both count as empty; for example, "" gives
                // length 0, so inputTextNotEmpty is false.
                inputTextNotEmpty = (inputTextValue != null ? inputTextValue.length() : 0) > 0;
            if(inputTextNotEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            validFromViewText = DateUtil.formatWithPattern("yyyy/M/d  HH:mm", ViewDataBinding.safeUnbox(startTime));
        }
        // the start time is only checked once a name has been entered
        if ((dirtyFlags & 0x80L) != 0) {
            // With a name "A" and a start time of 5, startTimeSet becomes true. With an empty name
            // this read is skipped and startTimeSet stays false.
            startTimeSet = ViewDataBinding.safeUnbox(startTime) > 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (!inputTextNotEmpty) {
                startTimeSet = false;
            }
            if(startTimeSet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            startTimeSet = false;
        }
        // The end time is read only once the start check has passed. With name "A", start 5 and
        // end 0, endTimeSet is false and the button is disabled.
        if ((dirtyFlags & 0x20L) != 0) {
            endTimeSet = ViewDataBinding.safeUnbox(endTime) > 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            confirmButtonEnabled = startTimeSet ? endTimeSet : false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The adapter's setText leaves the view alone when the text is unchanged, so the
            // watcher's write-back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, inputTextValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full invalidation, which is normally just the
            // first pass after construction.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, editTextWatcher);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when the start time changes or on a full pass. A null start time is shown using
            // the value 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validFromView, validFromViewText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validToView, validToViewText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputText
        flag 1 (0x2L): endTime
        flag 2 (0x4L): startTime
        flag 3 (0x8L): null
        flag 4 (0x10L): start time not set
        flag 5 (0x20L): start time set
        flag 6 (0x40L): input text empty
        flag 7 (0x80L): input text not empty
    flag mapping end*/
}
