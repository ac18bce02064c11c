/*
 * Shows a remote control's custom keys, with its region as the title and its name as an editable
 * label. The rename icon and the name label both open a dialog; the new name goes to the view
 * model and is shown only on success. The status text opens the key list edit screen with entry
 * type 1. Keys are reloaded on every resume, and a null or empty result shows the empty hint
 * instead of the list.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.ArrayList;

public class InfraredControllerAddCustomerKeyListFragment extends BaseFragment<FragmentInfraredControllerCustomerKeyListBinding, RemoteControlViewModel> {

    private HeaderFooterAdapter<CustomRemoteControlKey> keyAdapter = null;

    private void setupClickListeners(){
        binding.imageRight.setOnClickListener(view -> showRenameDialog());
        binding.timeText.setOnClickListener(view -> showRenameDialog());
        binding.imageLeft.setOnClickListener(view -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp());
        binding.statusText.setOnClickListener(view -> {
            InfraredControllerAddCustomerKeyListFragmentDirections.ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment action =
                    InfraredControllerAddCustomerKeyListFragmentDirections.toInfraredControllerAddCustomerKeyListEditAction(1);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });
    }

    private void setupKeyList(){
        // 12: data binding variable id of the item layout
        keyAdapter = new HeaderFooterAdapter<>(getContext(), R.layout.item_customer_controller_key, 12, new ArrayList<>());
        // A key tap passes only the key's id to renameDevice.
        keyAdapter.setItemClickListener((view, key) -> viewModel.renameDevice(key.getKeyId()));
        binding.recyclerView.setAdapter(keyAdapter);
    }

    private void setupTitle(){
        binding.titleText.setText(viewModel.getDevice().getRegionName());
    }

    private void showRenameDialog(){
        // The dialog starts with the current label text, so the user edits the name that is shown.
        EditTextDialog.newInstanceWithText(
            getString(R.string.input_remote_control_name),
            binding.timeText.getText().toString(),
            newText -> viewModel.updateDeviceName(newText, isSuccess -> {
                if (!isSuccess) return;
                binding.timeText.setText(newText);
            })
        ).showDialog(getParentFragmentManager());
    }

    @Override
    protected void initData() {
        binding.timeText.setText(viewModel.getDevice().getDeviceName());
        setupTitle();
        setupKeyList();
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadCustomKeys(viewModel.getDevice().getDeviceId(), list -> {
            // A null or empty result leaves the adapter's previous items in place, only hidden.
            if (list == null || list.isEmpty()){
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
            }else {
                binding.subtitleText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                keyAdapter.replaceItems(list);
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_controller_customer_key_list;
    }
}
