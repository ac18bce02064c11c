/*
 * Shows the home's name as the title and a button that opens the search-and-bind-host screen,
 * passing on the SmartHomeInfo received in the navigation arguments.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentBindHostBinding;

public class BindHostFragment extends BaseFragment<FragmentBindHostBinding, HomeManageViewModel> {

    private SmartHomeInfo smartHomeInfo;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(view -> {
            BindHostFragmentDirections.ActionBindHostFragmentToSearchAndBindHostFragment action = BindHostFragmentDirections.actionBindHostFragmentToSearchAndBindHostFragment();
            action.setSmartHomeInfoArg(smartHomeInfo);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTitle reads the home's name from this value and the button forwards it, so both
        // depend on the argument being present.
        smartHomeInfo = BindHostFragmentArgs.fromBundle(getArguments()).getSmartHomeInfo();
    }

    @Override
    protected String getTitle() {
        return smartHomeInfo.getOrgName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_host;
    }
}
