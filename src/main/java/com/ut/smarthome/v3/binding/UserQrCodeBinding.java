/*
 * Shows a UserInfo on the my-QR-code layout: an avatar ImageView and two TextViews, plus a title
 * bar and a QR image that are only located. setUserInfo stores the object, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock. If bit 0x1 or
 * the 0x2 bit from invalidateAll is set, it pushes the avatar URL and two strings into the views.
 * A null UserInfo leaves all three values null.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class UserQrCodeBinding extends FragmentMyQrCodeBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        // Only slots 4 and 5 are looked up by id. Slots 1 to 3 (avatar and the two texts) have no
        // entry here and are matched by mapBindings through their binding tags.
        sViewsWithIds.put(R.id.iv_qr_code, 5);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public UserQrCodeBinding(DataBindingComponent p_bindingComponent, View p_root) {
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 6, sIncludes, sViewsWithIds));
    }

    private UserQrCodeBinding(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        super(p_bindingComponent, p_root, 0, (ImageView) p_bindings[5], (ImageView) p_bindings[1],
                (View) p_bindings[4], (TextView) p_bindings[3],
                (TextView) p_bindings[2]);

        // These tags are cleared once mapBindings has consumed them.
        this.vipImage.setTag(null);
        this.mboundView0 = (LinearLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);

        setRootTag(p_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is separate from the 0x1 that setUserInfo sets.
                // executeBindings tests the mask 0x3, so either bit updates the views.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 97 is accepted. Any other id returns false, which tells the caller that this
            // binding has no such variable.
            case 97 :
                setUserInfo((UserInfo) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setUserInfo(UserInfo u) {
        this.userInfo = u;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Observers of property 97 are notified first. The views change later, when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(97);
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
            // The flags are copied and reset inside one lock. A setUserInfo that arrives during
            // the pass then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfo = this.userInfo;
        String avatarUrl = null;
        String phone = null;
        String nickName = null;

        // For example, after setUserInfo alone the flags are 0x1, and 0x1 & 0x3 = 1 is nonzero, so
        // the values are read. A later pass with flags 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (userInfo != null) {
                // read userInfo.headImageUrl
                avatarUrl = userInfo.getHeadImageUrl();
                // read userInfo.nickName
                nickName = userInfo.getNickName();
                // read userInfo.hidePhone
                phone = userInfo.getHidePhone();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The default icon drawable is passed along with the URL, which may be null when
            // userInfo is null.
            ViewBindingAdapters.loadImageFromUrl(this.vipImage, avatarUrl, true, AppCompatResources.getDrawable(vipImage.getContext(), R.drawable.my_icon_default));
            TextViewBindingAdapter.setText(this.nameText, phone);
            TextViewBindingAdapter.setText(this.phoneText, nickName);
        }
    }

}
