/*
 * Checks the screen shown to a signed-in member who belongs to no home, and the paths leading off
 * it. Setup grants the camera permission, starts the app on its splash and waits until navigation
 * lands on the no-home screen. One test walks the screen's three entries and returns to it each
 * time. Two tests point the scanner at a home's code, either a known host's or an unknown one's,
 * and compare both the screen reached and the homes the cloud then lists for the user.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentCreateHomeSplashBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.ui.CreateHomeSplashFragment;
import com.ut.smarthome.v3.ui.ScanHomeSplashFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in user who belongs to no home (Ann, 13900139000): the splash sends her to the no-home
 * screen, whose entries open home creation, joining by a home's code and the settings. The
 * camera of the scanner sees the picture named by scan.image; a home's code is "UT:01/" and the
 * MAC of the home's host ("Hall host", 02:00:00:00:00:0A, of Demo home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoHomeScreenTest {
    private HomesApp app;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        // The permission is granted before start, so the join entry reaches the scanner instead of
        // stopping at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Starting on the splash, rather than on the home screen, lets the app itself choose the
        // no-home screen for a user with no home.
        app = HomesApp.startOnSplash("src/test/resources/homes/two-homes.json", "13900139000");
        // Navigation settles asynchronously, and the assert after the wait fails the test if the
        // no-home destination was never reached.
        waitFor(() -> app.nav.getCurrentDestination().getId() == R.id.createHomeSplashFragment);
        assertEquals(R.id.createHomeSplashFragment, app.nav.getCurrentDestination().getId());
    }

    @After
    public void stopAppAndCloud() {
        // Only the join tests set scan.image, but clearing it always keeps a code from leaking
        // into the next test.
        System.clearProperty("scan.image");
        app.stop();
    }

    @Test
    public void theNoHomeScreenOpensHomeCreationJoiningByCodeAndTheSettings() {
        FragmentCreateHomeSplashBinding splash = app.screenBinding(CreateHomeSplashFragment.class);
        tap(splash.buttonFirst);
        app.screenBinding(CreateSmartHomeFragment.class);
        // The back arrow is looked up among the toolbar's children, because the toolbar exposes no
        // direct reference to it here.
        tap(navigationButton()); // the title bar's back arrow

        // A fresh binding is fetched after each return rather than reusing the earlier one, so the
        // taps act on the screen now shown.
        FragmentCreateHomeSplashBinding again = app.screenBinding(CreateHomeSplashFragment.class);
        tap(again.buttonThird);
        app.screenBinding(SettingFragment.class);
        // Settings is left through the activity's back dispatcher, the same route a system back
        // press takes.
        app.activity.getOnBackPressedDispatcher().onBackPressed();

        FragmentCreateHomeSplashBinding third = app.screenBinding(CreateHomeSplashFragment.class);
        tap(third.buttonSecond);
        app.screenBinding(ScanHomeSplashFragment.class);
        // Reaching the scanner's fragment is checked both as a screen and as the navigation
        // destination.
        assertEquals(R.id.scanHomeSplashFragment, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aHomesScannedCodeMakesTheUserAMemberAndOpensItsHomeScreen() throws Exception {
        // The code must be set before the join entry is tapped, since the scanner reads the
        // picture when it opens.
        System.setProperty("scan.image", qrPicture("UT:01/02:00:00:00:00:0A").getPath());
        FragmentCreateHomeSplashBinding splash = app.screenBinding(CreateHomeSplashFragment.class);
        tap(splash.buttonSecond);

        waitFor(() -> app.nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, app.nav.getCurrentDestination().getId());
        HomePageBinding home = app.binding(HomeFragment.class);
        // The home's name fills in after the home data loads, so the test waits for the text
        // before asserting it.
        waitFor(() -> "Demo home".contentEquals(home.textTwo.getText()));
        assertEquals("Demo home", home.textTwo.getText().toString());
        // List.of with one name requires the cloud to list exactly this home for the user, with no
        // other home created on the way.
        assertEquals(List.of("Demo home"), homesInCloud());
    }

    @Test
    public void aCodeNoHomeHasIsRefusedAndTheScannerStaysOpen() throws Exception {
        // The host part of this code matches no host in the data, so no home can be joined with
        // it.
        System.setProperty("scan.image", qrPicture("UT:01/02:00:00:00:00:FF").getPath());
        FragmentCreateHomeSplashBinding splash = app.screenBinding(CreateHomeSplashFragment.class);
        tap(splash.buttonSecond);

        // Any toast is taken as the refusal; its wording is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof ScanHomeSplashFragment);
        // An empty list confirms that the refused code created no membership.
        assertEquals(List.of(), homesInCloud());
    }

    private android.view.View navigationButton() {
        androidx.appcompat.widget.Toolbar toolbar = app.screen().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation icon is its only ImageButton child, so the first one found
            // is the back arrow.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        // Failing loudly here keeps a missing arrow from turning into a null tap later in the
        // test.
        throw new AssertionError("no back arrow");
    }

    private static List<String> homesInCloud() {
        List<String> names = new ArrayList<>();
        // Names are collected in the cloud's order, which the equality checks above rely on.
        for (SmartHomeInfo home : call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data)) {
            names.add(home.getOrgName());
        }
        return names;
    }
}
