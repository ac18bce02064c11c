/*
 * Static helpers for Robolectric screen tests: find the shown navigation destination or the data
 * binding of a fragment, advance the paused main looper until a condition holds, send touch
 * gestures, call the cloud API synchronously, and write QR code images. waitFor is the only way
 * these helpers let app time pass, and binding waits through it for a fragment's view to exist.
 */
package com.ut.smarthome.v3;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ut.smarthome.v3.common.network.response.Result;

import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** What the screen tests read off the running app: the shown screen, a page's binding, waiting. */
public final class Screens {
    private Screens() {
    }

    /** The destination fragment the navigation host shows. */
    public static Fragment current(FragmentActivity activity) {
        // The activity's layout must contain a NavHostFragment with id nav_host_fragment;
        // otherwise the cast or the call on host fails.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The binding of a fragment of the given class with a view in the activity (pages sit in their screen's child manager). */
    public static <T extends ViewDataBinding> T binding(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        // The lambda keeps each round's search result in found[0], so the fragment found in the
        // round that ends the wait is the one returned, and null is returned after a timeout.
        waitFor(() -> (found[0] = withView(activity.getSupportFragmentManager(), type)) != null);
        return found[0] == null ? null : DataBindingUtil.getBinding(found[0].getView());
    }

    /**
     * Depth-first search over all nested managers in which a later match replaces an earlier one,
     * so a match inside a matching fragment, or in a later sibling, wins over it.
     */
    private static Fragment withView(FragmentManager manager, Class<? extends Fragment> type) {
        Fragment found = null;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) found = f;
            Fragment inner = withView(f.getChildFragmentManager(), type);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Runs the main looper (the splash's delay, the replies of the stand-in) until done or 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // 100 rounds of 100 ms is 10 s of app time; a timeout returns quietly, so callers must
        // check the condition themselves.
        waitFor(done, 100);
    }

    /** The same for so many rounds, each 100 ms of the app's time. */
    public static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                // The short real sleep gives background threads, such as those waiting on server
                // replies, time to post their results before the looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The condition is checked only after the looper has run, so even a condition that is
            // already true costs one round.
            if (done.getAsBoolean()) return;
        }
    }

    /** A finger on the screen drags from the middle of the view by dy pixels (negative: up). */
    public static void pull(FragmentActivity activity, View view, int dy) {
        assertTrue("no size to pull: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // The middle of the view in window coordinates, which match the decor view's own
        // coordinates, where the events are sent.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each one tenth of dy further; with dy = -300, y falls by 30
            // each step and ends 300 px higher when the finger lifts at 200 ms.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A person's drag of the slider's thumb, from where it sits, to that share of its track. */
    public static void drag(android.widget.SeekBar bar, float share) {
        assertTrue("no size: " + bar, bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
        // The thumb starts at its current spot, paddingLeft + track × progress / max; with width
        // 400, paddings 20 each, progress 25 of 100 and share 0.5, track is 360, from is 110 and
        // to is 200.
        float from = bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax(), to = bar.getPaddingLeft() + track * share;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Events go straight to the bar, in the bar's own coordinates, ten moves 20 ms apart.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** A call to the cloud outside the screens, to read what the stand-in holds now. */
    public static <T> T callCloud(Supplier<Observable<Result<T>>> call) {
        // Main-thread scheduling is routed to the calling thread, so blockingFirst does not wait
        // on work queued to the paused main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Result<T> result = call.get().blockingFirst();
            // A failed result fails the test with the server's message; data may still be null on
            // success.
            assertTrue(result.msg, result.isSuccess());
            return result.data;
        } finally {
            // reset() clears every RxAndroid plugin handler, and it runs even when the assertion
            // fails, so later screen code schedules normally again.
            RxAndroidPlugins.reset();
        }
    }

    /** A picture of a QR code holding the text, as a phone or a label shows it: the scanner's `scan.image`. */
    public static File qrPicture(String text) throws IOException, WriterException {
        // A 300 × 300 module matrix in which a set bit is drawn black and a clear one white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        // The file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
