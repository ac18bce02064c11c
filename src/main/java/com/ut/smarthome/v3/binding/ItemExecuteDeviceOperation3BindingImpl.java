/*
 * Shows or hides parts of a device operation row according to a Boolean checked. setChecked stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * snapshots and clears the bits, then for either bit works out the frame and separator visibility
 * and the label background and applies all three. For example, setChecked(true) yields flags 0x1,
 * so the frame becomes gone, the separator becomes visible and the label gets the top-rounded
 * shape.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binds a Boolean checked to the visibility of the frame and separator and to the label
 * background.
 */
public class ItemExecuteDeviceOperation3BindingImpl extends ItemExecuteDeviceOperation3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so there are no included layouts and no id-only views. The four slots are the
     * root (0), label (1), frame (2) and separator (3).
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final View separatorView;
    /**
     * Bit 0x1 marks a new checked value and 0x2 a full rebind. Any set bit means a pass is
     * pending.
     */
    private long dirtyFlags;

    public ItemExecuteDeviceOperation3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemExecuteDeviceOperation3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (TextView) bindings[1]
        );
        // All bits start set, and invalidateAll then narrows them to 0x2.
        this.dirtyFlags = -1L;

        this.frame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (View) bindings[3];
        this.separatorView.setTag(null);
        // Clearing the tags on the found views and setting the root tag ties the root to this
        // binding, and invalidateAll then schedules the first pass.
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object userVariable) {
        boolean variableSet = true;
        if (13 == variableId) {
            // A null value is accepted here; safeUnbox later treats it as false.
            setChecked((Boolean) userVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the bit is set under the lock, so the pass that sees 0x1 also
     * reads this value.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 13 is the same id that setVariable accepts for checked.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checkedIsTrue = false;
        int frameVisibility = 0;
        int separatorViewVisibility = 0;
        Drawable labelBackground = null;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setChecked arriving mid-pass sets
            // 0x1 again and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean checked = this.checked;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null checked unboxes to false, so a null gives the unchecked layout.
            checkedIsTrue = safeUnbox(checked);
            if ((dirtyFlags & 0x3L) != 0) {
                // The bits from 0x4 to 0x80 record which branch was taken, but nothing below reads
                // them; only 0x3 gates the work.
                if (checkedIsTrue) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // The values 8 and 0 are View.GONE and View.VISIBLE. When checked, the frame is hidden
            // and the separator shows.
            frameVisibility = checkedIsTrue ? 8 : 0;
            separatorViewVisibility = checkedIsTrue ? 0 : 8;
            // When checked, the label gets the drawable rounded only at the top; otherwise it gets
            // the fully rounded one.
            labelBackground = checkedIsTrue ? AppCompatResources.getDrawable(label.getContext(), R.drawable.shape_bg_corner_8dp_top_color_white) : AppCompatResources.getDrawable(label.getContext(), R.drawable.shape_bg_corner_8dp_color_white);
        }

        // With neither bit set, nothing is touched, so the views keep whatever the last pass
        // wrote.
        if ((dirtyFlags & 0x3L) != 0) {
            this.frame.setVisibility(frameVisibility);
            this.separatorView.setVisibility(separatorViewVisibility);
            ViewBindingAdapter.setBackground(label, labelBackground);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending 0x1, but 0x2 passes the same 0x3 checks, so the
            // current checked value is still applied.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

}
