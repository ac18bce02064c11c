/*
 * Custom remote panel that lists the keys learned for this device in a two-column grid. The view
 * model loads the keys once when the content is attached. Tapping a key sends its key id for this
 * device, or shows an offline toast when the device is not online.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LearnRemoteKey;
import com.ut.smarthome.v3.binding.DeviceRemoteCustomBinding;
import com.ut.smarthome.v3.binding.ItemRemoteCustomBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;

public class RemoteCustomFragment extends BaseDeviceFragment {
    private DeviceRemoteCustomBinding binding;

    public RemoteCustomFragment(Device device) {
        super(device);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_remote_custom;
    }

    @Override
    protected void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
        binding = DataBindingUtil.bind(contentView);

        setupList();
    }

    private void sendLearnedKey(Device device, String keyId) {
        // Only an online flag of 1 counts as online.
        if (device.getIsOnline() == 1) {
            viewModel.sendCustomRemoteKey(device.getDeviceId(), keyId);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }

    //按键项绑定_自学习遥控
    private void setupList() {
        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        DataBindingAdapter<LearnRemoteKey, ItemRemoteCustomBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.item_remote_custom, 37);
        binding.list.setAdapter(adapter);
        viewModel.queryLearnRemoteKeys(getDevice().getDeviceId())
                .doOnNext(result -> {
                    // A null result leaves the grid empty.
                    if (null != result.data) {
                        adapter.setItems(result.data);
                    }
                })
                .subscribe();

        adapter.setSelectionListener((item, pos, lastItem) -> {
            // The key is read by position from the adapter's current items.
            LearnRemoteKey remoteKey = adapter.getItems().get(pos);
            sendLearnedKey(getDevice(), remoteKey.getKeyId());
        });
    }
}
