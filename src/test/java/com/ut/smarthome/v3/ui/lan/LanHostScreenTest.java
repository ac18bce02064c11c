/*
 * The app runs against two servers in one process: the cloud server from LocalCloud and a
 * HostServer. HostSide.of(cloud) gives both of them one shared view of the hosts, so the tests
 * read and set host state directly. The setup starts both servers, logs in through ApiManager,
 * saves the user and starts MainActivity. The tests then walk the screens, such as the host search
 * and bind screens, the host card and the device sheets in LAN mode, and check the result on the
 * host side. The helpers cover the shared paths: entering LAN mode, opening the host tab or a host
 * card, answering the app's dialogs and reading texts from every shown window. The waitFor helper
 * pumps the main looper while the servers reply on other threads.
 */
package com.ut.smarthome.v3.ui.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentBindHostBinding;
import com.ut.smarthome.v3.binding.FragmentSearchAndBindHostBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainSingleBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.base.app.SmartHostServer;
import com.ut.smarthome.v3.common.udp.UdpDataSource;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceAirControllerBindingBase;
import com.ut.smarthome.v3.ui.device.AirControllerFragment;
import com.ut.smarthome.v3.ui.device.CurtainSingleFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.binding.FragmentModifyHostBinding;
import com.ut.smarthome.v3.binding.FragmentModifyHostPasswordBinding;
import com.ut.smarthome.v3.ui.mine.ModifyHostFragment;
import com.ut.smarthome.v3.ui.mine.ModifyHostPasswordFragment;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;
import com.ut.smarthome.v3.ui.mine.BindHostFragment;
import com.ut.smarthome.v3.ui.mine.HostManageFragment;
import com.ut.smarthome.v3.ui.mine.SearchAndBindHostFragment;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.cloud.CloudServer;
import standin.cloud.HostSide;
import standin.host.HostServer;

