/*
 * Turns a SmartHomeMember into a row. The head image goes into icon with a default placeholder, an
 * admin or member badge chosen by getIsOwner goes into roleIconView, and a display name goes into
 * nameView. The name is the user name, or the mobile when the name is empty, or the e-mail when
 * the mobile is also empty. setMember, or setVariable with id 51, sets flag 0x1, invalidateAll
 * sets 0x2, and executeBindings consumes the flags under the lock. Bits 0x4 to 0x80 are set only
 * inside one pass to steer which fallback values it reads. roleView, the tv_phone view, is never
 * written here.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Member row showing the avatar, a role icon and a display name with fallbacks.
 */
public class ItemMemberManageBindingImpl extends ItemMemberManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 4 is the slot index of the phone view, which takes no bound value.
        sViewsWithIds.put(R.id.tv_phone, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout ;
    /**
     * Not exposed by the base class. Only executeBindings sets its drawable.
     */
    @NonNull
    private final android.widget.ImageView roleIconView ;

    public ItemMemberManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, avatar, name, role icon and phone view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 3 becomes the private badge view and slot 4 becomes roleView, so the base class's
     * roleView is the phone view, not the role badge.
     */
    private ItemMemberManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roleIconView = (android.widget.ImageView) bindings[3];
        this.roleIconView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so the first pass writes the avatar, badge and name even with no
        // member.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, since 0x2 alone makes the next pass redo every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the variable id for the member. Any other id returns false.
        if (51 == variableId) {
            setMember((com.ut.smarthome.v3.base.model.SmartHomeMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable SmartHomeMember Member) {
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock, so a member set during the pass causes one more pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartHomeMember member = this.member;
        Drawable drawable3 = null;
        java.lang.String imageUrlMemberExtend = null;
        Drawable drawable = null;
        boolean cmpResult4 = false;
        java.lang.String extendIsEmptyText = null;
        java.lang.String displayStr = null;
        java.lang.String memberUserName = null;
        boolean cmpResult = false;
        if ((dirtyFlags & 0x3L) != 0) {
            int memberIsOwner = 0;
            if (member != null) {
                memberUserName = member.getUserName();
                memberIsOwner = member.getIsOwner();
                imageUrlMemberExtend = member.getHeadImageUrl();
            }

            // An empty or null user name turns on the mobile and e-mail fallbacks below.
            cmpResult = TextUtils.isEmpty(memberUserName);

            // Only an owner value of exactly 1 gets the admin icon. Any other value, including 0
            // for a null member, gets the member icon.
            boolean cmpResult2 = memberIsOwner == 1;

            // These bits are used only later in this same pass. 0x20 routes to the mobile and
            // e-mail fallback, and 0x80 or 0x40 record the badge choice.
            if ((dirtyFlags & 0x3L) != 0) {
                if (cmpResult) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (cmpResult2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The badge drawable is looked up again on every pass that has 0x1 or 0x2 set. Nothing
            // is cached between passes.
            if(cmpResult2) {
                drawable = AppCompatResources.getDrawable(roleIconView.getContext(), R.drawable.ic_admin);
            }
            else {
                drawable = AppCompatResources.getDrawable(roleIconView.getContext(), R.drawable.ic_member);
            }
        }
        // without a user name the mobile number is shown, without that the e-mail
        if ((dirtyFlags & 0x20L) != 0) {
                // With a null member the mobile stays null, counts as empty and leads on to the
                // e-mail step, which also gives null.
                if (member != null) {
                    extendIsEmptyText = member.getMobile();
                }
                // Decides between mobile and e-mail. Bit 0x8 asks for the e-mail and 0x4 keeps the
                // mobile.
                cmpResult4 = TextUtils.isEmpty(extendIsEmptyText);
                if ((dirtyFlags & 0x20L) != 0) {
                    if (cmpResult4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // The e-mail is read only when the mobile was empty (bit 0x8).
        java.lang.String displayText = (dirtyFlags & 0x8L) != 0 && member != null ? member.getEmail() : null;
        if ((dirtyFlags & 0x20L) != 0) {
                if (cmpResult4) {
                    extendIsEmptyText = displayText;
                }
        }
        else {
            // When the name is not empty, no fallback text is computed.
            extendIsEmptyText = null;
        }
        // A true cmpResult picks the fallback text. Otherwise the user name is used as given.
        if ((dirtyFlags & 0x3L) != 0) {
            if(cmpResult) {
                    displayStr = extendIsEmptyText;
            }
            else {
                    displayStr = memberUserName;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            drawable3 = AppCompatResources.getDrawable(icon.getContext(), R.drawable.my_icon_default);
            // The default icon is the placeholder for loading the head image URL.
            ViewBindingAdapters.loadImageFromUrl(this.icon, imageUrlMemberExtend, true, drawable3);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.roleIconView, drawable);
            // displayStr can be null, for example with no member, and then the name view is
            // cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, displayStr);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
