/*
 * Lets the user step through candidate brand models one page at a time and bind the remote to the
 * model that works. Each page is a debug fragment for the "ARC" or "TVBOX" model type. initView
 * observes the view model's brand-model list and rebuilds the pages. initData wires the pager
 * adapter and the buttons. Confirm presses count matches and call submitMatch on the third. On
 * success, submitMatch clears the back stack, opens the main screen and saves device status 2 on
 * an IO thread. Reject presses count failures and show a hint from the third on. Both counters
 * reset whenever the selected page changes.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentSelectCustomModelBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.ConfirmDialog;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择自定义品牌和型号的界面，内部按设备类型包含UtRemoteAcDebugFragment或UtRemoteTvBoxDebugFragment页面
 * 匹配成功后返回到主页面
 */
public class SelectCustomModelFragment extends BaseFragment<FragmentSelectCustomModelBinding, RemoteControlViewModel> {

    /**
     * The list last delivered by the view model. Pages are built from it in the same order, so the
     * pager's current index also indexes this list.
     */
    private List<BrandModel> brands;
    /**
     * Model type from the navigation arguments. It decides which page fragment loadFragments
     * builds for each brand, and no pages are built for any other value.
     */
    private String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            SelectCustomModelFragmentArgs args = SelectCustomModelFragmentArgs.fromBundle(getArguments());
            deviceType = args.getModelType();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_custom_model;
    }

    private FragmentStateAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Confirmed and rejected key counts for the current page only. onPageSelected resets both to
     * zero.
     */
    private int matchCount = 0;
    private int failCount = 0;

    private void submitMatch() {
        // Picks the brand by the current page index, which relies on pages and brands sharing the
        // same order.
        int position = binding.viewPager.getCurrentItem();
        BrandModel model = brands.get(position);
        viewModel.bindRemote(viewModel.getUtRemoteDeviceId(), deviceType, model.getSerial(),
                success -> {
                    // A false result does nothing here, so the user stays on the current page.
                    if (success) {
                        NavController navController = viewModel.getNavController(R.id.nav_host_fragment);
                        // 清空返回栈
                        while (navController.popBackStack()) {
                        }
                        viewModel.showToast("遥控器匹配成功");
                        navController.navigate(R.id.mainFragment);
                        // The device lookup and save run on an IO scheduler thread after
                        // navigation has been requested.
                        Schedulers.io().scheduleDirect(() -> {
                            Device device = viewModel.findDevice(viewModel.getUtRemoteDeviceId());
                            device.setDeviceStatus(2);
                            viewModel.saveDevice(device);
                            // Posted only after the updated device has been saved.
                            EventBus.getDefault().post(new EventBusMessage("go_to_device_info_dialog", null));
                        });

                    }
                });
    }

    private void showMatchFailure() {
        // Nothing is shown before the third failure on the current page.
        if (failCount >= 3) {
            // minValue is the 1-based current page and maxValue the page count, so equal values
            // mean the last brand is showing, and the dialog says none fit. Example: with 4 brands
            // on page 4, 4 == 4 shows the dialog, while page 2 shows the toast.
            if (binding.getMinValue().intValue() == binding.getMaxValue().intValue()) {
                ConfirmDialog.create(getHostActivity(), "", "都不合适？可能您使用的设备型号\n较新，请联系我们添加", getHostActivity().getString(R.string.string_sure), null).show();
            } else {
                viewModel.showToast("请尝试切换其他遥控器进行匹配");
            }
        }
    }

    private void loadFragments(List<BrandModel> brands) {
        // The old size is captured before clearing so the adapter can be told how many items were
        // removed, then how many were inserted.
        int oldCount = fragments.size();
        fragments.clear();
        for (BrandModel brand : brands) {
            BaseFragment fragment = null;
            if ("ARC".equals(deviceType)) {
                fragment = UtRemoteAcDebugFragment.newInstance(viewModel.getUtRemoteDeviceId(), deviceType, brand);
            } else if ("TVBOX".equals(deviceType)) {
                fragment = UtRemoteTvBoxDebugFragment.newInstance(viewModel.getUtRemoteDeviceId(), deviceType, brand);
            }
            if (fragment == null) {
                continue;
            }
            fragments.add(fragment);
        }
        pagerAdapter.notifyItemRangeRemoved(0, oldCount);
        pagerAdapter.notifyItemRangeInserted(0, fragments.size());
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        super.onMessage(message);
        // Toggles the card between visible and invisible and returns to the first layout.
        if (message.action.equals("splash_red_dot")) {
            binding.cardView.setVisibility(binding.cardView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
            binding.layoutFirst.setVisibility(View.VISIBLE);
        } else if (message.action.equals("check_if_last_model_match_fail")) {
            showMatchFailure();
        } else if (message.action.equals("match_success")) {
            // Counts a match but does not submit. submitMatch is called only from the confirm
            // button.
            matchCount++;
        }
    }

    @Override
    protected void initView() {
        //显示品牌选择的fragment
        viewModel.getBrandModels().observe(this, brands -> {
            this.brands = brands;
            loadFragments(brands);
            binding.setMaxValue(brands.size());
            // Shows position 1 of N for a non-empty list, or 0 when there are no brands.
            binding.setMinValue(brands.isEmpty() ? 0 : 1);
        });
    }

    @Override
    protected void initData() {
        // The adapter reads the shared fragments list, so loadFragments must change that list and
        // then notify this adapter.
        pagerAdapter = new FragmentStateAdapter(getHostActivity()) {
            @Override
            public Fragment createFragment(int i) {
                return fragments.get(i);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setPageTransformer(null);
        // Swiping is disabled, so pages change only through the arrow buttons, which also update
        // minValue.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                matchCount = 0;
                failCount = 0;
            }
        });
        binding.imageButtonThird.setOnClickListener(v -> {
            // Moves back one page, clamped at 0. minValue is then read from the pager and
            // converted to a 1-based position.
            binding.viewPager.setCurrentItem(Math.max(0, binding.viewPager.getCurrentItem() - 1));
            binding.setMinValue(binding.viewPager.getCurrentItem()+1);
        });
        binding.imageButtonSecond.setOnClickListener(v -> {
            // Moves forward one page. minValue is recomputed from the pager's actual current item
            // rather than from the requested index.
            binding.viewPager.setCurrentItem(Math.min(fragments.size(), binding.viewPager.getCurrentItem() + 1));
            binding.setMinValue(binding.viewPager.getCurrentItem()+1);
        });
        binding.buttonFirst.setOnClickListener(v -> viewModel.getNavController(R.id.nav_host_fragment).popBackStack());
        // Reject button: records one more failure on this page and may show the hint.
        binding.buttonSecond.setOnClickListener(v -> {
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.GONE);
            failCount += 1;
            showMatchFailure();
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.GONE);
        });
        binding.buttonThird.setOnClickListener(v -> {
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.GONE);
            // Confirm button: records a match, marks the key on the current page, and submits the
            // binding once three matches are reached on this page.
            matchCount += 1;
            Fragment fragment = fragments.get(binding.viewPager.getCurrentItem());
            if (fragment instanceof UtRemoteAcDebugFragment) {
                ((UtRemoteAcDebugFragment) fragment).highlightSelected();
            } else if (fragment instanceof UtRemoteTvBoxDebugFragment)
                ((UtRemoteTvBoxDebugFragment) fragment).markSelectedKey();
            if (matchCount >= 3) {
                submitMatch();
            }
        });
        binding.imageButtonFirst.setOnClickListener(v -> binding.layoutSecond.setVisibility(View.INVISIBLE));
    }

}
