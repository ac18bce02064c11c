/*
 * Keeps references to the views of a scene list row and the Scenes shown in it. A subclass passes
 * the views into the constructor in a fixed order and writes mScenes when a scene is set, and
 * getScenes hands back that same reference.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.view.ScaleView;

/**
 * Scene row with two icons, two texts and a ScaleView, bound to a Scenes held in mScenes.
 */
public abstract class ItemDeviceUniionSceneListBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;

    public final ImageView iconFirst;

    public final ConstraintLayout layoutSecond;

    public final ImageView iconSecond;

    public final ScaleView scaleView;

    public final TextView textFirst;

    public final TextView textSecond;

    /**
     * Stays null until a subclass stores a scene. It is protected so the subclass setter can write
     * it directly.
     */
    protected Scenes mScenes;

    /**
     * Each view argument lands in the field in the same position, so the caller's argument order
     * decides which view each field refers to.
     */
    protected ItemDeviceUniionSceneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutRoot, ImageView iconFirst, ConstraintLayout layoutSecond, ImageView iconSecond,
            ScaleView scaleView, TextView textFirst, TextView textSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.iconFirst = iconFirst;
        this.layoutSecond = layoutSecond;
        this.iconSecond = iconSecond;
        this.scaleView = scaleView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Returns the Scenes last stored in mScenes. Returns null if none has been stored yet, so
     * callers must check before use.
     */
    public Scenes getScenes() {
        return mScenes;
    }
}
