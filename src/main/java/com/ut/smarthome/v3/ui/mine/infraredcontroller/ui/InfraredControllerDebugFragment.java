/*
 * Runs the remote-matching step: it builds one pager page per candidate remote id from the
 * navigation arguments, and each page is an AC, TV or fan panel picked by the remote type held in
 * the view model. The pager takes no swipes, so the user moves between candidates only with the
 * two tab buttons. Each value from the view model's result code records the selected id, shows the
 * yes/no button bar and blinks the divider for one second. Bottom-button presses count matches,
 * and at three the selected id is submitted and room assignment opens. Top-button presses count
 * failed tries, and at three the user is offered custom learning on the last page or told to try
 * the next one. Both counters reset when the page actually changes or a different id arrives.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerDebugBinding;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 红外控制器系列-调试页面
 */
public class InfraredControllerDebugFragment extends BaseFragment<FragmentInfraredControllerDebugBinding, RemoteControlViewModel> {
    /**
     * Candidate remote ids from the arguments, in page order. This must be set before initPages,
     * which reads its length.
     */
    private int[] deviceIds = null;                                                                     //匹配设备集合
    private RemoteDeviceType remoteType = null;                                                            //遥控器类型
    private Device device;                                                                           //遥控器
    private List<BaseFragment> pageFragments = new ArrayList<>();                                     //匹配页面集合
    private FragmentStateAdapter pagerAdapter = null;                                                   //Fragment页面适配器
    /**
     * Top-button presses on the current page. It is cleared by a page change, by a different
     * result-code id, or by a bottom-button press.
     */
    private int tryCount = 0;                                                                           //尝试次数
    /**
     * Bottom-button presses for the current page and id. When it reaches 3, submitMatchedDevice
     * adds the remote.
     */
    private int matchCount = 0;                                                                         //匹配成功次数
    /**
     * The last id delivered by the result code; this is the id handed to addRemoteControl on
     * submit.
     */
    private int selectedDeviceId = 0;                                                                   //已选择的设备

    /**
     * 切换页面内容
     */
    private void switchPage(boolean previous) {
        // The target index is clamped to 0..size-1. For example, pressing previous on page 0 keeps
        // 0, and pressing next on the last of 4 pages keeps 3.
        int currentPosition = binding.pager.getCurrentItem();
        int nextPosition = currentPosition;
        if (previous) {
            if (currentPosition > 0) {
                nextPosition = currentPosition - 1;
            }
        } else {
            if (currentPosition != (pageFragments.size() - 1)) {
                nextPosition = currentPosition + 1;
            }
        }
        // secondTab steps back, so it is hidden on the first page; firstTab steps forward, so it
        // is hidden on the last page.
        if (nextPosition == 0) {
            binding.secondTab.setVisibility(View.INVISIBLE);
        } else {
            binding.secondTab.setVisibility(View.VISIBLE);
        }
        if (nextPosition == pageFragments.size() - 1) {
            binding.firstTab.setVisibility(View.INVISIBLE);
        } else {
            binding.firstTab.setVisibility(View.VISIBLE);
        }
        LogUtil.info("@@@@@@ nextposition:" + nextPosition);
        binding.pager.setCurrentItem(nextPosition);
        // The shown progress is 1-based: index 2 of 5 pages reads (3/5).
        updateProgress(nextPosition + 1, pageFragments.size());
        // The counters reset only if the page really moved, so a press at either end keeps the
        // running counts.
        if (nextPosition != currentPosition) {
            matchCount = 0;
            tryCount = 0;
        }
    }

    /**
     * 显示自定义设备类型对话框
     */
    private void showCustomLearnDialog() {
        // The dialog appears only after at least three failed tries. Custom learning is offered
        // only on the last candidate; earlier pages get a hint to try another one instead.
        if (tryCount >= 3) {
            if (binding.pager.getCurrentItem() == pageFragments.size() - 1) {              //在最后一页时可以自定义
                NotifyDialogFragment.create(null, getString(R.string.string_title_custom_learn_remote), getString(R.string.string_custom), v -> {
                    NavDirections directions =
                            InfraredControllerDebugFragmentDirections.actionToCustomerNameEdit();
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
                }).showDialog(getParentFragmentManager());
            } else {
                viewModel.showToast(getString(R.string.string_please_try_another_remote_setting));
            }
        }
    }

    /**
     * 提交已匹配设备
     */
    private void submitMatchedDevice() {
        // This fires on the third match and on any later one. The callback receives the new device
        // id, which goes to room assignment with category 27 and the view model's smart-home info.
        if (matchCount >= 3) {
            viewModel.addRemoteControl(selectedDeviceId, deviceId -> {
                InfraredControllerDebugFragmentDirections.ActionToRoomAssignFragment directions = InfraredControllerDebugFragmentDirections.actionToRoomAssign();
                directions.setSmartHomeInfo(viewModel.getSmartHomeInfo());
                Device device = new Device();
                device.setDeviceId(deviceId);
                device.setDeviceCategory(27);
                directions.setDevice(device);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
            });
        }
    }

