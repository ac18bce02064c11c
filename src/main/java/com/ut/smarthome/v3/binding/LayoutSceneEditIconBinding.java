/*
 * Abstract holder for a header layout's root and two image buttons, plus a LinkageEditViewModel
 * slot that a subclass fills through setViewModel and reads during its binding pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

/**
 * Base binding for a header layout with back and more buttons, bound to the linkage edit view
 * model.
 */
public abstract class LayoutSceneEditIconBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final ImageView moreButton;
    /**
     * Null until setViewModel runs; the subclass treats a null model as having no remark text.
     */
    protected LinkageEditViewModel mViewModel;

    /**
     * backButton and moreButton are both ImageViews, so only the order of the arguments keeps them
     * apart.
     */
    protected LayoutSceneEditIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView backButton, ImageView moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.moreButton = moreButton;
    }
    /**
     * Implementations store the model and queue a rebind.
     */
    public abstract void setViewModel(LinkageEditViewModel item);
}
