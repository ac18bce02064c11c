/*
 * Drives the app for the homes tests. The constructor starts LocalCloud on a data file, signs in
 * by calling login and storing the user in a freshly cleared database, then launches MainActivity
 * and finds its NavController. start then waits for the main screen and for the start's background
 * work to end, and the navigation helpers reach each screen through taps. Every step waits through
 * waitFor, which sleeps and runs the main looper in rounds. Callers must end with stop, which
 * destroys the activity before it stops the cloud.
 */
package com.ut.smarthome.v3.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentSmartHomeInfoBinding;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.binding.FragmentMineBinding;
import com.ut.smarthome.v3.common.ui.view.BottomNavSuperBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The app as the homes, rooms and members tests run it: the cloud stand-in on a data file, a
 * signed-in user (what LoginViewModel leaves behind: the session and the stored user), MainActivity
 * on its main screen, and the ways a person goes from there (the mine tab, the homes list, a home's
 * info screen) with taps on views that have a size. The test classes point the setting cloud.url at
 * a free port before the app loads (LocalCloud.pointCloudUrlAtLocalPort in their @BeforeClass).
 */
final class HomesApp {
    /**
     * Runs for the object's whole life; only stop, or a failing constructor, stops it.
     */
    final CloudServer cloud;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    NavController nav;
    UserInfo user;

    private HomesApp(String dataFile, String account) throws IOException {
        cloud = LocalCloud.start(dataFile);
        // The caller never receives an object it could stop if signing in or launching throws, so
        // the cloud started just above is stopped here before the error is rethrown.
        try {
            signInAndLaunch(account);
        } catch (RuntimeException | Error e) {
            cloud.stop();
            throw e;
        }
    }

