/*
 * Shows the installed app's version name, prefixed with "v", on the about screen; getLayoutId
 * supplies the layout to BaseFragment and initData writes the text into the binding's secondText
 * view.
 */
package com.ut.smarthome.v3.ui.mine;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.binding.FragmentAboutUsBinding;
import com.ut.smarthome.v3.common.util.AppUtil;

public class AboutUsFragment extends BaseFragment<FragmentAboutUsBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String versionName = AppUtil.getVersionName(getHostActivity());
        binding.secondText.setText("v" + versionName);
    }
}
