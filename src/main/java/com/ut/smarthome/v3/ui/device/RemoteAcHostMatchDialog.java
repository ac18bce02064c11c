/*
 * Dialog that pairs a remote air-conditioner device with a host device the user picks from a list
 * of candidates. The two-argument constructor receives the target and candidates and also stores
 * them in the arguments, so when the system re-creates the dialog through the empty constructor,
 * onCreate restores them. Picking a row marks that Device selected, clears the others and enables
 * the search button. Pressing that button asks the view model to bind the chosen device to the
 * target, and the dialog shows a toast and closes only on success.
 */
package com.ut.smarthome.v3.ui.device;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.RemoteAcHostMatchBinding;
import com.ut.smarthome.v3.binding.IncludeRemoteHostMatchBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class RemoteAcHostMatchDialog extends BaseDialogFragment {
    private RemoteAcHostMatchBinding binding;
    private HomeViewModel viewModel;
    private Device targetDevice;
    /**
     * Null until a candidate is chosen, either by tapping a row or automatically when there is
     * exactly one candidate.
     */
    private Device selectedDevice;
    private List<Device> candidates = new ArrayList<>();

    /**
     * For the system's re-creation: onCreate takes the device and candidates from the arguments.
     */
    public RemoteAcHostMatchDialog() {
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect the dialog. The
     * Device objects themselves are shared, so setSelected changes the caller's items too. Both
     * are kept in the arguments for the system's re-creation.
     */
    public RemoteAcHostMatchDialog(Device device, List<Device> candidates) {
        this.targetDevice = device;
        this.candidates.addAll(candidates);
        Bundle arguments = new Bundle();
        arguments.putParcelable("device", device);
        arguments.putParcelableArrayList("candidates", new ArrayList<>(candidates));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null target means the empty constructor created this instance, so both fields are read
        // back from the arguments.
        if (targetDevice == null) {
            targetDevice = getArguments().getParcelable("device");
            candidates = getArguments().getParcelableArrayList("candidates");
        }
        // The view model is scoped to this dialog.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        binding = RemoteAcHostMatchBinding.bind(contentView);
        selectSingleCandidate();
        setupList();

        binding.search.setOnClickListener(v -> {
            viewModel.bindCoupleDevice(selectedDevice.getDeviceId(), targetDevice.getDeviceId(),
                    success -> {
                        // The isAdded check stops the toast and dismiss after the dialog has left
                        // its host; on failure the dialog stays open.
                        if (success && isAdded()) {
                            viewModel.showToast(getString(R.string.tip_bind_success));
                            dismiss();
                        }
                    });
        });
    }

    private void selectSingleCandidate() {
        // With a single candidate there is nothing to choose, so it is preselected and the button
        // is enabled.
        if (candidates.size() == 1) {
            Device candidate = candidates.get(0);
            candidate.setSelected(true);
            selectedDevice = candidate;
            binding.search.setEnabled(true);
        }
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                // Replaces the height spec with AT_MOST 250dp, so the list grows with its rows up
                // to that height.
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_250dp), View.MeasureSpec.AT_MOST));
            }
        };
        binding.recyclerView.setLayoutManager(manager);
        DataBindingAdapter<Device, IncludeRemoteHostMatchBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.include_remote_host_match, 13);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(candidates);

        adapter.setBindListener((binding, position) -> {
            // The lambda's binding is the row's binding, not the dialog's; its selected flag is
            // false only for the last row.
            if (position == adapter.getItemCount() - 1) {
                binding.setSelected(false);
            } else {
                binding.setSelected(true);
            }

        });

        adapter.setSelectionListener((item, position, lastItem) -> {
            Device device = item.getDevice();
            device.setSelected(true);
            selectedDevice = device;
            // Keeps a single selection: every other candidate, matched by device id, is cleared,
            // and then the whole list is redrawn.
            for (Device candidate : candidates) {
                if (candidate.getDeviceId() == device.getDeviceId()) {
                    continue;
                }

                candidate.setSelected(false);
            }

            adapter.notifyDataSetChanged();

            binding.search.setEnabled(true);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_remote_ac_host_match;
    }
}
