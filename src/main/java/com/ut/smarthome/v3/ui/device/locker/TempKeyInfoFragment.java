/*
 * Shows the details of one temporary lock key and lets the user delete it. The BaseFragment hooks
 * supply the layout, the title, a red "delete" right-hand action and the back handling. The key
 * arrives only through newInstance. It is bound to the layout in initView, and its id is what the
 * delete request sends.
 */
package com.ut.smarthome.v3.ui.device.locker;

import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.base.model.TempKey;
import com.ut.smarthome.v3.binding.FragmentTempKeyInfoBinding;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;
import com.ut.smarthome.v3.widget.ConfirmDialog;

public class TempKeyInfoFragment extends BaseFragment<FragmentTempKeyInfoBinding, DeviceControlViewModel> {

    /**
     * Set only by newInstance. A fragment built any other way has it null, and the delete handler
     * then just pops the screen without calling the server.
     */
    private TempKey tempKey;

    public static TempKeyInfoFragment newInstance(TempKey key) {
        TempKeyInfoFragment tempKeyInfoFragment = new TempKeyInfoFragment();
        tempKeyInfoFragment.tempKey = key;
        return tempKeyInfoFragment;
    }

    @Override
    protected void initView() {
        binding.setTempKey(tempKey);
    }

    @Override
    protected void initData() {
        // The watcher is attached in initData and is given the same input view it listens to.
        binding.textInput.addTextChangedListener(new SpacedTextWatcher(binding.textInput));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_key_info;
    }

    @Override
    protected String getTitle() {
        return "临时密码详情";
    }

    @Override
    protected String getRightText() {
        return "删除";
    }

    @Override
    protected int getRightTextColor() {
        return R.color.color_red_ff5454;
    }

    @Override
    protected Runnable getBackRunnable() {
        // The back press and the toolbar navigation icon (next method) both pop the
        // FragmentNavigator stack, so either way leaves the screen the same way.
        return () -> FragmentNavigator.getInstance().popFragment();
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return v ->
                FragmentNavigator.getInstance().popFragment();
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return  v -> {
            // Confirming deletes the key when it is present; the screen is popped once the server
            // has deleted it, and shows the server's message otherwise.
            ConfirmDialog.create(getHostActivity(), "", "确认删除该临时密码吗？", "删除",
                    view -> {
                        if (tempKey == null) {
                            FragmentNavigator.getInstance().popFragment();
                            return;
                        }
                        // Besides an unsuccessful response, a thrown error is routed to the view
                        // model's handleError; in both cases the screen stays open.
                        ApiManager.getInstance().deleteHostLockKey(tempKey.getId()).subscribe(r -> {
                            if (r.isSuccess()) {
                                FragmentNavigator.getInstance().popFragment();
                            } else {
                                viewModel.showToast(r.msg);
                            }
                        }, viewModel::handleError);
                    })
                    .show();
        };
    }

}
