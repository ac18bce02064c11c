/*
 * Main screen that shows four pages (home, smart, messages, mine) in a ViewPager2 the user cannot
 * swipe, switched by a custom bottom bar, with a drawer on the end side. When the stored voice
 * toggle is on, the bar gets a fifth item at index 2 that has no page, so bar and pager indexes
 * differ by one after that slot. Tapping that item opens VoiceDialog once RECORD_AUDIO is granted.
 * Back closes the drawer first; otherwise a second press within 2 seconds finishes the activity.
 * EventBus messages open and close the drawer, and a drawer closing is posted back the same way.
 */
package com.ut.smarthome.v3.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.common.ui.view.BottomNavSuperBar;
import com.ut.smarthome.v3.common.ui.view.ShadowContainer;
import com.ut.smarthome.v3.common.ui.view.VoiceWaveImageView;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.HomeViewModel;
import com.ut.smarthome.v3.ui.home.MessageCenterFragment;
import com.ut.smarthome.v3.ui.mine.MineFragment;
import com.ut.smarthome.v3.ui.smart.SmartFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment<MainDrawerBinding, HomeViewModel> {

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows the toast, since now minus 0 exceeds 2000.
     */
    private long lastBackPressTime = 0;
    /**
     * Built once per view and cleared in onDestroyView, so each new view gets new page instances.
     */
    private List<Fragment> fragments;
    /**
     * Pager index from 0 to 3, not bar index; it survives view rebuilds so the same page comes
     * back.
     */
    private int currentPosition;
    /**
     * Read once in onCreate; it decides whether the voice item exists and whether bar indexes are
     * shifted.
     */
    private boolean voiceEnabled;
    private ActivityResultLauncher<String> audioPermissionLauncher;

    private boolean hasAudioPermission() {
        return ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts.
        audioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                openVoiceDialog();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(getContext(), String.format(getString(R.string.permissionTip), getString(R.string.string_permission_audio_record)), Toast.LENGTH_SHORT).show();
            }
        });

        // Uses this fragment as lifecycle owner, so the callback is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        getHostActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                String message = "----handleOnBackPressed: " + this;
                if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                    binding.drawerLayout.closeDrawer(Gravity.END);
                } else {
                    long now = System.currentTimeMillis();
                    // Example: a press at 10000 ms shows the toast and records 10000; a press at
                    // 11500 finishes the activity, while a press at 12500 would be 2500 ms later
                    // and shows the toast again, restarting the window.
                    if ((now - lastBackPressTime) > 2000) {
                        lastBackPressTime = now;
                        // The toast asks the user to tap once more to exit.
                        viewModel.showToast("再点一次退出");
                    } else {
                        getHostActivity().finish();
                    }
                }
            }
        });
        voiceEnabled = UserInfoPrefs.getInstance(getActivity()).getBooleanOrDefault("home_voice_toggle_state", false);
        viewModel.loadVoiceToggleState();
    }

    @Override
    protected void onMessage(final EventBusMessage message) {
        super.onMessage(message);
        if (message.action.equals("action_close_drawer")) {
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else if (message.action.equals("action_open_drawer")) {
            binding.drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void initView() {
        // With voice on, bar indexes are home 0, smart 1, voice 2, messages 3, mine 4; tapping 4
        // becomes pager page 3. A voice tap leaves the pager and currentPosition unchanged.
        binding.bottomBar.setOnBottomNavItemSelectedListener((navBar, position) -> {
            if (voiceEnabled) {
                // 语音按钮占用下标 2，不对应页面，其后的页面下标需减一
                if (position == 2) {
                    if (hasAudioPermission()) {
                        openVoiceDialog();
                    } else {
                        audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    if (position > 2) position--;
                    currentPosition = position;
                    binding.pager.setCurrentItem(position, false);
                }
            } else {
                currentPosition = position;
                binding.pager.setCurrentItem(position, false);
            }
        });
        // Restores the page that was shown before the view was rebuilt.
        binding.pager.setCurrentItem(currentPosition, false);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The drawer can be opened by gesture only on the home page; on every other page
                // it is locked closed.
                binding.drawerLayout.setDrawerLockMode(position == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        // Reverse mapping: with voice on, pager page 2 (messages) is bar index 3.
        if (voiceEnabled && currentPosition >= 2) {
            binding.bottomBar.setCurrentIndex(currentPosition + 1);
        } else {
            binding.bottomBar.setCurrentIndex(currentPosition);
        }
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Lets other screens react to the drawer closing without a direct reference to
                // this fragment.
                EventBus.getDefault().post(new EventBusMessage("action_drawer_closed", null));
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initData() {
        setupBottomTabs();
        setupPager();
        binding.drawerLayout.setScrimColor(0);
    }

    private void setupBottomTabs() {
        List<BottomNavSuperBar.NavItem> cacheItems = binding.bottomBar.getItems();
        // Skips setup when the bar already has items, so tabs are never appended twice.
        if (cacheItems != null && cacheItems.size() > 0) {
            return;
        }
        List<BottomNavSuperBar.NavItem> tabList = new ArrayList<>();
        BottomNavSuperBar.NavItem homeTab = new BottomNavSuperBar.NavItem(getString(R.string.string_tab_index), R.drawable.tab_home_light, R.drawable.tab_home_gray);
        BottomNavSuperBar.NavItem smartTab = new BottomNavSuperBar.NavItem(getString(R.string.string_tab_linkage), R.drawable.tab_smart_light, R.drawable.tab_smart_gray);
        BottomNavSuperBar.NavItem msgTab = new BottomNavSuperBar.NavItem(getString(R.string.string_tab_message), R.drawable.tab_message_light, R.drawable.tab_message_gray);
        BottomNavSuperBar.NavItem myTab = new BottomNavSuperBar.NavItem(getString(R.string.string_tab_mine), R.drawable.tab_my_light, R.drawable.tab_my_gray);
        tabList.add(homeTab);
        tabList.add(smartTab);
        if (voiceEnabled)
            tabList.add(new BottomNavSuperBar.NavItem(null, 0, R.drawable.tab_voice_gray));
        tabList.add(msgTab);
        tabList.add(myTab);
        binding.bottomBar.setItems(tabList);
        ShadowContainer shadowContainer = (ShadowContainer) binding.bottomBar.getParent();
        // Keeps the container's top padding and clears the other three sides.
        shadowContainer.setPadding(0, shadowContainer.getPaddingTop(), 0, 0);
    }

    private void setupPager() {
        // Page instances are created for each view and released when the view is destroyed, so a
        // rebuilt pager gets new fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new SmartFragment());
            fragments.add(new MessageCenterFragment());
            fragments.add(new MineFragment());
        }
        // The adapter is given this fragment, so the pages are held by this fragment's child
        // fragment manager, not the activity's.
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int i) {
                return fragments.get(i);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Only the bottom bar can change pages.
        binding.pager.setUserInputEnabled(false);
        // With four pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        binding.pager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave view is looked up by id and may be missing, in which case nothing is animated.
        startWaveAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopWaveAnimation();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and dropping the list means setupPager builds new page fragments
        // for the next view instead of reusing ones tied to this view.
        binding.pager.setAdapter(null);
        fragments = null;
        super.onDestroyView();
    }

    private void openVoiceDialog() {
        // Passes this screen's view model to the dialog and shows it through the parent fragment
        // manager.
        new VoiceDialog(viewModel).show(getParentFragmentManager(), null);
    }

    private void startWaveAnimation() {
        VoiceWaveImageView waveImageView = binding.bottomBar.findViewById(R.id.tab_voice_wave_view);
        if (waveImageView != null) {
            waveImageView.startAnimation();
        }
    }

    private void stopWaveAnimation() {
        VoiceWaveImageView waveImageView = binding.bottomBar.findViewById(R.id.tab_voice_wave_view);
        if (waveImageView != null) {
            waveImageView.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments != null) {
            int pullType = arguments.getInt("pintent_extra_data");
            // getInt gives 0 when the key is missing, so only an explicit 10 jumps to the message
            // center. The key is removed afterwards so later onStart calls, such as on returning
            // from that screen, do not navigate again.
            if (pullType == 10) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_messageCenterFragment);
                arguments.remove("pintent_extra_data");
            }
        }
    }
}
