/*
 * Binds an EventOption and a Boolean flag to a dialog row made of an image, a text and a third
 * view. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * then recomputes, group of bits by group: the name text; the image and activated state from the
 * option's selected observable; the enabled state and text color from its enabled observable; and
 * the third view's visibility from the flag. Both observables are watched through
 * updateRegistration, so changes inside the option come back through onFieldChange as dirty bits
 * without any setter being called.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

public class EventDialogItemBinding extends EventDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 tracks the selected observable, 0x2 the enabled observable, 0x4 the dialog event,
     * 0x8 the flag and 0x10 a full rebind. Starting at -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long dirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EventDialogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // With no id table, all four slots are filled from the layout's binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onChangePrimary(ObservableField<Boolean> Primary, int fieldId) {
        // field id 0 means any property of the observable changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondary(ObservableField<Boolean> Secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field ids 0 and 1 match the slots passed to updateRegistration in executeBindings. A
     * change in selected therefore lands in onChangePrimary, and a change in enabled lands in
     * onChangeSecondary.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrimary((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeSecondary((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 23 stores the EventOption and id 82 stores the visibility flag. Any other id is
        // rejected with false.
        if (23 == variableId) {
            setDialogEvent((com.ut.smarthome.v3.ui.smart.dialog.event.EventOption) variable);
        } else if (82 == variableId) {
            setFlag((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlag(java.lang.Boolean flag) {
        this.mFlag = flag;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setDialogEvent(com.ut.smarthome.v3.ui.smart.dialog.event.EventOption dialogEvent) {
        this.mViewModel = dialogEvent;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ut.smarthome.v3.ui.smart.dialog.event.EventOption viewModel = this.mViewModel;
        java.lang.Boolean flag = this.mFlag;
        java.lang.String viewModelName = null;
        boolean viewModelPrimaryGet = false;
        android.graphics.drawable.Drawable viewModelPrimaryDrawable = null;
        boolean viewModelSecondaryGet = false;
        int viewModelSecondaryTextColor = 0;
        int flagBooleanFalse0View8View0 = 0;

        // Every mask includes 0x10, so invalidateAll recomputes every value. Mask 0x14 depends
        // only on the event, 0x15 also on selected, 0x16 also on enabled, and 0x18 on the flag.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // read viewModel.name
                viewModelName = (viewModel != null) ? viewModel.name : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<Boolean> viewModelPrimary = (viewModel != null) ? viewModel.selected : null;
                // Points the listener for field 0 at the current event's selected observable, so a
                // later change to it sets bit 0x1 and rebinds only the image. A null event, null
                // observable or null value all unbox to false.
                updateRegistration(0, viewModelPrimary);
                // read viewModel.primary.get()
                viewModelPrimaryGet = ViewDataBinding.safeUnbox(viewModelPrimary != null ? viewModelPrimary.get() : null);
                // Bits 0x80 and 0x100 record the chosen branch only in the local copy and never
                // reach the pending flags.
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelPrimaryGet) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.primary.get() ? @drawable/point_gray : @drawable/login_quan
                viewModelPrimaryDrawable = AppCompatResources.getDrawable(view3.getContext(), viewModelPrimaryGet ? R.drawable.point_gray : R.drawable.login_quan);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<Boolean> viewModelSecondary = (viewModel != null) ? viewModel.enabled : null;
                // Does the same for the enabled observable under field 1, so its changes set bit
                // 0x2 and refresh only the enabled state and text color.
                updateRegistration(1, viewModelSecondary);
                // read viewModel.secondary.get()
                viewModelSecondaryGet = ViewDataBinding.safeUnbox(viewModelSecondary != null ? viewModelSecondary.get() : null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelSecondaryGet) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.secondary.get() ? @color/color_black_333333 : light gray
                viewModelSecondaryTextColor = viewModelSecondaryGet ? ViewDataBinding.getColorFromResource(view5, R.color.color_black_333333) : 0xffcfcfcf;
            }
        }
        // Example: a flag of true gives VISIBLE, while false or null both give GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            // read flag ? View.VISIBLE : View.GONE
            flagBooleanFalse0View8View0 = (((flag) != null ? androidx.databinding.ViewDataBinding.safeUnbox(flag) : false)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.view.setVisibility(flagBooleanFalse0View8View0);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.view3.setEnabled(viewModelSecondaryGet);
            this.view5.setTextColor(viewModelSecondaryTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.view3, viewModelPrimaryDrawable);
            // setActivated exists only from API 11, which is why the build level is checked.
            if (getBuildSdkInt() >= 11) {
                this.view3.setActivated(viewModelPrimaryGet);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.view5, viewModelName);
        }
    }

    private EventDialogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to reserve the two observable slots used for selected and
        // enabled.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.view.setTag(null);
        this.view3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.view5.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, so the first pass binds every view.
        invalidateAll();
    }
}
