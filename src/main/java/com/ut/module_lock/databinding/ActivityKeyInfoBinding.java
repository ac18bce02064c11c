/*
 * Declares the base binding for the key info screen. It keeps the bound Key and exposes twelve
 * views as public final fields, so callers can reach them directly. A subclass maps the inflated
 * layout and passes the views to the constructor in a fixed order. On each rebind it fills the
 * texts from key.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.Key;

/**
 * Views of the key info layout that the bound subclass fills from key.
 */
public abstract class ActivityKeyInfoBinding extends ViewDataBinding {

    /**
     * Arguments are positional. Each view goes to the field named after it, except btnDeleteKey,
     * which becomes deleteKeyButton. A subclass that passes them in a different order wires the
     * wrong view into each field.
     */
    protected ActivityKeyInfoBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnDeleteKey, LinearLayout infoPart1, LinearLayout infoPart2
        , FrameLayout keyNameSelection, FrameLayout keyFrame, LinearLayout operationRecord
        , TextView keyNameText, TextView userNameText, TextView receiveTimeText
        , TextView authorizedTypeText, TextView ruleTypeText, TextView sendTimeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteKeyButton = btnDeleteKey;
        this.infoPart1 = infoPart1;
        this.infoPart2 = infoPart2;
        this.keyNameSelection = keyNameSelection;
        this.keyFrame = keyFrame;
        this.operationRecord = operationRecord;
        this.keyNameText = keyNameText;
        this.userNameText = userNameText;
        this.receiveTimeText = receiveTimeText;
        this.authorizedTypeText = authorizedTypeText;
        this.ruleTypeText = ruleTypeText;
        this.sendTimeText = sendTimeText;
    }

    /**
     * Stays null until a subclass stores a key. The subclass reads it on every binding pass.
     */
    protected Key key;

    public final Button deleteKeyButton;

    public final LinearLayout infoPart1;

    public final LinearLayout infoPart2;

    public final FrameLayout keyNameSelection;

    public final FrameLayout keyFrame;

    public final LinearLayout operationRecord;

    public final TextView keyNameText;

    public final TextView userNameText;

    public final TextView receiveTimeText;

    public final TextView authorizedTypeText;

    public final TextView ruleTypeText;

    public final TextView sendTimeText;
}
