/*
 * Starts MainActivity on an empty database and takes it through the screens a new user meets,
 * using ScreenCheck.touch for every tap, so each press must land where a finger would. Progress is
 * followed through the NavController's current destination and the number of shown windows. After
 * each change, shown lets the topmost window settle and asserts that ScreenCheck finds no faults
 * there. The activity and the local cloud server are shut down in finally, whatever fails.
 */
package com.ut.smarthome.v3;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.binding.FragmentMineBinding;
import com.ut.smarthome.v3.binding.FragmentPasswordLoginBinding;
import com.ut.smarthome.v3.binding.FragmentSmsLoginBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.cloud.CloudServer;

/**
 * A person's way from the start on a phone of 360 x 740 dp, by touch: the code login, the password
 * login, the home screen, a device's sheet, the smart, messages and me tabs and the homes list;
 * on each screen every control and text that shows has a size, sits on the screen where a touch
 * reaches it, and can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void eachScreenFromTheStartCanBeSeenAndTouched() throws Exception {
        LocalCloud.pointCloudUrlAtLocalPort();
        CloudServer cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        // Emptying the app's Room tables removes any stored user, so the walk begins at the code
        // login.
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
            Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
            // The second window holds the agree text and has to be dismissed before the login
            // screen can take touches.
            Screens.waitFor(() -> ScreenCheck.windows().size() == 2);
            ScreenCheck.touch(shown(textOnTop(activity.getString(R.string.string_agree))));
            FragmentSmsLoginBinding codeLogin = shown(DataBindingUtil.getBinding(Screens.current(activity).getView()));
            ScreenCheck.touch(codeLogin.hintText);
            Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordLoginFragment);
            FragmentPasswordLoginBinding login = shown(DataBindingUtil.getBinding(Screens.current(activity).getView()));
            // The fields are filled directly rather than typed, and the agree box is ticked before
            // the login button is pressed.
            login.phoneInput.setText("13800138000");
            login.passwordInput.setText("abc123456");
            ScreenCheck.touch(login.agreeCheck);
            ScreenCheck.touch(login.loginButton);

            Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
            HomePageBinding home = Screens.binding(activity, HomeFragment.class);
            // Waiting for four rows means the home screen is judged with its list content in
            // place.
            Screens.waitFor(() -> home.listOne.getChildCount() == 4);
            shown(home);
            // The touch opens a second window, so the shown call that follows checks that sheet,
            // which is now the topmost window.
            ScreenCheck.touch(home.listOne.getChildAt(0));
            Screens.waitFor(() -> ScreenCheck.windows().size() == 2);
            shown(home);
            View sheet = ScreenCheck.windows().get(1);
            // A back press is a key down followed by a key up; sent to the sheet's root, it closes
            // the sheet, and the wait for one window confirms this.
            sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Screens.waitFor(() -> ScreenCheck.windows().size() == 1);

            MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());
            for (int tab : new int[]{R.string.string_tab_linkage, R.string.string_tab_message, R.string.string_tab_mine}) {
                // A tab is found by a tag equal to its label string; its parent is the view
                // touched, and touch asserts that a press at its centre reaches it.
                ScreenCheck.touch((View) main.bottomBar.findViewWithTag(activity.getString(tab)).getParent());
                shown(main);
            }
            FragmentMineBinding mine = Screens.binding(activity, MineFragment.class);
            ScreenCheck.touch(mine.layoutSecond);
            Screens.waitFor(() -> nav.getCurrentDestination().getId() != R.id.mainFragment);
            shown(main);
        } finally {
            controller.pause().stop().destroy();
            cloud.stop();
        }
    }

    /** The view of the topmost window that shows this text. */
    private static View textOnTop(String text) {
        ArrayList<View> found = new ArrayList<>();
        ScreenCheck.topWindow().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any part of the text, ignoring case, so only views whose
        // whole text equals the label are kept.
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Lets the screen settle (up to 3 s), then checks the topmost window (pictured in target/screenshots when it fails). */
    private static <T> T shown(T binding) {
        // After a short first wait, faults get up to 30 more rounds to clear while content loads;
        // they are then computed once more, and the picture is saved before the assertion so that
        // a failing run leaves an image of the screen.
        Screens.waitFor(() -> false, 5);
        Screens.waitFor(() -> ScreenCheck.faults(ScreenCheck.topWindow()).isEmpty(), 30);
        List<String> faults = ScreenCheck.faults(ScreenCheck.topWindow());
        if (!faults.isEmpty()) ScreenCheck.picture(ScreenCheck.topWindow(), "walk-fault");
        assertEquals(Collections.emptyList(), faults);
        return binding;
    }
}
