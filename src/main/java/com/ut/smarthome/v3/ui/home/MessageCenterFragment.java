/*
 * A two-tab message centre. A ViewPager2 with swiping turned off holds a warning list and a
 * management list, and a TabLayoutMediator links the pager to the tabs. The observed message list
 * controls two indicator icons, addIcon for warnings and backIcon for management messages. Each
 * icon is hidden when its tab is selected or configured, and shown again only by a later message
 * update that contains that type.
 */
package com.ut.smarthome.v3.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.binding.FragmentMessageCenterBinding;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends BaseFragment<FragmentMessageCenterBinding, HomeViewModel> {

    /**
     * Fixed order: index 0 holds warnings and index 1 holds management messages. The tab and page
     * positions checked below rely on this order.
     */
    private List<Fragment> messageFragments = null;

    @Override
    protected void initView() {
        viewModel.getMessages().observe(this, messages -> {
            // Both counts are recomputed on every emission, so an icon hidden by tab selection can
            // reappear. For example, a list with 3 warnings and 0 management messages shows
            // addIcon and hides backIcon.
            int faultCount = CollectionUtil.filter(messages, message -> message.getMsgType() == MessageData.TYPE_WARNING).size();
            int msgCount = CollectionUtil.filter(messages, message -> message.getMsgType() == MessageData.TYPE_MANAGE).size();
            binding.addIcon.setVisibility(faultCount > 0 ? View.VISIBLE : View.GONE);
            binding.backIcon.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void initData() {
        messageFragments = new ArrayList<>();
        messageFragments.add(MessageListFragment.newInstance(MessageData.TYPE_WARNING));
        messageFragments.add(MessageListFragment.newInstance(MessageData.TYPE_MANAGE));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals page index, so 0 is the warning tab and clears its icon; any
                // other position clears the management icon.
                if (tab.getPosition() == 0) {
                    binding.addIcon.setVisibility(View.GONE);
                } else {
                    binding.backIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return messageFragments.get(position);
            }

            @Override
            public int getItemCount() {
                // The page count follows the list, which always has two entries here.
                return messageFragments.size();
            }
        });
        // With only two pages, a limit of 1 keeps both pages alive at once.
        binding.viewPager.setOffscreenPageLimit(1);
        // Swiping is disabled, so pages change only through tab taps.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.addIcon.setVisibility(View.GONE);
                } else {
                    binding.backIcon.setVisibility(View.GONE);
                }
            }
        });
        // The mediator runs this for each tab when attached, so both icons are hidden at that
        // point until the next message update.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            if (position == 0) {
                tab.setText(R.string.string_worried);
                binding.addIcon.setVisibility(View.GONE);
            } else {
                tab.setText(R.string.string_manage);
                binding.backIcon.setVisibility(View.GONE);
            }
        }).attach();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_message);
    }
}
