/*
 * Shows the bind step for a detector. In onCreate it reads the home info and device from its
 * navigation arguments into fields. It titles the screen with the home's org name. When the action
 * button is pressed, it moves on to network configuration and passes both values along unchanged.
 * The fields are set once in onCreate and are read later by the title and the click handler.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentBindDetectorBinding;
import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;

public class BindDetectorFragment extends BaseFragment<FragmentBindDetectorBinding, HomeManageViewModel> {

    private SmartHomeInfo smartHomeInfo;
    private Device device;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_detector;
    }

    @NonNull
    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // The fragment itself is the store owner, so any view model obtained through it is tied to
        // this fragment's lifetime.
        return this;
    }

    private void navigateToNetworkConfig() {
        BindDetectorFragmentDirections.ActionBindDetectorFragmentToNetworkConfigDetectorFragment action = BindDetectorFragmentDirections.actionToNetworkConfig();
        // The values read in onCreate are forwarded as they are, including null when none was
        // passed.
        action.setSmartHomeInfo(smartHomeInfo);
        action.setDevice(device);
        // This runs from a button click, which comes after onCreate in the fragment lifecycle, so
        // both fields are already assigned.
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    @Override
    protected void initData() {

        binding.actionButton.setOnClickListener(view ->
                navigateToNetworkConfig());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindDetectorFragmentArgs args = BindDetectorFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfo();
        device = args.getDevice();
    }

    @Override
    protected String getTitle() {
        // Falls back to an empty title when no home info was passed.
        return smartHomeInfo == null ? "" : smartHomeInfo.getOrgName();
    }

    @Override
    protected void initView() {

    }
}
