/*
 * Base class for the home and device management screen tests. Before each test it resets the view
 * model factory, starts a local cloud server on dataFile(), clears the database, signs in and
 * stores the user, then launches MainActivity; after each test it tears these down. Subclasses
 * reach device management through openDeviceManagement, which goes through home management and the
 * only home and waits for six tabs. They then read the rows of the shown pager page with openTab,
 * cardNames and rowNamed. Every wait polls with waitFor or settle, which sleep so server replies
 * can arrive and then run the main looper.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.ItemDeviceThirdPartBindingImpl;
import com.ut.smarthome.v3.binding.DeviceCategoryTabBinding;
import com.ut.smarthome.v3.binding.FragmentThirdPartDeviceManageBinding;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBinding;
import com.ut.smarthome.v3.binding.FragmentSmartHomeInfoBinding;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeInfoFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The app as the home and device management tests run it: the cloud stand-in on a data file
 * ({@link #dataFile()}), a signed-in user (what LoginViewModel leaves behind: the session and the
 * stored user), MainActivity on its main screen, and the ways a person goes from there (home
 * management, a home, its device management and their tabs and dialogs) with taps on views that
 * have a size.
 */
public abstract class DeviceManageScreens {
    /**
     * Set in signInAndStartApp for each test; the user's org id is what cloudDevice lists devices
     * by.
     */
    protected CloudServer cloud;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected UserInfo user;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /** The cloud stand-in's data file the test runs on. */
    protected String dataFile() {
        // Default data file, a path from the working directory; subclasses override it to run on
        // other data.
        return "src/test/resources/provision/provision-data.json";
    }

    @Before
    public void signInAndStartApp() throws Exception {
        // Done before anything creates a view model, so the first one in this test sees this
        // test's Application.
        forgetEarlierApplication();
        cloud = LocalCloud.start(dataFile());
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // Goes through call so the blocking login does not wait on the main looper this thread
        // would have to run.
        user = call(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data);
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The view model factory keeps the first Application it was given in a static field (one
     * process, one Application on a phone); the tests of one sandbox each get a new Application, so
     * the factory is made anew for each test (and left unmade for the tests after these), or view
     * models would read an earlier test's Wi-Fi.
     */
    private static void forgetEarlierApplication() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // getDeclaredField throws if the library has no such field, which fails setup and teardown
        // alike.
        instance.setAccessible(true);
        // With the static field null, the factory's next getInstance builds a new factory from the
        // Application it is given.
        instance.set(null, null);
    }

    @After
    public void stopAppAndCloud() throws ReflectiveOperationException {
        try {
            controller.pause().stop().destroy();
        } finally {
            // Inside finally, so the server is stopped and the factory reset even when destroying
            // the activity throws.
            cloud.stop();
            forgetEarlierApplication();
        }
    }

    // --- the way there, as a person goes: mine, home management, the home, device management ---

