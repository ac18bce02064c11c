/*
 * Drives the profile tab. It shows the user data from its view model and turns taps on its rows
 * into navigation through the activity's main nav host, passing each navigate call to navigateBack
 * from the base class instead of calling it directly. Event bus messages other than new_message go
 * to the view model. The string events code_401 and remote_login ask the view model to schedule
 * the expired-login and logout flows. The last overrides answer base-class queries with a zero
 * status bar height and false for transitions and back-press handling.
 */
package com.ut.smarthome.v3.ui.mine;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentMineBinding;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment<FragmentMineBinding, HomeManageViewModel> {

    @Override
    protected void onMessage(EventBusMessage mEventBusMessage) {
        super.onMessage(mEventBusMessage);
        // Every message reaches the base handler first. The constant-first equals also copes with
        // a null action, which is then forwarded.
        if (!"new_message".equals(mEventBusMessage.action)){
            viewModel.onEventMessage(mEventBusMessage);
        }
    }

    @Override
    protected void initView() {
        // The observer is bound to this fragment's lifecycle, so it stops when the fragment is
        // destroyed. A null value leaves the previously bound user info on screen.
        viewModel.getUserInfoLiveData().observe(this, (userInfo -> {
            if (userInfo != null){
                binding.setUserInfo(userInfo);
            }
        }));
    }

    @Override
    protected void initData() {

        // The controller comes from the activity's nav_host_fragment view, not from this fragment,
        // so each action id must exist for whatever destination that host currently shows;
        // otherwise navigate throws IllegalArgumentException.
        binding.cardProfile.setOnClickListener(v -> {
            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_mainFragment_to_userInfoFragment));
        });
        binding.layoutSecond.setOnClickListener(v -> {
            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                            .navigate(R.id.action_mainFragment_to_smartHomeManageFragment));
        });
        binding.layoutThird.setOnClickListener(v -> {
            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_mainFragment_to_payFragment));
        });
        binding.layoutSixth.setOnClickListener(v -> {
            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_mainFragment_to_myQrCodeFragment));
        });
        // Uses the same pattern as the other rows; its block-bodied lambda behaves like their
        // expression lambdas.
        binding.layoutSeventh.setOnClickListener(v -> {

            navigateBack(() -> {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                        .navigate(R.id.action_mainFragment_to_settingFragment);
            });

        });
        binding.layoutFirst.setOnClickListener(v -> {
            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                            .navigate(R.id.action_mainFragment_to_feedbackFragment));
        });
        binding.layoutFifth.setOnClickListener(v -> {

            navigateBack(() ->
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                       .navigate(R.id.action_mainFragment_to_policyProtocolFragment));


        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String action = (String) event;
            // "code_401" (sticky, so a 401 before this screen existed counts too) starts the
            // expired-login flow once, and "remote_login" starts a logout; other strings are ignored.
            if ("code_401".equals(action)) {
                // The sticky copy is removed before scheduling, so a later registration does not
                // see the same 401 and schedule the flow a second time.
                EventBus.getDefault().removeStickyEvent(action);
                viewModel.scheduleLoginExpired();
            } else if (action.equals("remote_login")) {
                // No sticky removal is done on this path.
                viewModel.scheduleLogout();
            }
        }
    }

    @Override
    protected int getStatusBarHeight() {
        // Returns 0 to the base class instead of a measured height.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isTransitionEnabled() {
        // Returns false to the base class's transition query.
        return false;
    }

    @Override
    protected boolean isBackPressEnabled() {
        // Returns false to the base class's back-press query.
        return false;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass call.
        super.onResume();
    }
}
