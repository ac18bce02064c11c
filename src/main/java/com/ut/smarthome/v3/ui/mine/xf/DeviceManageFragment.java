/*
 * Lists the third-party devices of one category for a home in a two-column grid, and sends add and
 * item taps to the flow for that category. newInstance sets homeInfo and category, and every later
 * step branches on them. Category 26 shows the list the view model loads through loadThirdDevices.
 * Other categories except 1212 observe getDevices and filter it by category. 1212 shows only an
 * add footer. onResume and the "third_infrared_cange" event reload through loadThirdDevices. When
 * getIsOwner() returns 1, the add footer and item taps are wired; when it returns 0, the header
 * view shows only while the list is empty.
 */
package com.ut.smarthome.v3.ui.mine.xf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentThirdPartDeviceManageBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.lockbind.LockBindHelper;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragmentDirections;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartCameraDialog;
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartInfraredDialog;
import com.ut.smarthome.v3.ui.mine.xf.dialog.UnbindLockerDialog;
import com.ut.smarthome.v3.ui.smart.DebouncedClickListener;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceManageFragment extends BaseFragment<FragmentThirdPartDeviceManageBinding, ThirdDeviceViewModel> {
    /**
     * Created in initData; the observers in onCreate and initView call replaceItems on it, so it
     * has to exist before they deliver data.
     */
    private HeaderFooterAdapter<Device> adapter;
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * starts. onAddClick launches it for categories 11 and 15, which share its callback.
     */
    private ActivityResultLauncher<String> cameraPermissionLauncher;

    //第三方设备管理界面，按分类显示设备
    //1. 门锁设备界面显示 锁设备
    //2. 摄像机设备显示 摄像机设备
    //3. 红外设备显示 遥控设备
    private List<Device> devices = new ArrayList<>();


    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    /**
     * Sets homeInfo and category directly on the fields rather than in the arguments.
     */
    public static DeviceManageFragment newInstance(SmartHomeInfo homeInfo, int category) {

        DeviceManageFragment fragment = new DeviceManageFragment();
        fragment.homeInfo = homeInfo;
        fragment.category = category;
        return fragment;
    }

    /**
     * Footer tap. 2 opens UnbindLockerDialog; 11 and 15 open a camera screen once CAMERA is held;
     * 26 opens the infrared remote binding screen; 1212 opens a web view whose title and URL come
     * from string resources; any other value does nothing. Without the permission, the launcher
     * asks for it and its callback finishes the same navigation.
     */
    private void onAddClick() {
        switch (category) {
            case 2:
                new UnbindLockerDialog(homeInfo, viewModel).show(getParentFragmentManager(), null);
                break;
            case 11:
                if (hasCameraPermission()) {
                    navigateToCameraGuide();
                } else {
                    // Any exception from launch is only printed, so the tap ends with no
                    // navigation.
                    try {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 15:
                if (hasCameraPermission()) {
                    navigateToQrScan();
                } else {
                    try {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 26:
                DeviceManageFragmentDirections.BindInfraredRemoteAction toInfraredAction = DeviceManageFragmentDirections.toBindInfraredRemoteFragment();
                toInfraredAction.setSmartHomeInfoArg(homeInfo);
                Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(toInfraredAction);
                break;
            case 1212:
                DeviceManageFragmentDirections.WebViewAction toWeb = DeviceManageFragmentDirections.toWebViewFragment();
                toWeb.setTitleArg(getString(R.string.string_tmall_bot));
                toWeb.setUrlArg(getString(R.string.string_url_tmall_bot));

                Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(toWeb);
                break;
            default:
                break;
        }
    }

    private void navigateToQrScan() {
        DeviceManageFragmentDirections.ScanQrCodeDetectorAction toScanFragment = DeviceManageFragmentDirections.toScanQrCodeDetectorFragment();
        toScanFragment.setSmartHomeInfoArg(homeInfo);
        Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(toScanFragment);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void navigateToCameraGuide() {
        DeviceManageFragmentDirections.ScanQrCodeCameraAction toCameraAction = DeviceManageFragmentDirections.toScanQrCodeCameraFragment();
        toCameraAction.setSmartHomeInfoArg(homeInfo);
        Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(toCameraAction);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Receives true when CAMERA was granted and repeats the navigation onAddClick wanted,
        // chosen again by category because 11 and 15 share this launcher.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                switch (category) {
                    case 11:
                        navigateToCameraGuide();
                        break;
                    case 15:
                        navigateToQrScan();
                        break;
                    default:
                        break;
                }
            } else {
                // After a denial, false here means the system will not show its request again, as
                // after the user chose not to be asked. A toast formatted from permissionTip with
                // the camera permission name is shown instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    String message = String.format(getString(R.string.permissionTip), getString(R.string.camera_permission));
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only category 26 observes deviceList, tied to the fragment's lifecycle rather than the
        // view's.
        if (category == 26) {
            //红外遥控数据
            viewModel.deviceList.observe(this, loadedDevices -> {
                // A null emission keeps the previous contents, but the adapter and header are
                // still refreshed.
                if (loadedDevices != null) {
                    devices.clear();
                    devices.addAll(loadedDevices);
                }
                adapter.replaceItems(devices);

                // With getIsOwner 1 the header visibility is left as it is; with 0 it tracks
                // whether the list is empty.
                if (homeInfo.getIsOwner() == 0) {
                    binding.headerView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
                }

            });
        }
    }

    private int category;

    @Override
    public void onResume() {
        super.onResume();

        // Every category but 1212 reloads on each resume, so returning from an add or bind screen
        // refreshes the list.
        if (category != 1212) {
            reportPageView();
        }
    }

    private SmartHomeInfo homeInfo;

    /**
     * Loads third-party devices for this category, passed as a string (26 becomes "26"), and the
     * home's org id. Category 2 also calls syncLockKeys. Nothing happens without homeInfo.
     */
    private void reportPageView() {
        if (homeInfo == null) return;

        viewModel.loadThirdDevices(String.valueOf(category), homeInfo.getOrgId());

        if (category == 2) {
            viewModel.syncLockKeys();
        }
    }

    /**
     * Item taps, wired only when getIsOwner returns 1. 2 shows DeviceSettingFragment inside a
     * BottomContainerDialog, 11 and 15 share ThirdPartCameraDialog, 26 opens
     * ThirdPartInfraredDialog, and other values do nothing.
     */
    private void onDeviceClick(Device device) {
        switch (category) {
            case 2:
                BottomContainerDialog dialog = BottomContainerDialog.newInstance();
                dialog.setContentFragment(DeviceSettingFragment.newInstance(device));
                dialog.showDialog(getParentFragmentManager());
                break;
            case 11:
            case 15:
                new ThirdPartCameraDialog(viewModel, homeInfo, device).show(getParentFragmentManager(), null);
                break;
            case 26:
                new ThirdPartInfraredDialog(viewModel, homeInfo, device).show(getParentFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        super.onMessage(message);
        // Runs the same query as onResume, but without the syncLockKeys step that category 2 gets
        // there.
        if ("third_infrared_cange".equals(message.action)) {
            if (homeInfo == null) return;
            viewModel.loadThirdDevices(String.valueOf(category), homeInfo.getOrgId());
        }
    }

    @Override
    protected void initView() {
        // Without homeInfo neither branch runs, and the grid stays empty.
        if (homeInfo == null) return;
        if (category == 26) {
            // Shows whatever devices holds now (empty on first creation); the deviceList observer
            // replaces it when data arrives.
            adapter.replaceItems(devices);

            if (homeInfo.getIsOwner() == 0) {
                binding.headerView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } else if (category != 1212) {
            // For categories other than 26 and 1212, the org's stored device list is observed with
            // the fragment's lifecycle.
            viewModel.getDevices(homeInfo.getOrgId()).observe(this, storedDevices -> {
                //去掉其他分类、门锁类型和挂在主机下的设备
                CollectionUtil.removeIf(storedDevices, device -> device.getDeviceCategory() != category
                    || LockBindHelper.isLockDeviceType(device.getDeviceType()) || device.getHostId() > 0L);
                // The emitted list is filtered in place and then sorted with deviceComparator. For
                // example, on the category 11 page, a category-11 device with hostId 0 stays,
                // while one with hostId 3 is dropped.
                Collections.sort(storedDevices, HomeDataStore.deviceComparator);
                adapter.replaceItems(storedDevices);
                if (homeInfo.getIsOwner() == 0 && category != 1212) {
                    binding.headerView.setVisibility(storedDevices.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Starts with an empty list; items arrive only through the observers.
        adapter = new HeaderFooterAdapter<>(getHostActivity(), R.layout.item_device_third_part, 15, new ArrayList<>());
        View footerView = null;

        // 1212 always gets view_add_device2 as its footer. Other categories get view_add_device
        // only when getIsOwner returns 1, so with 0 the page has no add entry.
        if (category == 1212) {
            footerView = View.inflate(getHostActivity(), R.layout.view_add_device2, null);
        } else if (homeInfo != null && homeInfo.getIsOwner() == 1) {
            //如果不是业主身份，不做处理
            footerView = View.inflate(getHostActivity(), R.layout.view_add_device, null);
        }

        if (footerView != null) {
            footerView.setOnClickListener(view -> {
                // isFastClick drops rapid repeat taps, so one burst of taps cannot open two
                // dialogs or navigations.
                if (!DebouncedClickListener.isFastClick()) onAddClick();
            });
            adapter.setFooterView(footerView);
        }

        // enableGrid gets the same span count, 2, as the GridLayoutManager below, with 14dp
        // spacing; the two counts have to change together.
        adapter.enableGrid(2, getResources().getDimensionPixelOffset(R.dimen.dimen_14dp), true);
        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        if (homeInfo != null && homeInfo.getIsOwner() == 1) {
            adapter.setItemClickListener((v, item) -> {
                if (!DebouncedClickListener.isFastClick()) onDeviceClick(item);
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third_part_device_manage;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // Scopes the view model to this fragment, so each category page gets its own
        // ThirdDeviceViewModel.
        return this;
    }
}
