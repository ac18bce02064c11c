/*
 * Binds an event-option row: the title shows the device name, the container background shows a
 * selected or unselected switch drawable, and a switch icon is hidden while the option is enabled.
 * Setting a device or an event option, or a change in the option's selected or enabled observable
 * field, sets a bit in mDirtyFlags and leads to a rebind. executeBindings takes and clears the
 * flags under the lock, then recomputes and applies only the views whose bits are set. The two
 * watched fields sit at local ids 0 (selected) and 1 (enabled), and each pass moves those watches
 * to the current option's fields.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

public class EventSwitchBinding extends BaseEventSwitchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editName, 4);
        sViewsWithIds.put(R.id.edit_name_click, 5);
        sViewsWithIds.put(R.id.event_switch, 6);
        sViewsWithIds.put(R.id.save, 7);
    }

    // Bits: 1 = checked, 2 = enabled, 4 = device, 8 = event item, 16 = all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView switchIcon;

    public EventSwitchBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observable value changed; only then is bit 2 set so the next pass
     * redoes the icon visibility, and any other id returns false and triggers nothing.
     */
    private boolean onChangeItemEnabled(final ObservableField<Boolean> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Same pattern as onChangeItemEnabled, but sets bit 1 so the next pass redoes the container
     * background.
     */
    private boolean onChangeItemChecked(final ObservableField<Boolean> field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Device device = this.mDevice;
        final EventOption eventOption = this.mEventOption;
        String deviceName = null;
        // Mask 0x14 is device (4) or all (16); with a null device the name stays null and the
        // title is cleared.
        if ((dirtyFlags & 0x14L) != 0L && device != null) {
            deviceName = device.getDeviceName();
        }
        int visibility;
        Drawable d;
        // 0x1b is checked, enabled, event item and all (1+2+8+16), the bits on which the
        // background or the icon depends; a pass caused only by setDevice (flags 4) skips both and
        // leaves them untouched.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // 0x19 is checked, event item and all. After setEventOption alone the flags are 8, and
            // 8 & 0x19 is nonzero, so the background is recomputed; 8 & 0x1a is also nonzero, so
            // the icon is too.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<Boolean> observableField;
                if (eventOption != null) {
                    observableField = eventOption.selected;
                }
                else {
                    observableField = null;
                }
                // Registering slot 0 moves the watch to the new option's selected field, or drops
                // it when the option is null, so later changes reach onChangeItemChecked.
                this.updateRegistration(0, observableField);
                Boolean value;
                if (observableField != null) {
                    value = observableField.get();
                }
                else {
                    value = null;
                }
                // safeUnbox turns null into false, so a missing option or value shows the
                // unselected drawable.
                final boolean isChecked = ViewDataBinding.safeUnbox(value);
                if ((dirtyFlags & 0x19L) != 0L) {
                    dirtyFlags |= (isChecked ? 256L : 128L);
                }
                Context context;
                int drawableId;
                if (isChecked) {
                    context = this.container.getContext();
                    drawableId = R.drawable.switch_lafei_one_select;
                }
                else {
                    context = this.container.getContext();
                    drawableId = R.drawable.switch_lafei_one;
                }
                d = AppCompatResources.getDrawable(context, drawableId);
            }
            else {
                d = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<Boolean> observableField2;
                if (eventOption != null) {
                    observableField2 = eventOption.enabled;
                }
                else {
                    observableField2 = null;
                }
                this.updateRegistration(1, observableField2);
                Boolean value;
                if (observableField2 != null) {
                    value = observableField2.get();
                }
                else {
                    value = null;
                }
                final boolean isEnabled = ViewDataBinding.safeUnbox(value);
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= (isEnabled ? 64L : 32L);
                }
                // 8 and 0 are View.GONE and View.VISIBLE: an enabled option hides the switch icon,
                // while a disabled or null one shows it.
                visibility = (isEnabled ? 8 : 0);
            }
            else {
                visibility = 0;
            }
        }
        else {
            visibility = 0;
            d = null;
        }
        // Each view is written only when its own bits are set; for example, a change to the
        // enabled field alone (flags 2) leaves the title and the background as they are.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, deviceName);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.container, d);
        }
        if ((dirtyFlags & 0x1aL) != 0x0L) {
            this.switchIcon.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the all bit, which every mask in executeBindings includes, so the next pass
            // refreshes every view.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the selected field and 1 the enabled field, matching the slots passed to
        // updateRegistration; any other id returns false.
        if (localFieldId == 0) {
            return this.onChangeItemChecked((ObservableField<Boolean>)object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return this.onChangeItemEnabled((ObservableField<Boolean>)object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // 15 and 13 are the same ids that setDevice and setEventOption pass to
        // notifyPropertyChanged; any other id is reported as unhandled.
        if (15 == variableId) {
            this.setDevice((Device) object);
        }
        else {
            if (13 != variableId) {
                return false;
            }
            this.setEventOption((EventOption) object);
        }
        return true;
    }

    private EventSwitchBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // 2 is the number of observable fields this binding can watch, the local ids 0 and 1.
        super(component, view, 2, (TextView)array[1], (ImageView)array[4], (View)array[5], (TextView)array[6],
                (FrameLayout)array[2], (Button)array[7]);
        this.titleText.setTag((Object)null);
        this.container.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        (this.switchIcon = (ImageView)array[3]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setDevice(final Device device) {
        // Stores the device and sets bit 4, so only the title is redone; the views change on the
        // requested rebind, not here.
        this.mDevice = device;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setEventOption(EventOption eventItem) {
        // Bit 8 falls in both the background and the icon masks, so a new option recomputes both
        // and re-registers both watched fields.
        this.mEventOption = eventItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

}
