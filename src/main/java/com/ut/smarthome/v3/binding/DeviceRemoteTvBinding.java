/*
 * Declares a binding base for a layout with five plain views, three ConstraintLayouts, thirteen
 * ImageViews, a RecyclerView and a TextView, all exposed as final public fields. Its subclass
 * collects the views by binding tag into one array and passes them to the constructor in this
 * fixed order. The subclass calls setTag on every one of them, so none may be null.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a home detail screen: five plain views, a header, body and footer, thirteen icons, a
 * list and a title. It has no bound variable, so it carries no setter.
 */
public abstract class DeviceRemoteTvBinding extends ViewDataBinding {

    /**
     * viewFirst to viewFifth are typed only as View, so a cast in the subclass cannot catch a
     * mix-up among them.
     */
    @NonNull
    public final View viewFirst;
    @NonNull
    public final View viewSecond;
    @NonNull
    public final View viewThird;
    @NonNull
    public final View viewFourth;
    @NonNull
    public final View viewFifth;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final ConstraintLayout layoutBody;
    /**
     * The thirteen icons are all ImageView, and their order in the constructor is what ties each
     * field to a view.
     */
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final ImageView iconSixth;
    @NonNull
    public final ImageView iconSeventh;
    @NonNull
    public final ImageView iconEighth;
    @NonNull
    public final ImageView iconNinth;
    @NonNull
    public final ImageView iconTenth;
    @NonNull
    public final ImageView iconEleventh;
    @NonNull
    public final ImageView iconTwelfth;
    @NonNull
    public final ImageView iconThirteenth;
    @NonNull
    public final ConstraintLayout layoutFooter;
    /**
     * Filled from slot 22 of the subclass's array.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The last parameter; filled from slot 23.
     */
    @NonNull
    public final TextView titleView;

    /**
     * All twenty-three views are passed by position. Many share a type, so a reordered argument
     * compiles yet wires the wrong view.
     */
    protected DeviceRemoteTvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewFirst, View viewSecond, View viewThird, View viewFourth
        , View viewFifth, ConstraintLayout layoutHeader, ConstraintLayout layoutBody, ImageView iconFirst
        , ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth
        , ImageView iconSixth, ImageView iconSeventh, ImageView iconEighth, ImageView iconNinth
        , ImageView iconTenth, ImageView iconEleventh, ImageView iconTwelfth, ImageView iconThirteenth
        , ConstraintLayout layoutFooter, RecyclerView recyclerView, TextView titleView
    ) {
        // The local field count comes from the subclass, which passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.viewFourth = viewFourth;
        this.viewFifth = viewFifth;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
        this.iconTwelfth = iconTwelfth;
        this.iconThirteenth = iconThirteenth;
        this.layoutFooter = layoutFooter;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
