/*
 * Base binding for a user profile screen. A subclass constructor passes in the root view, the
 * local field count, the name, phone, id and level texts, the avatar, the divider and five menu
 * rows once, and these child views stay public final for direct access.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.UserInfo;

public abstract class UserProfileBinding extends ViewDataBinding {
	public final TextView nameText;
	public final FrameLayout menuRow1;
	public final FrameLayout menuRow2;
	public final FrameLayout menuRow3;
	public final FrameLayout menuRow4;
	public final FrameLayout menuRow5;
	public final ImageView avatar;
	public final View divider;
	public final TextView phoneText;
	public final TextView idText;
	public final TextView levelText;
	protected UserInfo user;

	protected UserProfileBinding(Object bindingComponent, View root, int localFieldCount
	  , TextView nameText
	  , FrameLayout menuRow1
	  , FrameLayout menuRow2
	  , FrameLayout menuRow3
	  , FrameLayout menuRow4
	  , FrameLayout menuRow5
	  , ImageView avatar
	  , View divider
	  , TextView phoneText
	  , TextView idText
	  , TextView levelText
	) {
		super(bindingComponent, root, localFieldCount);
		this.nameText = nameText;
		this.menuRow1 = menuRow1;
		this.menuRow2 = menuRow2;
		this.menuRow3 = menuRow3;
		this.menuRow4 = menuRow4;
		this.menuRow5 = menuRow5;
		this.avatar = avatar;
		this.divider = divider;
		this.phoneText = phoneText;
		this.idText = idText;
		this.levelText = levelText;
	}

	/**
	 * Left to the subclass, which decides how the given UserInfo reaches the views; the protected
	 * user field is its storage slot.
	 */
	public abstract void setUser(UserInfo user);
}
