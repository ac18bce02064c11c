/*
 * Edits the name of one custom remote-control key passed in through navigation arguments, and can
 * also delete it. A toolbar Save text is enabled and coloured only while the field is non-blank.
 * Pressing Save trims the name, leaves at once if the name is unchanged, and otherwise asks the
 * view model to rename the key. The confirm button deletes the key by id. Both requests navigate
 * up only when their callback reports success, so a failure leaves the screen open.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.binding.BaseKeyNameEditBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

public class InfraredControllerAddCustomerkeyEditFragment extends BaseFragment<BaseKeyNameEditBinding, RemoteControlViewModel> {
    /**
     * Looked up from the root view in initData; updateRightTextColor dereferences it, so it must
     * not run before that lookup.
     */
    private TextView rightTextView = null;
    /**
     * Its id drives both rename and delete, and its name is the baseline for spotting an unchanged
     * save.
     */
    private CustomRemoteControlKey customKey = null;

    @Override
    protected String getTitle() {
        return getString(R.string.edit_key);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.save);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_controller_customer_key_edit;
    }

    private void updateRightTextColor(boolean isEnabled) {
        rightTextView.setEnabled(isEnabled);
        // Enabled state and colour change together, so the text never looks active while it
        // ignores taps.
        rightTextView.setTextColor(isEnabled ? getResources().getColor(R.color.color_app_text) : getResources().getColor(R.color.color_grey_dddddd));
    }

    @Override
    protected void initView() {
        InfraredControllerAddCustomerkeyEditFragmentArgs args = InfraredControllerAddCustomerkeyEditFragmentArgs.fromBundle(getArguments());
        customKey = args.getCusomerRemoteKey();
        binding.nameEdit.setText(customKey.getKeyName());
    }


    @Override
    protected void initData() {
        rightTextView = binding.getRoot().findViewById(R.id.tv_tool_right);
        // Starts disabled; only the watcher added below turns it back on.
        updateRightTextColor(false);
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    updateRightTextColor(false);
                } else {
                    updateRightTextColor(true);
                }
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            viewModel.deleteCustomKey(customKey.getKeyId(), success -> {
                if (success) {
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                }
            });
        });
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> {
            String keyName = binding.nameEdit.getText().toString().trim();
            // The empty check also covers whitespace-only input, because the name was trimmed
            // first.
            if (TextUtils.isEmpty(keyName)) {
                viewModel.showToast(getString(R.string.input_key_name));
            } else {
                // Trimmed before comparing, so " Power " against a stored "Power" counts as
                // unchanged and sends no request.
                if (keyName.equals(customKey.getKeyName())) {
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                } else {
                    viewModel.changeRemoteAlias(customKey.getKeyId(), keyName, success -> {
                        if (success) {
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                        }
                    });
                }
            }
        };
    }
}
