/*
 * Binds the profile screen to a UserInfo. setUserInfo sets bit 0x1 and invalidateAll sets 0x4,
 * each requesting a rebind. When either bit is set, executeBindings reads the account, nickname,
 * head image URL and masked phone. From these it sets the visibility of layoutThird, the two texts
 * and the head image, which has a default drawable as fallback. Bits 0x8 to 0x100 go only on the
 * local copy of the flags to record which branch each derived value took.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.util.AccountUtils;

public class MineFragmentBinding extends FragmentMineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_user_info, 5);
        sViewsWithIds.put(R.id.fy_home_manage, 6);
        sViewsWithIds.put(R.id.fy_message_manage, 7);
        sViewsWithIds.put(R.id.message_dot, 8);
        sViewsWithIds.put(R.id.fy_qr_code, 9);
        sViewsWithIds.put(R.id.fy_setting, 10);
        sViewsWithIds.put(R.id.fy_feedback, 11);
        sViewsWithIds.put(R.id.fy_policy, 12);
        sViewsWithIds.put(R.id.fy_test_temp, 13);
    }

    private final LinearLayout rootLayout;
    private final ImageView headImage;
    private long mDirtyFlags;

    public MineFragmentBinding(DataBindingComponent component, View view) {
        // Fourteen slots: 0 is the root, 1 to 4 are the tagged head image, layoutThird and the two
        // text views, and 5 to 13 come from the id table above.
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange has nothing to handle
        // and always returns false.
        super(component, view, 0, (CardView) bindings[5], (FrameLayout) bindings[11], (FrameLayout) bindings[6], (FrameLayout) bindings[4], (FrameLayout) bindings[7], (FrameLayout) bindings[12], (FrameLayout) bindings[9], (FrameLayout) bindings[10], (FrameLayout) bindings[13], (View) bindings[8], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutThird.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headImage = (ImageView) bindings[1];
        this.headImage.setTag(null);
        this.textName.setTag(null);
        this.textPhone.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 97 and 29 are accepted and return true; any other id returns false.
        if (97 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (29 == variableId) {
            setMessageDotCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewVisibility = 0;
        String displayName = null;
        String userInfoAccount = null;
        String userInfoGetNickName = null;
        String userInfoHeadImageUrl = null;
        String userInfoHidePhone = null;
        boolean AccountUtilsIsAccountValidUs = false;
        boolean userInfoNickNameNull = false;
        boolean androidDatabindingLibCO = false;
        boolean stringUserInfoGetNickNameLen = false;

        // The branch bits added below go only into this local copy, never back into mDirtyFlags.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInfo userInfo = this.userInfo;

        if ((dirtyFlags & 0x5L) != 0) {

                // With no user info, all four values stay null, so the texts are cleared and a
                // null URL is passed to the image loader.
                if (userInfo != null) {
                    // read userInfo.account
                    userInfoAccount = userInfo.getAccount();
                    // read userInfo.nickName
                    userInfoGetNickName = userInfo.getNickName();
                    // read userInfo.headImageUrl
                    userInfoHeadImageUrl = userInfo.getHeadImageUrl();
                    // read userInfo.hidePhone
                    userInfoHidePhone = userInfo.getHidePhone();
                }

            // The account check decides visibility: layoutThird is VISIBLE when isAccountValid
            // returns true and GONE otherwise.
            AccountUtilsIsAccountValidUs = AccountUtils.isAccountValid(userInfoAccount);
            userInfoNickNameNull = userInfoGetNickName == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (AccountUtilsIsAccountValidUs) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (userInfoNickNameNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            viewVisibility = AccountUtilsIsAccountValidUs ? View.VISIBLE : View.GONE;
        }
        // Bit 0x80 was set only for a non-null nickname, so the length is read only then; an empty
        // nickname yields true.
        if ((dirtyFlags & 0x80L) != 0) {
                // read userInfo.nickName.length()
                stringUserInfoGetNickNameLen = (userInfoGetNickName != null ? userInfoGetNickName.length() : 0) == 0;
        }
        // The nickname counts as blank when it is null or has length 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (userInfoNickNameNull) {
                androidDatabindingLibCO = true;
            }
            else {
                androidDatabindingLibCO = stringUserInfoGetNickNameLen;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidDatabindingLibCO) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // A blank nickname shows the fill-out prompt string: nickname "" gives the prompt, while
        // nickname "ab" is shown as is.
        if ((dirtyFlags & 0x5L) != 0) {
            if (androidDatabindingLibCO) {
                displayName = this.textPhone.getResources().getString(R.string.string_click_to_fill_out_info);
            } else {
                displayName = userInfoGetNickName;
            }
        }

        // All four views are written together whenever the user info changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutThird.setVisibility(viewVisibility);
            ViewBindingAdapters.loadImageFromUrl(this.headImage, userInfoHeadImageUrl, true, AppCompatResources.getDrawable(this.headImage.getContext(), R.drawable.my_icon_default));
            // textName gets the masked phone and textPhone gets the display name chosen above.
            TextViewBindingAdapter.setText(this.textName, userInfoHidePhone);
            TextViewBindingAdapter.setText(this.textPhone, displayName);
        }
    }

    @Override
    public void setUserInfo(UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers learn that variable 97 changed, and the queued executeBindings sees bit 0x1.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setMessageDotCount(Integer MessageDotCount) {

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside mask 0x5, so a full invalidation recomputes every value even
            // when no user info was set.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
