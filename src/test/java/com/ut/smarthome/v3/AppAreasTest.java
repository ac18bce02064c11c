/*
 * Logs the demo account in against a local CloudServer loaded from a data file, stores the
 * returned user in the emptied database, then launches MainActivity and waits until the navigation
 * graph reaches the main fragment. Each test opens one area from there and reads the data-binding
 * object of the fragment now shown.
 */
package com.ut.smarthome.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.ConsoleBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.UserProfileBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;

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

import java.io.IOException;

import standin.cloud.CloudServer;

/**
 * With a user stored, the launcher goes from the splash to the home screen; from there the console
 * and the user profile open as the app opens them (the home screen's console entry, the graph's
 * action) with their layouts bound. Device control, scenes and home management have their own
 * screen tests (ui/device, ui/smart, ui/mine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppAreasTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    /**
     * Points the cloud address at the local port once, before any test's cloud server starts.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void logInAndStart() throws IOException {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        // Emptied first so a user or home left by an earlier test is not what the splash finds.
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // the login as LoginViewModel runs it: the reply's user is stored for the splash to find
        UserInfo[] user = new UserInfo[1];
        // The array lets the callback hand the reply's user out of the lambda; the wait below
        // holds until it has been set.
        ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").subscribe(reply -> user[0] = reply.data);
        Screens.waitFor(() -> user[0] != null);
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).getSmartHomeDao().saveUserInfo(user[0]);

        // The activity is built only after the user is saved, so the splash finds a stored user
        // when it starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The splash moves on asynchronously, so the current destination is polled until it
        // becomes the main fragment.
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @After
    public void stopAppAndCloud() {
        // Teardown runs in the reverse order of setup: the activity first, then the cloud server.
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void theConsoleOpensFromTheHomeScreen() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // imageOne is the home screen's console entry; the navigation that follows the click is
        // waited for below.
        home.imageOne.performClick();

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.consoleFragment);
        assertEquals(R.id.consoleFragment, nav.getCurrentDestination().getId());
        // getBinding returns null for a view not inflated through data binding, so the non-null
        // check proves the console layout is bound.
        ConsoleBinding console = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertNotNull(console);
    }

    @Test
    public void theUserProfileShowsTheStoredUser() {
        // Navigates by the graph's action directly instead of through a view, then waits until the
        // new fragment has a view before reading its binding.
        nav.navigate(R.id.action_mainFragment_to_userInfoFragment);

        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        UserProfileBinding profile = DataBindingUtil.getBinding(Screens.current(activity).getView());
        // the nickname of the stored user
        Screens.waitFor(() -> "Demo".contentEquals(profile.idText.getText()));
        // Demo is the nickname the login reply gave the stored user.
        assertEquals("Demo", profile.idText.getText().toString());
    }
}
