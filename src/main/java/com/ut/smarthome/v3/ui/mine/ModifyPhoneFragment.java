/*
 * Changes the account's phone number in two steps: the first button asks the view model to send a
 * verification code to the typed number, and the second submits the number and code and navigates
 * up on success. Spaces are removed from the number before both calls, because the number field
 * uses a SpacedTextWatcher. Text watchers enable each button only when its inputs are non-empty.
 * After a code is sent, a 60-second countdown held in countdownDisposable locks the first button.
 */
package com.ut.smarthome.v3.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentModifyPhoneBinding;
import com.ut.smarthome.v3.common.ui.SimpleTextWatcher;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ModifyPhoneFragment extends BaseFragment<FragmentModifyPhoneBinding, HomeManageViewModel> {
    /**
     * Holds at most one running countdown; it is replaced when the countdown restarts and disposed
     * in onDetach.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_modify_phone);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.firstButton.setOnClickListener(v -> {
            // Trims the number and removes all spaces, so "138 0000 0000" becomes "13800000000".
            String phone = binding.editName.getText().toString().trim().replace(" ", "");

            if (TextUtils.isEmpty(phone)) {
                viewModel.showToast(getString(R.string.string_phone_empty_plz_input_right_phone_number));
            }else {
                viewModel.sendUpdateMobileCode(phone, codeSent -> {
                    if (codeSent) {
                        // The countdown only starts when the code was sent.
                        startCountdown(v);
                    }
                });
            }
        });
        binding.secondButton.setOnClickListener(v -> {
            // As with the first button, spaces are removed here.
            String phone = binding.editName.getText().toString().trim().replace(" ", "");
            // The code is only trimmed; the watchers enable this button only when both fields have
            // text.
            String vcode = binding.editValue.getText().toString().trim();
            viewModel.changeMobile(phone, vcode, success -> {
                if (success) {
                    Navigation.findNavController(getHostActivity(),R.id.nav_host_fragment).navigateUp();
                }
            });
        });

        binding.editName.addTextChangedListener(new SpacedTextWatcher(binding.editName){
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The send button needs a number, the submit button needs a number and a code, and
                // the clear icon shows only while the number field has text.
                binding.firstButton.setEnabled(s.length() > 0);
                binding.secondButton.setEnabled(binding.editValue.length() > 0 && s.length() > 0);
                binding.iconView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.editValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                binding.secondButton.setEnabled(binding.editName.length() > 0 && s.length() > 0);
            }
        });

        binding.iconView.setOnClickListener(v -> {
            binding.editName.setText("");
        });
    }

    public void startCountdown(View view) {
        if (view == null) return;
        // Disposes any earlier countdown so that two timers never write to the same button.
        if (countdownDisposable != null) countdownDisposable.dispose();
        // interval emits 0, 1, 2 and so on, one tick per second, with the first tick one second
        // after subscription.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(as -> {
                    // For ticks 0 to 59 the button stays disabled and shows 60 minus the tick: 60
                    // at tick 0 and 1 at tick 59.
                    if (60 - as > 0) {
                        view.setSelected(true);
                        view.setEnabled(false);

                        if (view instanceof Button) {
                            ((Button) view).setText(String.format(getString(R.string.string_count_time_wait), 60 - as));
                        }
                    }
                    // From tick 60 on the button is re-enabled and shows the retry text; the
                    // interval keeps emitting until a restart or onDetach disposes it.
                    if (60 - as <= 0) {
                        view.setEnabled(true);
                        view.setSelected(false);
                        if (view instanceof Button) {
                            ((Button) view).setText(getString(R.string.string_obtain_again));
                        }
                    }
                }).subscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so it no longer updates the button once the fragment is detached.
        if (countdownDisposable != null) countdownDisposable.dispose();
    }
}
