/*
 * Remote TV panel: a number pad and a set of fixed buttons each send one key id from RemoteTvIds
 * through the view model, and two icons switch between a header and a footer button layout. Every
 * send goes through sendKey, which checks the online flag first and shows a toast instead when the
 * device is offline. Only the power button depends on device state.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBinding;
import com.ut.smarthome.v3.binding.ItemRemoteNumberKeyBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemoteTvFragment extends BaseDeviceFragment {
    private DeviceRemoteTvBinding binding;

    public RemoteTvFragment(Device device) {
        super(device);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_remote_tv;
    }

    @Override
    protected void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
        binding = DataBindingUtil.bind(contentView);
        setupNumberPad();
        setupButtons();

        // The header and footer are shown one at a time.
        binding.iconSecond.setOnClickListener(v -> showHeaderLayout());
        binding.iconFirst.setOnClickListener(v -> showFooterLayout());
    }

    private void sendKey(Device device, int dataId, int dataVal) {
        // Only an online flag of 1 counts as online.
        if (device.getIsOnline() == 1) {
            viewModel.sendIntegrationRequest(device, dataId, dataVal, -1);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }

    //设置数字按键界面
    private void setupNumberPad() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DataBindingAdapter<String, ItemRemoteNumberKeyBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.item_remote_number_key, 59);

        adapter.setBindListener((binding, position) -> {
            // Position 9 is the blank cell between 9 and 0, and it gets its own background.
            if (position == 9) {
                binding.textView.setBackgroundResource(R.drawable.device_tvmutlnum);
            }
        });

        adapter.setSelectionListener((item, position, lastItem) -> {
            // The key id is the channel-one id plus the cell position: the cell labeled 1 is
            // position 0 and sends that id, the cell labeled 9 sends it plus 8, and the cell
            // labeled 0, at position 10, sends it plus 10.
            sendKey(getDevice(), RemoteTvIds.getChannelOneId() + position, 1);
        });

        binding.recyclerView.setAdapter(adapter);

        // Builds eleven cells (1 to 9, a blank, then 0) in a three-column grid, so 0 sits in the
        // middle of the last row.
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= 9; ++i) {
            items.add(String.valueOf(i));
        }
        items.add("");
        items.add("0");
        adapter.setItems(items);
    }

    //设置其他按钮界面监听事件
    private void setupButtons() {
        // Every button below sends the value 1 except power, which sends 0 when the stored switch
        // status is 1 and sends 1 otherwise.
        binding.iconEighth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getMuteId(), 1));

        //返回
        binding.iconThird.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getBackId(), 1));

        //TV主页
        binding.iconSixth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getHomeId(), 1));

        //五向键上
        binding.viewFifth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getUpId(), 1));

        //五向键下
        binding.viewFirst.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getDownId(), 1));

        //五向键左
        binding.viewSecond.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getLeftId(), 1));

        //五向键右
        binding.viewFourth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getRightId(), 1));

        //五向键中间
        binding.viewThird.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getSureId(), 1));

        //菜单
        binding.iconSeventh.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getMenuId(), 1));

        //切换上一个频道
        binding.iconFifth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getTurnPreChannelId(), 1));

        //切换下一个频道
        binding.iconFourth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getTurnNextChannelId(), 1));

        //电源
        binding.iconEleventh.setOnClickListener(v ->
                sendKey(getDevice(), RemoteTvIds.getSwitchId(), getDevice().getProductDevStatus(RemoteTvIds.getSwitchId()) == 1 ? 0 : 1));

        //音量+
        binding.iconTwelfth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getIncreaseVolumeId(), 1));

        //音量-
        binding.iconThirteenth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getDecreaseVolumeId(), 1));

        //选择信号源
        binding.iconTenth.setOnClickListener(v -> sendKey(getDevice(), RemoteTvIds.getSignalSourceId(), 1));
    }

    // 显示电视按键头部布局
    public void showHeaderLayout() {
        // Hiding one layout while showing the other keeps exactly one of the two button sets
        // visible.
        binding.layoutFooter.setVisibility(View.GONE);
        binding.layoutHeader.setVisibility(View.VISIBLE);
    }

    // 显示电视按键底部部布局
    public void showFooterLayout() {
        binding.layoutHeader.setVisibility(View.GONE);
        binding.layoutFooter.setVisibility(View.VISIBLE);
    }
}
