/*
 * Shows the screen that starts binding an infrared remote. It reads the home info from its
 * arguments, uses that home's org name as the title, and forwards the home info to the
 * network-config screen when the button is tapped. The home info is read in onCreate, so getTitle
 * and the button handler see it only after that point.
 */
package com.ut.smarthome.v3.ui.mine.third.infrared;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentBindInfraredRemoteBinding;
import com.ut.smarthome.v3.ui.mine.third.detector.BindDetectorFragmentArgs;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

public class BindInfraredRemoteFragment extends BaseFragment<FragmentBindInfraredRemoteBinding, ThirdDeviceViewModel> {

    /**
     * Null when the incoming arguments carry no home info; getTitle then falls back to an empty
     * string.
     */
    private SmartHomeInfo smartHomeInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //按钮点击事件
        binding.button.setOnClickListener(v -> {
            //跳转到网络配置页面
            navigateToNetworkConfig();
        });
        binding.textView.setOnClickListener(v -> {
            //忽略
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed with BindDetectorFragmentArgs; only its home info is kept and any other argument
        // is ignored.
        BindDetectorFragmentArgs args = BindDetectorFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfo();
    }

    @Override
    protected String getTitle() {
        if (smartHomeInfo == null) {
            return "";
        } else {
            return smartHomeInfo.getOrgName();
        }
    }

    private void navigateToNetworkConfig() {
        BindInfraredRemoteFragmentDirections.ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment action = BindInfraredRemoteFragmentDirections.builder();
        // Only the home info is set, so the device and onlySetNetwork keys are written by the
        // directions' getArguments as null and false.
        action.setSmartHomeInfo(smartHomeInfo);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_infrared_remote;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }
}