/**
 * The LAN host jobs from the app's start, with the cloud stand-in and the LAN host stand-in in one
 * process (src/test/resources/lan/lan-data.json: the example home and its host, and an unbound
 * host "Hall host" with the password 654321 on the LAN; the air conditioner, on, has its temperature,
 * switch and mode at 41, 42 and 43 on the host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanHostScreenTest {
    /**
     * The same data file seeds both the cloud and the host server, so their homes and hosts agree.
     */
    private static final String DATA = "src/test/resources/lan/lan-data.json";

    private CloudServer cloud;
    private HostServer hosts;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private UserInfo user;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        cloud = LocalCloud.start(DATA);
        // Port 0 lets the host server take any free port. The chosen port goes into the
        // udp.host.port property, which the teardown clears.
        hosts = HostServer.start(0, DATA, HostSide.of(cloud));
        System.setProperty("udp.host.port", String.valueOf(hosts.getPort()));
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // Main-thread work is routed to the trampoline scheduler so that blockingFirst can return
        // on this thread. It is reset before the activity starts, so the app keeps its normal
        // scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        RxAndroidPlugins.reset();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAppAndStandIns() {
        try {
            // the app's tip dialog is process-wide (ToastHelper): it closes with this activity
            com.ut.smarthome.v3.common.ui.toast.ToastHelper.dismissCurrent();
            // Tearing down the activity comes first, inside try. The finally block clears the
            // process-wide state and stops both servers even when the teardown throws.
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            // the LAN flag, the host connection and the UDP socket are process-wide: later tests start without them
            UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_is_in_lan", false);
            SmartHostServer.close();
            UdpDataSource.getInstance(new byte[6]).close();
            System.clearProperty("udp.host.port");
            // The host server stops before the cloud, so it stops while the cloud it was started
            // with still runs.
            if (hosts != null) hosts.stop();
            if (cloud != null) cloud.stop();
        }
    }

    @Test
    public void aHostFoundOnTheLanIsBoundWithItsPasswordOnceTheWrongOneIsRefused() {
        RecyclerView list = openHostSearch();
        // the search lists what the hosts answered within 1.5 s (on its own thread), then the cloud's reply marks the
        // host this user owns and the list rebinds its rows, which can swap the rows' views
        com.ut.smarthome.v3.Screens.waitFor(() -> rowOf(list, "Hall host") != null && rowOf(list, "Living room host") != null
                && DataBindingUtil.<com.ut.smarthome.v3.binding.SearchHostBinding>getBinding(rowOf(list, "Living room host")).iconTwo.getVisibility() == View.VISIBLE, 300);
        View row = rowOf(list, "Hall host");
        assertNotNull("the search lists the unbound host", row);
        assertNotNull("and the home's own host", rowOf(list, "Living room host"));
        Button bind = row.findViewById(R.id.btn_bind);
        assertTrue(bind.getWidth() > 0 && bind.getHeight() > 0);

        // the search's tip closes 200 ms after its result
        waitFor(() -> windowRoots().isEmpty());
        bind.performClick();
        enterPassword("000000");
        waitFor(() -> shownText().contains("绑定失败"));
        assertTrue(shownText().contains("绑定失败"));
        // After the refused password the host must still be missing from the shared host records.
        assertNull(HostSide.of(cloud).host("02-00-00-00-00-0A"));

        waitFor(() -> windowRoots().isEmpty());
        bind.performClick();
        enterPassword("654321");
        String bound = activity.getString(R.string.string_had_bound);
        // The button is looked up again on the current row, for the rebinding reason above. Its
        // text turns into the app's "had bound" string once binding succeeds.
        waitFor(() -> bound.equals(((Button) rowOf(list, "Hall host").findViewById(R.id.btn_bind)).getText().toString()));
        assertEquals(bound, ((Button) rowOf(list, "Hall host").findViewById(R.id.btn_bind)).getText().toString());
        // The bound host must now belong to the signed-in user's home on the cloud side.
        assertEquals(user.getOrgId(), HostSide.of(cloud).host("02-00-00-00-00-0A").get("orgId").getAsLong());
    }

    @Test
    public void aSearchNoHostAnswersSaysSo() {
        // Stopping the host server before the search opens means no host can answer it.
        hosts.stop();
        openHostSearch();
        NotifyDialogFragment[] notice = new NotifyDialogFragment[1];
        // the search gives up once no host has answered for 1.5 s (on its own thread)
        com.ut.smarthome.v3.Screens.waitFor(() -> (notice[0] = find(activity.getSupportFragmentManager(), NotifyDialogFragment.class)) != null && notice[0].getView() != null, 300);
        assertNotNull(notice[0]);
        // contentEquals compares the resource string with each TextView's CharSequence, including
        // spanned text.
        assertTrue(texts(notice[0].getView()).stream().anyMatch(v -> activity.getString(R.string.string_cant_search_any_host).contentEquals(v.getText())));
    }

    @Test
    public void inLanModeTheCurtainsOpenButtonReachesTheHostAndTheSheetShowsTheStateReadBack() {
        // findBinding walks up from the open button to the sheet's binding root.
        DeviceCurtainSingleBinding sheet = DataBindingUtil.findBinding(openSheetInLanMode("Curtain", CurtainSingleFragment.class, R.id.fy_open_curtain));

        sheet.frameLayout3.performClick();

        waitFor(() -> sheet.seekBar.getProgress() == 100);
        assertEquals(100, sheet.seekBar.getProgress());
        // the host stand-in set the curtain's position (index 2 on its host) in the shared state
        assertEquals(100, hostVariable(2));
    }

    @Test
    public void inLanModeTheAirConditionersTemperatureUpReachesItsTemperatureOnTheHostAndLeavesItsMode() {
        // The sheet's binding sits on the container's first child, not on the container.
        DeviceAirControllerBindingBase ac = DataBindingUtil.getBinding(((ViewGroup) openSheetInLanMode("Air conditioner", AirControllerFragment.class, R.id.deviceContainer)).getChildAt(0));
        assertEquals("26", ac.unitView.getText().toString());
        assertTrue(ac.topLayout.getWidth() > 0 && ac.topLayout.getHeight() > 0);

        ac.topLayout.performClick();

        // the sheet sends the temperature half a second after the tap
        waitFor(() -> hostVariable(41) == 27);
        assertEquals(27, hostVariable(41));
        // The mode's state has to stay 0 after a temperature change, so the sheet must not
        // overwrite the mode while it sends the temperature.
        assertEquals(0, hostVariable(43));
        assertEquals("27", ac.unitView.getText().toString());
    }

    /** The state of the variable at that index on the home's host. */
    private int hostVariable(int indexNo) {
        // Rows are matched on column 0 (the index), and column 3 is returned as the state. get()
        // throws NoSuchElementException when the host has no variable with that index.
        return HostSide.of(cloud).variables("02-00-00-00-00-01").stream().filter(v -> v[0] == indexNo).findFirst().get()[3];
    }

    @Test
    public void inLanModeAManualSceneRunsOnTheHost() {
        // a manual scene that switches the ceiling light (index 1 on the host, now on) off
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiManager api = ApiManager.getInstance();
        // The light's device id is read from column 4 of the host's first variable row, so the
        // scene's action targets that device.
        long lightId = HostSide.of(cloud).variables("02-00-00-00-00-01").get(0)[4];
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.orgId = user.getOrgId();
        scene.linkageType = 1;
        scene.isUse = 1;
        scene.linkageName = "Lights out";
        scene.isFavorited = 1;
        // The scene is created through the app's own ApiManager before LAN mode begins, so the
        // home screen fetches it as a favourite.
        scene.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 0, lightId, null));
        assertTrue(api.createLinkage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new com.google.gson.Gson().toJson(scene))).blockingFirst().isSuccess());
        // The reset comes before enterLanMode, so the app's screens run on the normal main-thread
        // scheduler.
        RxAndroidPlugins.reset();
        enterLanMode();

        // a favourite manual scene shows on the home screen; a tap runs it
        HomeFragment home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView scenes = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listTwo;
        // Exactly one tile is expected: the scene created above.
        waitFor(() -> scenes.getChildCount() == 1);
        View tile = scenes.getChildAt(0);
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        tile.performClick();

        // in LAN mode the app searches the hosts for 1.5 s (on its own thread) before it runs the scene on them
        com.ut.smarthome.v3.Screens.waitFor(() -> HostSide.of(cloud).variables("02-00-00-00-00-01").get(0)[3] == 0, 300);
        assertEquals(0, HostSide.of(cloud).variables("02-00-00-00-00-01").get(0)[3]);
        // the host's report of the change reaches the app's database (SmartHostServer)
        AppDataBase db = AppDataBase.getInstance(activity);
        // Reading from the app's database shows that the host's report came back to the app, not
        // just that the host changed.
        waitFor(() -> db.getSmartHomeDao().getDevice(lightId).getProductDevStatus(0) == 0);
        assertEquals(0, db.getSmartHomeDao().getDevice(lightId).getProductDevStatus(0));
    }

    @Test
    public void aPullWithTheCloudOutOfReachShowsTheHostsStatesAndOnceItIsBackLeavesLanMode() throws IOException {
        RecyclerView list = enterLanMode();
        // The 80% comes from the host, because enterLanMode set it while the cloud was down.
        assertEquals("80%", shownState(list, "Curtain"));
        assertTrue(inLan());

        // The cloud comes back, and a second pull must switch the app out of LAN mode again.
        cloud.restart();
        pullAtTheTop(list);
        waitFor(() -> !inLan());
        assertFalse(inLan());
    }

    /**
     * This reads the process-wide LAN flag that the teardown resets to false.
     */
    private boolean inLan() {
        return UserInfoPrefs.getInstance(activity).getBoolean("key_is_in_lan");
    }

    /**
     * The home screen after a login (its devices, hosts and the hosts' variables fetched from the
     * cloud), then the phone on the host's LAN (the cloud out of reach, a pull on the home list) and
     * a tap on the device with this name in the home list: the view with this id, once its sheet
     * shows it.
     */
    private View openSheetInLanMode(String name, Class<? extends DialogFragment> type, int viewId) {
        // enterLanMode leaves the home list showing the host's states. The device's item is then
        // looked up by name and tapped.
        RecyclerView list = enterLanMode();
        waitFor(() -> itemNamed(list, name) != null);
        itemNamed(list, name).performClick();
        DialogFragment[] sheet = new DialogFragment[1];
        // The sheet only counts as open once its dialog exists and has laid out the view the
        // caller asked for.
        waitFor(() -> (sheet[0] = find(activity.getSupportFragmentManager(), type)) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().findViewById(viewId) != null);
        return sheet[0].getDialog().findViewById(viewId);
    }

    /**
     * The home screen with what the login fetched (devices, hosts, their variables); then the cloud
     * goes out of reach, the curtain is moved to 80% on the host meanwhile (the cloud, down, pushes
     * nothing) and a pull on the home list finds the phone on the host's LAN: the list shows the
     * host's states. Gives the home list.
     */
    private RecyclerView enterLanMode() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        AppDataBase db = AppDataBase.getInstance(activity);
        // The two counts are what the login's fetch yields for this data file. Only once they are
        // in the database can a LAN pull read host states.
        waitFor(() -> db.getSmartHomeDao().getHostDeviceBaseData().size() == 8 && db.getSmartHomeDao().getSmartHomeHosts().size() == 1);
        HomeFragment home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        // The curtain must first show the cloud's 50%, so the later 80% can only have come from
        // the host.
        waitFor(() -> "50%".equals(shownState(list, "Curtain")));
        // The cloud stops before the host-side change, so nothing of that change reaches the app
        // through the cloud.
        cloud.stop();
        HostSide.of(cloud).setStatus("02-00-00-00-00-01", 3, 80);

        pullAtTheTop(list);
        // the LAN search waits 1.5 s for hosts to answer before it reads their states
        com.ut.smarthome.v3.Screens.waitFor(() -> "80%".equals(shownState(list, "Curtain")), 300);
        return list;
    }

    /** A finger pulls the home list down from its top (where the list scrolled to show a device). */
    private void pullAtTheTop(RecyclerView list) {
        // A pull only refreshes when it starts at the top, and idling the main looper makes the
        // scroll take effect first.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        com.ut.smarthome.v3.Screens.pull(activity, list, 500);
    }

    /** The state the home list shows for the device of that name. */
    private static String shownState(RecyclerView list, String name) {
        // This returns null until the item is laid out, which lets callers poll it inside waitFor.
        View item = itemNamed(list, name);
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_description)).getText().toString();
    }

    /** The home list's item view of the device of that name. */
    private static View itemNamed(RecyclerView list, String name) {
        // The method returns null while the adapter is not yet a DeviceListAdapter, or when the
        // device or its holder is missing.
        if (!(list.getAdapter() instanceof DeviceListAdapter)) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                // Scrolling to the item and idling the main looper makes the RecyclerView bind its
                // row, so the holder can be found.
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void theHostCardRenamesTheHost() {
        FragmentModifyHostBinding card = openHostCard("Living room host");
        assertTrue(card.icon.getWidth() > 0);

        card.icon.performClick();
        // The pencil icon opens the app's EditTextDialog, which is filled the same way as the bind
        // password dialog.
        enterText("Hall host");

        waitFor(() -> "Hall host".equals(card.titleView.getText().toString()));
        assertEquals("Hall host", card.titleView.getText().toString());
        // The new name must reach the shared host record, not only the card's title.
        assertEquals("Hall host", HostSide.of(cloud).host("02-00-00-00-00-01").get("hostName").getAsString());
    }

    @Test
    public void theHostPasswordChangesOnceTheWrongOldOneIsRefused() {
        FragmentModifyHostBinding card = openHostCard("Living room host");
        card.frameSecond.performClick();
        waitFor(() -> currentScreen() instanceof ModifyHostPasswordFragment && currentScreen().getView() != null);
        FragmentModifyHostPasswordBinding form = DataBindingUtil.getBinding(currentScreen().getView());
        assertEquals(activity.getString(R.string.string_modify_host_pwd), ((TextView) currentScreen().getView().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(form.button.getWidth() > 0);

        // The old-password field gets a wrong value, while the new password and its repeat agree.
        form.editThird.setText("111111");
        form.editSecond.setText("24680246");
        form.editFirst.setText("24680246");
        form.button.performClick();
        // The condition is never true, so this runs all 100 rounds, giving the app and the servers
        // time to refuse before the check below.
        waitFor(() -> false);
        assertTrue(currentScreen() instanceof ModifyHostPasswordFragment);
        // After the refusal the screen stays open and the host keeps its old password.
        assertEquals("123456", HostSide.of(cloud).password("02-00-00-00-00-01"));

        form.editThird.setText("123456");
        form.button.performClick();
        waitFor(() -> !(currentScreen() instanceof ModifyHostPasswordFragment));
        // Leaving the password screen is the sign of success, and the host now holds the new
        // password.
        assertEquals("24680246", HostSide.of(cloud).password("02-00-00-00-00-01"));
    }

    @Test
    public void theHostCardUnbindsTheHost() {
        FragmentModifyHostBinding card = openHostCard("Living room host");
        card.actionButton.performClick();
        confirm(activity.getString(R.string.string_sure));

        waitFor(() -> HostSide.of(cloud).host("02-00-00-00-00-01") == null);
        assertNull(HostSide.of(cloud).host("02-00-00-00-00-01"));
        // the home is still there, without its host
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertEquals("Demo home", ApiManager.getInstance().getHomeList().blockingFirst().data.get(0).getOrgName());
        RxAndroidPlugins.reset();
    }

    @Test
    public void theHostCardUpgradesTheHostOnceAndRefusesTheSameVersionAgain() throws InterruptedException {
        RecyclerView hostTab = openHostTab();
        // The same host tab view is kept for both attempts, so the second card is opened from the
        // list the first one returned to.
        FragmentModifyHostBinding card = openHostCard(hostTab, "Living room host");
        assertTrue(card.frameFirst.getHeight() > 0);
        card.frameFirst.performClick();
        // confirm clicks the button with exactly this label. The same label is used for both
        // upgrade attempts.
        confirm("升级");
        waitFor(() -> shownText().contains("升级成功"));
        assertTrue(shownText().contains("升级成功"));
        // The shared host record must show the new version after the first upgrade.
        assertEquals("2.0.0", HostSide.of(cloud).host("02-00-00-00-00-01").get("appVersion").getAsString());

        // the upgrade row closed the card: once the result has closed and a second has passed (the host list takes
        // no tap within a second of the last), the owner opens it again and tries once more
        waitFor(() -> windowRoots().isEmpty());
        Thread.sleep(1000);
        openHostCard(hostTab, "Living room host").frameFirst.performClick();
        confirm("升级");
        waitFor(() -> shownText().contains("升级失败"));
        assertTrue(shownText().contains("升级失败"));
        // The second attempt must leave the version as it was after the first upgrade.
        assertEquals("2.0.0", HostSide.of(cloud).host("02-00-00-00-00-01").get("appVersion").getAsString());
    }

    /** The host tab of the home's device management, then a tap on the host's card. */
    private FragmentModifyHostBinding openHostCard(String hostName) {
        return openHostCard(openHostTab(), hostName);
    }

    /**
     * The row must be found and laid out before it is tapped. The card is done only once its title
     * shows the host's name, because the title fills in after the view exists.
     */
    private FragmentModifyHostBinding openHostCard(RecyclerView hostTab, String hostName) {
        waitFor(() -> rowOf(hostTab, hostName) != null);
        View row = rowOf(hostTab, hostName);
        assertTrue(row.getHeight() > 0);
        row.performClick();
        ModifyHostFragment[] card = new ModifyHostFragment[1];
        waitFor(() -> (card[0] = find(activity.getSupportFragmentManager(), ModifyHostFragment.class)) != null && card[0].getView() != null);
        FragmentModifyHostBinding binding = DataBindingUtil.getBinding(card[0].getView());
        waitFor(() -> hostName.equals(binding.titleView.getText().toString()));
        return binding;
    }

    /** Taps the button with this text on the confirmation (NotifyDialogFragment) that opened. */
    private void confirm(String button) {
        // The assertion fails the test when the confirmation has no clickable view with this exact
        // text.
        NotifyDialogFragment[] confirm = new NotifyDialogFragment[1];
        waitFor(() -> (confirm[0] = find(activity.getSupportFragmentManager(), NotifyDialogFragment.class)) != null && confirm[0].getView() != null);
        assertTrue(clickText(confirm[0].getView(), button));
    }

    /**
     * Clicks the first view, depth-first, whose text equals the given text and that has a click
     * listener. It returns true once a click was handled.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The home's device management (as the home info screen opens it), its host tab's add button, then the bind screen's button. */
    private RecyclerView openHostSearch() {
        RecyclerView hostTab = openHostTab();
        waitFor(() -> hostTab.getChildCount() > 0);
        // The add entry is the host tab's last row, after the host rows.
        View add = hostTab.getChildAt(hostTab.getChildCount() - 1);
        assertTrue(add.getHeight() > 0);
        add.performClick();

        // currentScreen must be the bind screen, with its view created, before its binding can be
        // read.
        waitFor(() -> currentScreen() instanceof BindHostFragment && currentScreen().getView() != null);
        FragmentBindHostBinding next = DataBindingUtil.getBinding(currentScreen().getView());
        next.button.performClick();

        waitFor(() -> currentScreen() instanceof SearchAndBindHostFragment && currentScreen().getView() != null);
        // The search screen's title carries the home's name, which shows that the home passed from
        // the tab reached this screen.
        assertEquals("Demo home", ((TextView) currentScreen().getView().findViewById(R.id.tv_title)).getText().toString());
        FragmentSearchAndBindHostBinding search = DataBindingUtil.getBinding(currentScreen().getView());
        return search.recyclerView;
    }

    /**
     * Opens device management the way the home info screen does: the home is fetched from the
     * cloud and handed over as a parcelable under the screen's argument key.
     */
    private RecyclerView openHostTab() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        // the home screen has loaded its home's host before the person goes on
        waitFor(() -> AppDataBase.getInstance(activity).getSmartHomeDao().getSmartHomeHosts().size() == 1);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        SmartHomeInfo home = ApiManager.getInstance().getHomeList().blockingFirst().data.get(0);
        RxAndroidPlugins.reset();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_argument_smarthomeinfo", home);
        nav.navigate(R.id.deviceManageFragment, bundle);

        HostManageFragment[] tab = new HostManageFragment[1];
        // The host tab is a child fragment of the management screen, so the search starts from
        // that screen's child fragment manager.
        waitFor(() -> (tab[0] = find(currentScreen().getChildFragmentManager(), HostManageFragment.class)) != null && tab[0].getView() != null);
        return tab[0].getView().findViewById(R.id.rv_list);
    }

    private void enterText(String text) {
        enterPassword(text);
    }

    /**
     * The code relies on the layout of the EditTextDialog's root: child 1 is the text field and
     * child 2 the confirm button. The wait ends once the dialog's view is gone, which means it was
     * dismissed.
     */
    private void enterPassword(String password) {
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = find(activity.getSupportFragmentManager(), com.ut.smarthome.v3.widget.EditTextDialog.class)) != null
                && dialog[0].getView() != null);
        ViewGroup content = (ViewGroup) dialog[0].getView();
        EditText field = (EditText) content.getChildAt(1);
        field.setText(password);
        content.getChildAt(2).performClick();
        waitFor(() -> dialog[0].getView() == null);
    }

    /**
     * Only the rows currently laid out are searched. A row matches when any of its TextViews holds
     * exactly the host's name.
     */
    private static View rowOf(RecyclerView list, String hostName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (TextView text : texts(row)) {
                if (hostName.equals(text.getText().toString())) return row;
            }
        }
        return null;
    }

    /** The texts on every window's views (the result tip is a dialog of its own). */
    private String shownText() {
        StringBuilder out = new StringBuilder();
        for (View root : windowRoots()) {
            for (TextView text : texts(root)) out.append(text.getText()).append('\n');
        }
        return out.toString();
    }

    /**
     * ShadowDialog lists every dialog shown so far, including dismissed ones, so only those still
     * showing are kept.
     */
    private static List<View> windowRoots() {
        List<View> roots = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Collects every TextView under the view depth-first, hidden ones and subclasses such as
     * Button and EditText included.
     */
    private static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination
     * now on screen.
     */
    Fragment currentScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (the stand-ins' replies arrive on other threads) until done or 10 s. */
    void waitFor(BooleanSupplier done) {
        // Each round sleeps 20 ms for the servers' threads and then runs 100 ms of main-looper
        // time. 100 rounds give 10 s of looper time in about 2 s of sleep. When time runs out the
        // method returns without failing, and the assertion after it reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption turns into a test failure rather than being swallowed, so the
                // loop cannot silently stop early.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
