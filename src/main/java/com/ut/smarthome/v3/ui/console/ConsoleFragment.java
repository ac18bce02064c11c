/*
 * A console screen for the current organization. It observes the device list and counts each
 * category's total and running devices. It draws one tile per category in a flex layout after a
 * scenes tile fixed at index 0, lists online environment sensors, and keeps a warning list fed by
 * an initial load and by pushed status changes. Tile taps open a per-category fragment in a
 * BottomContainerDialog, at most one per second. Collapsing the app bar cross-fades the header
 * icons. updateWarnings and onEvent rely on setupWarningList having created warningAdapter, and
 * refreshCategoryViews relies on addScenesItem having placed its tile first.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.app.PushMessage;
import com.ut.smarthome.v3.base.model.ConsoleDeviceCategory;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceWarning;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.base.model.pushData.PushMessageBody;
import com.ut.smarthome.v3.binding.ConsoleBinding;
import com.ut.smarthome.v3.binding.ConsoleCategoryBinding;
import com.ut.smarthome.v3.binding.ItemConsoleEnvirInfoBinding;
import com.ut.smarthome.v3.common.ui.AppBarStateChangeListener;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsoleFragment extends BaseFragment<ConsoleBinding, DeviceControlViewModel> implements View.OnClickListener
{

    /**
     * Reset on each device load; counts the matched devices that DeviceStatusHelper reports as on.
     */
    private int runningCount = 0;

    /**
     * Updated on every tap, including taps that navigateTo ignores.
     */
    private long lastClickTime = 0;

    private HeaderFooterAdapter<DeviceWarning> warningAdapter;

    /**
     * Merges incoming warnings into the list that getItems returns. Each one is removed first,
     * using its equals, and appended again only if it is still alarming, so a cleared alarm drops
     * out and a repeated one moves to the end.
     */
    private void updateWarnings(List<DeviceWarning> list)
    {
        List<DeviceWarning> warningList = warningAdapter.getItems();
        for (DeviceWarning warning : list)
        {
            warningList.remove(warning);
            if (warning.isAlarming()) warningList.add(warning);
        }

        warningAdapter.notifyDataSetChanged();
        // A non-empty list shows the header with its count; an empty one hides both the header and
        // the list.
        if (warningList.size() > 0)
        {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.textFirst.setText(String.format(Locale.getDefault(), getString(R.string.string_warning_tips_format), warningList.size()));
        }
        else
        {
            binding.layoutContent.setVisibility(View.GONE);
            binding.recyclerList.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the sensor rows from scratch on every call. The icon level is read from the first
     * device before sorting.
     */
    private void updateEnvironmentInfo(List<Device> list)
    {
        binding.layoutBottom.removeAllViews();
        if (list.size() > 0)
        {
            updateEnvirIcon(MelekDevIds.getPm2P5Level(list.get(0)));
            Collections.sort(list, (o1, o2) -> o1.getRegionId() == o2.getRegionId() ? 0 : 1);
            CollectionUtil.forEach(list, (t) ->
            {
                ItemConsoleEnvirInfoBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getHostActivity()), R.layout.item_console_envir_info, null, false);
                itemBinding.setDevice(t);
                // Row 0 keeps the layout's default emptyText. A later row shows it only when its
                // region differs from the previous row's region, which marks where each region's
                // run begins.
                int idx = list.indexOf(t);
                if (idx > 0)
                {
                    if (list.get(idx - 1).getRegionId() == t.getRegionId())
                    {
                        itemBinding.emptyText.setVisibility(View.GONE);
                    }
                    else
                    {
                        itemBinding.emptyText.setVisibility(View.VISIBLE);
                    }
                }

                binding.layoutBottom.addView(itemBinding.getRoot());
            });
            binding.layoutTop.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = binding.layoutContent.getLayoutParams();
            ((LinearLayout.LayoutParams) params).topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_22dp);
            binding.layoutContent.setLayoutParams(params);
            // Duration 0 snaps the arrow to match the current visibility of the rows.
            if (binding.layoutBottom.getVisibility() == View.VISIBLE) binding.iconFirst.animate().rotation(90).setDuration(0).start();
            else binding.iconFirst.animate().rotation(0).setDuration(0).start();
        }
        else
        {
            // With no online sensors, both sections are hidden and the content loses its top
            // margin.
            binding.layoutTop.setVisibility(View.GONE);
            binding.layoutBottom.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.layoutContent.getLayoutParams();
            ((LinearLayout.LayoutParams) params).topMargin = 0;
            binding.layoutContent.setLayoutParams(params);
        }
    }

    /**
     * Opens the dialog with its height capped at the screen height minus 90dp. Taps at 0, 600 and
     * 1700 ms open, skip and open, because the skipped tap at 600 still moves lastClickTime,
     * leaving 1700 − 600 = 1100 ≥ 1000.
     */
    private void navigateTo(Fragment fragment)
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000)
        {
            int fixedHeight = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_90dp);
            int maxHeight = DisplayUtil.getScreenHeight(getHostActivity()) - fixedHeight;
            BottomContainerDialog dialog = BottomContainerDialog.newInstance();
            dialog.setContentFragment(fragment);
            dialog.setMaxHeight(maxHeight);
            dialog.showDialog(getParentFragmentManager());
        }

        lastClickTime = currentTime;
    }

    /**
     * Fresh zero-count categories are built on each load. FloorSelection is reset and incremented
     * per matched device, so it ends as the matched count, and RegionSelection receives the
     * running count.
     */
    private void onDevicesLoaded(List<Device> devices)
    {
        runningCount = 0;
        viewModel.getFloorSelection().set(0);
        List<ConsoleDeviceCategory> categories = buildCategories();

        CollectionUtil.forEachPair(devices, categories, (device, category) ->
        {
            if (category.filterCategory(device.getDeviceCategory()))
            {
                if (DeviceStatusHelper.isDeviceOn(device))
                {
                    category.setRunningCount(category.getRunningCount() + 1);
                    runningCount++;
                }
                category.setTotalCount(category.getTotalCount() + 1);
                viewModel.getFloorSelection().set(viewModel.getFloorSelection().get() + 1);
            }
        });
        viewModel.getRegionSelection().set(runningCount);
        refreshCategoryViews(categories);
        // Only category 15 devices that report online as 1 go to the environment rows.
        updateEnvironmentInfo(CollectionUtil.filter(devices, (t) -> t.getDeviceCategory() == 15 && t.getIsOnline() == 1));
    }

    private void refreshCategoryViews(List<ConsoleDeviceCategory> categories)
    {
        // Removes every tile except index 0, the scenes tile that addScenesItem inserted, then
        // looks up or inflates a tile for each category by its category tag.
        binding.flexTags.removeViews(1, binding.flexTags.getChildCount() - 1);

        CollectionUtil.forEach(categories, (category) ->
        {
            View view = binding.flexTags.findViewWithTag(category.getDeviceCategory());
            if (view == null)
            {
                ConsoleCategoryBinding categoryBinding = DataBindingUtil.bind(View.inflate(getHostActivity(), R.layout.item_console_device_category, null));
                categoryBinding.getRoot().setTag(category.getDeviceCategory());
                categoryBinding.getRoot().setOnClickListener(this);
                categoryBinding.setCategory(category);
                binding.flexTags.addView(categoryBinding.getRoot());
                view = categoryBinding.getRoot();
            }
            else
            {
                ConsoleCategoryBinding categoryBinding = DataBindingUtil.getBinding(view);
                categoryBinding.setCategory(category);
            }
            // Categories with no devices keep their tile but hide it, so updateCategoryLayout can
            // count only the visible ones.
            view.setVisibility(category.getTotalCount() == 0 ? View.GONE : View.VISIBLE);
        });

        updateCategoryLayout();
    }

    /**
     * Builds the fixed scenes tile at index 0. Its count fills in when countLinkageScenes calls
     * back, and its click goes straight to navigateTo rather than through onClick.
     */
    private void addScenesItem()
    {
        View itemView = View.inflate(getHostActivity(), R.layout.item_console_device_category, null);
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(getString(R.string.string_scenes));
        ((ImageView) itemView.findViewById(R.id.iv_category)).setImageResource(R.drawable.device_scenes_icon);
        itemView.setTag(291);
        TextView countText = itemView.findViewById(R.id.tv_device_total_count);
        itemView.findViewById(R.id.v_gan).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_running_count).setVisibility(View.GONE);

        viewModel.countLinkageScenes((count) -> countText.setText(String.valueOf(count)));
        binding.flexTags.addView(itemView, 0);
        itemView.setOnClickListener((v) -> navigateTo(new ScenesConsoleFragment()));
    }

    /**
     * Counts visible tiles, including the scenes tile. For example, scenes plus one category gives
     * 2, which is below 3, so the row aligns to the start with a 14dp margin and align-items 0.
     * Three or more tiles are centered with align-items 4.
     */
    private void updateCategoryLayout()
    {
        int totalCount = 0;
        for (int i = 0; i < binding.flexTags.getChildCount(); i++)
        {
            View itemView = binding.flexTags.getChildAt(i);
            if (itemView.getVisibility() == View.VISIBLE) totalCount++;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.flexTags.getLayoutParams();
        if (totalCount < 3)
        {
            params.gravity = Gravity.START;
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_14dp);
            binding.flexTags.setAlignItems(0);
        }
        else
        {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.leftMargin = 0;
            binding.flexTags.setAlignItems(4);
        }
        binding.flexTags.setLayoutParams(params);

        binding.flexTags.setShowDivider(0);
    }

    /**
     * Level 0 uses the first drawable, 1–2 the second and 3–5 the third. Any other level, such as
     * −1 or 6, clears and hides the icon.
     */
    private void updateEnvirIcon(int level)
    {
        switch (level)
        {
            case 0:
                binding.iconThird.setImageResource(R.drawable.control_evir_a);
                binding.iconThird.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                binding.iconThird.setImageResource(R.drawable.control_evir_b);
                binding.iconThird.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
            case 5:
                binding.iconThird.setImageResource(R.drawable.control_evir_c);
                binding.iconThird.setVisibility(View.VISIBLE);
                break;
            default:
                binding.iconThird.setImageDrawable(null);
                binding.iconThird.setVisibility(View.GONE);
        }
    }

    private void toggleEnvirList()
    {
        // Does nothing when there are no sensor rows, so the arrow never turns for an empty list.
        if (binding.layoutBottom.getChildCount() > 0)
        {
            boolean isVisible = binding.layoutBottom.getVisibility() == View.VISIBLE;
            if (isVisible) binding.layoutBottom.setVisibility(View.GONE);
            else binding.layoutBottom.setVisibility(View.VISIBLE);

            binding.iconFirst.animate().rotation(isVisible ? 0 : 90).setDuration(100).start();
        }
    }

    private void toggleWarningList()
    {
        // isExpand is the state before the toggle. The list opens only if warnings exist; every
        // other case collapses it, and the previous state is stored as the content's tag.
        boolean isExpand = binding.recyclerList.getVisibility() == View.VISIBLE;
        binding.iconSecond.animate().rotation(isExpand ? 0 : 90).setDuration(100).start();
        if (warningAdapter.getItems().size() > 0 && !isExpand) binding.recyclerList.setVisibility(View.VISIBLE);
        else binding.recyclerList.setVisibility(View.GONE);
        binding.layoutContent.setTag(isExpand);
    }

    /**
     * Picks a text suffix by device type. Door lockers are told apart by the status of product dev
     * 7, which has cases 0–7 plus a default; any unlisted type gets the generic suffix.
     */
    private void bindWarningText(View view, DeviceWarning warning)
    {
        TextView textView = view.findViewById(R.id.tv_content);

        if (warning.getDeviceType() == 32517)
        {
            textView.setText(warning.getDeviceName() + "检测燃气异常");
        }
        else if (warning.getDeviceType() == 32522)
        {
            textView.setText(warning.getDeviceName() + "检测烟雾异常");
        }
        else if (warning.getDeviceType() == 32521)
        {
            textView.setText(warning.getDeviceName() + "检测水位异常");
        }
        else if (warning.getDeviceType() == 32518 || warning.getDeviceType() == 32536)
        {
            textView.setText(warning.getDeviceName() + "检测有人经过");
        }
        else if (warning.getDeviceType() == 64)
        {
            textView.setText(warning.getDeviceName() + "开着");
        }
        else if (LockerDevIds.isSmartDoorLocker(warning.getDeviceType()))
        {
            int status = warning.getProductDevStatus(7);
            switch (status)
            {
                case 0:
                    textView.setText(warning.getDeviceName() + "暴力破门");
                    break;
                case 1:
                    textView.setText(warning.getDeviceName() + "关门未上锁");
                    break;
                case 2:
                    textView.setText(warning.getDeviceName() + "钥匙未拔");
                    break;
                case 3:
                    textView.setText(warning.getDeviceName() + "已非法开锁5次");
                    break;
                case 4:
                    textView.setText(warning.getDeviceName() + "被撬开");
                    break;
                case 5:
                    textView.setText(warning.getDeviceName() + "电量过低报警状态");
                    break;
                case 6:
                    textView.setText(warning.getDeviceName() + "解除报警");
                    break;
                case 7:
                    textView.setText(warning.getDeviceName() + "被劫持");
                    break;
                default:
                    textView.setText(warning.getDeviceName() + "开着");
                    break;
            }
        }
        else
        {
            textView.setText(warning.getDeviceName() + "检测到异常");
        }
    }

    private void setupAppBarListener()
    {
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener()
        {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset, int range)
            {
                // Multiplying by 1.0f forces float division. Offset −100 over range 200 gives 0.5,
                // which yields an icon bias of 0.75, a text bias of 0.3 and alpha 0.5 on both
                // faded views.
                float fraction = Math.abs(offset / (1.0f * range));

                ConstraintLayout.LayoutParams fourth1Params = (ConstraintLayout.LayoutParams) binding.iconFourth.getLayoutParams();
                fourth1Params.verticalBias = 0.5f + (1 - fraction) * 0.5f;
                binding.iconFifth.setAlpha(fraction);
                binding.iconFourth.setAlpha(1 - fraction);
                binding.divider.setAlpha(1 - fraction);
                binding.rootLayout.updateViewLayout(binding.iconFourth, fourth1Params);

                ConstraintLayout.LayoutParams fourth2Params = (ConstraintLayout.LayoutParams) binding.textFourth.getLayoutParams();
                fourth2Params.verticalBias = 0.1f + fraction * 0.4f;
                binding.rootLayout.updateViewLayout(binding.textFourth, fourth2Params);
            }
        });
    }

    /**
     * Six categories, all starting at zero counts. Three of them override filterCategory to also
     * accept a second code: 9 with 20, 17 with 10, and 24 with 19.
     */
    private List<ConsoleDeviceCategory> buildCategories()
    {
        List<ConsoleDeviceCategory> list = new ArrayList<>();
        list.add(new ConsoleDeviceCategory(getString(R.string.string_air_condition), 1, 0, 0));
        list.add(new ConsoleDeviceCategory(getString(R.string.string_light_brightness), 9, 0, 0)
        {
            @Override
            public boolean filterCategory(int category)
            {
                return category == getDeviceCategory() || category == 20;
            }
        });
        list.add(new ConsoleDeviceCategory(getString(R.string.curtain), 5, 0, 0));
        list.add(new ConsoleDeviceCategory(getString(R.string.string_environment), 17, 0, 0)
        {
            @Override
            public boolean filterCategory(int category)
            {
                return category == getDeviceCategory() || category == 10;
            }
        });
        list.add(new ConsoleDeviceCategory(getString(R.string.power), 24, 0, 0)
        {
            @Override
            public boolean filterCategory(int category)
            {
                return category == getDeviceCategory() || category == 19;
            }
        });
        list.add(new ConsoleDeviceCategory(getString(R.string.string_back_water), 4, 0, 0));
        return list;
    }

    private void setupClickListeners()
    {
        binding.iconFourth.setOnClickListener((v) -> viewModel.getNavController(R.id.nav_host_fragment).navigateUp());

        // Opening either section collapses the other if it is open, so the two lists are not left
        // expanded together.
        binding.layoutTop.setOnClickListener((v) ->
        {
            toggleEnvirList();

            if (binding.recyclerList.getVisibility() == View.VISIBLE)
            {
                toggleWarningList();
            }
        });

        binding.layoutContent.setOnClickListener((v) ->
        {
            toggleWarningList();

            if (binding.layoutBottom.getVisibility() == View.VISIBLE)
            {
                toggleEnvirList();
            }
        });
    }

    private void setupWarningList()
    {
        warningAdapter = new HeaderFooterAdapter<DeviceWarning>(getHostActivity(), R.layout.item_error_console_device, 98, new ArrayList<>())
        {
            @Override
            protected void onBindItem(View itemView, DeviceWarning warning)
            {
                bindWarningText(itemView, warning);
            }
        };
        // Reverse layout puts item 0 at the bottom, so warnings that updateWarnings appends at the
        // end appear at the top.
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, true));
        binding.recyclerList.setAdapter(warningAdapter);
    }

    @Override
    protected void initView()
    {
        binding.setViewModel(viewModel);

        // Observing with this fragment as owner reruns onDevicesLoaded on every device-list change
        // while the fragment is active.
        viewModel.getDevicesLive(viewModel.getOrgId()).observe(this, this::onDevicesLoaded);
        viewModel.loadDeviceWarnings(viewModel.getOrgId(), this::updateWarnings);
    }

    @Override
    protected boolean isStatusBarLight()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_console;
    }

    @Override
    protected void initData()
    {
        binding.textFourth.setText(String.format(getString(R.string.string_org_console_format), HomeDataStore.getInstance().getOrgName()));
        setupAppBarListener();
        setupClickListeners();
        setupWarningList();
        addScenesItem();
    }

    @Override
    public void onClick(View v)
    {
        Object tag = v.getTag();

        // Only category tiles register this listener, and each tile's tag is its Integer category,
        // so the cast holds for them. Any tag not listed here does nothing.
        switch ((int) tag)
        {
            case 9:
                navigateTo(new DimmingLightConsoleFragment());
                break;
            case 1:
                navigateTo(new AirConditionerConsoleFragment());
                break;
            case 17:
                navigateTo(new EnvironmentConsoleFragment());
                break;
            case 20:
                navigateTo(new DimmingDeviceFragment());
                break;
            case 24:
                navigateTo(new AirSwitchConsoleFragment());
                break;
            case 4:
                navigateTo(new BackWaterConsoleFragment());
                break;
            case 5:
                navigateTo(new CurtainDeviceFragment());
                break;
        }
    }

    /**
     * Runs on a background thread and, being sticky, may also receive the last status push sent
     * before registration.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(PushMessage message)
    {
        if ("device_status_change".equals(message.type))
        {
            PushMessageBody messageBody = message.body;
            Device device = viewModel.getDevice(messageBody.deviceId);
            if (device == null) return;

            // The status is written onto the cached device before any filtering, so devices that
            // produce no warning still stay current.
            device.addProdDevStatus(messageBody.pruductDevId, messageBody.pruductDevStatus);
            if (device.getDeviceCategory() == 6 || LockerDevIds.isSmartDoorLocker(device.getDeviceType()))
            {
                LogUtil.errorFormat("device push %s, %d, %d", device.getDeviceName(), messageBody.pruductDevId, messageBody.pruductDevStatus);
                DeviceWarning warning = new DeviceWarning(device.getDeviceId(), System.currentTimeMillis(), device.getDeviceCategory(), device.getDeviceType(), device.getDeviceName(), device.getProductDevList());

                // A locker push about a different product dev drops entry 7 from the warning, so
                // the lock status appears only when the push itself reported it.
                if (LockerDevIds.isSmartDoorLocker(device.getDeviceType()) && messageBody.pruductDevId != 7)
                {
                    warning.removeProductDevStatus(7);
                }

                // updateWarnings touches views and the adapter, so it is posted to the main
                // thread.
                AndroidSchedulers.mainThread().scheduleDirect(() ->
                {
                    updateWarnings(CollectionUtil.newList(new DeviceWarning[]{warning}));
                });
            }
        }
    }
}
