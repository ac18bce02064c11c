/*
 * Shows one smart-home host on a card and wires its rows to host actions: renaming through a text
 * dialog, changing the password by navigating away, a firmware upgrade prompt, and unbinding after
 * a confirmation. The host comes in through setHost and is kept in a field that initView and every
 * click handler read, so setHost must run before the view is set up. The card's displayed data
 * comes from the view model's lookup by MAC address. The actions use the stored host's name and
 * id.
 */
package com.ut.smarthome.v3.ui.mine;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.binding.FragmentModifyHostBinding;
import com.ut.smarthome.v3.common.ui.toast.ToastHelper;
import com.ut.smarthome.v3.widget.BottomContainerDialog;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class ModifyHostFragment extends BaseFragment<FragmentModifyHostBinding, HomeManageViewModel> {
    private SmartHomeHost smartHomeHost;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_host;
    }

    @Override
    protected void initView() {
        // Each host the lookup emits replaces the one bound to the layout.
        viewModel.findHost(smartHomeHost.getMacAddr()).observe(this, host -> {
            binding.setHost(host);
        });
    }

    @Override
    protected void initData() {
        // The dialog is prefilled with the name of the host passed to setHost, not of the observed
        // copy. The entered text goes to the view model's rename together with that same host
        // object.
        binding.icon.setOnClickListener(v ->
                EditTextDialog
                        .newInstanceWithText("修改主机名称", smartHomeHost.getHostName(), inputText ->
                                viewModel.renameHost(smartHomeHost, inputText)
                        )
                        .showDialog(getParentFragmentManager())
        );
        // The title forwards its click to the icon, so both open the same rename dialog.
        binding.titleView.setOnClickListener(v -> binding.icon.performClick());

        binding.frameSecond.setOnClickListener(v -> {
            // The bottom dialog is closed before navigating. The null check covers the case where
            // getInstance has no dialog to return.
            if (BottomContainerDialog.getInstance() != null) { BottomContainerDialog.getInstance().dismiss(); }
            DeviceManageFragmentDirections.ModifyHostPasswordAction action =
                    DeviceManageFragmentDirections.toModifyHostPasswordFragment();
            action.setSmartHomeHostArg(smartHomeHost);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });

        binding.frameFirst.setOnClickListener(v -> {
            // Read before the dismiss below, because the confirm callback runs later and still
            // needs an activity for its toast and for the prompt's fragment manager.
            FragmentActivity activity = getHostActivity();
            if (BottomContainerDialog.getInstance() != null) { BottomContainerDialog.getInstance().dismiss(); }
            NotifyDialogFragment.create("版本升级", "检测到新版本V2.0.0，是否升级？", "升级", notifyDialogFragment ->
                    ModifyHostFragment.this.upgradeHost(activity, smartHomeHost)).showDialog(activity.getSupportFragmentManager());
        });

        binding.actionButton.setOnClickListener(v -> unbindHost(smartHomeHost));
    }

    /**
     * Upgrades the host's firmware by its id and reports the result as a toast, on the activity the prompt
     * is on: the upgrade row closed the bottom dialog, so this card is no longer attached.
     */
    private void upgradeHost(FragmentActivity activity, SmartHomeHost host) {
        ToastHelper.showTip(activity, R.drawable.ic_loading, "正在升级");
        viewModel.upgradeHost(host.getId(), success -> ToastHelper.showResult(success, success ? "升级成功" : "升级失败"));
    }

    /**
     * Asks for confirmation, then unbinds the host by its id and reports the result both as a
     * toast and through the view model.
     */
    private void unbindHost(SmartHomeHost host) {
        NotifyDialogFragment.create(null, getString(R.string.string_thirdpartdevice_unbind_tips), getString(R.string.string_sure),
                notifyDialogFragment -> {
                    ToastHelper.showTip(getHostActivity(), R.drawable.ic_loading, getString(R.string.string_unbinding));
                    // Both result texts are resolved here, while the confirm dialog is up, so the
                    // asynchronous result callback only has to use plain strings.
                    String successText = getString(R.string.string_unbound_success);
                    String failedText = getString(R.string.string_unbound_failed);
                    viewModel.unbindHost(host.getId(), s -> {
                        if(s){
                            ToastHelper.showResult(true, successText);
                            viewModel.showToast(successText);
                            EventBus.getDefault().post(new EventBusMessage("third_lock_cange",null));
                        }else{
                            ToastHelper.showResult(false, failedText);
                            viewModel.showToast(failedText);
                        }
                        // Runs on both success and failure. Like the click handlers, it checks the
                        // bottom dialog instance for null.
                        BottomContainerDialog bottomDialog = BottomContainerDialog.getInstance();
                        if (bottomDialog != null) { bottomDialog.dismissAllowingStateLoss(); }
                    });
                })
                .showDialog(getParentFragmentManager());
    }

    /**
     * Stores the given reference as is and returns this, so creation and setHost can be chained
     * before the fragment is shown.
     */
    public ModifyHostFragment setHost(SmartHomeHost smartHomeHost) {
        this.smartHomeHost = smartHomeHost;
        return this;
    }
}
