/*
 * Abstract data-binding base for a scene row with a check box and a nullable Scenes variable.
 * Subclasses provide the check box through the constructor and do the binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

public abstract class SceneCheckBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @Nullable
    protected Scenes scene;

    protected SceneCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

}
