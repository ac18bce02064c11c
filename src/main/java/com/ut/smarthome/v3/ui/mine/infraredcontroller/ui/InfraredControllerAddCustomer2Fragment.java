/*
 * First step of adding a custom infrared key. It takes a key name of at most 20 characters and
 * asks the view model to create the key; on a non-empty id it navigates to the learning step with
 * that id. The submit button is enabled only while the trimmed text is non-empty. The window
 * switches to resize mode when the layout is requested and back to pan mode when the view is
 * destroyed.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer2Binding;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

public class InfraredControllerAddCustomer2Fragment extends BaseFragment<FragmentInfraredControllerCustomer2Binding, RemoteControlViewModel> {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each pass removes one character from the end. Deleting inside afterTextChanged
                // calls it again, so text pasted up to 23 characters is cut one character at a
                // time back to 20, with a toast each time.
                if (editable.length() > 20) {
                    viewModel.showToast(InfraredControllerAddCustomer2Fragment.this.getString(R.string.string_character_limit_exceeded));
                    editable.delete(editable.length() - 1, editable.length());
                }
                // Text made only of whitespace counts as empty and keeps the button disabled.
                String name = editable.toString().trim();
                if (TextUtils.isEmpty(name)) {
                    binding.button.setEnabled(false);
                } else {
                    binding.button.setEnabled(true);
                }
            }
        });
        binding.button.setOnClickListener(v -> {
            String name = binding.editText.getText().toString().trim();
            // The same trimmed-empty rule is checked again at click time before any request is
            // made.
            if (TextUtils.isEmpty(name)) {
                viewModel.showToast(getString(R.string.input_key_name));
                return;
            }
            viewModel.addCustomKey(name, id -> {
                // An empty id means adding the key failed, so the screen stays where it is.
                if (TextUtils.isEmpty(id)) return;
                AddCustomer2FragmentDirections.ActionAddCustomer2ToAddCustomer3 action = AddCustomer2FragmentDirections.actionToAddCustomer3(id);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
            });

        });
    }

    @Override
    public void setStatusBarStyle() {
        DisplayUtil.setStatusBarStyle(requireActivity(), 0, Color.WHITE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back pan mode, replacing the resize mode set in getLayoutId.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getLayoutId() {
        // Resize mode shrinks the window's content area while the keyboard is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.fragment_infrared_controller_customer2;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_key);
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }


}
