/*
 * Sets up and tears down the app around each device sheet test, and offers helpers to reach views
 * and read the cloud. Before each test it starts the local cloud on dataFile(), logs in through
 * ApiManager and stores the user in a freshly cleared Room database. It then starts MainActivity
 * and waits for the main screen and for firstDevice() on the home list. After each test the
 * activity is destroyed, the cloud stopped and the Choreographer shadow reset. Helpers locate
 * fragments by searching child fragment managers recursively, tap views as a user would, and poll
 * through waitUntil, which advances the main looper in 100 ms steps; await builds Rx calls on it.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.Observable;
import standin.cloud.CloudServer;

/**
 * What the device sheet tests share: the cloud stand-in on src/test/resources/devices/devices-data.json
 * (one device of each kind), the demo account logged in and stored as LoginViewModel stores it,
 * MainActivity started on its main screen, and a device of the home list tapped as a person taps it.
 * Frames run at their own pace (the sheets of the arc lights rebind on every frame).
 */
public abstract class DeviceSheetScreens {
    /**
     * Created per test in logInAndStart and stopped in stopAppAndCloud, so each test starts with
     * the data file's contents.
     */
    protected CloudServer cloud;
    protected ActivityController<MainActivity> controller;
    protected FragmentActivity activity;

    /**
     * Static and run once per class, ahead of every logInAndStart, so the first ApiManager call of
     * the class already goes to the local port.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /** The stand-in's data file of these tests. */
    protected String dataFile() {
        // Subclasses may override this to start the cloud on other data; logInAndStart reads it
        // before anything else.
        return "src/test/resources/devices/devices-data.json";
    }

