/*
 * Holds final references to the views of a device detail screen so code can reach them without
 * lookups. A subclass calls the protected constructor with the views already inflated. The
 * constructor first hands the binding component, root and local field count to ViewDataBinding,
 * then stores each view in the field of the same name. Because the fields are final, each is set
 * once and never changes for the binding's life.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Binding for a device detail header around an arc progress view, with mode, wind and light
 * images, a flexbox of tags, and add, remove, setting and share images. It has no variables, so
 * every value is set from code.
 */
public abstract class FragmentUtRemoteAcDebugBinding extends ViewDataBinding {
    /**
     * Fields are declared in the same order as the constructor parameters, which keeps the
     * assignment list easy to check against the call site.
     */
    public final ArcProgress arcProgress;
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final ImageView modeImage;
    public final ImageView windImage;
    public final ImageView lightImage;
    /**
     * The tags layout is a FlexboxLayout so tag views added at runtime wrap onto new lines.
     */
    public final FlexboxLayout tagsLayout;
    public final ImageView addImage;
    public final ImageView removeImage;
    public final ImageView settingImage;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ImageView shareImage;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView tipText;
    public final ConstraintLayout bottomLayout;
    public final View dividerOne;
    public final View dividerTwo;

    /**
     * Nine parameters are ImageView, five TextView, two FrameLayout and two plain View, so
     * swapping two arguments of the same type still compiles and silently binds each field to the
     * other view.
     */
    protected FragmentUtRemoteAcDebugBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArcProgress arcProgress
            , ImageView iconImage
            , ImageView statusImage
            , ImageView modeImage
            , ImageView windImage
            , ImageView lightImage
            , FlexboxLayout tagsLayout
            , ImageView addImage
            , ImageView removeImage
            , ImageView settingImage
            , FrameLayout leftFrame
            , FrameLayout rightFrame
            , ImageView shareImage
            , TextView valueText
            , TextView unitText
            , TextView titleText
            , TextView subtitleText
            , TextView tipText
            , ConstraintLayout bottomLayout
            , View dividerOne
            , View dividerTwo
    ) {
        // Java requires the superclass call first, so the fields below are still unset while
        // ViewDataBinding runs its own setup; _localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.arcProgress = arcProgress;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.modeImage = modeImage;
        this.windImage = windImage;
        this.lightImage = lightImage;
        this.tagsLayout = tagsLayout;
        this.addImage = addImage;
        this.removeImage = removeImage;
        this.settingImage = settingImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.shareImage = shareImage;
        this.valueText = valueText;
        this.unitText = unitText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.bottomLayout = bottomLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }
}
