/*
 * Starts the app on a data file whose lock is unbound, binds the lock from the nearby-lock screen,
 * goes back to the main screen and opens the lock's parameters page to check the version recorded
 * at binding. start, bind, openNearLocks and openParameters come from LockScreens and work on its
 * shared activity.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The versions a lock gives the app when it is bound through the app, on its parameters page:
 * the lock of the data file is not yet bound; the demo account binds it
 * from the nearby locks and opens its settings from the door-lock page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockBoundVersionsScreenTest extends LockScreens {
    private static final String UNBOUND = "src/test/resources/lockversion/unbound-lock.json";

    @Test
    public void theParametersPageOfALockBoundThroughTheAppShowsTheVersionItGaveAtItsBind() throws IOException {
        start(UNBOUND);
        bind(openNearLocks());
        // back to the main screen, as a person goes
        for (int i = 0; i < 10 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() != R.id.mainFragment; i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            // The condition is never true, so this only lets the bound of 5 pass between presses.
            waitUntil(() -> false, 5);
        }

        // a person looks for the lock in the list: the taps' double-tap guard wants a second since the last
        waitUntil(() -> false, 55);

        // The page's field named endDateText is the one that carries the version here.
        com.ut.module_lock.databinding.ActivityLockParameterBinding shown = openParameters();
        // the version the lock reported when it was bound (its software version), as the app registered it
        assertEquals("1.2.3", shown.endDateText.getText().toString());
        assertTrue("the version is shown", shown.endDateText.getWidth() > 0 && shown.endDateText.getHeight() > 0);
    }
}
