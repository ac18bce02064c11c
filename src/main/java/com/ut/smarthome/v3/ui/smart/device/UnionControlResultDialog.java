/*
 * Offers two kinds of result for a linked-control rule: one opens addSceneFragment, the other the
 * add-device action. Each handler navigates on the activity's host and then dismisses.
 */
package com.ut.smarthome.v3.ui.smart.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.binding.DialogUnionControlResultBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.SmartFragmentDirections;

public class UnionControlResultDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_union_control_result;
    }

    @Override
    protected void onContentViewCreated(View view) {
        DialogUnionControlResultBinding binding = DataBindingUtil.bind(view);
        binding.secondaryText.setOnClickListener(listener->{
           Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.addSceneFragment);
            dismiss();
        });
        binding.primaryText.setOnClickListener(listener->{
            // Uses the same action and linkage type as the device choice in
            // UnionControlConditionDialog, but with condition set to false, so the two dialogs
            // reach the device screen differing only in that flag.
            SmartFragmentDirections.ActionToAddDevice addDevice = SmartFragmentDirections.actionToAddDevice();
            addDevice.setLinkageType(LinkageType.INTELLIGENT_COMPILATION);
            addDevice.setCondition(false);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(addDevice);
            dismiss();
        });
    }
}
