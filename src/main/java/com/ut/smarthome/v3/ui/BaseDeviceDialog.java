/*
 * Base for device dialogs: it binds a DeviceDialogState to a shared frame layout and hosts a
 * content layout that each subclass supplies. onContentViewCreated builds the state, wires the
 * title bar and derives the online flag. It then inflates getContentLayoutId() into the drag-down
 * container at a fixed height and calls onContentAttached so subclasses can bind their own views.
 * Dragging the container down or tapping the title bar root dismisses the dialog.
 */
package com.ut.smarthome.v3.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DialogBaseDeviceBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;

public abstract class BaseDeviceDialog extends BaseDialogFragment {
    protected DialogBaseDeviceBinding binding = null;
    protected Device device;
    protected DeviceDialogState dialogState;

    public BaseDeviceDialog() {
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Only valid after onContentViewCreated, since dialogState is created there.
     */
    public void setOnline(boolean status) {
        dialogState.online.set(status);
    }

    /**
     * With the no-arg constructor, device stays null and the dialog then shows as offline.
     */
    public BaseDeviceDialog(Device device) {
        this.device = device;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_base_device;
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        dialogState = new DeviceDialogState();
        dialogState.device = this.device;
        binding.setModel(dialogState);
        binding.titleBar.setChecked(isShowTitle());
        binding.titleBar.icon.setOnClickListener(v -> onCloseClick());
        // Online means the device is a locker according to DeviceListAdapter, or getIsOnline() is
        // exactly 1; for example, a non-locker reporting 0 shows offline.
        setOnline(device != null && (DeviceListAdapter.isLocker(device) || device.getIsOnline() == 1));
        binding.titleBar.bindViewModel(dialogState);
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null);
        // Full width, with a height taken from the dimen_510dp resource, whatever size the
        // inflated content asks for.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_510dp));
        binding.dragDown.addView(contentView, params);
        // Called after addView, so subclasses receive content that is already inside the
        // container.
        onContentAttached(contentView);
        binding.dragDown.setOnDropdownListener(this::dismiss);
        binding.titleBar.getRoot().setOnClickListener(v -> dismiss());
    }

    protected abstract int getContentLayoutId();

    protected void onContentAttached(View contentView) {

    }

    protected void onCloseClick() {

    }

    protected boolean isShowTitle() {
        return true;
    }
}
