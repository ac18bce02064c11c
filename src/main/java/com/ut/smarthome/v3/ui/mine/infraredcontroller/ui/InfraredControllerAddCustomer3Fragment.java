/*
 * Second step of adding a custom key. It starts code learning for the key id from the arguments,
 * and once the view model reports that learning has started, it runs a 15-second countdown shown
 * in the title. Every third second it asks whether the key has been learned. Success stops the
 * timer, shows a toast and goes back; reaching zero shows a failure toast and goes back.
 * Destroying the view stops learning, and detaching cancels the timer.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.CountDownTimer;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer3Binding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

public class InfraredControllerAddCustomer3Fragment extends BaseFragment<FragmentInfraredControllerCustomer3Binding, RemoteControlViewModel> {

    private String customerKeyId;
    private CountDownTimer countDownTimer = null;

    @Override
    protected void initView() {
        customerKeyId = InfraredControllerAddCustomer3FragmentArgs.fromBundle(getArguments()).getCustomerKeyId();
        // The timer field is read only inside this callback, by then createCountDownTimer below is
        // expected to have set it.
        viewModel.startCustomLearnCode(customerKeyId, isSuccess -> {
            if (isSuccess) {
                countDownTimer.start();
            }
        });

        createCountDownTimer();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.stopCustomLearnCode(customerKeyId, success -> {
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopTimer();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_key);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_controller_customer3;
    }


    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field turns a second stopTimer call, such as on success and then on
            // detach, into a no-op.
            countDownTimer = null;
        }
    }

    private void createCountDownTimer() {
        countDownTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The title uses truncated seconds, so 14,999 ms remaining shows 14.
                binding.titleView.setText(getString(R.string.study_code_tip, millisUntilFinished / 1000));
                // The remaining time is rounded to whole seconds, so this checks every third second.
                long secondsLeft = Math.round(millisUntilFinished / 1000f);
                // Over 15 seconds this polls at about 15, 12, 9, 6 and 3 seconds left; 0 is
                // excluded because onFinish handles the end.
                if (secondsLeft % 3 == 0 && secondsLeft != 0) {
                    viewModel.checkCustomKey(customerKeyId, isSuccess -> {
                        if (isSuccess) {
                            stopTimer();
                            viewModel.showToast(getString(R.string.learn_success));
                            popBackStack();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                viewModel.showToast(getString(R.string.study_failure));
                // Timing out also leaves this step; stopping learning happens when the view is
                // destroyed.
                popBackStack();
            }
        };
    }

    private void popBackStack() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
    }

}
