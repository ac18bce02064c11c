/*
 * Provides the concrete binding for the searchable-list layout, whose views are looked up by id
 * through a static table of seven slots. The public constructor maps the root into an eight-entry
 * array, the private one casts each slot into the matching base field and clears the root's tag,
 * and invalidateAll then marks one dirty bit and schedules a rebind. Because nothing is bound,
 * executeBindings and the observer hooks do no view work.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no variables; it only exposes the views found by id, so every rebind
 * has nothing to write.
 */
public class FragmentCreateSmartHomeBindingImpl extends FragmentCreateSmartHomeBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The numbers are slots in the array returned by mapBindings; slot 0 is the root, and each
        // slot here must match the index cast in the private constructor.
        viewIdMap.put(com.ut.smarthome.v3.R.id.scroll_view, 1);
        viewIdMap.put(com.ut.smarthome.v3.R.id.edt_smart_home_name, 2);
        viewIdMap.put(com.ut.smarthome.v3.R.id.ly_location, 3);
        viewIdMap.put(com.ut.smarthome.v3.R.id.tv_location_city, 4);
        viewIdMap.put(com.ut.smarthome.v3.R.id.iv_floor_add, 5);
        viewIdMap.put(com.ut.smarthome.v3.R.id.rv_floor_info_list, 6);
        viewIdMap.put(com.ut.smarthome.v3.R.id.btn_save, 7);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FragmentCreateSmartHomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root slot plus the seven ids mapped above; a smaller count would
        // overflow when a mapped id is stored.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    /**
     * Field initializers, including dirtyFlags declared at the bottom, run after super returns and
     * before this body, so the all-ones start value is replaced by 0x1 in invalidateAll.
     */
    private FragmentCreateSmartHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base parameter order rather than numerically: slot 7, btn_save,
        // becomes button, and slot 2, edt_smart_home_name, becomes searchInput.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout has, the "null" entry in the flag mapping,
                // meaning a full rebind.
                dirtyFlags = 0x1L;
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
        // Accepts every variable id without storing anything, so a caller cannot tell an unknown
        // id from a known one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the local field count passed to the base is 0, so no
        // observable is ever registered to call here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
