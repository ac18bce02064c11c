/*
 * Binding for one bottom-sheet option row that shows an icon and a text whose colour depends on
 * the selected state. setViewModel stores an ItemState, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * reads text, iconResId and selected from the model, then writes the image, the text and a colour
 * of blue or black. The flags are the only state shared between the setter thread and the binding
 * pass, so every access goes through synchronized(this).
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.model.ItemState;

public class ItemBottomSheetOptionBinding extends ItemBottomSheetOptionBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sparseIncludes = new SparseIntArray();
    static {
        // Only the divider is looked up by id, in slot 3; the root, image and text use slots 0, 1
        // and 2 through their binding tags.
        sparseIncludes.put(R.id.line_divider, 3);
    }

    // views
    private final ImageView imageView;

    private final TextView textView;

    public ItemBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: 0 is the FrameLayout root, 1 the ImageView, 2 the TextView and
        // 3 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
    }
    private ItemBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (View) bindings[3]
        );
        // Clears the binding tags on the root, image and text views now that they are resolved.
        this.root.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);


        setRootTag(root);
        // runs render code with rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ItemState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets dirty bit 0x1 under the lock before notifying observers and requesting a rebind, so the
     * next pass sees the new model.
     */
    public void setViewModel(ItemState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step, so a change made during the pass sets
        // fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemState viewModel = this.viewModel;
        int viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected1ViewModelSelected = 0;
        int viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected = 0;
        int viewModelIconResId = 0;
        boolean viewModelSelected = false;
        String viewModelText = null;

        // Mask 0x3 covers bit 0x1 from setViewModel and bit 0x2 from invalidateAll, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, text stays null, the icon id stays 0 and selected stays
                // false, which renders as black text with no icon.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.iconResId
                    viewModelIconResId = viewModel.getIconResId();
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                }
            // Records the branch of selected in bits 0x8 (selected) and 0x4 (not selected) of the
            // local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.selected ? @color/color_text_color_blue : @color/color_text_black
            viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected1ViewModelSelected = ((viewModelSelected) ? (R.color.color_text_color_blue) : (R.color.color_text_black));
            // resolve the chosen color resource
            viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected = androidx.databinding.ViewDataBinding.getColorFromResource(this.textView, viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected1ViewModelSelected);
        }
        // An iconResId of 0 yields convertColorToDrawable(0), a transparent ColorDrawable, so no
        // drawable lookup with id 0 is attempted.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon goes through the same adapter as URL images, with the URL left null and the
            // icon drawable passed in its place.
            ViewBindingAdapters.loadImageFromUrl(this.imageView, null, false, ((viewModelIconResId != 0) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(this.imageView, viewModelIconResId)) : (androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIconResId))));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
            // Receives the resolved colour int, not the resource id chosen earlier.
            this.textView.setTextColor(viewModelSelectedItemViewModelSelectedAndroidxDatabindingViewDataBindingSelected);
        }
    }

    /**
     * Starts at -1, so every bit is set and the first pass binds everything.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
