/*
 * Binds one SmartHomeMessage to a message card. setMessage stores the message and requests a
 * rebind, and executeBindings turns it into an image URL and visibility, a message text, a
 * formatted time and a name line. The name line comes from the device name or, when that is null
 * or empty, from the user name, and is then put into a string resource format. Extra dirty bits
 * set during the pass act as local switches that decide whether the device name's length and the
 * user name are read.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeMessage;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.util.DateUtil;

public class MessageItemBinding extends MessageCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // mapBindings places the views with these ids at indexes 5 and 6 of the array, and the
        // constructor hands them to the parent as the CardView and the plain View.
        viewsWithIds.put(R.id.v_line, 5);
        viewsWithIds.put(R.id.v_dot, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public MessageItemBinding(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 7, includes, viewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindings, View root, Object[] variables) {

        // Indexes 1 to 4 come from tagged views in the layout; their tags are cleared below once
        // the binding holds them.
        super(bindings, root, 0, (ImageView) variables[4], (TextView) variables[3], (TextView) variables[2], (TextView) variables[1], (CardView) variables[6], (View) variables[5]);
        this.dirtyFlags = -1L;

        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) variables[0];
        this.rootLayout.setTag(null);

        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 52 is the only variable this binding accepts, and notifyPropertyChanged below uses
        // the same id.
        if (52 == variableId) {
            setMessage((SmartHomeMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(SmartHomeMessage DeviceMessage) {
        this.mMessage = DeviceMessage;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long createTime = 0;
        String time = null;
        boolean showUserName = false;
        int visibility = 0;
        String text = null;
        int type = 0;
        boolean showTypeText = false;
        String url = null;
        long dirtyFlags = 0;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is taken and cleared under the lock, so a message set during this pass
            // schedules another pass.
            this.dirtyFlags = 0L;
        }
        SmartHomeMessage DeviceMessage2 = this.mMessage;
        // the low two bits mean the message changed or everything was invalidated
        if((dirtyFlags & 3L) != 0) {
            // With a null message every value keeps its default: create time 0, type 0, and a null
            // device name, which later sends the name line to the user name branch.
            if(DeviceMessage2 != null) {
                createTime = DeviceMessage2.getCreateTime();
                url = DeviceMessage2.getUrl();
                type = DeviceMessage2.getType();
                title = DeviceMessage2.getDeviceName();
                text = DeviceMessage2.getMsg();
            }
            time = DateUtil.formatTime(createTime);
            // Only type 8 shows the image: visibility becomes 0 (View.VISIBLE), and any other type
            // gives 4 (View.INVISIBLE), so the image still keeps its space in the layout.
            showTypeText = type == 8;
            showUserName = title == null;
            if((dirtyFlags & 3L) != 0) {
                if(showTypeText) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(showUserName) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }
            visibility = showTypeText ? 0: 4;
        }
        int userNameLength = 0;
        // Bit 64 is set only when the device name is non-null, so here an empty name also switches
        // to the user name; for example, a device name of "" gives length 0 and showUserName true.
        if((dirtyFlags & 64L) != 0) {
            if(title != null) {
                userNameLength = title.length();
            }
            showUserName = userNameLength == 0;
        }
        if((dirtyFlags & 3L) != 0) {
            if((dirtyFlags & 3L) != 0) {
                if(showUserName) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
        }
        String userName = null;
        // Bit 8 is set only when showUserName is true, so the user name getter is called only when
        // the device name is null or empty.
        if((dirtyFlags & 8L) != 0) {
            if(DeviceMessage2 != null) {
                userName = DeviceMessage2.getUserName();
            }
        }
        if((dirtyFlags & 3L) != 0) {
            if(showUserName) {
                title = userName;
            }
            // The chosen name is always passed through the string_message_device_name_format
            // resource, which decides the text shown around it.
            String format = this.contentText.getResources().getString(R.string.string_message_device_name_format);
            title = String.format(format, new Object[] {title});
        }
        if((dirtyFlags & 3L) != 0) {
            this.imageView.setVisibility(visibility);
            // The default icon is fetched on each pass and handed to loadImageFromUrl together
            // with the URL and true; what the flag and the drawable do is up to that adapter.
            Drawable drawable = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.my_icon_default);
            ViewBindingAdapters.loadImageFromUrl(this.imageView, url, true, drawable);
            // titleText receives the message body from getMsg, contentText the formatted name
            // line, and timeText the formatted create time.
            TextViewBindingAdapter.setText(this.titleText, text);
            TextViewBindingAdapter.setText(this.contentText, title);
            TextViewBindingAdapter.setText(this.timeText, time);
        }
    }

}
