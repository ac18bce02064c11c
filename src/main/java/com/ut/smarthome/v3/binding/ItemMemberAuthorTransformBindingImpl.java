/*
 * Binds a SmartHomeMember into a row: selection into the checkbox, head image into the avatar, and
 * the mobile number into roleText. nameText gets the user name, or the mobile when the name is
 * null or empty. setMember, or setVariable with id 51, stores the member, sets bit 1 and requests
 * a rebind, and invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock and recomputes every view when either bit is set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a member row with a selection box, avatar, display name and mobile number.
 */
public class ItemMemberAuthorTransformBindingImpl extends ItemMemberAuthorTransformBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	private static final SparseIntArray VIEWS_WITH_IDS = null;

	private final ConstraintLayout rootLayout;

	/**
	 * Starts at -1 so hasPendingBindings is true before the first pass. The constructor's
	 * invalidateAll then narrows it to 2.
	 */
	private long dirtyFlags = -1L;

	public ItemMemberAuthorTransformBindingImpl(DataBindingComponent bindingComponent, View root) {

		// Five slots: the root at 0, then the checkbox, avatar, name and role text at 1 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		long j;
		// Read and cleared under the same lock setMember uses, so a member set during this pass
		// starts another pass.
		synchronized (this) {
			j = dirtyFlags;
			dirtyFlags = 0L;
		}

		SmartHomeMember member = this.member;

		String headImageUrl = null;
		int textType = 0;
		String displayName = null;

		String userName = null;
		boolean isSelected = false;
		String mobile = null;
		boolean isUserNameNull = false;
		// Bit 1 is the member, bit 2 the full refresh; bits 4 to 32 only record which branch was
		// taken.
		long j2 = j & 3;
		if (j2 != 0) {
			if (member != null) {

				mobile = member.getMobile();
				userName = member.getUserName();
				isSelected = member.isSelected();
				headImageUrl = member.getHeadImageUrl();
			}

			// This also runs for a null member. Then userName stays null, the mobile fallback is
			// taken, and it is null as well, so nameText is cleared.
			isUserNameNull = userName == null;
			if (j2 != 0) {
				if (isUserNameNull) {
					j |= 32L;
				}
				else {
					j |= 16L;
				}
			}
		}

		boolean usernameEmptyOrNull2 = false;
		if ((j & 16) != 0) {
			// Reached only when the name is not null; an empty name is treated like a missing one.
			usernameEmptyOrNull2 = (userName != null ? userName.length() : 0) == 0;
		}

		if ((j & 3) != 0) {
			if (isUserNameNull) {
				textType = 1;
			}
			else {
				// textType 1 means fall back to the mobile number, for example a name of "" shows
				// the mobile.
				textType = usernameEmptyOrNull2 ? 1 : 0;
			}

			if ((j & 3) != 0) {

				if (textType == 1) {
					j |= 8L;
				}
				else {
					j |= 4L;
				}
			}
		}

		// The name falls back to the mobile number when no user name is set.
		if ((j & 3) != 0) {
			displayName = textType == 1 ? mobile : userName;
		}
		if ((j & 3) != 0) {

			CompoundButtonBindingAdapter.setChecked(checkBox, isSelected);
			// The true flag is passed for the avatar, unlike the scene images, with the default
			// user icon as fallback.
			ViewBindingAdapters.loadImageFromUrl(avatar, headImageUrl, true, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.my_icon_default));
			// Example: userName "Ann" puts "Ann" in nameText and the mobile in roleText. A null or
			// empty userName puts the mobile in both.
			TextViewBindingAdapter.setText(nameText, displayName);
			TextViewBindingAdapter.setText(roleText, mobile);
		}
	}

	@Override
	public boolean hasPendingBindings() {

		synchronized (this) {
			// True until the first executeBindings, and again after each setMember or
			// invalidateAll.
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Replaces the flags instead of adding to them, since bit 2 alone makes
			// executeBindings redo every view.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// 51 is the member variable id; other ids return false.
		if (51 == variableId) {
			setMember((SmartHomeMember) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMember(SmartHomeMember member) {

		this.member = member;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Raises property 51 for observers, then schedules executeBindings. The views change only
		// in that later pass.
		notifyPropertyChanged(51);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// The local field count is 0, so no observable is tracked and nothing here triggers a
		// rebind.
		return false;
	}

	private ItemMemberAuthorTransformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// bindings[0] is the root. Slots 1 to 4 must be the checkbox, avatar and two TextViews in
		// this order, or the casts throw ClassCastException.
		super(bindingComponent, root, 0, (CheckBox) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
		checkBox.setTag(null);
		avatar.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		nameText.setTag(null);
		roleText.setTag(null);
		setRootTag(root);
		// Flags become 2, so the first pass writes all views even before a member is set.
		invalidateAll();
	}
}