    /** Home management (the mine tab's row navigates with this action), once it lists this many homes. */
    protected FragmentHomeManagerBinding openHomeManagement(int homes) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The action belongs to the main destination, so navigating before the app has reached it
        // would fail.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        nav.navigate(R.id.action_mainFragment_to_smartHomeManageFragment);
        waitFor(() -> currentScreen() instanceof SmartHomeManagerFragment && currentScreen().getView() != null);
        FragmentHomeManagerBinding list = DataBindingUtil.getBinding(currentScreen().getView());
        // An exact count: the list is read only once this many homes are shown.
        waitFor(() -> list.recyclerView.getChildCount() == homes);
        return list;
    }

    protected FragmentDeviceManageBinding openDeviceManagement() {
        // Expects exactly one home and opens it with a click on its row.
        FragmentHomeManagerBinding homes = openHomeManagement(1);
        homes.recyclerView.getChildAt(0).performClick();
        waitFor(() -> currentScreen() instanceof SmartHomeInfoFragment && currentScreen().getView() != null);
        ((FragmentSmartHomeInfoBinding) DataBindingUtil.getBinding(currentScreen().getView())).mTopTwo.performClick();
        waitFor(() -> currentScreen() instanceof DeviceManageFragment && currentScreen().getView() != null);
        FragmentDeviceManageBinding screen = DataBindingUtil.getBinding(currentScreen().getView());
        // Six category tabs mean the screen has loaded; the title check then confirms it is the
        // right screen.
        waitFor(() -> screen.menuList.getChildCount() == 6);
        assertEquals(getString(R.string.string_device_manage), titleShown());
        return screen;
    }

    /** Clicks tab i and returns the names on the device rows of its page. */
    protected List<String> openTab(FragmentDeviceManageBinding screen, int i) {
        screen.menuList.getChildAt(i).performClick();
        // The pager must be on tab i and its page must list more than one row, so a page that is
        // still empty or holds one row never counts as loaded.
        waitFor(() -> screen.contentPager.getCurrentItem() == i && shownPage() != null
                && shownPage().recyclerView.getChildCount() > 1);
        for (int r = 0; r < shownPage().recyclerView.getChildCount(); r++) {
            View row = shownPage().recyclerView.getChildAt(r);
            // Only device rows are required to be laid out; other kinds of row are not checked.
            if (DataBindingUtil.getBinding(row) instanceof ItemDeviceThirdPartBindingImpl) assertTrue(row.getHeight() > 0);
        }
        return cardNames();
    }

    /** The names on the device rows of the page shown. */
    protected List<String> cardNames() {
        // Only rows bound as ItemDeviceThirdPartBindingImpl are device rows, and their name is in
        // textView54; a RecyclerView holds only the rows it has laid out, so names off screen are
        // not returned.
        List<String> names = new ArrayList<>();
        RecyclerView rows = shownPage().recyclerView;
        for (int r = 0; r < rows.getChildCount(); r++) {
            if (DataBindingUtil.getBinding(rows.getChildAt(r)) instanceof ItemDeviceThirdPartBindingImpl) {
                names.add(((ItemDeviceThirdPartBindingImpl) DataBindingUtil.getBinding(rows.getChildAt(r))).textView54.getText().toString());
            }
        }
        return names;
    }

    /** The device row of that name on the page shown. */
    protected View rowNamed(String name) {
        // Waits until the name appears, then searches the same way cardNames does; if it never
        // appears, the loop finds nothing and the AssertionError reports it.
        waitFor(() -> cardNames().contains(name));
        RecyclerView rows = shownPage().recyclerView;
        for (int r = 0; r < rows.getChildCount(); r++) {
            if (DataBindingUtil.getBinding(rows.getChildAt(r)) instanceof ItemDeviceThirdPartBindingImpl
                    && name.equals(((ItemDeviceThirdPartBindingImpl) DataBindingUtil.getBinding(rows.getChildAt(r))).textView54.getText().toString())) {
                return rows.getChildAt(r);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The binding of the device list page the pager shows. */
    protected FragmentThirdPartDeviceManageBinding shownPage() {
        Fragment manage = currentScreen();
        int item = ((FragmentDeviceManageBinding) DataBindingUtil.getBinding(manage.getView())).contentPager.getCurrentItem();
        // The page fragment is looked up by the tag f plus the current item, which is how
        // FragmentStateAdapter tags pages when item ids equal positions.
        Fragment page = manage.getChildFragmentManager().findFragmentByTag("f" + item);
        // Null while the page is not created or has no view, so waitFor conditions can poll this.
        return page == null || page.getView() == null ? null : DataBindingUtil.getBinding(page.getView());
    }

    protected static String tabTitle(FragmentDeviceManageBinding screen, int i) {
        // Each child of menuList is a data-bound tab whose tabTitle holds its label.
        DeviceCategoryTabBinding tab = DataBindingUtil.getBinding(screen.menuList.getChildAt(i));
        return tab.tabTitle.getText().toString();
    }

    // --- what a person does ---

    /** The rows ignore a tap within a second of the last one (DebouncedClickListener.isFastClick). */
    protected static void tapAfterAPause(View view) {
        try {
            // 1100 ms clears the one-second window; no looper run follows, so the caller waits for
            // whatever the tap brings.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** A tap on a view a person can see (it has a size), then the replies it brings. */
    protected static void tap(View view) {
        // The view's toString goes into the message so a failure names the view.
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        settle();
    }

    /** Runs the main looper a moment (the replies of the stand-in to a tap). */
    protected static void settle() {
        // Fifteen rounds: each sleeps 20 ms so replies from other threads can arrive, then
        // advances the main looper 100 ms and runs what is due, about 1.5 s of looper time in all.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Types into a text dialog of that type and confirms it. */
    protected void confirmText(Class<? extends DialogFragment> type, String text) {
        DialogFragment dialog = shownDialog(type);
        // Relies on the dialog's layout: child 1 is the text field and child 2 the confirm button.
        ViewGroup content = (ViewGroup) dialog.getView();
        ((EditText) content.getChildAt(1)).setText(text);
        content.getChildAt(2).performClick();
        // Waits for the dialog to be removed, so the caller sees what confirming led to.
        waitFor(() -> !dialog.isAdded());
    }

    // --- what the screen shows ---

    /** The binding of the content a dialog of that type shows in its window. */
    protected <T extends ViewDataBinding> T dialogBinding(Class<? extends DialogFragment> type, Class<T> bindingType) {
        DialogFragment dialog = shownDialog(type);
        // The dialog's content lives in its window, so the search starts at the window's decor
        // view; no match gives null.
        return bindingType.cast(bindingIn(dialog.getDialog().getWindow().getDecorView(), bindingType));
    }

    private static ViewDataBinding bindingIn(View view, Class<? extends ViewDataBinding> bindingType) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // Depth first, returning the first view whose binding is of that type.
        if (bindingType.isInstance(binding)) return binding;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewDataBinding inner = bindingIn(((ViewGroup) view).getChildAt(i), bindingType);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    protected DialogFragment shownDialog(Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        // waitFor does not fail on its own, so a dialog that never showed fails here with its
        // class name.
        assertNotNull(type.getSimpleName() + " shown", found[0]);
        return found[0];
    }

    protected static DialogFragment find(FragmentManager fm, Class<? extends DialogFragment> type) {
        for (Fragment f : fm.getFragments()) {
            // Only a dialog that is added and has its Dialog counts, so one being dismissed or not
            // yet created is passed over.
            if (type.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            DialogFragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    protected String titleShown() {
        return ((TextView) currentScreen().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    protected String getString(int id) {
        return activity.getString(id);
    }

    protected Fragment currentScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // --- the stand-in's state ---

    /** The home's device of that name as the cloud lists it, or null. */
    protected Device cloudDevice(String name) {
        return cloudDevice(name, 1);
    }

    /** The n-th of the home's devices of that name as the cloud lists them, or null. */
    protected Device cloudDevice(String name, int n) {
        int seen = 0;
        // n counts from 1 among devices of that name, in the order the cloud lists them; the
        // result is null if there are fewer than n.
        for (Device device : call(() -> ApiManager.getInstance().getDevices(null, user.getOrgId(), null).blockingFirst().data)) {
            if (name.equals(device.getDeviceName()) && ++seen == n) return device;
        }
        return null;
    }

    /** A call to the cloud outside the screens (the test's own look at the stand-in's state). */
    protected static <T> T call(Callable<T> call) {
        // Main-thread work the call schedules runs inline on the test thread; the reset in finally
        // puts the app's own calls back on the normal scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return call.call();
        } catch (Exception e) {
            // Checked exceptions become an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    /** Runs the main looper (the replies of the stand-in) until done or 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        // The condition is checked before each round, so waitFor returns at once when it already
        // holds; after 100 rounds of a 100 ms sleep and 100 ms of looper time it returns without
        // failing, leaving the caller's next step to fail.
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
