/*
 * Binds a member row with a name label and an action button. The home and member it shows sit in
 * protected variables with no setters declared here, so only a subclass can fill them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

public abstract class MemberInfoBinding extends ViewDataBinding {

    public final Button buttonAction;
    public final TextView textName;
    protected SmartHomeInfo homeInfo;
    protected SmartHomeMember member;

    protected MemberInfoBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonAction
            , TextView textName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.textName = textName;
    }

}
