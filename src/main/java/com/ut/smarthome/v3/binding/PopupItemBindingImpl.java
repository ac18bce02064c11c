/*
 * Binds a PopupItem to a filter row: it writes the item's label into the text view and shows the
 * icon only when the item is selected. setConditionItem marks bit 0x1 and invalidateAll marks bit
 * 0x2, each under the object lock and each followed by requestRebind. executeBindings later copies
 * and clears the flags, and updates both views when either bit is present. The divider view in
 * slot 3 is passed to the superclass but never updated here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binding for a device-filter condition row: shows the filter item's text and hides or shows its
 * icon from the item's visible flag.
 */
public class PopupItemBindingImpl extends PopupItemBinding {

    /**
     * Both constants are assigned once, in the static block below, when the class loads.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0, held so its binding tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    // 0x1: item set, 0x2: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bottom line has an id but no expression, so it sits in slot 3 and is not tagged or
        // rebound here.
        sViewsWithIds.put(R.id.bottomLine, 3);
    }

    public PopupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root at 0, text at 1, icon at 2, bottom line at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go to divider, icon and label, in the superclass parameter order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Set to all ones after the superclass constructor returns; the invalidateAll call below
        // narrows it to 0x2 straight away.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        // Stores this binding on the root View parameter so the binding can be found from that
        // view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, since 0x2 alone passes both 0x3 checks and refreshes both the
        // icon and the text.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including a 0x1 from setConditionItem that no bind has handled yet.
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
        // 13 is the conditionItem variable id; the setter takes a PopupHelper.PopupItem,
        // and other ids return false.
        if (13 == variableId) {
            setConditionItem((com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConditionItem(com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem conditionItem) {
        // The fields visible and text are read as plain values, so changing them on the same item
        // needs a new setConditionItem call or invalidateAll to show.
        this.item = conditionItem;
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a bind in progress does not drop the change.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one step; bits set after this point trigger a separate
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelText = null;
        int iconViewVISIBLEViewGONE = 0;
        boolean labelVisible = false;
        // The item is read once, after the lock; a later setConditionItem call sets fresh bits for
        // the next pass.
        com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem conditionItem = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item gives null text and a hidden icon.
                if (conditionItem != null) {
                    // read conditionItem.visible
                    labelVisible = conditionItem.selected;
                    // read conditionItem.text
                    labelText = conditionItem.label;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(labelVisible) {
                            // 0x8 and 0x4 only record the visibility branch; nothing below reads
                            // them.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read conditionItem.visible ? View.VISIBLE : View.GONE
                    iconViewVISIBLEViewGONE = ((labelVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Example: an item with selected false and label "Online" leaves the icon GONE and the
        // text Online; a null item gives a GONE icon and null text.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is GONE rather than INVISIBLE when not visible, so it stops taking layout
            // space.
            this.icon.setVisibility(iconViewVISIBLEViewGONE);
            // A null labelText clears any text left over from a previous item.
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }
}
