/*
 * Fills a profile screen's avatar image and two texts from a UserInfo object. setUser or
 * invalidateAll marks a bit and asks for a rebind. executeBindings then reads three getters and
 * writes all three views together. No observable is registered on the UserInfo, so later changes
 * inside the same object show only after setUser or invalidateAll is called again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class UserInfoBinding extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 11 are id-mapped views this binding never writes; slots 1 to 3 are the tagged
        // avatar, idText and levelText, and slot 0 is the root.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.fy_avatar, 5);
        sViewsWithIds.put(R.id.fy_nick_name, 6);
        sViewsWithIds.put(R.id.fy_modify_phone, 7);
        sViewsWithIds.put(R.id.fy_modify_email, 8);
        sViewsWithIds.put(R.id.tv_user_email, 9);
        sViewsWithIds.put(R.id.fy_modify_pwd, 10);
        sViewsWithIds.put(R.id.btn_logout, 11);
    }
    /**
     * Bit 0x1 marks a new user and 0x2 an invalidateAll; the initial all-ones value is narrowed by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.idText.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings still
                // accepts, so every view is refreshed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 97 is handled; any other id returns false.
        if (97 == variableId) {
            setUser((com.ut.smarthome.v3.base.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(com.ut.smarthome.v3.base.model.UserInfo User) {
        // The rebind reads this.user, so the user is assigned before the bit is set and the rebind
        // requested.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setUser during this pass
        // triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userHeadImgUrl = null;
        com.ut.smarthome.v3.base.model.UserInfo user = this.user;
        java.lang.String userNickName = null;
        java.lang.String userLevel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user all three values stay null and are still written to the views
                // below.
                if (user != null) {
                    // read user.headImageUrl
                    userHeadImgUrl = user.getHeadImageUrl();
                    // read user.nickName
                    userNickName = user.getNickName();
                    // read user.hidePhone
                    userLevel = user.getHidePhone();
                }
        }
        // Same 0x3 mask as the read, so all three views update together; the my_icon_default
        // drawable is fetched again on each pass and handed to loadImageFromUrl with the url.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadImageFromUrl(this.avatar, userHeadImgUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.my_icon_default));
            // idText gets the nickname and levelText the hidePhone value, as read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, userNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, userLevel);
        }
    }
}