    @Before
    public void logInAndStart() throws IOException {
        // The cloud must be running before the login call below, since login goes through
        // ApiManager to it.
        cloud = LocalCloud.start(dataFile());
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Tables are cleared before the user is saved, so what one test stored cannot leak into
        // the next in the same process.
        db.clearAllTables();
        db.getSmartHomeDao().saveUserInfo(user);
        // setup() carries the activity through create, start and resume, so the navigation host
        // exists for the wait below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.mainFragment);
        // Waiting for this row means every test begins with the home list filled from the cloud.
        homeItem(firstDevice());
        // Only after startup are frames paused with a 16 ms delay; from then on frame callbacks
        // run as waitUntil and tap advance the looper clock instead of at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** A device of the home list, seen before the test goes on. */
    protected String firstDevice() {
        return "Ceiling light";
    }

    @After
    public void stopAppAndCloud() {
        // The screens find the activity through the activity stack, which outlives a test.
        controller.pause().stop().destroy();
        // The cloud is stopped only after the activity is gone. ShadowChoreographer's paused state
        // is static and would otherwise carry into the next test.
        cloud.stop();
        ShadowChoreographer.reset();
    }

    /** Taps the device of that name on the home list and waits for its sheet of the given class. */
    protected <F extends DialogFragment> F openSheet(String name, Class<F> type) {
        // The row is found and scrolled into view by homeItem before the tap, so the tap's
        // shown-with-a-size check holds.
        tap(homeItem(name));
        // The fragment can be added before its dialog exists or shows, so all three are polled
        // together; find is called anew each time because the fragment can change while waiting.
        waitUntil(() -> find(type) != null && find(type).getDialog() != null && find(type).getDialog().isShowing());
        F sheet = find(type);
        assertNotNull(name + " opens " + type.getSimpleName(), sheet);
        return sheet;
    }

    /** The device of that name tapped on the home list: the binding of its sheet's device layout. */
    protected <B extends androidx.databinding.ViewDataBinding> B sheetOf(String name, Class<? extends DialogFragment> type) {
        // Recorded before opening so tapAndExpect knows which device to check. openSheet alone
        // leaves the previous name, or null, in place.
        sheetDevice = name;
        return sheetBinding(openSheet(name, type));
    }

    /** The device whose sheet sheetOf opened last. */
    private String sheetDevice;

    /** Taps a control of the sheet sheetOf opened and waits until the cloud holds that status for its device. */
    protected void tapAndExpect(View control, int productDevId, int expected) {
        // The tap goes through tap(), so the control must be shown and laid out. The wait then
        // polls the cloud for the sheet's recorded device.
        tap(control);
        waitForCloudStatus(sheetDevice, productDevId, expected);
    }

    /** The binding of the sheet's device layout (the content the sheet puts into its deviceContainer). */
    protected static <T extends androidx.databinding.ViewDataBinding> T sheetBinding(DialogFragment sheet) {
        // The sheet's device layout is taken to be child 0 of deviceContainer; assertNotNull fails
        // if that child has no data binding.
        android.view.ViewGroup container = sheet.getDialog().findViewById(R.id.deviceContainer);
        T binding = DataBindingUtil.getBinding(container.getChildAt(0));
        assertNotNull(binding);
        return binding;
    }

    protected View homeItem(String name) {
        // The list is read once from HomeFragment's binding; only the row is polled, because the
        // adapter may fill or lay out later.
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(find(HomeFragment.class).getView()).listOne;
        View[] item = new View[1];
        // A one-element array carries the row out of the lambda, which may only capture
        // effectively final locals.
        waitUntil(() -> (item[0] = itemNamed(list, name)) != null);
        assertNotNull(name + " is on the home list", item[0]);
        return item[0];
    }

    protected Device homeDevice(String name) {
        // With no HomeFragment found, the devices come from the stored database for the current
        // home's org id instead of the list adapter.
        HomeFragment home = find(HomeFragment.class);
        // a page opened over the home screen covers it: the devices are then the ones the app stores
        java.util.List<Device> devices = home == null ? AppDataBase.getInstance(activity).getSmartHomeDao()
                .getDevices(com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId())
                : ((DeviceListAdapter) DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne.getAdapter()).getItems();
        // The first device with an exactly equal name wins; null is returned when none matches, so
        // callers must expect it.
        for (Device device : devices) {
            if (name.equals(device.getDeviceName())) return device;
        }
        return null;
    }

    /** The status the cloud stand-in holds for the device's productDevId (-1: none). */
    protected int cloudStatus(String name, int productDevId) {
        // One device id is asked for, so the first status entry is that device's. For example,
        // cloudStatus("Garden fan", 0) returns product device 0's status, or -1 if the device
        // lists no product device 0.
        long deviceId = homeDevice(name).getDeviceId();
        List<DeviceStatus> statuses = await(ApiManager.getInstance().getDevicesStatus(String.valueOf(deviceId))).data;
        for (ProductDev dev : statuses.get(0).getProductDevList()) {
            if (dev.getProductDevId() == productDevId) return dev.getProductDevStatus();
        }
        return -1;
    }

    /** Waits until the cloud holds that status for the device. */
    protected void waitForCloudStatus(String name, int productDevId, int expected) {
        // waitUntil fails by itself if the status never arrives, so the assertEquals after it only
        // runs on success and rereads the value.
        waitUntil(() -> cloudStatus(name, productDevId) == expected);
        org.junit.Assert.assertEquals(expected, cloudStatus(name, productDevId));
    }

    /** A tap as a person does it: the view is shown with a size, then clicked. */
    protected static void tap(View view) {
        // performClick skips touch dispatch, so views that react only to a press need touch().
        // Idling 100 ms afterwards runs what the click posted.
        assertTrue(view + " is shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A touch as a person's finger gives it (down and up on the view), for views that act only when pressed. */
    protected static void touch(View view) {
        assertTrue(view + " is shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // Down at (1,1), then up with an event time 50 ms later, both inside the view because
        // width and height were asserted positive.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F find(Class<F> cls) {
        // Unlike deep, this needs no view or showing dialog: a fragment merely added is returned,
        // and null when none is of that class.
        return findIn(activity.getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F findIn(androidx.fragment.app.FragmentManager manager, Class<F> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return (F) f;
            // Depth-first: a match nested under an earlier fragment wins over a later top-level
            // fragment.
            F inner = findIn(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    protected static <T extends androidx.databinding.ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /** The shown page of the navigation host, once it is of this class. */
    protected <T extends androidx.databinding.ViewDataBinding> T screen(Class<? extends Fragment> type) {
        // The NavHostFragment is looked up once; its primary navigation fragment is then polled
        // until it is of the wanted class and has a view.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitUntil(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        return binding(host.getChildFragmentManager().getPrimaryNavigationFragment());
    }

    /** A fragment of this class anywhere under the activity (in child managers too), once shown. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F deep(Class<F> type) {
        // A one-element array carries the result out of the polling lambda; assertNotNull turns a
        // timeout into a message naming the class.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = deep(activity.getSupportFragmentManager().getFragments(), type)) != null);
        assertNotNull(type.getSimpleName() + " is shown", found[0]);
        return (F) found[0];
    }

    private static Fragment deep(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // && binds tighter than ||, so a match needs either a view, or to be a DialogFragment
            // whose dialog exists and is showing.
            if (type.isInstance(f) && (f.getView() != null || f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())) return f;
            Fragment child = deep(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The shown text view under root with this text (null: none). */
    protected static View withText(View root, String text) {
        // contentEquals compares the label's CharSequence, spans included, with the text; hidden
        // views never match. The search is depth-first, parent before children.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds this view. */
    protected static View rowOf(View view) {
        // The view must sit inside a RecyclerView. Otherwise the walk passes the root, whose
        // parent is not a View, and the cast throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static Dialog dialogOf(DialogFragment f) {
        return f.getDialog();
    }

    /** The home list's item view of the device of that name, laid out as the screen lays it. */
    private static View itemNamed(RecyclerView list, String name) {
        // A null adapter returns null, so waitUntil keeps polling until the list is ready.
        if (list.getAdapter() == null) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                // Rows off screen have no view holder, so the list scrolls to the device and idles
                // 100 ms to lay it out. A null holder lets the caller's wait try again.
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Runs the main looper, with the clock, until the condition holds (10 s at most). */
    protected static void waitUntil(Supplier<Boolean> condition) {
        // Each round advances the looper clock by 100 ms and sleeps 50 ms of real time, so
        // background threads such as the cloud's can answer. 200 rounds give 20 s of looper time
        // and 10 s of real time.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // Exceptions while views or data are not ready count as "not yet"; only the final
                // check after the loop lets one escape.
                if (Boolean.TRUE.equals(condition.get())) return;
            } catch (RuntimeException ignored) {
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.get());
    }

    /** ApiManager delivers on the main thread, so the looper runs until the first value comes. */
    protected static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        // Errors are only printed, so a failed call leaves value null and ends in waitUntil's
        // "condition not met in time".
        source.subscribe(value::set, Throwable::printStackTrace);
        // Returns the first non-null value; a later emission overwriting it before the wait
        // returns would be the one returned.
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
