/*
 * Shows a Device as a switch row whose look depends only on DeviceStateUtil.isOn: the icon, two
 * indicator dot backgrounds, the title and subtitle colours and outline clipping all switch
 * together. setDevice, directly or through setVariable with id 15, stores the device, sets bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock, works out every value once from the on state and applies them in one batch. Only
 * text colours change here, never the text of the title or subtitle.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStateUtil;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds a Device to a switch row. Its on or off state picks the icon, the indicator dots and the
 * text colours.
 */
public class DeviceContactorBindingImpl extends DeviceContactorBinding {
    
    /**
     * Indices 7 and 8 match the slots passed as the base class's second and third views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    /**
     * The views with ids off and on carry no binding expression, so they are mapped by id to slots
     * 7 and 8 and reach the base class as divider and background.
     */
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.off, 7);
        sViewsWithIds.put(R.id.on, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private final View leftIndicator;
    private final View rightIndicator;

    /**
     * Starts with every bit set so that the first rebind treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public DeviceContactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots are allocated, indices 0 to 8, matching the highest index read in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                                                      sViewsWithIds));
    }
    private DeviceContactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clearing tags marks these views as consumed by the binding. Leaving them set would leave
        // stale tag values on the views.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // leftIndicator and rightIndicator take slots 5 and 6 and receive the dot drawables; the
        // off and on views in slots 7 and 8 are never restyled here.
        this.leftIndicator = (View) bindings[5];
        this.leftIndicator.setTag(null);
        this.rightIndicator = (View) bindings[6];
        this.rightIndicator.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Registers this binding on the root view, and invalidateAll() then schedules the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // Any id other than 15 returns false and leaves the device unchanged.
        if (15 == variableId) {
            setDevice(((Device) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device value) {
        // No observer is placed on the device, so a change in its on state shows only after
        // setDevice is called again or invalidateAll runs.
        this.device = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // dirty flags copy
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setDevice during the pass sets a new bit and triggers
            // another pass.
            mDirtyFlags = 0;
        }
        // local copy
        Device device = this.device;
        int subtitleColor = 0;
        int titleColor = 0;
        boolean onSwitch = false;
        Drawable dra1 = null;
        Drawable dra2 = null;
        Drawable dra3 = null;
        // Either bit, device replaced or full rebind, leads to the same full recomputation, since
        // the row has a single input.
        if (((dirtyFlags & 0x3L) != 0)) {
            onSwitch = DeviceStateUtil.isOn(device);
            // The extra bits only record which branch was taken. Nothing below reads them again.
            if ((dirtyFlags & 0x3L) != 0L) {
                if (onSwitch) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            Context context1 = this.rightIndicator.getContext();
            // Dot pairs by state: on gives the left dot green and the right white, off gives the
            // left white and the right red.
            dra1 = onSwitch
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.shape_point_white)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.shape_point_red);
            // Colours are looked up through each text view, so on gives title
            // color_contactor_background and subtitle white, while off gives title white and
            // subtitle color_grey_999.
            titleColor = onSwitch
                     ? ViewDataBinding.getColorFromResource(this.title, R.color.color_contactor_background)
                     : ViewDataBinding.getColorFromResource(this.title, R.color.white);
            Context context2 = this.leftIndicator.getContext();
            dra2 = onSwitch
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.shape_point_green)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.shape_point_white);
            // Drawables are loaded through AppCompatResources with each target view's own context,
            // which also handles vector resources on older API levels.
            Context context4 = this.icon.getContext();
            dra3 = onSwitch
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context4, R.drawable.device_switch_on)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context4, R.drawable.device_switch_off);
            subtitleColor = onSwitch
                       ? ViewDataBinding.getColorFromResource(this.subtitle, R.color.white)
                       : ViewDataBinding.getColorFromResource(this.subtitle, R.color.color_grey_999);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, dra3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftIndicator, dra2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightIndicator, dra1);
            this.title.setTextColor(titleColor);
            this.subtitle.setTextColor(subtitleColor);
            // setClipToOutline exists only from API 21, so on older versions clipping is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setClipToOutline(onSwitch);
                // Clipping follows the state on every pass, so a row that turns off also drops the
                // clipping it had while on.
                this.contentLayout.setClipToOutline(onSwitch);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading inside the lock keeps this check consistent with the copy-and-clear in
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the request for a full rebind. Assigning it discards any pending bits,
            // which is harmless because a full rebind covers them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field can report a change.
        return false;
    }
}
