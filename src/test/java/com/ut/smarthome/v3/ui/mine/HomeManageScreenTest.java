package com.ut.smarthome.v3.ui.mine;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding2;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The mine area's home management screen, opened from the home screen as the app opens it, with
 * a signed-in user (the session the login made and the user LoginViewModel stores).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeManageScreenTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private UserInfo user;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // What LoginViewModel leaves behind: the session (kept by the request interceptor) and the user.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        RxAndroidPlugins.reset();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAppAndCloud() {
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void theHomeManageScreenListsTheHomesOfTheCloud() {
        SwipeToLoadRecyclerBinding screen = openHomeManageScreen();
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Demo home", homeNameShown(screen));
    }

    @Test
    public void renamingAHomeReachesTheCloudAndTheList() {
        SwipeToLoadRecyclerBinding screen = openHomeManageScreen();
        // as SmartHomeInfoFragment's rename dialog does, through the screens' shared view model
        HomeManageViewModel viewModel = new ViewModelProvider(activity).get(HomeManageViewModel.class);
        Boolean[] renamed = new Boolean[1];
        viewModel.renameHome(user.getOrgId(), "Beach house", ok -> renamed[0] = ok);

        waitFor(() -> "Beach house".equals(homeNameShown(screen)));
        assertEquals(Boolean.TRUE, renamed[0]);
        assertEquals("Beach house", homeNameShown(screen));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertEquals("Beach house", ApiManager.getInstance().getHomeList().blockingFirst().data.get(0).getOrgName());
        RxAndroidPlugins.reset();
    }

    /** Opens the screen from the home screen (the app's way in) and waits for the cloud's homes. */
    private SwipeToLoadRecyclerBinding openHomeManageScreen() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        nav.navigate(R.id.action_mainFragment_to_smartHomeManageFragment);
        waitFor(() -> currentScreen() instanceof SmartHomeManagerFragment && currentScreen().getView() != null);

        SwipeToLoadRecyclerBinding screen = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> screen.recyclerView.getChildCount() == 1);
        return screen;
    }

    private static String homeNameShown(SwipeToLoadRecyclerBinding screen) {
        SmartHomeCardBinding2 home = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(0));
        return home.nameText.getText().toString();
    }

    private Fragment currentScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (the splash's delay, the replies of the stand-in) until done or 10 s. */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
