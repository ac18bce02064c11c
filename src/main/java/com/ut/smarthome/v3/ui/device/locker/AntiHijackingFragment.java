/*
 * A form fragment that saves the phone number the lock's hijack message goes to. Its view model is
 * the hosting activity's instance, whose current device SettingTempPasswordActivity has set. The
 * save button checks the number, calls setReceiveEntity and closes the form on success.
 */
package com.ut.smarthome.v3.ui.device.locker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.binding.FragmentAntiHijackingBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

/**
 * The anti-hijacking entry of a host lock (fragment_anti_hijacking): the phone number that the
 * hijack message goes to, saved through the shared DeviceControlViewModel (setReceiveEntity) for
 * the lock of the activity's "device" extra.
 */
public class AntiHijackingFragment extends Fragment {

    FragmentAntiHijackingBinding binding;
    DeviceControlViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned root is the view the fragment
        // shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_anti_hijacking, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is cast to a ViewModelStoreOwner, so this yields the activity's
        // shared instance holding the current device; the cast fails if the context is not such an
        // owner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) view.getContext()).get(DeviceControlViewModel.class);
        binding.saveButton.setOnClickListener(v -> {
            String phone = binding.receiveEntityInput.getText().toString().trim();
            if (!AppUtil.isPhoneNumber(phone)) {
                viewModel.showToast("请输入正确的手机号码");
                return;
            }
            viewModel.setReceiveEntity(requireActivity().getIntent().getParcelableExtra("device"), phone, saved -> {
                // A failed save leaves the form open with the typed number kept.
                if (saved) {
                    viewModel.showToast(getString(R.string.lock_device_save_success));
                    FragmentNavigator.getInstance().popFragment();
                }
            });
        });
    }
}
