/*
 * Lists the remote types a user can add and routes each choice. When the forUtRemote argument is
 * set, only the two hub types ARC and TVBOX are listed. Otherwise the list shows AC, TV, fan and
 * custom. Before anything else, initView stores the host device and smart-home info in the view
 * model for the screens that follow. A hub type loads brands and opens the hub brand picker.
 * Custom opens name editing, and the other types load a brand list before opening brand selection.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerTypeBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择红外遥控器类型
 */
public class InfraredControllerSelectType extends BaseFragment<FragmentInfraredcontrollerTypeBinding, RemoteControlViewModel> {
    private Device device = null;                               //原始设备
    private boolean hasHubOption = false;

    /**
     * The list is built fresh on each call from string resources, so the fragment must be
     * attached.
     */
    public List<RemoteDeviceType> buildRemoteTypes() {
        List<RemoteDeviceType> types = new ArrayList<>();
        if (hasHubOption) {
            types.add(new RemoteDeviceType("ARC", getString(R.string.string_air_condition), R.drawable.infrared_control_air));
            // The set-top-box label is a fixed literal, unlike the other labels, which come from
            // resources.
            types.add(new RemoteDeviceType("TVBOX", "机顶盒", R.drawable.infrared_control_tv));
        } else {
            types.add(new RemoteDeviceType("ac_remote", getString(R.string.string_air_condition), R.drawable.infrared_control_air));
            types.add(new RemoteDeviceType("tv_remote", getString(R.string.string_tv), R.drawable.infrared_control_tv));
            types.add(new RemoteDeviceType("fan", getString(R.string.string_fan), R.drawable.infrared_control_fengshan));
            types.add(new RemoteDeviceType("custom", getString(R.string.string_custom), R.drawable.infrared_control_custom));
        }
        return types;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag keeps its default false when no arguments were given.
        if (getArguments() != null) {
            hasHubOption = InfraredControllerSelectTypeArgs.fromBundle(getArguments()).isForUtRemote();
        }
    }

    @Override
    protected void initView() {
        device = InfraredControllerSelectTypeArgs.fromBundle(getArguments()).getDevice();
        viewModel.setHostDevice(device);
        SmartHomeInfo info = InfraredControllerSelectTypeArgs.fromBundle(getArguments()).getSmarthomeInfo();
        viewModel.setSmartHomeInfo(info);
        viewModel.clearIndex(0);
    }

    @Override
    protected void initData() {
        HeaderFooterAdapter<RemoteDeviceType> adapter = new HeaderFooterAdapter<>(getContext(), R.layout.item_infraredcontroller_type, 71, buildRemoteTypes());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((view, remoteType) -> {
            if ("ARC".equals(remoteType.getDeviceTypeName())||"TVBOX".equals(remoteType.getDeviceTypeName())) {
                // Navigation happens only after loadBrands calls back; the loaded list itself is
                // not used here.
                viewModel.loadBrands(remoteType.getDeviceTypeName(),(list)->{
                    InfraredControllerSelectTypeDirections.ActionToSelectUtRemoteBrandFragment directions =
                            InfraredControllerSelectTypeDirections.actionToSelectUtRemoteBrand();
                    directions.setModelType(remoteType.getDeviceTypeName());
                    // The host device id is stored for the later bind step, which reads it back
                    // through getUtRemoteDeviceId.
                    viewModel.setUtRemoteDeviceId(device.getDeviceId());
                    viewModel.setRemoteDeviceType(remoteType);
                    viewModel.getNavController(R.id.nav_host_fragment).navigate(directions);
                });

            } else if ("custom".equals(remoteType.getDeviceTypeName())) {                                        //跳转至自定义名称编辑
                NavDirections directions =
                        InfraredControllerSelectTypeDirections.actionToAddCustomerNameEditFragment();
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
            } else {
                // This branch covers ac_remote, tv_remote and fan. The type stored on the view
                // model is what the debug screen later reads to choose its page kind.
                viewModel.loadBrandList(remoteType.getDeviceTypeName(), list -> {                         //跳转至品牌选择
                    InfraredControllerSelectTypeDirections.ActionToAddSelectBrand directions =
                            InfraredControllerSelectTypeDirections.actionToAddSelectBrand();
                    viewModel.setRemoteDeviceType(remoteType);
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
                });
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_remote_control);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_type;
    }
}
