/*
 * Shows a test layout titled from string_test_temp, with the shared view model bound into it for
 * its data bindings.
 */
package com.ut.smarthome.v3.ui.mine;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentTestTempBinding;

public class TestTempFragment extends BaseFragment<FragmentTestTempBinding, HomeManageViewModel> {
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Gives the layout direct access to the view model.
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_temp;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_test_temp);
    }
}
