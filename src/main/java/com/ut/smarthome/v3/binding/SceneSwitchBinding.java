/*
 * Binds a scene row made of an icon, a switch, and title and subtitle texts inside a
 * ConstraintLayout, and holds the Scenes object for that row. The constructor forwards its first
 * three arguments to ViewDataBinding and stores each view as passed.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

public abstract class SceneSwitchBinding extends ViewDataBinding {
    public final ImageView icon;

    public final SwitchCompat switchView;

    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    protected Scenes mScenes;

    protected SceneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
            SwitchCompat switchView, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.switchView = switchView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns mScenes as stored; this class never assigns it, so the result stays null unless a
     * subclass sets it.
     */
    public Scenes getScenes() {
        return mScenes;
    }
}
