/*
 * Abstract binding that keeps final references to a save button and a RecyclerView, handed in by a
 * subclass after the base ViewDataBinding is set up with the root and local field count.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeListBinding extends ViewDataBinding {
    public final Button btnSave;
    public final RecyclerView rvList;

    protected HomeListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnSave
            , RecyclerView rvList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.rvList = rvList;
    }
}
