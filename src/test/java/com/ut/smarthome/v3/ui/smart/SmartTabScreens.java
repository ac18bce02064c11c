/*
 * Drives the app's smart tab the way a person would, for Robolectric screen tests. Before each
 * test a local cloud server starts on a JSON data file, the demo account logs in through
 * ApiManager, and the user is stored in a cleared app database; only then is MainActivity launched
 * and waited on until the main screen and the home page's device list are up. The screen helpers
 * look fragments up through the fragment managers and hand back their data bindings, while the
 * tap, touch, swipe and wheel helpers feed clicks or motion events and then run the main looper.
 * All waiting goes through waitFor, which sleeps and idles the main looper in rounds, and await
 * uses it to turn an RxJava request into its first reply. The fields set in logInAndStart are
 * shared by every helper and hold only between it and stopAppAndCloud.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.cloud.CloudServer;

/**
 * What the smart tab's screen tests share: the cloud stand-in on a data file, the demo account
 * logged in and stored the way LoginViewModel stores it, MainActivity moved on to the main screen,
 * and reading and tapping what the screens show.
 */
abstract class SmartTabScreens {
    /**
     * Started anew for each test from dataFile() and stopped after it in stopAppAndCloud.
     */
    protected CloudServer cloud;
    /**
     * Drives MainActivity's lifecycle; stopAppAndCloud walks it down through pause, stop and
     * destroy.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected NavController nav;
    /**
     * First home the account lists on the server; its org id scopes every linkage, scene and
     * device request below.
     */
    protected SmartHomeInfo home;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /** The stand-in's data file of these tests. */
    protected String dataFile() {
        // A relative path, so it resolves against the working directory of the test run;
        // subclasses can override dataFile to start the server on other data.
        return "src/test/resources/scenes/scenes-data.json";
    }

    /**
     * Order matters here: the server must be up before login, and the user row must be saved
     * before the activity is built so it is already in the database when MainActivity is set up.
     */
    @Before
    public void logInAndStart() throws IOException {
        cloud = LocalCloud.start(dataFile());
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        // get(0) needs the data file to give the account at least one home; an empty list throws
        // here.
        home = await(ApiManager.getInstance().getSmartHomes()).data.get(0);
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Tables are cleared first so nothing an earlier test stored remains when this user is
        // saved.
        db.clearAllTables();
        db.getSmartHomeDao().saveUserInfo(user);
        // setup() takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Waits, running the looper, until navigation reaches the main fragment; the home page is
        // looked up only after that.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        // a person sees the home's devices on the home page first; it lists them from the app's database, which the pickers read
        com.ut.smarthome.v3.binding.HomePageBinding homePage = page(com.ut.smarthome.v3.ui.home.HomeFragment.class);
        // The cast to DeviceListAdapter is what exposes getItems; waitFor gives up after its
        // rounds without failing, so a list that stays empty shows up later in the test rather
        // than here.
        waitFor(() -> !((com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter) homePage.listOne.getAdapter()).getItems().isEmpty());
    }

    @After
    public void stopAppAndCloud() {
        controller.pause().stop().destroy();
        // Stopped after every test, because logInAndStart starts a new server each time.
        cloud.stop();
    }

    /** Taps the bottom bar's smart tab. */
    protected void openSmartTab() {
        // Looks the tab up by a tag equal to its label string, then taps the tagged view's parent
        // rather than the view itself.
        View tab = activity.getWindow().getDecorView().findViewWithTag(activity.getString(R.string.string_tab_linkage));
        tap((View) tab.getParent());
    }

    /** Opens the smart tab's linkage page. */
    protected com.ut.smarthome.v3.binding.UniionFragmentBinding openLinkageTab() {
        openSmartTab();
        // page waits for a resumed SmartFragment with a view, since the tab switch only completes
        // as the looper runs.
        com.ut.smarthome.v3.binding.FragmentSmartBinding tabs = page(SmartFragment.class);
        tap(tabs.mineTab);
        return page(UnionControlFragment.class);
    }

    /** Opens a new linkage's editor from the linkage page. */
    protected com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding newLinkage() {
        com.ut.smarthome.v3.binding.UniionFragmentBinding list = openLinkageTab();
        // Tapping the frame opens the editor as a new navigation destination, so screen rather
        // than page reads it.
        tap(list.frame);
        com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        // A new editor counts as ready once its list shows three rows; row 0 is the trigger row
        // that newLinkageTriggerPicker taps.
        waitFor(() -> editor.itemList.getChildCount() == 3);
        return editor;
    }

    /** A new linkage's trigger row tapped: its device picker. */
    protected com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBinding newLinkageTriggerPicker() {
        tap(newLinkage().itemList.getChildAt(0));
        return screen(AddTriggerDeviceFragment.class);
    }

