/*
 * Shows a vertical list of device-category tabs beside a vertical ViewPager2 and keeps the two
 * selections in step. A tab click marks that tab selected and moves the pager to the same index.
 * Each page change marks the tabs again by position and redraws the list. onCreate reads the home
 * info and builds categoryTabs and pages. pages.size() sets the pager's item count, while
 * createFragment builds a new fragment for each position. Swiping is disabled, so pages change
 * through the tabs.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.DeviceCategoryTab;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceManageFragment extends BaseFragment<FragmentDeviceManageBinding, HomeManageViewModel> {

    //定义tab的集合
    private List<DeviceCategoryTab> categoryTabs;
    // 定义tab对应的Fragment的集合
    private List<Fragment> pages;
    private FragmentStateAdapter pagerAdapter;
    private SmartHomeInfo smartHomeInfo;

    @Override
    protected String getTitle() {
        return getString(R.string.string_device_manage);
    }

    @Override
    protected void initView() {

    }

    private void initCategoryTabs() {
        categoryTabs = new ArrayList<>();
        // Only the first tab starts selected. A tab's index in this list is its pager position, so
        // the order must match initPages and the codes array in setupPager.
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_host), 0,true));
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_cloud_locker), 2,false));
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_melek), 1,false));
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_camera_ez), 3,false));
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_infrared_remote), 4,false));
        categoryTabs.add(new DeviceCategoryTab(getString(R.string.string_dm_tian_mao), 5,false));
    }

    private void initPages() {
        pages = new ArrayList<>();
        // The pager takes its item count from this list; its fragments come from createFragment.
        pages.add(com.ut.smarthome.v3.ui.mine.HostManageFragment.newInstance(smartHomeInfo));
        pages.add(com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, 2));
        pages.add(com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, 15));
        pages.add(com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, 11));
        pages.add(com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, 26));
        pages.add(com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, 1212));
    }

    private void setupTabList() {
        HeaderFooterAdapter<DeviceCategoryTab> adapter = new HeaderFooterAdapter<DeviceCategoryTab>(
                getHostActivity(),
                R.layout.item_tab_device_manage,
                6,
                new ArrayList<>()) {
            @Override
            protected void onBindItem(View itemView, DeviceCategoryTab item) {
                super.onBindItem(itemView, item);
                TextView tabTitleView = itemView.findViewById(R.id.tv_category_name);
                // The selected tab gets fake bold text and the device_management_unselect
                // background, and every other tab gets a transparent background.
                tabTitleView.getPaint().setFakeBoldText(item.isSelected());
                itemView.setBackgroundResource(item.isSelected() ? R.drawable.device_management_unselect : R.color.color_transparent);
            }
        };

        binding.menuList.setAdapter(adapter);
        adapter.setItemClickListener((itemView, item) -> {
            // Selection is exclusive: only the clicked tab stays selected, and the whole list is
            // redrawn.
            CollectionUtil.forEach(adapter.getItems(), tmp -> tmp.setSelected(tmp.equals(item)));
            adapter.notifyDataSetChanged();
            int currentItem = adapter.getItems().indexOf(item);
            // smoothScroll is false, so the page switches without passing through the pages in
            // between.
            binding.contentPager.setCurrentItem(currentItem, false);
        });
        binding.menuList.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        adapter.replaceItems(categoryTabs);
    }

    private void setupPager() {
        // Creates a fresh instance on each call, matching the page built at that position in
        // initPages.
        pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return com.ut.smarthome.v3.ui.mine.HostManageFragment.newInstance(smartHomeInfo);
                }
                // codes[position - 1] gives the category code for positions 1 to 5; for example,
                // position 2 gives 15. Position 0 is the host page.
                int[] codes = {2, 15, 11, 26, 1212};
                return com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment.newInstance(smartHomeInfo, codes[position - 1]);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        };
        binding.contentPager.setUserInputEnabled(false);
        binding.contentPager.setAdapter(pagerAdapter);
        binding.contentPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.contentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Marks the tab at the pager's position as selected, so the highlight follows page
                // changes from any source.
                CollectionUtil.forEach(categoryTabs, categoryTab -> categoryTab.setSelected(categoryTabs.indexOf(categoryTab) == position));
                Objects.requireNonNull(binding.menuList.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        setupTabList();
        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, smartHomeInfo stays null and is passed to every page as null.
        if (getArguments() != null) {
            smartHomeInfo = getArguments().getParcelable("extra_argument_smarthomeinfo");
        }
        // setupTabList and setupPager read categoryTabs and pages, so both lists must be built
        // before those methods run.
        initCategoryTabs();
        initPages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_manage;
    }
}
