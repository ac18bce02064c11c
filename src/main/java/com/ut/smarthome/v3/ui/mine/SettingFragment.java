/*
 * Shows app settings: a notification switch loaded from the view model, a version row that offers
 * an APK download when the update check asks for it, links to an about page and an account web
 * page, and a clear-cache confirmation. checkVersion fills needUpdate, appUrl and versionName, and
 * a later click on the version row reads them.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiUrls;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentSettingBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.ApkDownloader;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class SettingFragment extends BaseFragment<FragmentSettingBinding, HomeManageViewModel> {
    /**
     * Stays false until the update check returns, so a click on the version row before then
     * reports the app as current.
     */
    private boolean needUpdate = false;
    private String appUrl = "";
    private String versionName;

    @Override
    protected void initView() {
        // The switch is on only when the loaded count is 1. If the change listener is already
        // attached, this setChecked also calls setNotifyEnabled.
        viewModel.loadMessageCount(count -> binding.switchCompat.setChecked(count == 1));
        checkVersion();
    }

    @Override
    protected void initData() {
        binding.row3.setOnClickListener(view -> {
            if (needUpdate) {
                NotifyDialogFragment notifyDialogFragment
                        = NotifyDialogFragment.create(getString(R.string.string_version_update),
                        getString(R.string.string_check_out_to_new_version_come_up_and_update),
                        getString(R.string.string_update), v -> startDownload(appUrl, versionName));
                notifyDialogFragment.showDialog(getParentFragmentManager());
            } else {
                viewModel.showToast(getString(R.string.string_app_is_last_version));
            }
        });
        binding.row2.setOnClickListener(view -> viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_settingFragment_to_aboutUsFragment));
        binding.row1.setOnClickListener(view -> {
            Bundle arguments = new Bundle();
            arguments.putString("title", getString(R.string.string_setting_account));
            // The account row opens the web view page with a title and the update URL from
            // ApiUrls.
            arguments.putString("url", ApiUrls.updateUrl);
            viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_settingFragment_to_webViewJSFragment, arguments);
        });
        binding.row4.setOnClickListener(view -> confirmClearCache());
        // Each toggle is saved straight away through setNotifyEnabled.
        binding.switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> {
            viewModel.setNotifyEnabled(checked);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_setting);
    }

    private void checkVersion() {
        viewModel.checkAppUpdate(info -> {
            // The casts need String values for appUrl and versionName and a Boolean for
            // isNeedToUpdate. A missing isNeedToUpdate throws when it is unboxed.
            appUrl = (String) info.get("appUrl");
            versionName = (String) info.get("versionName");
            needUpdate = (boolean) info.get("isNeedToUpdate");
            String currentVersionName = AppUtil.getVersionName(getHostActivity());
            if (needUpdate) {
                // When an update is needed, the title shows the new-version text followed by the
                // new version name; otherwise it shows the installed version name.
                binding.titleText.setText(getString(R.string.string_discover_new_version) + versionName);
            } else {
                binding.titleText.setText(currentVersionName);
            }
        });
    }

    private void confirmClearCache() {
        NotifyDialogFragment notifyDialogFragment = NotifyDialogFragment.create(
                "", getString(R.string.string_clear_cache), getString(R.string.string_sure),
                view -> viewModel.showToast(getString(R.string.string_clear_success))
        );
        notifyDialogFragment.showDialog(getParentFragmentManager());
    }

    private void startDownload(String url, String versionName) {
        downloadApk(url, versionName);
    }

    private void downloadApk(String url, String versionName) {
        ApkDownloader apkDownloader = new ApkDownloader(getHostActivity());
        // The file name joins app name, version name and .apk with no separator. For example, name
        // Home and version 2.1 give Home2.1.apk.
        apkDownloader.downloadApk(url, getString(R.string.app_name) + versionName + ".apk");
        viewModel.showToast(getString(R.string.startdownload));
    }
}
