/*
 * Adapts ResultDialog the same way as BaseDeviceResultDialog, but without the title-bar hook. The
 * content layout id comes from getLayoutRes, and creating the content view stores createModel's
 * result in the inherited model field.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.rule.BaseStatusModel;

/**
 * A result sheet whose whole layout is the subclass's (getLayoutRes), bound by bindView before the
 * model is created, without the drag-down frame of the other result sheets.
 */
public abstract class BaseDeviceResultFragment<T extends BaseStatusModel> extends ResultDialog<T> {

    public BaseDeviceResultFragment(Device device) {
        super(device);
    }

    /**
     * Whether the model is shared with another screen rather than the sheet's own; no sheet shares
     * its model.
     */
    protected abstract boolean usesSharedModel();

    @Override
    protected abstract int getLayoutRes();

    protected abstract void bindView(View view);

    @Override
    protected void onContentViewCreated(View view) {
        // The order matters. Subclasses fire callbacks inside createModel that touch their
        // binding; AirConditionResultDialog, for example, recolors its arc, which would fail if
        // bindView had not run yet.
        bindView(view);
        model = createModel(device);
    }

    @Override
    protected int getContentLayoutId() {
        return getLayoutRes();
    }
}
