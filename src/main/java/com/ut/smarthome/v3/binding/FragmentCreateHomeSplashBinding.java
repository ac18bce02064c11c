/*
 * Declares the abstract holder for a layout with three buttons and a card view, stored once in
 * public final fields by the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a dialog with three buttons. The card view is passed between the second and
 * third button.
 */
public abstract class FragmentCreateHomeSplashBinding extends ViewDataBinding {
    /**
     * These fields carry no null annotations; a generated subclass fills them by slot from its
     * mapped array.
     */
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final CardView cardView;
    public final Button buttonThird;

    /**
     * Buttons share a type, so passing them in the wrong order would compile but bind the wrong
     * buttons.
     */
    protected FragmentCreateHomeSplashBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonFirst, Button buttonSecond, CardView cardView, Button buttonThird) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.cardView = cardView;
        this.buttonThird = buttonThird;
    }

}
