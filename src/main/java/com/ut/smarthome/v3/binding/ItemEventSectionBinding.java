/*
 * Shows one section name in a list header. setSection stores the string, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and, when either is set, writes the name to sectionText. For example, setSection with a
 * name gives flags 0x1, and 0x1 & 0x3 is non-zero, so the text is written.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A section header of an event list (GateLockEventDialog's fingerprint and card sections): the
 * section's name, handed on as variable 89.
 */
public class ItemEventSectionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so there are no included layouts and no views found only by id. The two slots
     * are the root (0) and sectionText (1).
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    public final TextView sectionText;
    // variables
    private String mSection;

    /**
     * Starts at -1 so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public ItemEventSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemEventSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. A plain String cannot notify, so only setSection or invalidateAll
        // start work.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionText = (TextView) bindings[1];
        this.sectionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (89 == variableId) {
            setSection((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(String section) {
        // A null section is allowed and is passed to the text adapter as it is.
        this.mSection = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public String getSection() {
        return mSection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String section = mSection;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.sectionText, section);
        }
    }
}
