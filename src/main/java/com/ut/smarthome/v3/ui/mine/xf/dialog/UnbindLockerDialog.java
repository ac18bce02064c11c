/*
 * Lists door-lock keys that can still be added to a smart home, lets the user add one from its
 * row, or opens a separate bind-lock screen. Keys come from the shared ThirdDeviceViewModel's
 * getLockKeys and are filtered before display. Tapping a row's bind icon asks the view model to
 * add that lock to the org. When deviceLiveData emits the resulting device, the dialog closes and
 * opens room assignment for it.
 */
package com.ut.smarthome.v3.ui.mine.xf.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.database.entity.LockKey;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.DialogUnbindLockerBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragmentDirections;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

public class UnbindLockerDialog extends BaseDialogFragment {

    private ThirdDeviceViewModel viewModel;
    private SmartHomeInfo smartHomeInfo;
    /**
     * Rebuilt with each content view; its items are replaced whenever the lock list changes.
     */
    private HeaderFooterAdapter<LockKey> lockAdapter;

    public UnbindLockerDialog(SmartHomeInfo smartHomeInfo, ThirdDeviceViewModel viewModel) {
        this.smartHomeInfo = smartHomeInfo;
        this.viewModel = viewModel;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        DialogUnbindLockerBinding binding = DataBindingUtil.bind(view);
        lockAdapter = new HeaderFooterAdapter<LockKey>(view.getContext(), R.layout.item_lock_bind, 41, new ArrayList<>()) {
            @Override
            protected void onBindItem(View itemView, LockKey lockKey) {
                super.onBindItem(itemView, lockKey);
                ImageView button = itemView.findViewById(R.id.iv_bind);
                // Each row's button adds its own lock; the outcome arrives through deviceLiveData,
                // observed in onCreate.
                button.setOnClickListener(v -> {

                    viewModel.addLockToOrg(smartHomeInfo, lockKey);
                });
            }
        };

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false) {

            // Caps the list height at dimen_250dp.
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {

                // The incoming height spec is replaced by an AT_MOST spec, so short lists stay
                // compact and longer ones scroll within 250dp.
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_250dp);
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            }
        });

        binding.recyclerView.setAdapter(lockAdapter);

        // Opens the bind-lock screen with the home info and closes this dialog.
        binding.actionButton.setOnClickListener(v -> {

            DeviceManageFragmentDirections.BindLockerAction action = DeviceManageFragmentDirections.toBindLockerFragment();
            action.setSmartHomeInfoArg(smartHomeInfo);

            Navigation
                    .findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(action);

            dismiss();
        });


        // Registered per view and removed in onDestroyView, so recreated views do not stack
        // observers.
        viewModel.getLockKeys().observe(this, (lists) -> {

            List<LockKey> lockKeys = new ArrayList<>();
            if (lists.size() != 0) {
                for (LockKey l : lists) {
                    // Keeps only keys whose isInOrg is not 1 and whose appType is not 2; an empty
                    // source list gives an empty adapter.
                    if (l.getIsInOrg() != 1 && l.getAppType() != 2) {
                        lockKeys.add(l);
                    }
                }
            }

            lockAdapter.replaceItems(lockKeys);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observed with the fragment as owner, so it is not removed in onDestroyView; each emitted
        // device closes the dialog and opens room assignment for it.
        viewModel.deviceLiveData.observe(this, (device) -> {

            dismiss();

            //to room select fragment
            DeviceManageFragmentDirections.RoomAssignAction action = DeviceManageFragmentDirections.toRoomAssignFragment();
            action.setSmartHomeInfoArg(smartHomeInfo);
            action.setDeviceArg(device);

            Navigation
                    .findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(action);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.viewModel.getLockKeys().removeObservers(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_unbind_locker;
    }
}
