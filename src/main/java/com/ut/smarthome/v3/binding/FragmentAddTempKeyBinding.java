/*
 * Binding for a layout with a button and a text view. setVariable routes its two variables, a
 * SmartHomeInfo and a SmartHomeMember, into inherited fields. Nothing is drawn from them:
 * executeBindings only clears the dirty flag, and the setters neither set flags nor request a
 * rebind.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

/**
 * Member screen binding. The two variables are stored but never bound to views, so executeBindings
 * only clears flags.
 */
public class FragmentAddTempKeyBinding extends MemberInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the current-home text and slot 2 the pay button; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_current_home, 1);
        sViewsWithIds.put(R.id.btn_pay, 2);
    }

    private final LinearLayout rootLayout;
    /**
     * The constructor sets this to -1, then invalidateAll sets it to 0x4, so it stays nonzero
     * until the first rebind.
     */
    private long mDirtyFlags;

    public FragmentAddTempKeyBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAddTempKeyBinding(DataBindingComponent component, View view, Object[] bindings) {
        // No observable slots are reserved; the button comes from slot 2 and the text view from
        // slot 1, in the order the parent constructor takes them.
        super(component, view, 0, (Button) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 84 is smartHomeInfo and 51 is smartHomeMember. Any other id returns false.
        if (84 == variableId) {
            setSmartHomeInfo((SmartHomeInfo) variable);
        }
        else if (51 == variableId) {
            setSmartHomeMember((SmartHomeMember) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every bit is cleared no matter which were set, since no expression depends on them.
            this.mDirtyFlags = 0L;
        }
    }

    public void setSmartHomeInfo(SmartHomeInfo SmartHomeInfo) {
        // No dirty flag or rebind is requested, so changing this value alone does not update the
        // UI.
        this.homeInfo = SmartHomeInfo;

    }

    public void setSmartHomeMember(SmartHomeMember SmartHomeMember) {
        this.member = SmartHomeMember;

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works, because executeBindings ignores which bits are set.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
