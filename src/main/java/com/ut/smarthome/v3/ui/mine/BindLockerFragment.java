/*
 * Shows a bind-locker screen for one smart home. The action button opens the near-lock route with
 * the home's orgId, and a device that comes back in an EventBus event is passed on to the
 * room-assign screen. The home info is read from the navigation arguments in onCreate, and the
 * title, the button and the onward action all use it. The event handler only stores the device and
 * sets a flag. onStart consumes that flag to navigate once the fragment is started again.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusIntentAction;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentBindLockerBinding;
import com.ut.smarthome.v3.ui.mine.third.detector.BindDetectorFragmentArgs;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindLockerFragment extends BaseFragment<FragmentBindLockerBinding, ThirdDeviceViewModel> {

    private SmartHomeInfo smartHomeInfo;
    private Device device = null;
    /**
     * Set by the event handler and cleared by onStart, so each stored device leads to one
     * navigation.
     */
    private AtomicBoolean shouldGoBindDevice = new AtomicBoolean(false);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_locker;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    protected String getTitle() {
        // An empty title is used when the arguments gave no home info.
        return smartHomeInfo == null ? "" : smartHomeInfo.getOrgName();
    }

    @Override
    protected void initView() {
        // smartHomeInfo is read when the button is tapped, so onCreate must have filled it before
        // any tap.
        binding.actionButton.setOnClickListener(v -> ARouter.getInstance()
                .build("/lock/nearLock")
                .withLong("orgId", smartHomeInfo.getOrgId())
                .navigation());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindDetectorFragmentArgs args = BindDetectorFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfo();
    }

    // The result arrives while the state is saved; navigation is deferred until onStart
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearLockActivityBackIntent(EventBusIntentAction event) {
        // An event that arrives while the state is not saved is ignored here, and the stored
        // device and flag stay as they were.
        if (isStateSaved()) {
            device = (Device) event.data;
            shouldGoBindDevice.set(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // compareAndSet reads and clears the flag in one step, so a later onStart without a new
        // event does not navigate a second time.
        if (shouldGoBindDevice.compareAndSet(true, false)) {
            BindLockerFragmentDirections.ActionBindLockerFragmentToRoomAssignFragment action = BindLockerFragmentDirections.actionBindLockerFragmentToRoomAssignFragment();
            action.setSmartHomeInfoArg(smartHomeInfo);
            action.setDeviceArg(device);

            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(action);
        }
    }
}
