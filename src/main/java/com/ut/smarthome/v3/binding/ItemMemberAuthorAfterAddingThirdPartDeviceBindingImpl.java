/*
 * Copies one SmartHomeMember into the row: selected state into the checkbox, head image URL into
 * the avatar, user name into nameText and mobile into roleText. setMember, or setVariable with id
 * 51, stores the member, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the instance lock. When either bit is
 * set, it reads the member once and pushes all four values. The setters only mark work, and the
 * views change in that later pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a SmartHomeMember to a checkbox, an avatar and two text fields. The role text shows the
 * mobile number, not a role.
 */
public class ItemMemberAuthorAfterAddingThirdPartDeviceBindingImpl extends ItemMemberAuthorAfterAddingThirdPartDeviceBinding {

    /**
     * Both are null, so the layout has no included layouts and no views that are found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new member and 0x2 a full rebind. Every read and write happens under
     * synchronized(this).
     */
    private long dirtyFlags;

    public ItemMemberAuthorAfterAddingThirdPartDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five views: the root plus the four passed to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root ConstraintLayout and slots 1 to 4 are the row views, in the order
     * the superclass takes them. A layout with different view types would fail these casts with
     * ClassCastException.
     */
    private ItemMemberAuthorAfterAddingThirdPartDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // All bits start set, so the binding counts as pending until invalidateAll reduces it to
        // 0x2.
        this.dirtyFlags = -1L;

        // Clears each view's tag once mapBindings has used it to find the view.
        this.check.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Flags become 0x2, so the first pass writes all four views even when no member is set,
        // which leaves them unchecked, default and empty.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object userVariable) {
        boolean variableSet = true;
        // Any other id leaves the state unchanged and returns false. A value that is not a
        // SmartHomeMember throws ClassCastException at the cast.
        if (51 == variableId) {
            setMember((SmartHomeMember) userVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(SmartHomeMember member) {
        this.mMember = member;
        // The flag is set under the same lock that executeBindings uses when it reads and clears.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 51, then only schedules the pass. The views are updated
        // later in executeBindings.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String memberName = null;
        long dirtyFlags;
        String memberMobile = null;
        boolean memberIsSelected = false;
        String memberAvatar = null;
        // Reading and clearing happen together under the lock, so a setMember that arrives during
        // the pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SmartHomeMember member = this.mMember;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null member unchecks the box, shows the default avatar and clears both texts.
            if (member != null) {
                memberMobile = member.getMobile();
                memberName = member.getUserName();
                memberIsSelected = member.isSelected();
                memberAvatar = member.getHeadImageUrl();
            }
        }

        // Both 0x1 and 0x2 write all four views, so a single member change redraws the whole row.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(check, memberIsSelected);
            // The true argument differs from the scene bindings, which pass false.
            ViewBindingAdapters.loadImageFromUrl(avatar, memberAvatar, true, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.my_icon_default));
            TextViewBindingAdapter.setText(nameText, memberName);
            TextViewBindingAdapter.setText(roleText, memberMobile);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after every
            // setMember or invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind replaces all flags, since it redoes everything that 0x1 would.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is observed, so this never asks for a rebind.
        return false;
    }

}
