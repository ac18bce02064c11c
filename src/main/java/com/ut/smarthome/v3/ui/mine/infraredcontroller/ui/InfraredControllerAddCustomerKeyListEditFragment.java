/*
 * Shows the custom keys of the view model's current remote, with actions to rename the remote,
 * open a key, add a key and leave. entryType from the arguments picks the exit path: with 1 it
 * shows the rename icon and simply navigates up. Any other value asks whether to assign the remote
 * to a room, then goes either to room assignment or to the added screen. The left icon and the
 * system back button both run confirmExit, back through an OnBackPressedCallback. Keys are
 * reloaded on every resume, so keys added in the add-key flow appear on return.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListEditBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;

public class InfraredControllerAddCustomerKeyListEditFragment extends BaseFragment<FragmentInfraredControllerCustomerKeyListEditBinding, RemoteControlViewModel> {
    private HeaderFooterAdapter<CustomRemoteControlKey> keyAdapter = null;
    /**
     * Read from the arguments in initView; the key list screen opens this one with 1.
     */
    private int entryType = 0;

    private void confirmExit(){
        if (entryType == 1) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp();
            return;
        }
        // Confirm goes to room assignment with the view model's home and device; the cancel
        // callback goes to the added screen instead.
        NotifyDialogFragment.createWithCancelCallback(
            null,
            getString(R.string.string_if_need_assign_a_specific_room_to_the_current_remote_control),
            getString(R.string.confirm),
            v -> {
                //跳到分配房间的页面
                InfraredControllerAddCustomerKeyListEditFragmentDirections.ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment action =
                        InfraredControllerAddCustomerKeyListEditFragmentDirections.toInfraredControllerRoomAssignAction();
                action.setSmartHomeInfo(viewModel.getSmartHomeInfo());
                action.setDevice(viewModel.getDevice());
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(action);
            },
            v -> {
                InfraredControllerAddCustomerKeyListEditFragmentDirections.ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment action = InfraredControllerAddCustomerKeyListEditFragmentDirections.toInfraredControllerAddedAction();
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(action);
            })
            .showDialog(getParentFragmentManager());
    }

    private void setupClickListeners(){
        binding.rightIcon.setOnClickListener(view -> showRenameDialog());
        binding.countText.setOnClickListener(view -> showRenameDialog());
        binding.leftIcon.setOnClickListener(view -> confirmExit());
        // Submit starts the add-key flow at its name step.
        binding.submitButton.setOnClickListener(view -> {
            NavDirections action = InfraredControllerAddCustomerKeyListEditFragmentDirections.toInfraredControllerAddCustomer2Action();
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });
    }

    private void setupKeyList(){
        // 37: data binding variable id of the item layout
        keyAdapter = new HeaderFooterAdapter<>(getContext(), R.layout.item_infraedcontroller_key_list, 37, new ArrayList<>());
        // Each key opens the key edit screen with that key as its argument.
        keyAdapter.setItemClickListener((view, key) -> {
            InfraredControllerAddCustomerKeyListEditFragmentDirections.ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment action =
                    InfraredControllerAddCustomerKeyListEditFragmentDirections.toInfraredControllerAddCustomerkeyEditAction(key);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });
        binding.deviceList.setAdapter(keyAdapter);
    }

    private void showRenameDialog(){
        EditTextDialog.newInstanceWithText(
            getString(R.string.input_remote_control_name),
            binding.countText.getText().toString(),
            newText -> viewModel.updateDeviceName(newText, isSuccess -> {
                // The label changes only after the view model reports success, so a failed rename
                // keeps the old name.
                if (!isSuccess) return;
                binding.countText.setText(newText);
            })
        ).showDialog(getParentFragmentManager());
    }

    @Override
    protected void initView() {
        entryType = InfraredControllerAddCustomerKeyListEditFragmentArgs.fromBundle(getArguments()).getEntryType();
        if (entryType == 1){
            binding.rightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        binding.countText.setText(viewModel.getDevice().getDeviceName());
        setupKeyList();
        setupClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so it catches back presses only while
        // the fragment is started.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadCustomKeys(viewModel.getDevice().getDeviceId(), keys -> {
            // An empty result hides the list without replacing its items, so the adapter keeps
            // whatever it held before.
            if (keys.size() <=0) {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.deviceList.setVisibility(View.INVISIBLE);
            } else {
                binding.emptyText.setVisibility(View.GONE);
                binding.deviceList.setVisibility(View.VISIBLE);
                keyAdapter.replaceItems(keys);
            }
        });
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_controller_customer_key_list_edit;
    }
}
