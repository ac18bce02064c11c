/*
 * Splash screen that routes to login, home creation or the main screen after a 2-second delay.
 * Each onResume reads the stored UserInfo on a new thread, picks a navigation action and sends it
 * to a Handler that navigates. onStop removes pending messages, so leaving the screen cancels the
 * navigation.
 */
package com.ut.smarthome.v3.ui;

import android.os.Handler;
import android.os.Message;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentSplashBinding;
import com.ut.smarthome.v3.ui.home.HomeViewModel;

import io.reactivex.schedulers.Schedulers;

public class SplashFragment extends BaseFragment<FragmentSplashBinding, HomeViewModel> {

    /**
     * Navigates only while the current destination is still the splash, so a late or repeated
     * message never navigates twice.
     */
    private final Handler handler = new Handler(msg -> {
        if (msg.what == 1112 && viewModel.getNavController(R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.navigation_splash) {
            viewModel.getNavController(R.id.nav_host_fragment).navigate(msg.arg1);
        }
        return false;
    });

    @Override
    protected void initView() {
        viewModel.loadCacheFile();
    }

    @Override
    protected void initData() {

    }

    private void checkLoginAndNavigate() {
        Schedulers.newThread().scheduleDirect(() -> {
            UserInfo userInfo = AppDataBase.getInstance(getHostActivity()).getSmartHomeDao().getUserInfo();
            Message msg = handler.obtainMessage();
            msg.what = 1112;
            // No stored user goes to login; org id 0 goes to home creation; any other org id goes
            // to the main screen.
            if (userInfo == null) {
                msg.arg1 = R.id.action_navigation_splash_to_login_mod;
                viewModel.loadVoiceToggleState();
            } else {
                viewModel.bindPushAlias();
                if (userInfo.getOrgId() == 0) {
                    msg.arg1 = R.id.action_navigation_splash_to_createHomeSplashFragment;
                } else {
                    msg.arg1 = R.id.action_navigation_splash_to_main_mod;
                }
            }
            // The action id travels in arg1 and is used after 2000 ms.
            handler.sendMessageDelayed(msg, 2000);
        });
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLoginAndNavigate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending navigation; the next onResume schedules a fresh one.
        handler.removeMessages(1112);
    }

    @Override
    public void setStatusBarStyle() {
    }

}
