/*
 * Shows the payment layout and answers its action button with the short toast_pay_tip message.
 * onCreate stores the home passed in through navigation arguments in homeInfo.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.MemberInfoBinding;

public class PayFragment extends BaseFragment<MemberInfoBinding, HomeManageViewModel> {
    private SmartHomeInfo homeInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.buttonAction.setOnClickListener((View view) -> {
            Toast.makeText(getContext(), R.string.toast_pay_tip, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * PayFragmentArgs.fromBundle parses the fragment's argument bundle, and the SmartHomeInfo it
     * carries is kept in homeInfo.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        PayFragmentArgs args = PayFragmentArgs.fromBundle(arguments);
        homeInfo = args.getSmartHomeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_pay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }
}
