/*
 * Starts a local cloud server and a LAN host server on free ports from one data file, hands their
 * address and port to the app through system properties, turns on Bluetooth LE with a lock
 * advertising, and only then creates the application and launches its launcher activity. After
 * about four seconds pass on both the real clock and the looper clock, it prints the visible view
 * tree, saves a picture of the window and stops the three servers in the reverse order of their
 * start.
 */
package com.ut.smarthome.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;
import standin.cloud.HostSide;
import standin.host.HostServer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: starts the cloud stand-in on a free port of 127.0.0.1, points the app at it (system
 * property cloud.url), starts the LAN host stand-in beside it (system property udp.host.port),
 * then starts the app's launcher activity (from AndroidManifest.xml) under Robolectric, lets the
 * splash screen move on, prints the view tree and saves a screenshot (target/screenshots/launch.png).
 * Excluded from the normal test run; run it with
 *   mvn -q test -Dtest=LaunchApp            (optionally -Dlaunch.activity=fully.qualified.Activity)
 * The application is created lazily, after cloud.url is set, since its onCreate reads it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Port 0 lets the server take any free port, and getUrl gives back the address it actually
        // got.
        CloudServer cloud = CloudServer.start(0, "stubs/standin/cloud/example-data.json");
        System.setProperty("cloud.url", cloud.getUrl());
        System.out.println("cloud stand-in on " + cloud.getUrl());
        // the LAN host stand-in beside it, on the hosts and devices of the same state
        HostServer hosts = HostServer.start(0, "stubs/standin/cloud/example-data.json", HostSide.of(cloud));
        System.setProperty("udp.host.port", String.valueOf(hosts.getPort()));

        // With lazy loading this first call creates the application, so both properties must be
        // set above this line.
        Context context = RuntimeEnvironment.getApplication();
        // the phone's Bluetooth LE is on, and the smart lock of the data file is near it
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        standin.lock.LockStandIn lock = standin.lock.LockStandIn.start("stubs/standin/cloud/example-data.json");
        System.out.println("lock stand-in " + lock.mac + " (type " + lock.type + ") advertising");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // An empty default means no override; a name that is given must be an Activity class on
        // the classpath, or Class.forName below throws.
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            // The intent is limited to the app's own package, so only its MAIN/LAUNCHER activities
            // match; when several match, the first one returned is used.
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = found.get(0).activityInfo.name;
        }
        System.out.println("launching " + name + " (package " + context.getPackageName() + ")");
        intent.setClassName(context, name);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup takes the activity through create, start, resume and becoming visible, so its
        // views exist and are laid out before the wait.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The splash reads the stored user on a background thread and moves on 2 s later.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("title: " + activity.getTitle());
        dump(activity.getWindow().getDecorView(), "");
        ScreenCheck.picture(activity.getWindow().getDecorView(), "launch");
        System.out.println("screenshot: " + new File(System.getProperty("screenshot.dir", "target/screenshots"), "launch.png"));
        lock.stop();
        hosts.stop();
        cloud.stop();
    }

    /**
     * Prints one line per visible view, with two more spaces of indent for each level; a view that
     * is invisible or gone is skipped along with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + ScreenCheck.describe(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
