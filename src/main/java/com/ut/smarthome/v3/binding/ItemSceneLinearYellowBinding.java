/*
 * Abstract binding base for a scene row with an enable switch. The constructor hands setup to
 * ViewDataBinding and stores five views in final fields. getScenes returns whatever Scenes value a
 * subclass has put in the protected field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Abstract binding for a scene row with an icon, an enable switch, a container and two texts.
 */
public abstract class ItemSceneLinearYellowBinding extends ViewDataBinding {

    /**
     * The fields are public and final, so callers read the views directly and can never replace
     * them.
     */
    public final ImageView icon;
    public final SwitchCompat enableSwitch;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    protected Scenes scenes;

    /**
     * The parameter named title is the ConstraintLayout and becomes container. The textView
     * argument becomes titleText.
     */
    protected ItemSceneLinearYellowBinding(Object _bindingComponent, View _root,int _localFieldCount
            ,ImageView image,SwitchCompat switchcompat,ConstraintLayout title,TextView textView,TextView status ) {
        // ViewDataBinding setup runs before any view field is stored, because Java requires the
        // super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = image;
        this.enableSwitch = switchcompat;
        this.container = title;
        this.titleText = textView;
        this.subtitleText = status;
    }

    /**
     * Returns null until a subclass assigns scenes.
     */
    public Scenes getScenes() {
        return scenes;
    }

}
