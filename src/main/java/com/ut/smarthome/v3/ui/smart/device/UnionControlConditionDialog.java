/*
 * Offers two kinds of condition for a linked-control rule and sends each to its editor through
 * SmartFragmentDirections, dismissing after navigating.
 */
package com.ut.smarthome.v3.ui.smart.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.binding.DialogUnionControlConditionBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.SmartFragmentDirections;

public class UnionControlConditionDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_union_control_condition;
    }

    @Override
    protected void onContentViewCreated(View view) {
        DialogUnionControlConditionBinding binding = DataBindingUtil.bind(view);
        binding.valueView.setOnClickListener(listener->{
           // The value view opens time setting with its selectPeriod argument set to true.
           SmartFragmentDirections.ActionToTimeSetting actionToTimeSetting = SmartFragmentDirections.actionToTimeSetting();
            actionToTimeSetting.setSelectPeriod(true);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(actionToTimeSetting);
            dismiss();
        });
        binding.labelView.setOnClickListener(listener->{
            // The label view opens device adding for an INTELLIGENT_COMPILATION linkage with
            // condition set to true. UnionControlResultDialog uses the same action with condition
            // set to false, and that flag is the only difference between the two.
            SmartFragmentDirections.ActionToAddDevice addDevice = SmartFragmentDirections.actionToAddDevice();
            addDevice.setLinkageType(LinkageType.INTELLIGENT_COMPILATION);
            addDevice.setCondition(true);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(addDevice);
            dismiss();
        });
    }
}
