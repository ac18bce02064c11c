/*
 * Shows the privacy policy and user service agreement entries and the app version. Each of the two
 * buttons calls openWebPage with a title and URL taken from string resources, and openWebPage
 * opens WebActivity with them.
 */
package com.ut.smarthome.v3.ui.mine;

import android.content.Intent;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.binding.FragmentPolicyProtocalBinding;
import com.ut.smarthome.v3.common.util.AppUtil;

public class PolicyProtocolFragment extends BaseFragment<FragmentPolicyProtocalBinding, BaseViewModel> {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.buttonFirst.setOnClickListener(view -> {
            openWebPage(getString(R.string.string_privacy_policy), getString(R.string.url_privary_policy));
        });

        binding.buttonSecond.setOnClickListener(view -> {
            openWebPage(getString(R.string.string_user_services_agreement), getString(R.string.url_service_agreement));
        });

        // The version name gets a "v" prefix, so a version name of x.y is shown as "vx.y".
        String versionName = AppUtil.getVersionName(getHostActivity());
        binding.labelSecond.setText("v" + versionName);
    }

    /**
     * WebActivity receives the page under the extras keys "url" and "title".
     */
    protected void openWebPage(String title, String url) {
        Intent intent = new Intent(getHostActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy_protocal;
    }
}
