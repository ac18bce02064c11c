/*
 * Offers a choice between creating a manual scene and an automatic one. Each frame follows its own
 * action from mainFragment in the activity's navigation graph, then dismisses the dialog.
 */
package com.ut.smarthome.v3.ui.smart.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.DialogCreateSceneBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;

public class CreateSceneDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_create_scene;
    }

    @Override
    protected void onContentViewCreated(View view) {
        DialogCreateSceneBinding binding = DataBindingUtil.bind(view);
        // The end frame opens manual scene settings and the start frame opens automatic scene
        // settings; positions and destinations are easy to swap by mistake.
        binding.endFrame.setOnClickListener(listener->{
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_manualSceneSettingFragment);
            dismiss();
        });

        binding.startFrame.setOnClickListener(listener->{
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_autoSceneSettingFragment);
            dismiss();
        });
    }
}
