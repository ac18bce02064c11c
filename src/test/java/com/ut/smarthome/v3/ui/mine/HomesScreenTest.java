package com.ut.smarthome.v3.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding2;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;
import com.ut.smarthome.v3.binding.UserProfileBinding2;
import com.ut.smarthome.v3.common.ui.view.BottomNavSuperBar;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.widget.EditTextDialog;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The homes jobs from the app's start: the signed-in user's MainActivity, the mine tab's home
 * management entry, the homes list and a home's info screen, against the cloud stand-in with two
 * homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomesScreenTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        cloud = LocalCloud.start("src/test/resources/homes/two-homes.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // What LoginViewModel leaves behind: the session (kept by the request interceptor) and the user.
        UserInfo user = call(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data);
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAppAndCloud() {
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void theHomesListShowsTheUsersHomesAndItsIconOpensHomeCreation() {
        SwipeToLoadRecyclerBinding list = openHomesList();
        assertEquals("Demo home", homeName(list, 0));
        assertEquals("Beach house", homeName(list, 1));
        assertTrue(list.recyclerView.getChildAt(1).getHeight() < list.recyclerView.getHeight() / 2);
        assertEquals(activity.getString(R.string.string_smart_home_manage), titleOf(screen()));

        tap(screen().getView().findViewById(R.id.iv_tool_right));
        waitFor(() -> screen() instanceof CreateSmartHomeFragment && screen().getView() != null);
        assertEquals(R.id.createSmartHomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aHomeChosenInTheHomeScreensListBecomesTheCurrentHome() {
        HomePageBinding home = binding(HomeFragment.class);
        waitFor(() -> "Demo home".contentEquals(home.textTwo.getText()));
        tap(home.frameTwo);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView homes = popup.getContentView().findViewById(R.id.ry_home_list);
        waitFor(() -> homes.getChildCount() == 2);
        tap(homes.getChildAt(1));

        waitFor(() -> "Beach house".contentEquals(home.textTwo.getText()));
        assertEquals("Beach house", home.textTwo.getText().toString());
        // the stand-in keeps the chosen home as the user's current one
        waitFor(() -> call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(1).getIsDefault()) == 1);
        assertEquals(1, (int) call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(1).getIsDefault()));
    }

    @Test
    public void theOwnerRenamesAHomeOnItsInfoScreenButNotToAnEmptyName() {
        SmartHomeCardBinding info = openHomeInfo(openHomesList(), 0);
        assertEquals(activity.getString(R.string.string_smart_home_info), titleOf(screen()));

        tap(info.view5);
        typeAndConfirm(binding(EditTextDialog.class, true), "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Demo home", info.textView68.getText().toString());
        assertEquals("Demo home", call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(0).getOrgName()));

        tap(info.view5);
        typeAndConfirm(binding(EditTextDialog.class, true), "Town flat");
        waitFor(() -> "Town flat".contentEquals(info.textView68.getText()));
        assertEquals("Town flat", info.textView68.getText().toString());
        assertEquals("Town flat", call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(0).getOrgName()));
    }

    // ---- how a person gets there ----

    /** The mine tab of the bottom bar, then its home management entry. */
    private SwipeToLoadRecyclerBinding openHomesList() {
        BottomNavSuperBar bar = activity.findViewById(R.id.super_nar_bar);
        waitFor(() -> bar.getChildCount() > 0);
        tap(bar.getChildAt(bar.getChildCount() - 1));
        UserProfileBinding2 mine = binding(MineFragment.class);
        // the entry of the mine tab (its layout is the account area's)
        mine.layoutSecond.performClick();
        waitFor(() -> screen() instanceof SmartHomeManagerFragment && screen().getView() != null);
        SwipeToLoadRecyclerBinding list = DataBindingUtil.getBinding(screen().getView());
        waitFor(() -> list.recyclerView.getChildCount() == 2);
        assertEquals(2, list.recyclerView.getChildCount());
        return list;
    }

    /** Taps the home's row in the homes list and waits for its info screen. */
    private SmartHomeCardBinding openHomeInfo(SwipeToLoadRecyclerBinding list, int position) {
        tap(list.recyclerView.getChildAt(position));
        waitFor(() -> screen() instanceof SmartHomeInfoFragment && screen().getView() != null);
        return DataBindingUtil.getBinding(screen().getView());
    }

    /** Types into the dialog's text field and taps its confirm button. */
    private static void typeAndConfirm(View dialog, String text) {
        EditText field = first(dialog, EditText.class);
        field.setText(text);
        tap(first(dialog, Button.class));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String homeName(SwipeToLoadRecyclerBinding list, int position) {
        SmartHomeCardBinding2 home = DataBindingUtil.getBinding(list.recyclerView.getChildAt(position));
        return home.nameText.getText().toString();
    }

    private static String titleOf(Fragment screen) {
        TextView title = screen.getView().findViewById(R.id.tv_title);
        return title.getText().toString();
    }

    /** A person's tap: the view is on the screen with a size, then it is clicked. */
    static void tap(View view) {
        waitFor(() -> view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is shown", view.isShown());
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        waitFor(() -> false, 3);
    }

    private <T extends ViewDataBinding> T binding(Class<? extends Fragment> type) {
        return DataBindingUtil.getBinding(binding(type, true));
    }

    /** The view of the first shown fragment of this type (dialogs and sheets included). */
    private View binding(Class<? extends Fragment> type, boolean view) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0].getView();
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A call to the cloud outside the screens (the test's own look at the stand-in's state). */
    static <T> T call(java.util.concurrent.Callable<T> call) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return call.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    static void waitFor(BooleanSupplier done) {
        waitFor(done, 100);
    }

    /** Runs the main looper (the splash's delay, the replies of the stand-in) until done or n steps. */
    static void waitFor(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
