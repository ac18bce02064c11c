/*
 * Binds a SmartHomeHost to a host card. setHost stores the host, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then turns the host's online state, name and count into an icon, a count
 * text, a name text and the visibility of a divider and a second view. The online state chooses
 * between two icons and between hiding and showing those two views. The private constructor keeps
 * four views as its own fields, passes three to the base class and calls invalidateAll for the
 * first full pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.common.ui.view.boxshadow.BoxShadowLayout;

public class HostCardItemBinding extends ItemHostManageBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * box_content has no binding tag, so it is found by id and placed in slot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    /**
     * Bit 0x1 marks a new host and 0x2 a full rebind. Starting at -1 reports pending work until
     * the first pass.
     */
    private long dirtyFlags = -1L;
    private final BoxShadowLayout boxContent;
    private final ImageView ivIcon;
    private final TextView tvCount;
    private final View viewDivider;

    static {
        sViewsWithIds.put(R.id.box_content, 6);
    }

    public HostCardItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 31, the host, is accepted.
        if (31 == variableId) {
            setHost((SmartHomeHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHost(SmartHomeHost host) {
        this.mHostInfo = host;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SmartHomeHost host = this.mHostInfo;

        boolean hostIsOnline = false;
        int hostCount = 0;
        android.graphics.drawable.Drawable hostIconDrawable = null;
        java.lang.String hostHostName = null;
        int hostIsOnline0View8View0 = 0;
        java.lang.String hostCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null host keeps the defaults: offline, count 0 and a null name. The card then
            // shows the gray icon, a visible divider and second view, and the count string
            // formatted with 0, and the name text is set from null.
            if (host != null) {
                // read host.isOnline
                hostIsOnline = host.isOnline();
                // read host.hostName
                hostHostName = host.getHostName();
                // read host.count
                hostCount = host.getCount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits record the chosen branch only in the local copy and never reach the
                // pending flags.
                if (hostIsOnline) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }


            // read host.isOnline ? View.GONE : View.VISIBLE
            hostIsOnline0View8View0 = ((hostIsOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read host.isOnline ? @drawable/device_host_icon : @drawable/device_host_icon_gray
            hostIconDrawable = AppCompatResources.getDrawable(this.ivIcon.getContext(), ((hostIsOnline) ? (R.drawable.device_host_icon) : (R.drawable.device_host_icon_gray)));
            // read @string/string_host_device_count
            hostCountText = String.format(this.tvCount.getResources().getString(R.string.string_host_device_count), Integer.valueOf(hostCount));
        }
        // Example: an online host with count 3 gets the colored icon, hides the divider and
        // hostId, and shows the count string formatted with 3. An offline host shows both views
        // and the gray icon.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, hostIconDrawable);
            TextViewBindingAdapter.setText(this.tvCount, hostCountText);
            this.viewDivider.setVisibility(hostIsOnline0View8View0);
            this.hostId.setVisibility(hostIsOnline0View8View0);
            TextViewBindingAdapter.setText(this.textView542, hostHostName);
        }
    }

    private HostCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the BoxShadowLayout root, 1 the icon, 3 the count text and 4 the divider, and
        // all four are kept here. Slots 6, 5 and 2 go to the base class.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.boxContent = (BoxShadowLayout) bindings[0];
        this.boxContent.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvCount = (TextView) bindings[3];
        this.tvCount.setTag(null);
        this.viewDivider = (View) bindings[4];
        this.viewDivider.setTag(null);
        this.hostId.setTag(null);
        this.textView542.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass binds all views even before any host is set.
        invalidateAll();
    }

}
