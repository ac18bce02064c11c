/*
 * Binds one PopupItem to a row. setItem stores the item and marks bit 0x1, invalidateAll marks bit
 * 0x2, and executeBindings, which runs later through requestRebind, rewrites the icon visibility
 * and the title when either bit is set. The flags are read and cleared under the object lock, so a
 * setter that runs during a bind schedules another pass instead of being lost. The bottom line is
 * located by id and exposed as background, but it is never written here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Row for one PopupHelper.PopupItem: shows its title and shows the icon only when the item
 * is selected.
 */
public class PopupItem2BindingImpl extends PopupItem2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // The bottom line sits at 3, after the tagged title at 1 and the icon at 2.
        sViewsWithIds.put(R.id.bottomLine, 3);

    }


    /**
     * Starts as all ones; the constructor's invalidateAll then narrows it to 0x2 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root ConstraintLayout from slot 0; its binding tag is cleared in the constructor.
     */
    private final ConstraintLayout root;


    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // 13 is the item variable id; any other id returns false.
        if (13 == variableId) {

            // The value is cast to PopupItem, so passing another type under id 13 throws
            // ClassCastException.
            setItem((com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    /**
     * Replaces the held item and marks bit 0x1. If selected or label later change on the same item
     * object, the change shows only after another setItem or invalidateAll, because those fields
     * are read as plain values.
     */
    public void setItem(com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem Item) {

        this.actionItem = Item;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(13);

        super.requestRebind();

    }


    /**
     * Takes a snapshot of the flags, zeroes them, and then works only from the snapshot.
     */
    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem item = this.actionItem;

        int iconVisibility = 0;

        boolean actionItemSelected = false;

        java.lang.String actionItemTitle = null;


        // The 0x3 mask keeps the item bit (0x1) and the full-rebind bit (0x2) and ignores every
        // other bit.
        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            // A null item counts as not selected with no title, so the icon is hidden and the text
            // is cleared.
            if (item != null) {

                actionItemSelected = item.selected;
                actionItemTitle = item.label;
            }
            if (uiDataBinding != 0) {

                if (actionItemSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // GONE removes the icon from layout instead of leaving an empty gap, as INVISIBLE
            // would.
            iconVisibility = actionItemSelected ? View.VISIBLE : View.GONE;
        }

        // Example: an item with selected true and label "Fan" shows the icon and the text Fan;
        // with selected false the icon is GONE and the text is still Fan.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.titleText, actionItemTitle);
        }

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

    /**
     * Assigns 0x2 instead of OR-ing it in, since 0x2 alone passes the 0x3 mask and rewrites both
     * views.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x2L;

        }

        requestRebind();

    }

    /**
     * Slot 3 (the bottom line) becomes background, slot 2 the icon and slot 1 the title, in the
     * superclass parameter order.
     */
    private PopupItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (View) bindings[3]

                , (ImageView) bindings[2]

                , (TextView) bindings[1]

        );

        this.root = (ConstraintLayout) bindings[0];

        this.root.setTag(null);

        this.icon.setTag(null);

        this.titleText.setTag(null);

        // setRootTag receives the View parameter, not the ConstraintLayout field of the same name.
        setRootTag(root);

        invalidateAll();

    }

    public PopupItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Four slots: root, title, icon and bottom line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }
}