    /** Opens a new automatic scene's editor from the smart tab's add icon. */
    protected com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding openNewAutoScene() {
        openSmartTab();
        com.ut.smarthome.v3.binding.FragmentSceneBinding list = page(SceneListFragment.class);
        tap(list.imageView10);
        // content reads the dialog's binding whether the dialog fragment has its own view or holds
        // it in a bottom sheet.
        com.ut.smarthome.v3.binding.DialogCreateSceneBinding create = content(com.ut.smarthome.v3.ui.smart.device.CreateSceneDialog.class);
        tap(create.startFrame);
        com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding editor = screen(AutoSceneSettingFragment.class);
        // Waits until the editor's list has at least one row before handing it out.
        waitFor(() -> editor.list.getChildCount() > 0);
        return editor;
    }

    /**
     * Taps the linkage editor's row at this place, picks a device condition (or a device result) in
     * the dialog, then the device in the picker, and waits for the editor to show this many rows.
     */
    protected com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding addDevice(com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding editor,
            int row, boolean result, String device, int rows) {
        // The second's pause comes first, so this tap on the editor is not taken together with the
        // tap that ended the previous step.
        pause();
        tap(editor.itemList.getChildAt(row));
        // A result row opens UnionControlResultDialog and a condition row
        // UnionControlConditionDialog; each offers the device choice on a different view.
        if (result) {
            tap(((com.ut.smarthome.v3.binding.DialogUnionControlResultBinding) content(com.ut.smarthome.v3.ui.smart.device.UnionControlResultDialog.class)).primaryText);
        } else {
            tap(((com.ut.smarthome.v3.binding.DialogUnionControlConditionBinding) content(com.ut.smarthome.v3.ui.smart.device.UnionControlConditionDialog.class)).labelView);
        }
        com.ut.smarthome.v3.binding.AddDeviceBinding picker = screen(AddDeviceFragment.class);
        // tapRow scrolls the picker down until the row with the device name shows, then taps that
        // row.
        tapRow(picker.recyclerView, device);
        tap(picker.save);
        // The binding is looked up again after navigating back, and callers go on with the
        // returned one; e.g. rows 4 waits until the editor lists four rows.
        com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding back = screen(UnionControlSettingFragment.class);
        waitFor(() -> back.itemList.getChildCount() == rows);
        return back;
    }

    /** Saves the shown linkage editor and returns the home's only linkage as the stand-in holds it. */
    protected com.ut.smarthome.v3.base.model.LinkageInfo saveLinkage(com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding editor) {
        // Waits until the right-hand button is enabled before tapping it.
        waitFor(() -> editor.rightButton.isEnabled());
        tap(editor.rightButton);
        // The server is asked for the linkage list only after navigation has reached the main
        // fragment.
        waitFor(() -> current() instanceof com.ut.smarthome.v3.ui.MainFragment);
        // Page 1 with 20 per page; the check below holds only if the home had no other linkage.
        List<com.ut.smarthome.v3.base.model.LinkageInfo> linkages = await(ApiManager.getInstance().getLinkageList(home.getOrgId(), 1, 20)).data.getData();
        assertTrue("linkages: " + linkages.size(), linkages.size() == 1);
        // The returned value comes from the detail request by id, not from the list entry.
        return await(ApiManager.getInstance().getLinkageDetail(home.getOrgId(), linkages.get(0).getLinkageId())).data;
    }

    /** The shown destination fragment of the navigation host. */
    protected Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Returns null while the host has no primary navigation fragment; type.isInstance(null) is
        // false, so screen keeps waiting in that case.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits for the shown screen to be of this class and returns its binding. */
    @SuppressWarnings("unchecked")
    protected <T extends ViewDataBinding> T screen(Class<? extends Fragment> type) {
        // Both the class and a created view are required, since the binding is read from the view;
        // waitFor gives up silently, so the assertion below reports what is shown instead.
        waitFor(() -> type.isInstance(current()) && current().getView() != null);
        assertTrue("shown: " + current(), type.isInstance(current()));
        // The cast is unchecked: the caller names the binding type, and a mismatch only shows as a
        // ClassCastException where the result is used.
        return (T) DataBindingUtil.getBinding(current().getView());
    }

    /** The binding of a child fragment or page of this class that has a view. */
    @SuppressWarnings("unchecked")
    protected <T extends ViewDataBinding> T page(Class<? extends Fragment> type) {
        // A one-element array lets the lambda store what it found, since a lambda can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        // Searches all of the activity's fragments, nested children included, again on each round.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        assertTrue("no " + type.getSimpleName(), found[0] != null);
        return (T) DataBindingUtil.getBinding(found[0].getView());
    }

