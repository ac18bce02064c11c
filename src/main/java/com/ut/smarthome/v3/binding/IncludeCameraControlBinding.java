/*
 * Abstract binding that exposes three check boxes and a label and keeps the PlayerUiState they
 * show; IncludeCameraControlBindingImpl supplies the views and implements setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Abstract binding for three checkboxes and a label, all driven by a PlayerUiState view model.
 */
public abstract class IncludeCameraControlBinding extends ViewDataBinding {

    /**
     * In IncludeCameraControlBindingImpl, firstCheck receives the R.id.fullScreen view with no
     * bound expression, secondCheck follows isMuted both ways, and thirdCheck follows progress and
     * showTitle.
     */
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;

    /**
     * label shows the view model's definitionText.
     */
    public final TextView label;

    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    protected PlayerUiState viewModel;

    /**
     * The checkboxes are assigned in argument order: first, second, third.
     */
    protected IncludeCameraControlBinding(Object _bindingComponent, View _root,int _localFieldCount
            , CheckBox first, CheckBox second, CheckBox third, TextView label ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheck = first;
        this.secondCheck = second;
        this.thirdCheck = third;
        this.label = label;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void  setViewModel(final PlayerUiState viewModel);

}
