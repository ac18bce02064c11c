/*
 * Shows a ContactorResultDialog's enabled field as a switch row: the boolean picks the switch
 * icon, two indicator dots and the title and subtitle colours. setState replaces the state and
 * sets bit 0x2; a change in the ObservableField state.enabled reaches onSwitchStateChanged through
 * onFieldChange and sets 0x1; invalidateAll sets 0x4. executeBindings copies and clears the flags,
 * re-registers slot 0 on the current enabled field, unboxes its value and applies every view
 * change in one batch, doing outline clipping only on a full rebind. Because the field is
 * observed, toggling enabled alone refreshes the row without another setState.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ContactorResultDialog;

/**
 * On/off switch row. Bits in mDirtyFlags: 0x1 means state.enabled changed, 0x2 means state was
 * replaced, 0x4 means a full rebind. Values 0x8 to 0x1000 hold branch results and live only inside
 * executeBindings.
 */
public class DeviceContactorResultBindingImpl extends DeviceContactorResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the view in slot 5, which receives the first indicator dot.
     */
    private final View mboundView3;
    /**
     * Holds the view in slot 6, which receives the second indicator dot.
     */
    private final View mboundView4;
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 layout; its tag is cleared but no value is ever written to it.
     */
    private final ConstraintLayout mboundView2;
    // holding the outstanding updates flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The off and on views are indexes 7 and 8, past the tagged views 0 to 6, so the array
        // size is 9.
        sViewsWithIds.put(R.id.off, 7);
        sViewsWithIds.put(R.id.on, 8);
    }

    public DeviceContactorResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private DeviceContactorResultBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One local observable field, slot 0, is used for state.enabled.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (View) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Tags are cleared on each bound view once its reference is taken, then setRootTag links
        // the binding to the root.
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // mboundView3 and mboundView4 sit at array slots 5 and 6, not 3 and 4; the names do not
        // match the indexes.
        this.mboundView3 = (View) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[6];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 forces every expression, including the one-time clipToOutline block, on the
            // first pass.
            mDirtyFlags = 4L;
        }
        // requestRebind leaves it to ViewDataBinding to schedule executeBindings instead of
        // running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any of the three bits, including a field-change bit not yet consumed, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id used for state; any other id returns false so the caller can find
        // that it was rejected.
        if (13 == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException.
            setState((ContactorResultDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(ContactorResultDialog State) {
        this.state = State;
        synchronized(this) {
            // Sets the state bit before requesting a rebind so the bit is seen when the pass runs.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the state property changed.
        notifyPropertyChanged(13);
        // Only bit 0x2 is added, so a pending 0x4 from invalidateAll is kept and the full rebind
        // still runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id falls through to false.
        switch (localFieldId) {
            case 0 :
                // Slot 0 is always the ObservableField registered in executeBindings, so this cast
                // holds.
                return onSwitchStateChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSwitchStateChanged(androidx.databinding.ObservableField<java.lang.Boolean> switchState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed; other ids are ignored and return false.
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is ORed in under the same lock executeBindings uses, so it is never
                    // lost between that copy and clear.
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding the change was handled, which makes it
                // schedule a rebind.
                return true;
            }
        }
        return false;
    }

    /**
     * Worked case: setState with enabled holding true gives flags 0x2, the icon device_switch_on,
     * dots green then white, title color_contactor_background and subtitle white; clipping is
     * untouched because 0x4 is clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during the pass sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ut.smarthome.v3.ui.smart.device.viewmodel.ContactorResultDialog state = this.state;
        // Stays null when state is null, so the registration below clears slot 0 and the value
        // reads as null.
        androidx.databinding.ObservableField<java.lang.Boolean> switchState = null;
        Drawable viewViewHOnOffStateGetValue = null;
        android.graphics.drawable.Drawable androidxAppCompatResourcesAColorDrawableIconAndroidContextContextValue = null;
        java.lang.Boolean switchStateGetValue = null;
        boolean viewViewHOnOffStateGetValueInt1 = false;
        int stateOnoffSubtitleTextAndroidColorWhiteSubtitleTextAndroidColorColorGrey999 = 0;
        android.graphics.drawable.Drawable stateOnoffOnViewAndroidxAppCompatResourcesAColorDrawableOnViewContextValue = null;
        int stateOnoffTitleTextAndroidColorColorContactorBackgroundTitleTextAndroidColorWhite = 0;

        // Any of the three input bits triggers the full recompute, since every value depends on
        // the one boolean.
        if ((dirtyFlags & 0x7L) != 0) {
            if (state != null) {
                // read switchState
                switchState = state.enabled;
            }
            // Registering null drops the old listener, so a null state or enabled stops tracking
            // the previous field.
            updateRegistration(0, switchState);


            // Reading the value on every pass picks up the latest one whether the pass came from
            // the field, setState or a full rebind.
            if (switchState != null) {
                // read switchState.get()
                switchStateGetValue = switchState.get();
            }
            // A null state, field or value unboxes to false, which shows the off look.
            viewViewHOnOffStateGetValueInt1 = ViewDataBinding.safeUnbox(switchStateGetValue);

            // These bits only record which branch was taken; nothing in this pass reads them
            // again.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewViewHOnOffStateGetValueInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // Only the resource id is chosen here; it is loaded further down with the icon's
                // context.
                int viewViewHOnOffStateGetValueInt0 = 0;
                if(viewViewHOnOffStateGetValueInt1) {
                    viewViewHOnOffStateGetValueInt0 = R.drawable.device_switch_on;
                }
                else {
                    viewViewHOnOffStateGetValueInt0 = R.drawable.device_switch_off;
                }


            if (viewViewHOnOffStateGetValueInt1) {
                // With enabled true the subtitle is white and the title
                // color_contactor_background; with false the subtitle is color_grey_999 and the
                // title white.
                stateOnoffSubtitleTextAndroidColorWhiteSubtitleTextAndroidColorColorGrey999 = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.white);
            }
            else {
                stateOnoffSubtitleTextAndroidColorWhiteSubtitleTextAndroidColorColorGrey999 = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.color_grey_999);
            }

                // Switch image: device_switch_on when enabled, device_switch_off otherwise.
                androidxAppCompatResourcesAColorDrawableIconAndroidContextContextValue = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), viewViewHOnOffStateGetValueInt0);
            if(viewViewHOnOffStateGetValueInt1) {
                stateOnoffOnViewAndroidxAppCompatResourcesAColorDrawableOnViewContextValue = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.shape_point_green);
            }
            else {
                stateOnoffOnViewAndroidxAppCompatResourcesAColorDrawableOnViewContextValue = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.shape_point_white);
            }

                // The two dots move opposite ways: on turns the first green and the second white;
                // off turns the first white and the second red.
                viewViewHOnOffStateGetValue = viewViewHOnOffStateGetValueInt1 ?
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.shape_point_white) :
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.shape_point_red);


            if (viewViewHOnOffStateGetValueInt1) {
                stateOnoffTitleTextAndroidColorColorContactorBackgroundTitleTextAndroidColorWhite = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_contactor_background);
            }
            else {
                stateOnoffTitleTextAndroidColorColorContactorBackgroundTitleTextAndroidColorWhite = ViewDataBinding.getColorFromResource(this.titleText, R.color.white);
            }
        }
        // Same mask as the block above, so views are written only when the values were just
        // computed; otherwise the locals would still hold their empty defaults.
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon, both dot backgrounds and both text colours are written together, so after
            // a pass the row never mixes on and off parts.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, androidxAppCompatResourcesAColorDrawableIconAndroidContextContextValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, stateOnoffOnViewAndroidxAppCompatResourcesAColorDrawableOnViewContextValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, viewViewHOnOffStateGetValue);
            this.titleText.setTextColor(stateOnoffTitleTextAndroidColorColorContactorBackgroundTitleTextAndroidColorWhite);
            this.subtitleText.setTextColor(stateOnoffSubtitleTextAndroidColorWhiteSubtitleTextAndroidColorColorGrey999);
        }
        // Runs only on a full rebind. Clipping to the outline needs API 21, so it is skipped below
        // that.
        if ((dirtyFlags & 0x4L) != 0) {
            // With bit 0x4 clear, a setState or field toggle never re-applies clipping; it stays
            // as set on the first pass.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                // Unlike the colours, clipping is always true, whatever the enabled value.
                icon.setClipToOutline(true);
                mboundView0.setClipToOutline(true);
            }
        }
    }
}
