/*
 * Wires the floor row's views into FloorBinding and binds two variables: the Floor, whose name
 * goes into a title TextView, and the selected flag, which shows or hides expandIcon. Each setter
 * stores its value, ORs its dirty bit into mDirtyFlags, notifies its property id and requests a
 * rebind, while invalidateAll sets the refresh bit. executeBindings snapshots and clears the
 * flags, then tests mask 0x5 for the icon and 0x6 for the title. Each view is therefore touched
 * only when its own input or a full refresh is pending.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binds a floor name and a selected flag; bit 0x1 is selected, 0x2 the floor, 0x4 the full
 * refresh.
 */
public class FloorBindingImpl extends FloorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are plain id lookups. Slots 1 and 2 are absent from this map because
        // mapBindings finds them by tag.
        sViewsWithIds.put(R.id.fy_floor_expend, 3);
        sViewsWithIds.put(R.id.ly_floor_name, 4);
        sViewsWithIds.put(R.id.iv_dropdown, 5);
        sViewsWithIds.put(R.id.v_divider_line, 6);
        sViewsWithIds.put(R.id.rv_room_list, 7);
        sViewsWithIds.put(R.id.fy_add_room, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is kept here as a local field rather than in the parent binding.
     */
    private final android.widget.TextView titleFloorText;

    public FloorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 and 2 are bound, 3 to 8 are plain id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FloorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FloorBinding's parameter order, not slot order: fy_add_room (slot 8)
        // comes first and fy_floor_expend (slot 3) second.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[6]
            );
        this.expandIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the title view that executeBindings writes the floor name into.
        this.titleFloorText = (android.widget.TextView) bindings[1];
        this.titleFloorText.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, since it requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so a full refresh updates the icon and
                // the title; for example 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two variables, 24 for the floor and 34 for selected; ids must match the
        // notifyPropertyChanged calls below.
        if (24 == variableId) {
            // A value that is not a Floor throws ClassCastException here, while null is accepted.
            setFloor((com.ut.smarthome.v3.base.model.Floor) variable);
        }
        else if (34 == variableId) {
            // The value must be a Boolean or null; any other type throws ClassCastException.
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFloor(com.ut.smarthome.v3.base.model.Floor Floor) {
        this.floor = Floor;
        synchronized(this) {
            // The OR keeps other pending bits, so setting the floor and then selected before one
            // pass gives 0x3 and both views refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Takes a boxed Boolean; null is treated as false when bound.
     */
    public void setSelected(java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 34 is the selected property id, the same value that setVariable tests.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile.
        java.lang.Boolean selected = this.selected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        java.lang.String floorFloorName = null;
        int selectedJavaLangObjectNullViewVISIBLEViewGONE = 0;
        com.ut.smarthome.v3.base.model.Floor floor = this.floor;

        // Mask 0x5 is selected or full refresh, so a floor change alone leaves the icon visibility
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);

            if((dirtyFlags & 0x5L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        // These branch bits are set but not read later.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read selected ? View.VISIBLE : View.GONE
                selectedJavaLangObjectNullViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 covers a floor change or a full refresh. With only selected changed (0x1), the
        // floor name is not read and the title is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null floor clears the title text.
                if (floor != null) {
                    // read floor.floorName
                    floorFloorName = floor.getFloorName();
                }
        }
        // Worked case: setSelected(null) gives flags 0x1, safeUnbox returns false, and the icon is
        // set to View.GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            // This write uses the same 0x5 mask as the block that computed the value, so the
            // default 0 (View.VISIBLE) is never applied without being computed.
            this.expandIcon.setVisibility(selectedJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null floor leaves floorFloorName null, which clears the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleFloorText, floorFloorName);
        }
    }
}
