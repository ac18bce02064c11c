/*
 * Binds a count, a max count and a keyword onto five views of an air-control row, switching the
 * label and value backgrounds between gray and normal drawables and enabling or disabling them as
 * the numbers change. Each setter stores its value in an inherited field, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits under the instance lock
 * and updates only the views tied to the bits that were set. invalidateAll, run from the
 * constructor, sets the initial bit so the first pass writes every view.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.ut.smarthome.v3.R;

public class AirControlItemBindingImpl extends AirControlBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView valueText;
    private final android.widget.TextView unitText;
    // 0x1: count, 0x4: keyword, 0x8: maxCount, 0x10: initial binding
    private long dirtyFlags = -1L;

    public AirControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five views of root into an array laid out as the private
        // constructor reads it: 0 root layout, 1 valueText, 2 labelView, 3 unitText, 4 valueView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AirControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[3];
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false so the caller can tell this layout does not use that
        // variable. A value of the wrong type throws ClassCastException from the casts below.
        boolean variableSet = true;
        if (10 == variableId) {
            setCount((Integer) variable);
        } else if (95 == variableId) {
            setHint((String) variable);
        } else if (74 == variableId) {
            setName((String) variable);
        } else if (49 == variableId) {
            setMaxCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        // The bit is set under the same lock that executeBindings uses to read and reset the
        // flags, so it is not lost between that read and the reset.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setHint(String Hint) {
    }

    @Override
    public void setMaxCount(Integer MaxCount) {
        this.maxCount = MaxCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setName(String Name) {
        // The name is stored in keyword, and executeBindings shows it in valueText under bit 0x4.
        this.keyword = Name;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and triggers another rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer count = this.count;
        String keyword = this.keyword;
        Integer maxCount = this.maxCount;
        Drawable labelViewBackground = null;
        boolean labelViewEnabled = false;
        Drawable valueViewBackground;
        boolean valueViewEnabled;
        String countText;

        // 0x19 combines count (0x1), maxCount (0x8) and the initial pass (0x10). A change to
        // keyword alone (0x4) skips all of this work.
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns a null Integer into 0, so an unset count or maxCount counts as zero
            // in the comparisons below.
            int countValue = androidx.databinding.ViewDataBinding.safeUnbox(count);
            int maxCountValue = androidx.databinding.ViewDataBinding.safeUnbox(maxCount);
            boolean countIsMax = count == maxCount;
            if ((dirtyFlags & 0x19L) != 0) {
                if (countIsMax) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The label side depends on count alone. For example, count 0 gives countText "0", the
            // gray min drawable and an enabled label, since 0 >= 0. A count of -1 disables the
            // label.
            if ((dirtyFlags & 0x11L) != 0) {
                boolean countIsZero = countValue == 0;
                labelViewEnabled = countValue >= 0;
                countText = String.valueOf(countValue);
                if ((dirtyFlags & 0x11L) != 0) {
                    if (countIsZero) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                labelViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.labelView.getContext(),
                        countIsZero ? R.drawable.control_air_min_gray : R.drawable.control_air_min);
            } else {
                countText = null;
            }
            // For example, count 5 with maxCount 3 disables valueView. With both unset, 0 >= 0
            // leaves it enabled.
            valueViewEnabled = maxCountValue >= countValue;
            Context valueViewContext;
            int addDrawableId;
            // countIsMax selects the gray add drawable, and otherwise the normal one. Both
            // branches use the valueView context.
            if (countIsMax) {
                valueViewContext = this.valueView.getContext();
                addDrawableId = R.drawable.control_air_add_gray;
            } else {
                valueViewContext = this.valueView.getContext();
                addDrawableId = R.drawable.control_air_add;
            }
            valueViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(valueViewContext, addDrawableId);
        } else {
            countText = null;
            valueViewBackground = null;
            valueViewEnabled = false;
        }
        // Each view is written only for its own bits: labelView and unitText on a count change or
        // the initial pass, valueView also on a maxCount change, and valueText on keyword (0x4) or
        // the initial pass.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelView, labelViewBackground);
            this.labelView.setEnabled(labelViewEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, countText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.valueView, valueViewBackground);
            this.valueView.setEnabled(valueViewEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, keyword);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including 0x10 before the first pass, means the views are stale.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits with the initial bit, which on
            // its own reaches every update block in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered: the localFieldCount passed to
        // super is 0.
        return false;
    }

}
