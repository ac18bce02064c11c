/*
 * Holds the model that a device sheet edits and reports on it when the sheet closes.
 * onContentViewCreated asks the subclass for the model. onDismiss snapshots the device's statuses,
 * lets the model submit, then compares a fresh snapshot with the first to tell the result callback
 * whether anything changed. Both callbacks are optional and are set through chained setters.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.ui.BaseDeviceDialog;
import com.ut.smarthome.v3.ui.smart.rule.BaseStatusModel;

import java.util.List;

/**
 * A device sheet that sets the state a scene or linkage gives a device. The subclass's model
 * (createModel) holds the state the sheet edits; when the sheet closes, the model is written to
 * the device and the result callback hears whether the device's statuses changed.
 */
public abstract class ResultDialog<T extends BaseStatusModel> extends BaseDeviceDialog {
    protected T model;
    private ResultCallback resultCallback;
    private DismissCallback dismissCallback;

    public ResultDialog(Device device) {
        super(device);
    }

    protected abstract T createModel(Device device);

    /**
     * The model is created once the content is attached, so createModel can fill the content's
     * included rows.
     */
    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Each time the content is created, a new model replaces the old one.
        model = createModel(device);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public ResultDialog<T> setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public ResultDialog<T> setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A sheet closed before its content was created has no model. Nothing is submitted and no
        // result is reported, but the dismiss callback below still runs.
        if (model != null) {
            // Taken before submit, so the comparison sees whatever submit changed on the device.
            String before = statusesOf(device);
            model.submit();
            if (resultCallback != null) {
                // changed is true when any id or status differs, or when the list's order or
                // length changes.
                resultCallback.onResult(device, !before.equals(statusesOf(device)));
            }
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss(device);
        }
    }

    /**
     * Joins id=status pairs, so two entries give something like 12=1;13=0; and a null list gives
     * an empty string.
     */
    private static String statusesOf(Device device) {
        StringBuilder builder = new StringBuilder();
        List<ProductDev> devs = device.getProductDevList();
        if (devs != null) {
            for (ProductDev dev : devs) {
                builder.append(dev.getProductDevId()).append('=').append(dev.getProductDevStatus()).append(';');
            }
        }
        return builder.toString();
    }

    public interface ResultCallback {
        void onResult(Device device, boolean changed);
    }

    public interface DismissCallback {
        void onDismiss(Device device);
    }
}
