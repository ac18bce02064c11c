/*
 * Base binding for a profile screen that keeps a card, eight FrameLayout rows, a divider and two
 * texts as public final views, plus a UserInfo slot for the subclass. The constructor stores each
 * view as passed after the base ViewDataBinding setup. setUserInfo is abstract, so how a UserInfo
 * is stored and shown is left to the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.UserInfo;

/**
 * Holds a profile card with eight row containers, a divider and name and phone texts, bound to a
 * UserInfo.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    public final CardView cardProfile;
    public final FrameLayout layoutFirst;
    public final FrameLayout layoutSecond;
    public final FrameLayout layoutThird;
    public final FrameLayout layoutFourth;
    public final FrameLayout layoutFifth;
    public final FrameLayout layoutSixth;
    public final FrameLayout layoutSeventh;
    public final FrameLayout layoutEighth;
    public final View divider;
    public final TextView textName;
    public final TextView textPhone;
    /**
     * Protected so the subclass can store the value its setUserInfo receives; it is null until
     * something assigns it.
     */
    protected UserInfo userInfo;

    /**
     * The eight FrameLayout parameters share one type, so a wrong order still compiles; the order
     * must match the subclass's bindings indices.
     */
    protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardProfile
            , FrameLayout layoutFirst
            , FrameLayout layoutSecond
            , FrameLayout layoutThird
            , FrameLayout layoutFourth
            , FrameLayout layoutFifth
            , FrameLayout layoutSixth
            , FrameLayout layoutSeventh
            , FrameLayout layoutEighth
            , View divider
            , TextView textName
            , TextView textPhone
    ) {
        // ViewDataBinding's constructor runs first, so the view fields are still null while it
        // runs and are filled one by one afterwards.
        super(bindingComponent, root, localFieldCount);
        this.cardProfile = cardProfile;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.divider = divider;
        this.textName = textName;
        this.textPhone = textPhone;
    }

    public abstract void setUserInfo(UserInfo userInfo);

}