    /**
     * Depth first over fragments and their children: a match must be resumed and either have a
     * view or be a dialog fragment whose dialog is showing; the first match in fragment manager
     * order wins.
     */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed() && (f.getView() != null || shown(f))) return f;
            Fragment child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** A person's tap: the view must show and have a size. */
    protected void tap(View view) {
        // Checks what a person needs in order to tap: the view and all its parents visible, and a
        // laid-out size; performClick on its own would also click hidden or zero-size views.
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Runs the main looper for 100 ms so work the click posted is done before the next step.
        idle();
    }

    /** Taps the list row under root that shows this text. */
    protected void tapRow(View root, String text) {
        // a person scrolls a long list down to the row
        waitFor(() -> {
            if (withText(root, text) != null) return true;
            // Half the list's height per round; with waitFor's 100 rounds this bounds how far down
            // the row can be.
            root.scrollBy(0, root.getHeight() / 2);
            return false;
        });
        View row = withText(root, text);
        assertTrue("no row " + text, row != null);
        // Climbs from the matching text view to the RecyclerView's direct child, so the whole row
        // is tapped.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** The shown dialog fragment of this class. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T dialog(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        assertTrue("no " + type.getSimpleName(), found[0] != null);
        return (T) found[0];
    }

    /**
     * Lets find accept a dialog fragment that has no fragment view, as long as its dialog is
     * showing.
     */
    private static boolean shown(Fragment f) {
        return f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing();
    }

    /** The binding of a shown dialog's content: its view, or for a bottom sheet dialog the view it holds. */
    protected <T extends ViewDataBinding> T content(Class<? extends Fragment> type) {
        Fragment f = dialog(type);
        if (f.getView() != null) return DataBindingUtil.getBinding(f.getView());
        // Without a fragment view, the content is the first child of the view with id dismiss
        // inside the dialog.
        ViewGroup holder = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.dismiss);
        return DataBindingUtil.getBinding(holder.getChildAt(0));
    }

    /** The row of a list that shows this text, and its binding. */
    protected <T extends ViewDataBinding> T row(androidx.recyclerview.widget.RecyclerView list, String text) {
        waitFor(() -> withText(list, text) != null);
        View row = withText(list, text);
        assertTrue("no row " + text, row != null);
        // Unlike tapRow, this climbs only as far as the given list's direct child and reads that
        // child's binding.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return DataBindingUtil.getBinding(row);
    }

    /** The title bar's title, right-hand text and back arrow of the shown screen. */
    protected String title() {
        // Reads the title bar views by id from the shown screen; a screen without them throws a
        // NullPointerException.
        return ((TextView) current().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    protected TextView rightText() {
        return current().getView().findViewById(R.id.tv_tool_right);
    }

    /** A tap on a view that takes its taps by touch (ScaleView): down and up at its middle. */
    protected void touch(View view) {
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down and up at the centre, 50 ms apart, so a view that reacts to touch events rather
        // than to performClick sees a tap; coordinates are in the view's own space, as
        // dispatchTouchEvent on it expects.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }

    /** A person's swipe to the left across a view (a ScaleView row shows its end action). */
    protected void swipeLeft(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge so the down lands within the view.
        float y = view.getHeight() / 2f, x = view.getWidth() - 10f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each a tenth of the width further left and 10 ms apart; e.g. width 500
            // starts at 490 and steps to 440, 390, and finally -10.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * view.getWidth() / 10f, y, 0));
        }
        // Ends a full width left of the start, 120 ms after the down.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 120, android.view.MotionEvent.ACTION_UP, x - view.getWidth(), y, 0));
        // the row opens in 200 ms
        for (int i = 0; i < 5; i++) {
            // Five runs of 100 ms give the looper 500 ms, more than the 200 ms opening takes.
            idle();
        }
    }

    /** A person's slow drag on a wheel by a few rows: up (positive) turns it to later items. */
    protected void tapWheel(com.aigestudio.wheelpicker.WheelPicker wheel, int rows) {
        // The start position is kept so the end can be checked against it.
        int from = wheel.getCurrentItemPosition();
        assertTrue("no size: " + wheel, wheel.isShown() && wheel.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // the wheel shows five rows
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - rows * wheel.getHeight() / 5f;
        // to lies rows fifths of the height above the centre: height 500 and rows 2 give y 250 and
        // to 50, while negative rows drag downward.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move a second after the down, and the up another second later at the same
        // point, keep the drag slow.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 2000, android.view.MotionEvent.ACTION_UP, x, to, 0));
        idle();
        // The wheel must end exactly rows positions from where it started.
        assertTrue("wheel at " + wheel.getCurrentItemPosition(), wheel.getCurrentItemPosition() == from + rows);
    }

    /** Confirms the shown NotifyDialogFragment with its last button. */
    protected void confirm() {
        com.ut.smarthome.v3.widget.NotifyDialogFragment d = dialog(com.ut.smarthome.v3.widget.NotifyDialogFragment.class);
        ViewGroup content = (ViewGroup) d.getView();
        // The last child of the dialog's root view is taken as the confirm button.
        tap(content.getChildAt(content.getChildCount() - 1));
    }

    /** Types into the shown EditTextDialog and confirms it. */
    protected void enterText(String text) {
        com.ut.smarthome.v3.widget.EditTextDialog d = dialog(com.ut.smarthome.v3.widget.EditTextDialog.class);
        ViewGroup content = (ViewGroup) d.getView();
        ((android.widget.EditText) content.getChildAt(1)).setText(text);
        tap(content.getChildAt(2));
    }

    /** The scene or linkage of this name as the stand-in holds it. */
    protected com.ut.smarthome.v3.base.model.LinkageInfo linkage(String name) {
        // Lists the home's entries with the app's theme value, matches by linkage name and fetches
        // the detail of the first match; returns null when no entry has the name.
        for (com.ut.smarthome.v3.base.model.Scenes s : await(ApiManager.getInstance().getLinkageList(home.getOrgId(), com.ut.smarthome.v3.application.SmartHomeApp.theme)).data.getData()) {
            if (name.equals(s.getLinkageName())) {
                return await(ApiManager.getInstance().getLinkageDetail(home.getOrgId(), s.getLinkageId())).data;
            }
        }
        return null;
    }

    /** The popup window shown last. */
    protected static android.widget.PopupWindow popup() {
        // Robolectric's shadow of the application records popup windows; this gives the most
        // recent one, or null if none was shown.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shown view under root whose text is this text. */
    protected static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        // The first match in depth-first, child-index order, so an earlier view in the tree wins
        // over a later one with the same text.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, String text, List<View> found) {
        // contentEquals compares against any CharSequence, spanned text included; only an exact,
        // shown match counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** The home's devices as the stand-in holds them. */
    protected List<Device> devices() {
        // the devices a scene can set and the ones that trigger a linkage
        List<Device> all = new ArrayList<>(await(ApiManager.getInstance().listActionDevices(home.getOrgId(), 1)).data);
        // The two lists are joined as they are, so a device in both appears twice; device() takes
        // the first match.
        all.addAll(await(ApiManager.getInstance().getFilteredDevices(home.getOrgId(), 3, -1, 0, 1, 100)).data);
        return all;
    }

    protected Device device(String name) {
        for (Device d : devices()) {
            if (name.equals(d.getDeviceName())) return d;
        }
        // Fails with the name instead of returning null, so a missing device stops the test at
        // once.
        throw new AssertionError("no device " + name);
    }

    protected long addLinkage(LinkageCreateObject linkage) {
        // The org id is set on the caller's object before serialising, so the linkage always goes
        // to this test's home.
        linkage.orgId = home.getOrgId();
        // Gson serialises the object as the JSON body; the reply's data is the new id as a string,
        // parsed here to a long.
        return Long.parseLong(await(ApiManager.getInstance().createLinkage(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkage)))).data);
    }

    /** A person's pause of a second: taps on one control closer together are taken as one. */
    protected static void pause() {
        try {
            // Sleeps in real time, then runs the looper so what the last tap posted is done too.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Turned into an AssertionError so the test fails instead of going on early.
            throw new AssertionError(e);
        }
        idle();
    }

    protected static void idle() {
        // Runs the main looper's due tasks, advancing its clock by 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper (delays, the stand-in's replies) until done or 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        // Up to 100 rounds, each a 20 ms sleep and 100 ms of looper time, about 2 s real and 10 s
        // looper time in all; the condition is checked before each round, and after the last round
        // this simply returns, so callers check the outcome themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The first reply of a request, the main looper running meanwhile. */
    protected static <T> T await(Observable<T> request) {
        List<T> reply = new ArrayList<>();
        List<Throwable> error = new ArrayList<>();
        // Replies delivered through the main looper only arrive while waitFor runs it.
        request.subscribe(reply::add, error::add);
        waitFor(() -> !reply.isEmpty() || !error.isEmpty());
        // An error fails the test with the error as cause; any reply after the first is ignored.
        if (!error.isEmpty()) throw new AssertionError(error.get(0));
        assertTrue("no reply", !reply.isEmpty());
        return reply.get(0);
    }
}
