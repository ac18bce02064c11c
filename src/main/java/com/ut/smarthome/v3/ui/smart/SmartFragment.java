/*
 * Hosts the scene list and the union control screen as two pages of a ViewPager2 with swiping
 * turned off, so the tab radio group is the only way to change pages. Checking a tab bolds its
 * label and selects page 0 for homeTab, or page 1 otherwise. Under theme2, it also recolours the
 * root background.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.binding.FragmentSmartBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能
 */

public class SmartFragment extends BaseFragment<FragmentSmartBinding, BaseViewModel> {
    private TabPagerAdapter tabAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Serves pre-built fragment instances from a list that is set before the adapter is attached;
     * with no list set, the item count is zero.
     */
    static class TabPagerAdapter extends FragmentStateAdapter {
        List<Fragment> fragments;
        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than creating a new one.
            return this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return this.fragments != null ? fragments.size() : 0;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tabAdapter = new TabPagerAdapter(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SceneListFragment());
        fragments.add(new UnionControlFragment());
        tabAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(tabAdapter);
        // Swipe paging is disabled, so pages change only through the tab group.
        binding.viewPager.setUserInputEnabled(false);
        binding.tabGroup.setOnCheckedChangeListener(
            (group, checkedId) -> {
                // Only the checked tab's text is drawn bold.
                binding.homeTab.getPaint().setFakeBoldText(binding.homeTab.getId() == checkedId);
                binding.mineTab.getPaint().setFakeBoldText(binding.mineTab.getId() == checkedId);
                // Any checked id other than homeTab maps to page 1.
                int page = binding.homeTab.getId() == checkedId ? 0 : 1;
                binding.viewPager.setCurrentItem(page);
                updateTabBackground();
            }
        );
        // Applies the background for the tab checked at start, since the listener runs only on
        // later changes.
        updateTabBackground();
    }

    private void updateTabBackground() {
        // Only theme2 changes the background: white for the scene tab and the app background
        // colour for the other tab.
        if (SmartHomeApp.theme.equals("theme2")) {
            boolean isSceneTabChecked = binding.tabGroup.getCheckedRadioButtonId() == binding.homeTab.getId();
            if (isSceneTabChecked) {
                binding.rootLayout.setBackgroundResource(R.color.white);
            } else {
                binding.rootLayout.setBackgroundResource(R.color.color_app_background);
            }
        }
    }


    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }
}
