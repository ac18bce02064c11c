/*
 * Lets the user choose one device and one of its events as a linkage trigger. onCreate gets the
 * activity-scoped LinkageConditionViewModel, reads the host id from the navigation arguments,
 * starts the device load and restores the label of any device chosen earlier. Each loaded list
 * passes through a FloorRegionFilter, and updateList builds the rows from the filtered devices.
 * Tapping a row opens an event dialog picked by device category and type. Its callback stores the
 * device, label and status text in the shared view model, rebuilds the list and navigates back.
 * The single current selection lives in the shared nameSourceDevice, and updateList marks it by
 * device id.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBinding;
import com.ut.smarthome.v3.binding.ItemAddTriggerDeviceBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.lockbind.LockBindHelper;
import com.ut.smarthome.v3.ui.smart.dialog.event.BackWaterEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.ConditionOptions;
import com.ut.smarthome.v3.ui.smart.dialog.event.DeviceEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;
import com.ut.smarthome.v3.ui.smart.dialog.event.GateLockEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.LightSensorEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.SensorEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.SwitchFiveEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.SwitchMoveEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.UnionSwitchEventDialog;
import com.ut.smarthome.v3.ui.smart.linkage.DeviceFetchViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动中添加触发器设备逻辑
 */
public class AddTriggerDeviceFragment extends
        BaseFragment<FragmentAddTriggerDeviceBinding, DeviceFetchViewModel> {

    private DataBindingAdapter<TriggerDeviceItem, ItemAddTriggerDeviceBinding> adapter;
    private LinkageConditionViewModel sharedViewModel;
    private UnionControlViewModel deviceViewModel;

    /**
     * Last list delivered by devicesData, handed to the floor filter.
     */
    private List<Device> devices;
    /**
     * Time of the last accepted row tap, used for the one-second debounce.
     */
    private long lastClickTime;

    // 清除过后的名字
    private String selectedLabel;

    /**
     * Created in onCreate and bound to its anchor in initData; its callback and the devices
     * observer both feed updateList.
     */
    private FloorRegionFilter deviceListHelper;

    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 13 为列表项数据绑定变量的 BR id
        adapter = new DataBindingAdapter<>(getContext(), R.layout.item_add_trigger_device, 13);
        binding.recyclerView.setAdapter(adapter);
        adapter.setSelectionListener((s, p, v) -> {
            // 按钮防抖
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Device device = s.getCallback().device;
            // Dispatch runs in order: category 2, category 6 with type 23, 15, 4, then everything
            // else through showCategoryDialog.
            int cat = device.getDeviceCategory();
            // 门锁cat需要额外处理
            if (cat == 2) {
                // 判断是否为门锁类型
                if (LockBindHelper.isLockDeviceType(device.getDeviceType())) {
                    // 检查门锁
                    if (device.getDeviceStatus() == 1) {
                        // Lock-type devices with status 1 or 2 get a toast and no dialog; other
                        // statuses, and non-lock devices of category 2, open the lock dialog.
                        Toast.makeText(getContext(), getString(R.string.string_lock_status_do_associated), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.getDeviceStatus() == 2) {
                        Toast.makeText(getContext(), getString(R.string.string_lock_status_do_init), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 显示弹窗
                showLockDialog(device);
            } else if (cat == 6 && device.getDeviceType() == 23) {
                // 光线传感器
                showLightSensorDialog(device);
            } else if (cat == 15) {
                // melek传感器
                showMelekSensorDialog(device);
            } else if (cat == 4) {
                // 数值型设备
                showValueDialog(device);
            } else {
                // showCategoryDialog opens a dialog only for categories 6, 14, 18 and 25. Category
                // 6 with type 23 never reaches it, because it was taken above.
                showCategoryDialog(device);
            }
        });
    }

    /**
     * 还原当前选择设备的title
     */
    private void restoreLabel() {
        // Runs stripDeviceName on the shared view model, then takes its cleanedName, so reopening
        // the page shows the label of the existing selection.
        sharedViewModel.stripDeviceName();
        selectedLabel = sharedViewModel.cleanedName;
    }

    /**
     * 单独刷新某个item
     */
    private void refreshItem(Device device) {
        int index = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            // Rows are matched by object identity, not device id. A device object that is not the
            // one held by a row falls back to redrawing the whole list.
            if (adapter.getItems().get(i).device == device) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 应用对话框选中的设备和参数
     * @param device 被选中的设备
     * @param option 弹窗给的选择参数
     */
    private void applySelection(Device device, EventOption option) {
        // 更新设备对象
        sharedViewModel.nameSourceDevice = device;
        // 设备状态文字提示
        selectedLabel = option.name;
        // Stored in the shared view model so that restoreLabel can recover the label when the page
        // is opened again.
        sharedViewModel.cleanedName = selectedLabel;
        // 更新搜索文字
        sharedViewModel.nameText.set(deviceViewModel.getDeviceStatusText(device));
        // 重新赋值列表
        updateList(viewModel.devicesData.getValue());
        // 关闭界面
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * 更新当前设备列表
     */
    private void updateList(List<Device> devices) {
        // 当前选中的设备
        Device device = sharedViewModel.nameSourceDevice;
        // 更新设备列表
        List<TriggerDeviceItem> items = new ArrayList<>();
        if (devices != null) {
            for (Device d : devices) {
                TriggerDeviceItem item = new TriggerDeviceItem();
                item.device = d;
                items.add(item);
                // Matching is by device id. The selected row gets the shared device object instead
                // of the fresh one, and that object takes a copy of the fresh config list, so the
                // stored selection carries the latest configs.
                if (device != null && device.getDeviceId() == d.getDeviceId()) {
                    // 选中
                    item.selected.set(true);
                    item.device = device;
                    // clone属性
                    device.setDeviceConfigList(new ArrayList<>(d.getDeviceConfigList()));
                    // 设备选中文字显示提示
                    item.label = selectedLabel;
                    // 某些类别的设备需要额外的前缀
                    int cat = d.getDeviceCategory();
                    // Rows of categories 14 and 25 show the string_selected text before the label;
                    // other categories show the label alone.
                    if (cat == 14 || cat == 25) {
                        String prefix = getString(R.string.string_selected);
                        item.label = prefix + selectedLabel;
                    }
                    // Only the selected row gets a label and status text; all other rows leave
                    // them null.
                    item.statusText = sharedViewModel.nameText.get();
                }
            }
        }
        // viewFirst is the empty placeholder, shown only when there are no rows.
        adapter.setItems(items);
        // 显示缺省页
        binding.viewFirst.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 门锁弹窗
     */
    private void showLockDialog(Device device) {
        // The current label is passed in along with the device.
        GateLockEventDialog dialog = new GateLockEventDialog(device, selectedLabel);

        dialog.setListener(new DeviceEventDialog.Callback() {
            @Override
            public void onOptionSelected(Device d, EventOption o) {
                // 更新设备对象
                sharedViewModel.nameSourceDevice = d;
                // 设备状态文字提示
                selectedLabel = o.name;
                sharedViewModel.cleanedName = selectedLabel;
                // 指纹事件要额外处理
                if (o.tag != null) {
                    // 指纹选择的钥匙
                    sharedViewModel.doorKey = (DoorKey) o.tag;
                    // 用钥匙类型提示是哪个钥匙开锁的
                    switch (sharedViewModel.doorKey.getKeyType()) {
                        case DoorKey.FINGERPRINT: {
                            // 指纹
                            selectedLabel = String.format(getString(R
                                            .string.string_whos_fingerprint_unlock),
                                    sharedViewModel.doorKey.getName());
                            break;
                        }
                        case DoorKey.ICCARD: {
                            // IC钥匙
                            selectedLabel = String.format(getString(R
                                            .string.string_whos_ic_unlock),
                                    sharedViewModel.doorKey.getName());
                            break;
                        }
                        // For other key types the label stays as o.name, but nameText still uses
                        // the key-unlock text.
                        default: {
                            break;
                        }
                    }
                    // For any key type, the search text is built from the key's type and name
                    // rather than from the device status.
                    sharedViewModel.nameText.set(deviceViewModel.getKeyUnlockText(sharedViewModel
                            .doorKey.getKeyType(), sharedViewModel.doorKey.getName()));
                } else {
                    // 更新搜索文字
                    sharedViewModel.nameText.set(deviceViewModel.getDeviceStatusText(d));
                }

                // 重新赋值列表
                updateList(viewModel.devicesData.getValue());
                // 关闭界面
                NavHostFragment.findNavController(AddTriggerDeviceFragment.this).navigateUp();
            }
        });
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * 不同种类的设备，弹窗不同
     * @param device 设备
     */
    private void showCategoryDialog(Device device) {
        int cat = device.getDeviceCategory();
        switch (cat) {
            // Category 6 gets only a select callback. Categories 14, 18 and 25 also get a save
            // callback that redraws that device's row while the dialog stays open.
            case 6: {
                DeviceEventDialog dialog = new DeviceEventDialog(device);
                dialog.setListener((d, o) -> applySelection(d, o));
                dialog.show(getParentFragmentManager(), null);
                break;
            }
            case 14: {
                SwitchFiveEventDialog dialog = new SwitchFiveEventDialog(device);
                dialog.setOnSelectListener((d, o) -> applySelection(d, o));
                // 刷新对应的item
                dialog.setOnSaveListener(dev -> refreshItem(dev));
                dialog.show(getParentFragmentManager(), null);
                break;
            }
            case 18: {
                SwitchMoveEventDialog dialog = new SwitchMoveEventDialog(device);
                dialog.setOnSelectListener((d, o) -> applySelection(d, o));
                dialog.setOnSaveListener(dev -> refreshItem(dev));
                dialog.show(getParentFragmentManager(), null);
                break;
            }
            case 25: {
                UnionSwitchEventDialog dialog = new UnionSwitchEventDialog(device);
                dialog.setOnSelectListener((d, o) -> applySelection(d, o));
                // 刷新对应的item
                dialog.setOnSaveListener(dev -> refreshItem(dev));
                dialog.show(getParentFragmentManager(), null);
                break;
            }
            // Other categories open nothing, so the tap only updates the debounce time.
            default: {
                // 暂不支持
                break;
            }
        }
    }

    /**
     * 光线传感器
     * @param device 设备
     */
    private void showLightSensorDialog(Device device) {
        LightSensorEventDialog dialog = new LightSensorEventDialog(device);
        dialog.setListener((d, o) -> {
            // 更新设备对象
            sharedViewModel.nameSourceDevice = d;
            // 设备状态文字提示
            selectedLabel = getString(R.string.string_light_sensor_value) + o.name + o.status;
            sharedViewModel.cleanedName = selectedLabel;
            // 更新搜索文字
            sharedViewModel.nameText.set(deviceViewModel.getDeviceStatusText(d));
            // 重新赋值列表
            updateList(viewModel.devicesData.getValue());
            // 关闭界面
            NavHostFragment.findNavController(this).navigateUp();
        });
        dialog.show(getParentFragmentManager(), null);

    }

    /**
     * melek传感器
     * @param device 设备
     */
    private void showMelekSensorDialog(Device device) {
        SensorEventDialog dialog = new SensorEventDialog(device);
        dialog.setOnEventSelectedListener((d, o) -> {
            // 更新设备对象
            sharedViewModel.nameSourceDevice = d;
            // 设备状态文字提示
            String unit = "";
            // The option's productDevId picks the label and unit: ℃ for temperature, % for
            // humidity, no unit for PM2.5. Any other id keeps the previous selectedLabel as the
            // prefix.
            if (o.productDevId == MelekDevIds.getTemperatureId()) {
                selectedLabel = getString(R.string.string_temperature);
                unit = "\u2103";
            } else if (o.productDevId == MelekDevIds.getHumidityId()) {
                selectedLabel = getString(R.string.string_humidity);
                unit = "%";
            } else if (o.productDevId == MelekDevIds.getPm2P5Id()) {
                selectedLabel = getString(R.string.pm2_5);
            }
            // Example: a humidity option with status 60 gives the humidity text, then the symbol
            // ConditionOptions.toSymbol returns for the condition, then "60%".
            selectedLabel = selectedLabel + ConditionOptions.toSymbol(o.condition) +
                    o.status + unit;
            sharedViewModel.cleanedName = selectedLabel;
            // 更新搜索文字
            sharedViewModel.nameText.set(deviceViewModel.getDeviceStatusText(d));
            // 重新赋值列表
            updateList(viewModel.devicesData.getValue());
            // 关闭界面
            NavHostFragment.findNavController(this).navigateUp();
        });
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * 数值型设备处理逻辑
     */
    private void showValueDialog(Device device) {
        BackWaterEventDialog dialog = new BackWaterEventDialog(device);
        dialog.setListener((d, o) -> {
            // 更新设备对象
            sharedViewModel.nameSourceDevice = d;
            // 设备状态文字提示
            String unit = "";
            // Only the water-temperature id sets a label and unit; other ids keep the previous
            // selectedLabel with no unit.
            if (o.productDevId == BackWaterDevIds.getWaterTemperatureId()) {
                selectedLabel = getString(R.string.string_water_temperature);
                unit = "\u2103";
            }
            selectedLabel = selectedLabel + ConditionOptions.toSymbol(o.condition) +
                    o.status + unit;
            sharedViewModel.cleanedName = selectedLabel;
            // 更新搜索文字
            sharedViewModel.nameText.set(deviceViewModel.getDeviceStatusText(d));
            // 重新赋值列表
            updateList(viewModel.devicesData.getValue());
            // 关闭界面
            NavHostFragment.findNavController(this).navigateUp();
        });
        dialog.show(getParentFragmentManager(), null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.refresh.setOnRefreshListener(() -> viewModel.loadDevices());
        // 初始化列表
        initAdapter();
        // 位置筛选控制
        deviceListHelper.bindAnchor(binding.viewSecond);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 共享数据
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(UnionControlViewModel.class);
        // 获取主机id
        if (getArguments() != null) {
            AddTriggerDeviceFragmentArgs args =
                    AddTriggerDeviceFragmentArgs.fromBundle(getArguments());
            // The host id is set before loadDevices runs below, so the first request uses it.
            viewModel.hostId = args.getHostId();
        }
        // 设备列表
        viewModel.devicesData.observe(this, new Observer<List<Device>>() {
            @Override
            public void onChanged(List<Device> l) {
                devices = l;
                // 重新刷新筛选的列表
                deviceListHelper.setDevices(devices);
                updateList(deviceListHelper.getSelectedDevices());
            }
        });
        // 加载完成
        viewModel.loadDone.observe(this, d -> {
            // 设备属性加载完毕
            dismissDialog();
            binding.refresh.setRefreshing(false);
        });
        showLoading();
        viewModel.loadDevices();
        // 重点，获取已经选中的设备
        restoreLabel();
        // 跨楼层筛选
        deviceListHelper = new FloorRegionFilter(getContext(), ds -> {
            // 更新筛选的设备
            updateList(ds);
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_device);
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_trigger_device;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    /**
     * Row model for item_add_trigger_device; updateList fills label, statusText and selected only
     * for the row of the current selection.
     */
    public static class TriggerDeviceItem {
        public Device device;
        public String label;
        public String statusText;
        public ObservableField<Boolean> selected = new ObservableField<>();
    }
}