    /**
     * 创建子页内容
     * ac_remote：空调
     * tv_remote：电视
     * fan：风扇
     */
    private BaseFragment createPageFragment(String type, int remoteId) {
        // Any type other than ac_remote or tv_remote, including null, falls through to the fan
        // panel.
        BaseFragment fragment;
        if ("ac_remote".equals(type)) {
            fragment = new InfraredControllerDebugAcFragment();
        } else if ("tv_remote".equals(type)) {
            fragment = new InfraredControllerDebugTvFragment();
        } else {
            fragment = new InfraredControllerDebugFanFragment();
        }
        Bundle bundle = new Bundle();
        // Each page reads its remote id back under the key arg_key_rid.
        bundle.putInt("arg_key_rid", remoteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化碎片
     */
    private void initPages() {
        // The progress starts at (1/n), where n is the number of candidate ids.
        updateProgress(1, deviceIds.length);
        binding.hintText.setText(getString(R.string.string_please_try_thrice, remoteType.getDescription()));
        // The fragment outlives its view on the back stack (the usage tutorial): its pages are made anew.
        pageFragments.clear();
        for (int i = 0; i < deviceIds.length; i++) {
            // Every page uses the same type, read from the view model, so all candidates here are
            // of one kind.
            pageFragments.add(createPageFragment(viewModel.getRemoteDeviceType().getDeviceTypeName(), deviceIds[i]));
        }
        setupPager();
        binding.secondTab.setVisibility(View.INVISIBLE);
        // With a single candidate, both step buttons stay hidden.
        if (deviceIds.length == 1) {
            binding.firstTab.setVisibility(View.INVISIBLE);
        }
        binding.secondTab.setOnClickListener(view -> {
            switchPage(true);
        });
        binding.firstTab.setOnClickListener(view -> {
            switchPage(false);
        });
    }

    /**
     * 初始化页面适配内容
     */
    private void setupPager() {
        // The adapter returns the prebuilt instances from pageFragments by position; it is tied to
        // the activity, not to this fragment.
        pagerAdapter = new FragmentStateAdapter(getActivity()) {
            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return pageFragments.size();
            }
        };
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setPageTransformer(null);
        // Swiping is off, so only switchPage changes pages, which keeps the progress text, tab
        // visibility and counters in step.
        binding.pager.setUserInputEnabled(false);
    }

    /**
     * 监听设备数据变化
     */
    private void observeDeviceChanges() {
        // The observer is registered in onCreate with the fragment as owner, so there is one
        // observer per fragment instance even when the view is rebuilt.
        viewModel.getResultCode().observe(this, integer -> {
            // A different id means a different key was tried, so any counts gathered for the old
            // id no longer apply.
            if (selectedDeviceId != integer) {
                tryCount = 0;
                matchCount = 0;
            }
            selectedDeviceId = integer;
            binding.tabBar.setVisibility(View.VISIBLE);
            binding.tabGroup.setVisibility(View.GONE);
            // The divider is selected at once, and the selection is cleared 1000 ms later; both
            // steps run on the main thread.
            Observable.create(emitter -> {
                binding.divider.setSelected(true);
                emitter.onNext("");
            }).delay(1000, TimeUnit.MILLISECONDS).
                    subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnNext(o -> binding.divider.setSelected(false)).subscribe();
        });
    }

    /**
     * 更新进度
     */
    private void updateProgress(int progress, int pageCount) {
        // The result looks like the match-remote label followed by (current/total), for example
        // (2/4).
        binding.subtitleText.setText(getString(R.string.string_match_remote) + String.format("(%d/%d)", progress, pageCount));
    }

    @Override
    protected void initView() {
        viewModel.getSelectedBrand();
        // initView relies on the remote type and host device already being stored in the view
        // model by the earlier selection screens.
        InfraredControllerDebugFragmentArgs args = InfraredControllerDebugFragmentArgs.fromBundle(getArguments());
        deviceIds = args.getRids();
        device = viewModel.getHostDevice();
        remoteType = viewModel.getRemoteDeviceType();
        initPages();

    }

    @Override
    protected void initData() {
        binding.icon.setOnClickListener(v -> {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
        });
        // A top press hides the yes/no bar again and counts one failed try.
        binding.topButton.setOnClickListener(view -> {             //按钮点击
            binding.tabBar.setVisibility(View.GONE);
            binding.tabGroup.setVisibility(View.VISIBLE);
            tryCount += 1;
            showCustomLearnDialog();
        });
        // A bottom press posts the success flag, counts one match and clears the failed-try count.
        binding.bottomButton.setOnClickListener(view -> {              //按钮点击
            binding.tabBar.setVisibility(View.GONE);
            binding.tabGroup.setVisibility(View.VISIBLE);
            viewModel.getSuccessFlag().postValue(true);
            matchCount += 1;
            tryCount = 0;
            submitMatchedDevice();
        });
        binding.badge.setOnClickListener(v -> {
            binding.fragmentContainer.setVisibility(View.GONE);
        });
        binding.footerText.setOnClickListener(v -> {                     //显示链接至H5页面
            InfraredControllerDebugFragmentDirections.ActionToWebViewFragment directions =
                    InfraredControllerDebugFragmentDirections.actionToWebView();
            directions.setTitleArg(binding.footerText.getText().toString());
            // The tutorial page URL is ApiManager.baseUrl followed by a fixed script path.
            directions.setUrlArg(ApiManager.baseUrl + "publicservice/api/buss/executeBackString?scriptName=UsingTutorials");
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(directions);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reset runs before the observer is attached, because LiveData gives a newly active
        // observer its current value.
        viewModel.resetResultCode();
        observeDeviceChanges();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_controller_debug;
    }
}
