/*
 * Drives the home screen: a switchable list of smart homes, a weather panel, favourite scenes and
 * a filterable device grid under a collapsing app bar. The view model's smart-home LiveData picks
 * the default home, and each change of current home reloads scenes, devices and weather for that
 * org id, replacing earlier observers. Device lists are filtered and sorted on a single background
 * thread, stored in devices, then passed through the room filter in selectedRoomIds before the
 * grid is updated on the main thread. Room filters, drawer control and refresh requests arrive as
 * EventBus messages in onMessage, while the filter boxes, popup home switcher and app-bar offset
 * listener work on the same shared state.
 */
package com.ut.smarthome.v3.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.common.ui.AppBarStateChangeListener;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.common.util.WeatherIconUtil;
import com.ut.smarthome.v3.ui.device.AirControllerFragment;
import com.ut.smarthome.v3.ui.device.RemoteTvBoxFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.ui.mine.SelectLocalCityFragment;
import com.ut.smarthome.v3.ui.smart.DebouncedClickListener;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<HomePageBinding, HomeViewModel> {

    private LiveData<List<Device>> deviceLiveData;
    private LiveData<List<Scenes>> sceneLiveData;
    private HeaderFooterAdapter<Scenes> sceneAdapter = null;
    /**
     * Last device list for the current home after filtering and sorting; filterDevices reads it,
     * and it stays null until the first device emission arrives.
     */
    private List<Device> devices;
    private DeviceListAdapter deviceAdapter = null;
    private HeaderFooterAdapter<SmartHomeInfo> smartHomeAdapter = null;
    /**
     * Latest smart-home list, loaded into the popup switcher each time it opens; null until the
     * view model emits.
     */
    private List<SmartHomeInfo> smartHomeInfos = null;
    private PopupWindow popupWindow;
    /**
     * Room filter: empty means all devices, a single -2 means favourited devices only, otherwise
     * the region ids whose devices are shown.
     */
    private final List<Long> selectedRoomIds = new ArrayList<>();
    /**
     * Pixel size of 148dp, set in initAppBar; imageSix's top margin is this value plus the app-bar
     * offset.
     */
    private int headerOffset = 0;

    /**
     * One worker thread, so device emissions are processed off the main thread one at a time in
     * arrival order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private void loadDevices(long orgId) {
        // Dropping the old observer keeps an earlier home's device stream from overwriting the
        // list after a home switch.
        if (deviceLiveData != null) {
            deviceLiveData.removeObservers(this);
        }
        deviceLiveData = viewModel.getDevices(orgId);
        // Each emission is handed to the executor; the lambda's devices parameter shadows the
        // field until the field is assigned below.
        deviceLiveData.observe(this, (List<Device> devices) -> {
            executor.submit(() -> {
                // Removes category 0x1A devices in place from the emitted list, then keeps only
                // devices whose org id matches the view model's current org, so a list still
                // holding another org's devices shows none of them.
                CollectionUtil.removeIf(devices, (item) -> item.getDeviceCategory() == 0x1A);
                List<Device> filtered = CollectionUtil.filter(devices, (item) -> item.getOrgId() == viewModel.getOrgId());
                // Sorted before being stored and pushed back to the view model, so the field and
                // the view model hold the same ordered list.
                viewModel.sortDevices(filtered);
                this.devices = filtered;
                viewModel.setDevices(filtered);
                // Applies the current room filter; refreshDeviceList posts the adapter update to
                // the list view so it runs on the main thread.
                refreshDeviceList(filterDevices());
            });
        });
    }

    private void loadWeather() {
        viewModel.fetchWeather((info) -> {
            // A failed fetch leaves earlier weather on screen: the content panel's tag is set only
            // after a success, so a non-null tag means there is something to keep.
            if (info == null) {
                if (binding.contentPanel.getTag() != null) {
                    return;
                }
                //获取天气失败
                binding.weatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon("???"));
                binding.textThree.setText("未知");
                binding.textFour.setText("暂获取不到该地区天气信息");
                binding.weatherIcon.setOnClickListener(v -> showOwnerDialog());
                binding.contentPanel.setOnClickListener(v -> binding.weatherIcon.performClick());
            } else {
                binding.weatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon(info.getDayImage()));
                binding.textThree.setText(info.getWeather());
                binding.textFour.setText(info.getTemperature() + "℃ / " + info.getPm());
                // Success removes the city-dialog shortcut from the icon; the panel's listener
                // still forwards clicks to the icon, which then does nothing.
                binding.weatherIcon.setOnClickListener(null);
                // Marks that weather has been shown at least once, for the check above.
                binding.contentPanel.setTag(info.getWeather());
            }
        });
    }

    private void loadScenes(long orgId) {
        if (sceneLiveData != null) {
            // Same reason as in loadDevices: an earlier home's scene stream must not keep updating
            // the grid.
            sceneLiveData.removeObservers(this);
        }
        sceneLiveData = viewModel.getScenes(orgId);
        sceneLiveData.observe(this, (List<Scenes> scenes) -> {
            // Keeps only favourited scenes of type HANDLE_SCENES that belong to the current org;
            // the removal happens in place on the emitted list.
            CollectionUtil.removeIf(scenes, it -> it.getOrgId() != viewModel.getOrgId() || it.getLinkageType() != LinkageType.HANDLE_SCENES || it.getIsFavorited() == 0);
            sceneAdapter.replaceItems(scenes);
            // Each new list starts collapsed to the first three scenes, and the expand toggle
            // imageSix shows only when there are more than three.
            collapseScenes();
            binding.imageSix.setVisibility(scenes.size() > 3 ? View.VISIBLE : View.GONE);
            // Hides the scene grid entirely when no scene passes the filter.
            binding.listTwo.setVisibility(scenes.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    private void observeData() {
        viewModel.getSmartHomes().observe(this, (List<SmartHomeInfo> smartHomeInfos) -> {
            this.smartHomeInfos = smartHomeInfos;
            // Only the first home flagged isDefault == 1 is switched to; with no default home, the
            // title and current home are left as they are.
            List<SmartHomeInfo> defaultInfos = CollectionUtil.filter(smartHomeInfos, it -> it.getIsDefault() == 1);
            if (defaultInfos.size() > 0) {
                SmartHomeInfo info = defaultInfos.get(0);
                binding.textTwo.setText(info.getOrgName());
                viewModel.switchSmartHome(info);
                //户主才显示扫码入口
                binding.imageFive.setVisibility(info.getIsOwner() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Both the default pick above and the popup switcher call switchSmartHome, so both paths
        // end in this observer.
        viewModel.getCurrentSmartHome().observe(this, organization -> {
            //家庭切换，需重新加载场景列表、设备列表、以及天气信息
            loadScenes(organization.getOrgId());
            loadDevices(organization.getOrgId());
            loadWeather();
            binding.textTwo.setText(organization.getOrgName());
            viewModel.loadOrganizationData(organization.getOrgId());
        });
        // Passes requestHomeData as the callback of the LAN check; it calls refreshSmartHomes,
        // which feeds the first observer above.
        viewModel.checkInLan(this::requestHomeData);
    }

    /**
     * Math.abs of verticalOffset over totalScrollRange gives a collapse fraction f; with
     * AppBarLayout offsets running from 0 down to -totalScrollRange, f goes from 0 when expanded
     * to 1 when collapsed, and every value below follows it.
     */
    private void onAppBarOffsetChanged(int verticalOffset, int totalScrollRange) {
        ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams) binding.textTwo.getLayoutParams();
        //0.32F ~ 0.62F
        textParams.verticalBias = (0.32F + 0.3F * Math.abs(verticalOffset / (totalScrollRange * 1.0F)));
        binding.rootLayout.updateViewLayout(binding.textTwo, textParams);

        // Fades out as f grows; at f = 0.5 the alpha is 0.5.
        binding.imageFour.setAlpha(1.0f - Math.abs(verticalOffset / (totalScrollRange * 1.0F)));

        ConstraintLayout.LayoutParams imageOneParams = (ConstraintLayout.LayoutParams) binding.imageOne.getLayoutParams();

        //1F ~ 0.62F
        imageOneParams.verticalBias = 0.62F + 0.38F * (1.0f - Math.abs(verticalOffset / (totalScrollRange * 1.0F)));

        binding.imageOne.setAlpha(1.0f - Math.abs(verticalOffset / (totalScrollRange * 1.0F)));
        binding.imageTwo.setAlpha((Math.abs(verticalOffset / (totalScrollRange * 1.0F))));
        // The new bias takes effect only with this call, made after the alpha changes above.
        binding.rootLayout.updateViewLayout(binding.imageOne, imageOneParams);

        binding.weatherIcon.setAlpha(1.0f - Math.abs(verticalOffset / (totalScrollRange * 1.0F)));
        binding.contentPanel.setAlpha(1.0f - Math.abs(verticalOffset / (totalScrollRange * 1.0F)));

        ViewGroup.MarginLayoutParams imageSixParams = (ViewGroup.MarginLayoutParams) binding.imageSix.getLayoutParams();
        // The offset is negative while collapsing, so the toggle moves up by exactly the scrolled
        // distance from its 148dp base.
        imageSixParams.topMargin = headerOffset + verticalOffset;

        binding.imageSix.setLayoutParams(imageSixParams);

        ConstraintLayout.LayoutParams imageFiveParams = (ConstraintLayout.LayoutParams) binding.imageFive.getLayoutParams();

        //0.97F ~ 0.85F
        imageFiveParams.horizontalBias = (0.97F - 0.12F * Math.abs(verticalOffset / (totalScrollRange * 1.0F)));

        binding.rootLayout.updateViewLayout(binding.imageFive, imageFiveParams);
    }

    private void refreshHome() {
        viewModel.refreshOrganization(viewModel.getOrgId());
        // Weather is reloaded only when isInLan reports false.
        if (!viewModel.isInLan()) {
            loadWeather();
        }
    }

    /**
     * Callers pass the chosen box among the others too; the others are reset to normal and
     * unchecked first, and the chosen box is set bold and checked last, so this order leaves it
     * selected.
     */
    private void selectFilterBox(CheckBox checkBox, CheckBox... others) {
        for (CheckBox box : others) {
            box.setTypeface(null, Typeface.NORMAL);
            box.setChecked(false);
        }
        checkBox.setTypeface(null, Typeface.BOLD);
        checkBox.setChecked(true);
    }

    private void requestHomeData() {
        viewModel.refreshSmartHomes();
    }

    /**
     * 发送关闭抽屉机制
     */
    private void postCloseDrawer() {
        // Posted on the default EventBus for whichever subscriber handles the drawer.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("action_close_drawer", null));
    }

    private void resetPopupTag() {
        // The tag is cleared 100 ms later through TaskDispatcher's postSelfBackground, so a tap on
        // the anchor that dismissed the popup as an outside touch still sees true and does not
        // reopen it.
        TaskDispatcher.getInstance(getHostActivity()).postSelfBackground(100, () -> popupWindow.getContentView().setTag(false));
    }

    /**
     * 折叠所有场景
     */
    private void collapseScenes() {
        // Nested scrolling is off while collapsed and turned back on in expandScenes.
        binding.nestedScroll.setNestedScrollingEnabled(false);
        if (sceneAdapter.getItems().size() > 3) {
            //折叠
            sceneAdapter.removeRange(3, sceneAdapter.getItems().size());
            // The tag records expanded state for the imageSix click handler: false here, true in
            // expandScenes.
            binding.imageSix.setTag(false);
            binding.imageSix.setImageResource(R.drawable.home_spread1);
            binding.listOne.scrollToPosition(0);
        }
    }


    private void showPopup() {
        // The popup and its adapter are built once, on first use, and reused afterwards.
        if (popupWindow == null) {
            View popupView = View.inflate(getHostActivity(), R.layout.bs_home_list, null);
            RecyclerView recyclerView = popupView.findViewById(R.id.ry_home_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false) {
                @Override
                public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                    //限制列表高度不超过177dp
                    hSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelOffset(R.dimen.dimen_177dp), View.MeasureSpec.AT_MOST);
                    // AT_MOST lets a list with few homes stay shorter than 177dp, while a longer
                    // list scrolls inside the cap.
                    super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
                }
            });
            // Assigned inline so the field is set before the listeners below reference it.
            recyclerView.setAdapter(smartHomeAdapter = new HeaderFooterAdapter<>(getHostActivity(), R.layout.item_index_smart_home, 84, new ArrayList<>()));
            View footer = popupView.findViewById(R.id.foot_view);
            footer.setOnClickListener(v -> {
                popupWindow.dismiss();
                //进入智能家居管理页
                viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_smartHomeManageFragment);
            });
            smartHomeAdapter.setItemClickListener((view, item) -> {
                // Switching publishes a new current home, which the currentSmartHome observer
                // turns into reloads of scenes, devices and weather.
                viewModel.switchSmartHome(item);
                popupWindow.dismiss();
            });
            int width = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_198dp);
            popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // Every dismissal, whether by item click, footer, outside touch or onPause, schedules
            // the tag reset and turns the arrow back.
            popupWindow.setOnDismissListener(() -> {
                resetPopupTag();
                binding.imageThree.animate().rotation(360f).setDuration(200).start();
            });
            popupWindow.setOutsideTouchable(true);
        }
        // A true tag means the popup was opened and the delayed reset has not run yet; the tap
        // then only schedules that reset again instead of reopening.
        if (popupWindow.getContentView() != null && popupWindow.getContentView().getTag() instanceof Boolean && (boolean) popupWindow.getContentView().getTag()) {
            resetPopupTag();
        } else {
            // Refilled on each opening so the list reflects the latest smart-home emission.
            smartHomeAdapter.replaceItems(smartHomeInfos);
            // Anchored under the title, shifted 10dp to the left.
            popupWindow.showAsDropDown(binding.textTwo, -this.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp), 0);
            // The arrow turns to 180 degrees while open and to 360 on dismiss.
            binding.imageThree.animate().rotation(180f).setDuration(200).start();
            if (popupWindow.getContentView() != null) {
                popupWindow.getContentView().setTag(true);
            }
        }
    }

    private void openSceneDetail(long sceneId) {
        // A scene click runs the scene through the view model; no screen is opened here.
        viewModel.runScene(sceneId);
    }

    /**
     * 展示设置家庭所在城市dialog
     */
    private void showOwnerDialog() {
        // Returns only for a stored home whose owner flag is 0; when no home info is stored, the
        // dialog still opens.
        if(HomeDataStore.getSmartHomeInfo() != null && HomeDataStore.getSmartHomeInfo().getIsOwner() == 0) {
            return;
        }
        BottomContainerDialog dialog = BottomContainerDialog.newInstance();
        dialog.setContentFragment(new SelectLocalCityFragment());
        // The dialog fills the screen height less 80dp.
        dialog.setHeight(DisplayUtil.getScreenHeight(getHostActivity()) - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp));
        dialog.ignoreCancelable(false);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * 展开所有场景
     */
    private void expandScenes() {
        binding.nestedScroll.setNestedScrollingEnabled(true);
        sceneAdapter.restoreRemovedItems();
        binding.imageSix.setTag(true);
        binding.imageSix.setImageResource(R.drawable.home_spread);
        // Expands the app bar with animation so the whole scene grid is in view, then scrolls the
        // device list back to its top.
        binding.appBar.setExpanded(true, true);
        binding.listOne.scrollToPosition(0);
    }

    private void refreshDeviceList(List<Device> devices) {
        binding.listOne.post(() -> {
            // Runs inside post on the main thread; an empty list uses one span so the empty view
            // gets the full width, otherwise two columns.
            GridLayoutManager layoutManager = (GridLayoutManager) binding.listOne.getLayoutManager();
            layoutManager.setSpanCount(devices.isEmpty() ? 1 : 2);
            binding.listOne.setLayoutManager(layoutManager);
            deviceAdapter.replaceItems(devices);
        });
    }

    private List<Device> filterDevices() {
        // Returns the stored list itself, not a copy, and it is null before the first device
        // emission.
        if (selectedRoomIds.isEmpty()) {
            return this.devices;
        }
        // Works on a copy so removing items never changes the stored list.
        List<Device> devices = new ArrayList<>();
        if (this.devices != null && this.devices.size() > 0) {
            devices.addAll(this.devices);
        }
        CollectionUtil.removeIf(devices, (item) -> {
            // The single -2 entry from the favourites box keeps favourited devices only; any other
            // selection keeps devices whose region id is listed. Example: ids [5, 7] keep regions
            // 5 and 7 and drop the rest.
            if (selectedRoomIds.size() == 1 && selectedRoomIds.get(0) == -2L)
                return item.getIsFavorited() == 0;
            return !selectedRoomIds.contains(item.getRegionId());
        });
        return devices;
    }

    private void openScanner() {
        // Request code 1234 is matched in onRequestPermissionsResult, which navigates to the
        // scanner on grant.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1234);
        } else {
            viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_homeScannerFragment);
        }
    }

    private void initAppBar() {
        // Read before the listener is added, since onAppBarOffsetChanged adds it to imageSix's top
        // margin.
        headerOffset = getResources().getDimensionPixelSize(R.dimen.dimen_148dp);
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset, int totalScrollRange) {
                onAppBarOffsetChanged(verticalOffset, totalScrollRange);
            }
        });
        // Starts with the same placeholder and city-dialog shortcut that loadWeather shows on
        // failure.
        binding.weatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon("???"));
        binding.textThree.setText("未知");
        binding.textFour.setText("暂获取不到该地区天气信息");
        binding.weatherIcon.setOnClickListener(v -> showOwnerDialog());
        binding.contentPanel.setOnClickListener(v -> binding.weatherIcon.performClick());
    }

    private void initListeners() {
        binding.frameTwo.setOnClickListener(v -> showPopup());
        // throttleFirst passes the first click and drops further clicks within 300 ms, so a quick
        // double tap navigates once.
        com.jakewharton.rxbinding3.view.RxView.clicks(binding.imageOne).throttleFirst(300, TimeUnit.MILLISECONDS)
                .doOnNext((it) -> viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_consoleFragment)).subscribe();
        binding.imageFive.setOnClickListener(v -> openScanner());
    }

    private void initDeviceList() {
        deviceAdapter = new DeviceListAdapter(getHostActivity(), R.layout.item_device, 15, new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 1);
        binding.listOne.setLayoutManager(layoutManager);
        binding.listOne.setAdapter(deviceAdapter);
        // No item animator, so replaceItems swaps contents without change animations.
        binding.listOne.setItemAnimator(null);
        deviceAdapter.enableGrid(2, this.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp), false);
        deviceAdapter.setItemClickListener((view, item) -> {
            // Quick repeated taps are ignored before the device control opens.
            if (DebouncedClickListener.isFastClick()) {
                return;
            }
            viewModel.openDeviceControl(item, getParentFragmentManager());
        });

        // The empty view is sized 480dp tall.
        int emptyHeight = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_480dp);
        deviceAdapter.setEmptyViewWithSize(R.layout.layout_data_empty, -1, emptyHeight);
        // The home-level pull-to-refresh is set up together with the device grid.
        initRefresh();

    }

    private void initRefresh() {
        binding.refreshOne.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(getActivity()));
        binding.refreshOne.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Refresh goes through the LAN check, and the header is finished after 1000 ms whether
            // or not the reload has completed.
            viewModel.checkInLan(this::refreshHome);
            binding.refreshOne.finishRefresh(1000);
        });
    }

    private void initScrollListener() {
        binding.nestedScroll.setOnInternalNestedScrollingChangedListener((isTouch, canScrollDown) -> {
            // Load-more on refreshTwo is allowed only when the inner content can scroll down and
            // no touch is in progress; frameOne is hidden in that state and shown otherwise.
            binding.refreshTwo.setEnableLoadMore(canScrollDown && !isTouch);
            if (canScrollDown && !isTouch) {
                // Visibility is set only when it actually changes.
                if (binding.frameOne.getVisibility() == View.VISIBLE) {
                    binding.frameOne.setVisibility(View.GONE);
                }
            } else {
                if (binding.frameOne.getVisibility() != View.VISIBLE) {
                    binding.frameOne.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initFilterButtons() {
        binding.checkOne.setOnClickListener(v -> {
            selectFilterBox(binding.checkOne, binding.checkOne, binding.checkTwo, binding.checkThree);
            // All devices: an empty selection.
            selectedRoomIds.clear();
            refreshDeviceList(filterDevices());
        });

        binding.checkTwo.setOnClickListener(v -> {
            selectFilterBox(binding.checkTwo, binding.checkOne, binding.checkTwo, binding.checkThree);
            selectedRoomIds.clear();
            // -2 is the favourites-only marker that filterDevices checks for.
            selectedRoomIds.add(-2L);
            refreshDeviceList(filterDevices());
        });
        binding.checkThree.setOnClickListener(v -> {
            // The click has already toggled the box; it is put back to unchecked while another
            // filter box is active, or checked otherwise, and only a room choice from the drawer,
            // via action_filter_room, moves the selection to it.
            if (binding.checkOne.isChecked() || binding.checkTwo.isChecked()) {
                binding.checkThree.setChecked(false);
            } else {
                binding.checkThree.setChecked(true);
            }
            // Opens the room drawer; the chosen rooms come back as an action_filter_room message.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("action_open_drawer", null));
        });
    }

    private void initSceneList() {
        // The footer setup of refreshTwo comes first.
        initRefreshLayout();
        sceneAdapter = new HeaderFooterAdapter<>(getActivity(), R.layout.item_index_scenes, 76, new ArrayList<>());
        sceneAdapter.setHasStableIds(true);
        binding.listTwo.setAdapter(sceneAdapter);
        GridLayoutManager sceneLayoutManager = new GridLayoutManager(getHostActivity(), 3);
        sceneAdapter.enableGrid(3, this.getResources().getDimensionPixelOffset(R.dimen.dimen_14dp), false);
        binding.listTwo.setLayoutManager(sceneLayoutManager);
        binding.imageSix.setOnClickListener(v -> {
            // A null tag counts as collapsed, so the first click expands.
            boolean isExpand = (v.getTag() != null && (boolean) v.getTag());
            if (isExpand) {
                //折叠
                collapseScenes();
            } else {
                //展开
                expandScenes();
            }
        });
        sceneAdapter.setItemClickListener((view, item) -> openSceneDetail(item.getLinkageId()));
        // Hidden until loadScenes sees at least one scene.
        binding.listTwo.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        binding.refreshTwo.setRefreshFooter(new ClassicsSceneFooter(getActivity()));
        binding.refreshTwo.setOnMultiListener(new com.scwang.smart.refresh.layout.listener.OnMultiListener() {
            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean isDragging) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean isDragging) {
                //收回
                collapseScenes();
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean percent, float offset, int endReboundAnimatorDuration, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean percent, float offset, int offsetHeight, int headerHeight,
                          int maxDragHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is finished at once; nothing is loaded here.
                binding.refreshTwo.finishLoadMore();

            }
        });

        // Any pending load-more is closed after 300 ms.
        binding.refreshTwo.finishLoadMore(300);
        binding.refreshTwo.setFooterMaxDragRate(1);
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        if ("go_to_device_info_dialog".equals(message.action)) {
            // Acts only when the view model has a selected device and the tap is not a fast
            // repeat.
            if (viewModel.getSelectedDevice() != null) {
                if (DebouncedClickListener.isFastClick()) {
                    return;
                }
                // Dialogs are shown on the main thread, and the selected device is read again
                // there; type 0x55 opens the air controller, 0x52 the TV box remote, and any other
                // type shows nothing.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (viewModel.getSelectedDevice().getDeviceType() == 0x55) {
                        AirControllerFragment airControllerFragment = new AirControllerFragment(viewModel.getSelectedDevice());
                        airControllerFragment.show(getParentFragmentManager(), null);
                    } else if (viewModel.getSelectedDevice().getDeviceType() == 0x52) {
                        RemoteTvBoxFragment remoteTvBoxFragment = new RemoteTvBoxFragment(viewModel.getSelectedDevice());
                        remoteTvBoxFragment.show(getParentFragmentManager(), null);

                    }
                });
            }

        } else if ("action_filter_room".equals(message.action)) {
            // message.data is cast to a List of Long; a null payload leaves the filter empty,
            // which means all devices.
            selectedRoomIds.clear();
            if (message.data != null) {
                selectedRoomIds.addAll((List<Long>) message.data);
            }
            if (selectedRoomIds.isEmpty()) {
                //选中全部设备
                selectFilterBox(binding.checkOne, binding.checkOne, binding.checkTwo, binding.checkThree);
            } else {
                // A non-empty room set marks the room box and closes the drawer.
                selectFilterBox(binding.checkThree, binding.checkOne, binding.checkTwo, binding.checkThree);
                //关闭抽屉
                postCloseDrawer();
            }
            // Applied to the current device list in both cases.
            refreshDeviceList(filterDevices());
        }else if ("third_lock_cange".equals(message.action)) {
            // This action and action_home_refresh both reload the current org's data.
            viewModel.loadOrganizationData(viewModel.getOrgId());
        } else if ("action_home_refresh".equals(message.action)) {
            viewModel.loadOrganizationData(viewModel.getOrgId());
        }else if ("action_send_locale_city".equals(message.action)) {
            // Updated only while resumed, using the home stored in HomeDataStore and the city
            // string from the message.
            if (isResumed()) {
                viewModel.updateOrgAddress(HomeDataStore.getSmartHomeInfo(), (String) message.data);
            }
        }else {
            // Any other action goes to the view model.
            viewModel.handleEvent(message);
        }
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // Registers the LiveData observers; their callbacks reach sceneAdapter, deviceAdapter and
        // binding views that initData creates.
        observeData();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void initData() {
        // App bar first so headerOffset is set, then the scroll listener, scene list with its
        // refresh footer, filter boxes, device grid with refresh header, click listeners, and last
        // the view model binding.
        initAppBar();
        initScrollListener();
        initSceneList();
        initFilterButtons();
        initDeviceList();
        initListeners();
        binding.setPage(viewModel);
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup when leaving the screen, which also schedules its tag reset and turns
        // the arrow back.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1234:
                // Navigates only if the first result is a grant; a denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_homeScannerFragment);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Weather is fetched again on each resume while the fragment is visible.
        if (isVisible()) {
            loadWeather();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }
}
