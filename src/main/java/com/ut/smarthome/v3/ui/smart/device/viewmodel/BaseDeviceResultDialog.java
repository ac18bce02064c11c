/*
 * Adapts ResultDialog for sheets that supply a whole layout of their own. The content layout id
 * comes from getLayoutRes and the title-bar choice from hasTitleBar. When the content view is
 * created, the result of createModel is stored in the inherited model field.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.rule.BaseStatusModel;

/**
 * A result sheet for a remote (air conditioner, fan, TV) or the temperature and humidity sensor,
 * whose whole layout is the subclass's (getLayoutRes), bound by bindView before the model is created.
 */
public abstract class BaseDeviceResultDialog<T extends BaseStatusModel> extends ResultDialog<T> {

    public BaseDeviceResultDialog(Device device) {
        super(device);
    }

    @Override
    protected abstract int getLayoutRes();

    protected abstract boolean hasTitleBar();

    protected abstract void bindView(View view);

    @Override
    protected void onContentViewCreated(View view) {
        bindView(view);
        model = createModel(device);
    }

    @Override
    protected int getContentLayoutId() {
        return getLayoutRes();
    }

    @Override
    protected boolean isShowTitle() {
        return hasTitleBar();
    }
}
