/*
 * Robolectric drives MainActivity from launch through the splash and login screens to the home
 * screen. The app talks to a CloudServer that is started for each test on the port that
 * ApiManager's base URL carries. The class hook fixes that URL once, before anything loads
 * ApiManager. Each test then starts the server, empties the Room database and builds the activity.
 * Teardown destroys the activity before it stops the server. Every step waits through
 * Screens.waitFor for a condition on the NavController or on a bound view, and only then asserts.
 */
package com.ut.smarthome.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.binding.FragmentPasswordLoginBinding;
import com.ut.smarthome.v3.binding.FragmentSmsLoginBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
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
 * The app's start as a person sees it: the launcher activity opens on the splash screen and,
 * with no user stored, goes on to the login screen; logging in there against the cloud stand-in
 * lands on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs once per class, before any test builds the activity, so cloud.url is already set when
     * ApiManager is first loaded. LocalCloud only picks a port while the property is still unset,
     * so later classes in the same JVM keep the first port.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startCloudAndApp() throws IOException {
        // The stand-in takes the port of the URL ApiManager was loaded with.
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        // No user stored: the database singleton outlives a test in the sandbox.
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // and its first destination exist before the test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAppAndCloud() {
        // The screens find the activity through the activity stack, which outlives a test.
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void theLauncherOpensOnTheSplashAndGoesOnToTheLoginForm() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The splash is the current destination right after setup, so this check must come before
        // any wait.
        assertEquals(R.id.navigation_splash, nav.getCurrentDestination().getId());

        // With the user table emptied in setUp, the app leaves the splash for the SMS login form,
        // and the test blocks until the NavController reports it.
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        FragmentSmsLoginBinding login = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertEquals(View.VISIBLE, login.phoneInput.getVisibility());
        assertEquals(View.VISIBLE, login.codeInput.getVisibility());
        // A width above zero shows that the fields were really laid out on the configured 360dp by
        // 640dp screen, not only marked visible.
        assertTrue(login.phoneInput.getWidth() > 0 && login.codeInput.getWidth() > 0);
        // isShown also needs every ancestor to be visible, which the getVisibility checks above do
        // not cover.
        assertTrue(login.confirmButton.isShown());
    }

    @Test
    public void loggingInWithThePasswordLandsOnTheHomeScreen() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        FragmentSmsLoginBinding codeLogin = DataBindingUtil.getBinding(Screens.current(activity).getView());
        // Tapping the hint text switches from the SMS-code form to the password form.
        codeLogin.hintText.performClick();
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordLoginFragment);

        FragmentPasswordLoginBinding login = DataBindingUtil.getBinding(Screens.current(activity).getView());
        // The phone and password are expected to match an account in the example data that the
        // server was started with.
        login.phoneInput.setText("13800138000");
        login.passwordInput.setText("abc123456");
        // The agreement box is ticked before the login button is tapped.
        login.agreeCheck.performClick();
        login.loginButton.performClick();

        // The assertEquals after a wait repeats its condition, so a failure shows the destination
        // actually reached.
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        // The main destination's root binding is a MainDrawerBinding. The home page sits in a
        // child HomeFragment, so its binding is looked up by that fragment's class.
        MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertNotNull(main);
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // The home name and the device list fill in after the home page is shown, so each one is
        // awaited before it is asserted.
        Screens.waitFor(() -> "Demo home".contentEquals(home.textTwo.getText()));
        assertEquals("Demo home", home.textTwo.getText().toString());
        // the four devices of the stand-in's home
        Screens.waitFor(() -> home.listOne.getAdapter().getItemCount() == 4);
        assertEquals(4, home.listOne.getAdapter().getItemCount());
    }
}
