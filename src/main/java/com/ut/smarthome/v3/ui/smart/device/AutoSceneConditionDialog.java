/*
 * Shows four condition choices for an automatic scene. Each tap opens a different destination in
 * the activity's navigation graph and then closes the dialog. The view names do not match where
 * they lead: the status text opens time settings, the type text the lock condition, the name text
 * the monitor condition and the time text the light sensor condition.
 */
package com.ut.smarthome.v3.ui.smart.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.DialogAutoSceneConditionBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;

public class AutoSceneConditionDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_auto_scene_condition;
    }

    @Override
    protected void onContentViewCreated(View view) {
        DialogAutoSceneConditionBinding binding = DataBindingUtil.bind(view);
        binding.statusText.setOnClickListener(listener->{
            // Each handler navigates first and dismisses afterwards. It finds the controller
            // through the activity's nav_host_fragment rather than through this dialog's own view.
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.timeSettingFragment);
            dismiss();
        });
        binding.typeText.setOnClickListener(listener->{
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.lockConditionFragment);
            dismiss();
        });
        binding.nameText.setOnClickListener(listener->{
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.monitorConditionFragment);
            dismiss();
        });
        binding.timeText.setOnClickListener(listener->{
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.lightSensorConditionFragment);
            dismiss();
        });

    }
}
