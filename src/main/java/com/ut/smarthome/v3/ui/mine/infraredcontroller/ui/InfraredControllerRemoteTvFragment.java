/*
 * TV remote panel that sends one key command per tap to the device given at construction. initData
 * builds a numeric keypad grid and wires the fixed keys, all through sendKeyCommand.
 * sendKeyCommand sends value 1 under the key's devId through the view model when the device is
 * online and shows a toast otherwise. Two buttons swap between the header and footer areas. No
 * status is written back to the device here.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBinding;
import com.ut.smarthome.v3.binding.ItemRemoteNumberKeyBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视红外遥控器
 *
 */
public class InfraredControllerRemoteTvFragment
        extends BaseFragment<DeviceRemoteTvBinding, DeviceControlViewModel> {
    /**
     * Set only by the one-argument constructor. The no-argument path leaves it null, yet every
     * handler reads it.
     */
    private Device device;

    /**
     * For the system's re-creation: the control page then puts a new panel with its device here.
     */
    public InfraredControllerRemoteTvFragment() {
    }

    /**
     * The device arrives through this constructor. Every command from this screen targets it.
     */
    public InfraredControllerRemoteTvFragment(Device device) {
        this.device = device;
    }


    /**
     * 发送按键指令，设备离线时提示
     */
    private void sendKeyCommand(Device device, int devId, int value) {
        if (device.getIsOnline() == 1) {
            viewModel.sendIntegrationRequest(device, devId, value, -1L);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }

    /**
     * Three-column grid of eleven cells: "1" to "9", a blank, then "0". A tap sends ChannelOneId
     * plus the cell position, so "1" at position 0 sends ChannelOneId, "9" sends ChannelOneId + 8,
     * and "0" at position 10 sends ChannelOneId + 10.
     */
    private void setupNumberKeypad() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DataBindingAdapter<String, ItemRemoteNumberKeyBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.item_remote_number_key, 59);
        adapter.setBindListener((itemBinding, position) -> {
            // Position 9 is the blank cell between "9" and "0", and it gets its own background.
            // Tapping it still sends ChannelOneId + 9.
            if (position == 9) {
                itemBinding.textView.setBackgroundResource(R.drawable.device_tvmutlnum);
            }
        });
        adapter.setSelectionListener((itemBinding, position, item) ->
                sendKeyCommand(device, RemoteTvIds.getChannelOneId() + position, 1));
        binding.recyclerView.setAdapter(adapter);
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            list.add(String.valueOf(i));
        }
        list.add("");
        list.add("0");
        adapter.setItems(list);
    }

    /**
     * Each remaining key sends value 1 under its own devId from RemoteTvIds. Views are matched to
     * keys only here, so moving a key in the layout means changing its line here too.
     */
    private void setupKeyListeners() {
        binding.iconEighth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getMuteId(), 1));
        binding.iconThird.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getBackId(), 1));
        binding.iconSixth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getHomeId(), 1));
        binding.viewFifth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getUpId(), 1));
        binding.viewFirst.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getDownId(), 1));
        binding.viewSecond.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getLeftId(), 1));
        binding.viewFourth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getRightId(), 1));
        binding.viewThird.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getSureId(), 1));
        binding.iconSeventh.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getMenuId(), 1));
        binding.iconFifth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getTurnPreChannelId(), 1));
        binding.iconFourth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getTurnNextChannelId(), 1));
        binding.iconEleventh.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getSwitchId(), 1));
        binding.iconTwelfth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getIncreaseVolumeId(), 1));
        binding.iconThirteenth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getDecreaseVolumeId(), 1));
        binding.iconTenth.setOnClickListener((v) -> sendKeyCommand(device, RemoteTvIds.getSignalSourceId(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_remote_tv;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setupNumberKeypad();
        setupKeyListeners();
        binding.iconSecond.setOnClickListener((v) -> showNumberPanel());
        binding.iconFirst.setOnClickListener((v) -> hideNumberPanel());
    }


    /**
     * Header and footer are shown one at a time; showNumberPanel and hideNumberPanel only swap
     * which one is visible.
     */
    public void showNumberPanel() {
        binding.layoutFooter.setVisibility(View.GONE);
        binding.layoutHeader.setVisibility(View.VISIBLE);
    }

    public void hideNumberPanel() {
        binding.layoutHeader.setVisibility(View.GONE);
        binding.layoutFooter.setVisibility(View.VISIBLE);
    }
}
