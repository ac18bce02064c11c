/*
 * Fills a home member row from two inputs: the SmartHomeMember being shown and the SmartHomeInfo
 * of the current home. setMember and setInfo, or setVariable with ids 51 and 84, store the object,
 * set bit 0x1 or 0x2 and request a rebind. executeBindings snapshots the flags and works out the
 * role icon, the avatar, the display name with its fallback, the action button visibility and the
 * org name. These steps are guarded by masks 0x5 (member or full rebind), 0x6 (info or full
 * rebind) and 0x7 (any change). Intermediate results record their branch in bits 0x8 to 0x4000 of
 * the local copy, and later blocks test those bits to decide what to read next.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a member and the current home info. Bit 0x1 is member, 0x2 is info and 0x4 is a full
 * rebind. Bits 0x8 to 0x4000 are set only during executeBindings.
 */
public class SmartHomeMemberBindingImpl extends SmartHomeMemberBinding {

    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views have no binding expressions and are found by id, filling slots 7 to 12.
        sViewsWithIds.put(R.id.fy_device_assign, 7);
        sViewsWithIds.put(R.id.tv_deviceCount, 8);
        sViewsWithIds.put(R.id.tv_total_device, 9);
        sViewsWithIds.put(R.id.fy_scenes_assign, 10);
        sViewsWithIds.put(R.id.tv_scenesCount, 11);
        sViewsWithIds.put(R.id.tv_total_scenes, 12);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final ImageView mboundView4;
    public SmartHomeMemberBindingImpl(DataBindingComponent p_bindingComponent, View p_root) {
        // 13 slots: 0 to 6 come from binding tags and 7 to 12 from the id table above.
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 13, sIncludes, sViewsWithIds));
    }

    private SmartHomeMemberBindingImpl(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        // The base constructor receives slots 6, 7, 10, 1, 3, 5, 8, 2, 11, 9 and 12 in that order,
        // so its parameter list decides which view each becomes.
        super(p_bindingComponent, p_root, 0, (Button) p_bindings[6], (FrameLayout) p_bindings[7],
                (FrameLayout) p_bindings[10], (ImageView) p_bindings[1], (TextView) p_bindings[3],
                (TextView) p_bindings[5], (TextView) p_bindings[8], (TextView) p_bindings[2],
                (TextView) p_bindings[11], (TextView) p_bindings[9], (TextView) p_bindings[12]);

        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (LinearLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        // The role icon in slot 4 is held only here, not in the base class.
        this.mboundView4 = (ImageView) p_bindings[4];
        this.mboundView4.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);

        this.statusText.setTag(null);
        setRootTag(p_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 belongs to every mask used (0x5, 0x6 and 0x7), so a full rebind refreshes
                // every view.
                mDirtyFlags = 0x4L;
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
            // The ids 51 and 84 must match those passed to notifyPropertyChanged in setMember and
            // setInfo.
            case 51 :
                setMember((SmartHomeMember) variable);
                break;
            case 84 :
                setInfo((SmartHomeInfo) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setMember(SmartHomeMember m) {
        // Stored outside the lock; only the flag update is synchronized.
        this.smartHomeMember = m;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setInfo(SmartHomeInfo i) {
        this.smartHomeInfo = i;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartHomeMember member = smartHomeMember;
        SmartHomeInfo info = smartHomeInfo;
        String memberNickName = null;
        String infoOrgName = null;
        String name = null;
        String avatarUrl = null;
        String mobile = null;
        String mobileOrEmail = null;
        int memberIsOwner = 0;
        boolean memberNickNameNull = false;
        boolean nickNameEmpty = false;
        boolean memberNotOwner = false;
        boolean mobileNull = false;
        int toolbarEditVisibility = 0;
        boolean currentAdminFlag = false;
        Drawable roleDrawable = null;

        // Mask 0x5 runs this block when the member changed or on a full rebind, not on an info
        // change alone.
        if ((dirtyFlags & 0x5L) != 0) {
            if (member != null) {
                memberNickName = member.getNickName();
                avatarUrl = member.getHeadImageUrl();
                mobile = member.getMobile();
                memberIsOwner = member.getIsOwner();
            }

            memberNickNameNull = memberNickName == null;
            // Owner status is read as an int: only 1 counts as owner. With a null member the
            // default 0 means a normal member.
            boolean memberRoleAdmin = memberIsOwner == 1;

            // 0x200, set for a non-null nickname, gates the length check further down.
            if ((dirtyFlags & 0x5L) != 0) {
                if (memberNickNameNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (memberRoleAdmin) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // For example, a member with getIsOwner() == 1 gets ic_admin; 0, 2 or a null member
            // gets ic_member.
            int drawableRole = memberRoleAdmin ? R.drawable.ic_admin : R.drawable.ic_member;
            roleDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(), drawableRole);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The current user counts as owner only if info is present and getIsOwner returns 1.
            currentAdminFlag = (info != null ? info.getIsOwner() : 0) == 1;

            // Bit 0x1000 marks an owner as the current user, and the memberNotOwner check below
            // runs only when it is set.
            if ((dirtyFlags & 0x7L) != 0) {
                if (currentAdminFlag) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // The org name is read only on an info change or a full rebind; on a member-only
            // change it stays null, but phoneText is not written then.
            if ((dirtyFlags & 0x6L) != 0 && info != null) {
                infoOrgName = info.getOrgName();
            }
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            // This is computed only when the current user is an owner (bit 0x1000); otherwise it
            // stays false.
            memberNotOwner = (member != null ? member.getIsOwner() : memberIsOwner) == 0;
        }

        if ((dirtyFlags & 0x200L) != 0) {
            // Only a non-null nickname is measured here; the null case is handled in the next
            // block.
            nickNameEmpty = (memberNickName != null ? memberNickName.length() : 0) == 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            if (memberNickNameNull) {
                nickNameEmpty = true;
            }

            if ((dirtyFlags & 0x5L) != 0) {
                // A null or empty nickname sets 0x40, which turns on the mobile and e-mail
                // fallback below.
                if (nickNameEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            // When the member has not changed, nickNameEmpty is false, but the name is not
            // rewritten in that case anyway.
            nickNameEmpty = false;
        }

        // The remove button is shown only when the current user owns the home and the member does not.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!currentAdminFlag) {
                memberNotOwner = false;
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (memberNotOwner) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // For example, current user owner = 1 and member owner = 0 makes the button VISIBLE;
            // any other combination makes it GONE.
            toolbarEditVisibility = memberNotOwner ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            if (member != null) {
                // The mobile number is read again because this path (bit 0x40) can be reached even
                // when the member block left mobile unset.
                mobile = member.getMobile();
            }

            mobileNull = mobile == null;

            if ((dirtyFlags & 0x40L) != 0) {
                if (mobileNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        // Bit 0x4000 means the mobile is null, so the e-mail is read as the fallback.
        if ((dirtyFlags & 0x4000L) != 0 && member != null) {
            mobileOrEmail = member.getEmail();
        }

        // Without a nickname the name falls back to the mobile number, then to the e-mail.
        if ((dirtyFlags & 0x40L) != 0) {
            // With a mobile present the e-mail is never read, since 0x4000 is set only for a null
            // mobile.
            if (!mobileNull) {
                mobileOrEmail = mobile;
            }
        } else {
            // Outside the nickname-empty path the fallback is cleared, so a stale mobile or e-mail
            // is never shown.
            mobileOrEmail = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // For example, a null or empty nickname with a null mobile yields the e-mail, while a
            // non-empty nickname is used unchanged.
            name = nickNameEmpty ? mobileOrEmail : memberNickName;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Written on any change, since the visibility depends on both the member and the info.
            this.actionButton.setVisibility(toolbarEditVisibility);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Reloads the avatar on every member change. The default icon is passed for use when
            // the URL is missing.
            ViewBindingAdapters.loadImageFromUrl(this.avatarImage, avatarUrl, true, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.my_icon_default));
            // Applies the role icon chosen above from the member's getIsOwner value.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, roleDrawable);
            // nameText receives the raw mobile value, and statusText receives the computed name
            // with its fallback.
            TextViewBindingAdapter.setText(this.nameText, mobile);
            TextViewBindingAdapter.setText(this.statusText, name);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // phoneText receives the home's org name, or null when info is null.
            TextViewBindingAdapter.setText(this.phoneText, infoOrgName);
        }
    }
}
