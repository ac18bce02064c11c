/*
 * Holds final references to the header's two images, divider and two text views, each assigned
 * once from constructor arguments in a fixed order, plus a protected userInfo that concrete
 * setUserInfo implementations store.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.UserInfo;

/**
 * Base binding for a user info header; the subclass fills the name, phone and images from the
 * UserInfo given to setUserInfo.
 */
public abstract class FragmentMyQrCodeBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ImageView vipImage;
    public final View divider;
    public final TextView nameText;
    public final TextView phoneText;
    /**
     * Null until a subclass's setUserInfo assigns it; nothing in this class writes it.
     */
    protected UserInfo userInfo;

    /**
     * The two ImageViews and the two TextViews share types, so swapping same-type arguments
     * compiles but wires the wrong views.
     */
    protected FragmentMyQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarImage
            , ImageView vipImage
            , View divider
            , TextView nameText
            , TextView phoneText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.vipImage = vipImage;
        this.divider = divider;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    public abstract void setUserInfo(UserInfo userInfo);
}