    private void signInAndLaunch(String account) {
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Cleared first so that a user or homes stored by an earlier test or an earlier account
        // cannot leak into this start.
        db.clearAllTables();
        // call runs main-thread observers on this thread, so blockingFirst does not hang on the
        // paused main looper; every account is sent the same password.
        user = call(() -> ApiManager.getInstance().login(account, "abc123456", "phone-1").blockingFirst().data);
        // Saved before buildActivity so the activity already finds the user when it starts.
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Signs in with this account and starts MainActivity; the splash goes on to the main screen. */
    static HomesApp start(String dataFile, String account) throws IOException {
        HomesApp app = new HomesApp(dataFile, account);
        waitFor(() -> app.nav.getCurrentDestination().getId() == R.id.mainFragment);
        app.awaitStartSettled();
        return app;
    }

    /**
     * Skips both waits, so the activity may still be on its first destination and the start's
     * requests may still be running.
     */
    static HomesApp startOnSplash(String dataFile, String account) throws IOException {
        return new HomesApp(dataFile, account);
    }

    /** Closes the app and starts it again signed in with another account of the same cloud. */
    void restartAs(String account) {
        // Only the activity is torn down; the cloud keeps running, so changes the earlier account
        // made are still there for the next one.
        controller.pause().stop().destroy();
        signInAndLaunch(account);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        awaitStartSettled();
    }

    /**
     * Waits until what the start set going has ended: the home screen asks the cloud for the homes
     * at once and again after the cloud's health check, and stores each reply, whose default home it
     * then shows; a reply stored after a person's first step would undo it.
     */
    private void awaitStartSettled() {
        // Both conditions must hold together: LocalCloud reports no app thread busy and the main
        // looper has no pending tasks.
        waitFor(() -> !LocalCloud.appThreadBusy() && Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    void stop() {
        try {
            // The finally stops the cloud even when tearing down the activity throws.
            controller.pause().stop().destroy();
        } finally {
            cloud.stop();
        }
    }

    // ---- the ways in ----

    /** The mine tab of the bottom bar. */
    FragmentMineBinding openMineTab() {
        BottomNavSuperBar bar = activity.findViewById(R.id.super_nar_bar);
        // The bar's items can appear after the first layout; the last child is the one tapped as
        // the mine tab.
        waitFor(() -> bar.getChildCount() > 0);
        tap(bar.getChildAt(bar.getChildCount() - 1));
        return binding(MineFragment.class);
    }

    /** The mine tab, then its home management entry (the entry's layout is the account area's). */
    FragmentHomeManagerBinding openHomesList(int homes) {
        openMineTab().layoutSecond.performClick();
        waitFor(() -> screen() instanceof SmartHomeManagerFragment && screen().getView() != null);
        FragmentHomeManagerBinding list = DataBindingUtil.getBinding(screen().getView());
        // getChildCount counts attached row views, not adapter items; the assert fails on a
        // timeout, because waitFor returns silently.
        waitFor(() -> list.recyclerView.getChildCount() == homes);
        assertEquals(homes, list.recyclerView.getChildCount());
        return list;
    }

    /** Taps the home's row in the homes list and waits for its info screen. */
    FragmentSmartHomeInfoBinding openHomeInfo(int homes, int position) {
        FragmentHomeManagerBinding list = openHomesList(homes);
        // position indexes the attached rows, so it must be a row that is laid out.
        tap(list.recyclerView.getChildAt(position));
        return screenBinding(SmartHomeInfoFragment.class);
    }

    /** Waits for the navigation host to show a screen of this class and gives its binding. */
    <T extends ViewDataBinding> T screenBinding(Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
        // Repeats the wait's test so that a timeout fails with a message naming the screen
        // actually shown.
        assertTrue("shows " + type.getSimpleName() + " (not " + screen() + ")", type.isInstance(screen()));
        return DataBindingUtil.getBinding(screen().getView());
    }

    Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the current destination; dialogs and sheets are not
        // found here, and view covers them.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    String title() {
        TextView title = screen().getView().findViewById(R.id.tv_title);
        return title.getText().toString();
    }

    /** The title bar's right-hand text or icon, whichever the screen shows. */
    View titleAction() {
        View text = screen().getView().findViewById(R.id.tv_tool_right);
        // The icon is returned whenever the text is not VISIBLE, whether INVISIBLE or GONE.
        return text.getVisibility() == View.VISIBLE ? text : screen().getView().findViewById(R.id.iv_tool_right);
    }

    <T extends ViewDataBinding> T binding(Class<? extends Fragment> type) {
        return DataBindingUtil.getBinding(view(type));
    }

    /** The view of the first shown fragment of this type (dialogs and sheets included). */
    View view(Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        // The lambda stores each search result in found[0] as it tests, so the last attempt's
        // match is still there after the wait.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        assertTrue(type.getSimpleName() + " is shown", found[0] != null);
        return found[0].getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // Depth-first: a fragment is checked before its children, and fragments being removed
            // are skipped so a closing dialog is not returned.
            if (type.isInstance(f) && f.getView() != null && !f.isRemoving()) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    // ---- what a person does ----

    /** A person's tap: the view is on the screen with a size, then it is clicked. */
    static void tap(View view) {
        // isShown is true only when the view and all its ancestors are visible and attached.
        waitFor(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is shown", view.isShown());
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // The condition is never true, so this always runs exactly three rounds, letting what the
        // click posted run.
        waitFor(() -> false, 3);
    }

    /** Types into the dialog's text field and taps its confirm button. */
    static void typeAndConfirm(View dialog, String text) {
        EditText field = first(dialog, EditText.class);
        field.setText(text);
        // The first Button under the dialog is taken as its confirm button.
        tap(first(dialog, Button.class));
    }

    /** Swipes the row to the left, as a person opens its menu. */
    static void swipeLeft(View row) {
        long t = System.currentTimeMillis();
        // For a row 1080 wide, the touch goes down at x 1070, moves 30 px every 10 ms down to 770,
        // and lifts at 770 after 120 ms, 300 px left in all.
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Five full rounds let the swipe's settle animation finish.
        waitFor(() -> false, 5);
    }

    /** The first text view under root that shows this text. */
    static TextView withText(View root, String text) {
        // contentEquals compares with any CharSequence, so styled text matches as well as plain
        // strings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the confirm button of a notice (NotifyDialogFragment), its last button. */
    static void confirm(View notice) {
        // Relies on the notice's root being a ViewGroup whose last child is the confirm button.
        tap(((ViewGroup) notice).getChildAt(((ViewGroup) notice).getChildCount() - 1));
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V first(View root, Class<V> type) {
        // The root itself is checked first, then its children depth-first, so the topmost match in
        // tree order wins.
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A call to the cloud outside the screens (the test's own look at the stand-in's state). */
    static <T> T call(Callable<T> call) {
        // Main-thread work runs on the calling thread while the call lasts; reset in the finally
        // clears every RxAndroidPlugins handler, not only this one.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return call.call();
        } catch (Exception e) {
            // Checked exceptions from the call become an AssertionError, so the test fails instead
            // of having to declare them.
            throw new AssertionError(e);
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    static void waitFor(BooleanSupplier done) {
        // The default of 100 rounds is about 2 s of real sleep and 10 s of looper time.
        waitFor(done, 100);
    }

    /** Runs the main looper (the splash's delay, the replies of the stand-in) until done or n steps. */
    static void waitFor(BooleanSupplier done, int steps) {
        // done is checked before each round, so nothing runs if it already holds; when the steps
        // run out the method returns without failing.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The sleep gives other threads real time to answer, then the main looper's clock
            // moves 100 ms and the tasks that have come due run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
