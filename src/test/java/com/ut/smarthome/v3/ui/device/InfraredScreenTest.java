package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding;
import com.ut.smarthome.v3.binding.ButtonTextBinding2;
import com.ut.smarthome.v3.binding.DeviceCardItemBinding;
import com.ut.smarthome.v3.binding.DeviceCategoryTabBinding;
import com.ut.smarthome.v3.binding.DeviceManageBinding;
import com.ut.smarthome.v3.binding.RecyclerPagerBinding;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeInfoFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeManagerFragment;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.binding.BaseKeyNameEditBinding;
import com.ut.smarthome.v3.binding.ButtonEditBinding;
import com.ut.smarthome.v3.binding.ConstraintListBinding;
import com.ut.smarthome.v3.binding.EditButtonBinding;
import com.ut.smarthome.v3.binding.TitleItemBinding;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomer2Fragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomer3Fragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerKeyListEditFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerNameEditFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerkeyEditFragment;
import com.ut.smarthome.v3.binding.InfraredControllerDebugFanBinding;
import com.ut.smarthome.v3.binding.ListContainerBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.ToolbarListBinding;
import com.ut.smarthome.v3.binding.SearchBindingBase;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.SelectBrandModelFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.SelectUtRemoteBrandFragment;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import com.ut.smarthome.v3.binding.RemoteDeviceBinding;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerKeyListFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddedFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerNormalDetailFragment;
import com.ut.smarthome.v3.binding.MainTabsBinding;
import com.ut.smarthome.v3.binding.RecyclerBinding5;
import com.ut.smarthome.v3.binding.SearchInputBinding;
import com.ut.smarthome.v3.binding.TagEditBinding;
import com.ut.smarthome.v3.binding.TextContentBinding;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragment;
import com.ut.smarthome.v3.ui.mine.WebViewFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerDebugFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerSelectType;
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartInfraredDialog;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * IR remotes of the home's IR blaster, from device management's IR tab: adding a remote from the
 * cloud's code library (type, brand, code matching, room), custom learnt remotes and the list of
 * added remotes, against the cloud stand-in on a home with an IR blaster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfraredScreenTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private UserInfo user;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        cloud = LocalCloud.start("src/test/resources/provision/provision-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // What LoginViewModel leaves behind: the session (kept by the request interceptor) and the user.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        RxAndroidPlugins.reset();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAppAndCloud() {
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void aFanRemoteIsFoundInTheLibraryMatchedAndPlacedInARoom() {
        openAddRemote();

        // the type list
        RecyclerBinding5 types = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> types.recyclerView.getChildCount() == 4);
        assertEquals(getString(R.string.string_add_remote_control), titleShown());
        assertEquals(getString(R.string.string_fan), ((TextView) ((ViewGroup) types.recyclerView.getChildAt(2)).getChildAt(1)).getText().toString());
        tap(types.recyclerView.getChildAt(2));

        // the brand list: common brands, then by letter, with the letter index and the search
        waitFor(() -> currentScreen() instanceof InfraredControllerAddSelectBrand && currentScreen().getView() != null);
        SearchInputBinding brands = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> brands.historyList.getChildCount() == 3);
        assertEquals(List.of("A", "G", "M"), texts(brands.historyList));
        assertEquals(List.of("Gree", "Midea", "Airmate", "Airmate", "Gree", "Midea"), brandNames(brands.resultList));
        brands.inputField.setText("mid");
        waitFor(() -> brandNames(brands.resultList).size() == 1);
        assertEquals(List.of("Midea"), brandNames(brands.resultList));
        brands.inputField.setText("");
        waitFor(() -> brandNames(brands.resultList).size() == 6);
        tap(brands.historyList.getChildAt(1));
        tap(brandRow(brands.resultList, "Gree", 1));

        // code matching: the first code does not work, the second works three times
        waitFor(() -> currentScreen() instanceof InfraredControllerDebugFragment && currentScreen().getView() != null);
        MainTabsBinding firstShown = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> fanPage(0) != null);
        assertEquals(getString(R.string.string_match_remote) + "(1/2)", firstShown.subtitleText.getText().toString());
        // the usage tutorial opens, and back to matching
        tap(firstShown.footerText);
        waitFor(() -> currentScreen() instanceof WebViewFragment);
        assertTrue(currentScreen() instanceof WebViewFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> currentScreen() instanceof InfraredControllerDebugFragment && currentScreen().getView() != null && fanPage(0) != null);
        MainTabsBinding match = DataBindingUtil.getBinding(currentScreen().getView());
        tap(fanPage(0).powerButton);
        waitFor(() -> match.tabBar.getVisibility() == View.VISIBLE);
        tap(match.topButton);
        tap(match.firstTab);
        waitFor(() -> fanPage(1) != null && match.pager.getCurrentItem() == 1);
        assertEquals(getString(R.string.string_match_remote) + "(2/2)", match.subtitleText.getText().toString());
        for (int i = 0; i < 3; i++) {
            tap(fanPage(1).powerButton);
            waitFor(() -> match.tabBar.getVisibility() == View.VISIBLE);
            tap(match.bottomButton);
        }

        // the new remote is placed in a room
        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        TagEditBinding room = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        tap(room.tagLayout.getChildAt(1));
        tap(room.actionButton);
        waitFor(() -> !(currentScreen() instanceof RoomAssignFragment));

        Device remote = cloudDevice("Gree FAN");
        assertNotNull(remote);
        assertEquals(70004, remote.getDeviceType());
        assertEquals("Bedroom", remote.getRegionName());
    }

    @Test
    public void aCustomRemoteLearnsAKeyThatIsRenamedAndDeletedAndIsPlacedInARoom() {
        openAddRemote();
        RecyclerBinding5 types = DataBindingUtil.getBinding(currentScreen().getView());
        tap(types.recyclerView.getChildAt(3));

        // the name: blank names cannot be sent
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerNameEditFragment && currentScreen().getView() != null);
        EditButtonBinding name = DataBindingUtil.getBinding(currentScreen().getView());
        name.inputEdit.setText("   ");
        assertFalse(name.actionButton.isEnabled());
        name.inputEdit.setText("Projector");
        tap(name.actionButton);

        // its keys: none yet, one added and learnt from the person's remote
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && currentScreen().getView() != null);
        waitFor(() -> keys().emptyText.getVisibility() == View.VISIBLE);
        assertEquals("Projector", keys().countText.getText().toString());
        long remoteId = cloudDevice("Projector").getDeviceId();
        tap(keys().submitButton);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer2Fragment && currentScreen().getView() != null);
        ButtonEditBinding keyName = DataBindingUtil.getBinding(currentScreen().getView());
        keyName.editText.setText("Power");
        tap(keyName.button);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer3Fragment && currentScreen().getView() != null);
        TitleItemBinding learning = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> learning.titleView.getText().length() > 0);
        // the countdown shows the seconds left (of 15)
        List<String> countdown = new ArrayList<>();
        for (long left = 14; left > 0; left--) countdown.add(activity.getString(R.string.study_code_tip, left));
        assertTrue(learning.titleView.getText().toString(), countdown.contains(learning.titleView.getText().toString()));
        // learnt: the screen goes back to the key's name, and back from there to the keys
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer2Fragment);
        assertEquals(getString(R.string.learn_success), ShadowToast.getTextOfLatestToast());
        tap(backArrow());
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keyNames(keys()).size() == 1);
        assertEquals(List.of("Power"), keyNames(keys()));
        assertTrue(cloudKeys(remoteId).get(0).isLearnCode());

        // the key renamed, then deleted
        tap(keys().deviceList.getChildAt(0));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerkeyEditFragment && currentScreen().getView() != null);
        BaseKeyNameEditBinding key = DataBindingUtil.getBinding(currentScreen().getView());
        key.nameEdit.setText("Power on");
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keyNames(keys()).contains("Power on"));
        assertEquals("Power on", cloudKeys(remoteId).get(0).getKeyName());
        tap(keys().deviceList.getChildAt(0));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerkeyEditFragment && currentScreen().getView() != null);
        BaseKeyNameEditBinding key2 = DataBindingUtil.getBinding(currentScreen().getView());
        tap(key2.confirmButton);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keys().emptyText.getVisibility() == View.VISIBLE);
        assertTrue(cloudKeys(remoteId).isEmpty());

        // the remote renamed
        tap(keys().countText);
        confirmText(EditTextDialog.class, "Hall projector");
        waitFor(() -> "Hall projector".equals(keys().countText.getText().toString()));
        assertEquals("Hall projector", keys().countText.getText().toString());
        assertNotNull(cloudDevice("Hall projector"));

        // and placed in a room on leaving
        tap(keys().leftIcon);
        DialogFragment ask = shownDialog(NotifyDialogFragment.class);
        ViewGroup buttons = (ViewGroup) ask.getView();
        tap(buttons.getChildAt(buttons.getChildCount() - 1));
        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        TagEditBinding room = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        assertEquals("Hall projector", room.inputEdit.getText().toString());
        tap(room.tagLayout.getChildAt(0));
        tap(room.actionButton);
        waitFor(() -> "Living room".equals(cloudDevice("Hall projector").getRegionName()));
        assertEquals("Living room", cloudDevice("Hall projector").getRegionName());
        assertEquals(70002, cloudDevice("Hall projector").getDeviceType());
    }

    @Test
    public void theAddedRemotesAreListedBulkDeletedAndEachOpensItsControlPage() {
        long blasterId = cloudDevice("IR blaster").getDeviceId();
        addRemote(blasterId, "tv_remote", 7001, 104);
        addRemote(blasterId, "fan", 6001, 101);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiManager.getInstance().addRemoteDevice("Projector", blasterId).blockingFirst();
        RxAndroidPlugins.reset();

        RecyclerPagerBinding screen = openDeviceManagement();
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        TextContentBinding blaster = dialogBinding(ThirdPartInfraredDialog.class, TextContentBinding.class);
        tap(blaster.textSecond);
        waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 3);
        assertEquals(getString(R.string.string_had_added_remotes), titleShown());
        assertEquals(List.of("Sony TV", "Gree FAN", "Projector"), remoteNames());

        // bulk delete: once with none picked, then the TV
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        assertEquals(View.VISIBLE, addedList().container.getVisibility());
        tap(addedList().container);
        assertEquals(getString(R.string.string_please_selected_controllers_whitch_need_deleted), ShadowToast.getTextOfLatestToast());
        tap(addedList().deviceList.getChildAt(0));
        tap(addedList().container);
        DialogFragment confirm = shownDialog(NotifyDialogFragment.class);
        ViewGroup buttons = (ViewGroup) confirm.getView();
        tap(buttons.getChildAt(buttons.getChildCount() - 1));
        waitFor(() -> remoteNames().size() == 2);
        assertEquals(List.of("Gree FAN", "Projector"), remoteNames());
        assertEquals(null, cloudDevice("Sony TV"));
        assertNotNull(cloudDevice("Gree FAN"));

        // each remote opens its control page
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        tap(addedList().deviceList.getChildAt(0));
        waitFor(() -> currentScreen() instanceof InfraredControllerNormalDetailFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof InfraredControllerNormalDetailFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 2);
        tap(addedList().deviceList.getChildAt(1));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof InfraredControllerAddCustomerKeyListFragment);
    }

    private void addRemote(long blasterId, String type, int rid, int brandId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceTypeName", type);
        body.put("deviceId", blasterId);
        body.put("rid", rid);
        body.put("brandId", brandId);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiManager.getInstance().addRemoteControl(body).blockingFirst();
        RxAndroidPlugins.reset();
    }

    private ListContainerBinding addedList() {
        return currentScreen() instanceof InfraredControllerAddedFragment && currentScreen().getView() != null
                ? DataBindingUtil.getBinding(currentScreen().getView()) : null;
    }

    private List<String> remoteNames() {
        List<String> names = new ArrayList<>();
        if (addedList() == null) return names;
        for (int i = 0; i < addedList().deviceList.getChildCount(); i++) {
            RemoteDeviceBinding row = DataBindingUtil.getBinding(addedList().deviceList.getChildAt(i));
            if (row != null) names.add(row.textView.getText().toString());
        }
        return names;
    }

    @Test
    public void aHostRemoteGetsItsBrandAndModelBoundFromTheHomeList() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        HomeFragment home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            waitFor(() -> true);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) home = (HomeFragment) f;
            }
        }
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        waitFor(() -> itemNamed(list, "Bedroom AC") != null);
        tap(itemNamed(list, "Bedroom AC"));

        // the brands of the host's air-conditioner remotes
        waitFor(() -> currentScreen() instanceof SelectUtRemoteBrandFragment && currentScreen().getView() != null);
        assertEquals(getString(R.string.string_add_remote_control), titleShown());
        SearchBindingBase brands = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> brandNames(brands.resultList).size() == 4);
        assertEquals(List.of("Gree", "Haier", "Gree", "Haier"), brandNames(brands.resultList));
        assertEquals(List.of("G", "H"), texts(brands.historyList));
        tap(brandRow(brands.resultList, "Gree", 1));

        // its models; the one picked is bound
        waitFor(() -> currentScreen() instanceof SelectBrandModelFragment && currentScreen().getView() != null);
        ToolbarListBinding models = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> models.recyclerView.getChildCount() == 2);
        models.searchInput.setText("YAP");
        waitFor(() -> models.recyclerView.getChildCount() == 1);
        assertEquals("YAP0F", ((TextView) ((ViewGroup) models.recyclerView.getChildAt(0)).getChildAt(0)).getText().toString());
        tap(models.recyclerView.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) confirm.findViewById(android.R.id.content);
        Button sure = findButton(content);
        tap(sure);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());

        Device remote = cloudDevice("Bedroom AC");
        assertEquals("ARC", remote.getDeviceModel());
        assertEquals(2, remote.getDeviceStatus());
    }

    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The home list's row of the device of that name. */
    private static View itemNamed(RecyclerView list, String name) {
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Device management, the IR tab, the blaster's dialog, "add remote": the type list. */
    private void openAddRemote() {
        RecyclerPagerBinding screen = openDeviceManagement();
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        TextContentBinding blaster = dialogBinding(ThirdPartInfraredDialog.class, TextContentBinding.class);
        tap(blaster.textFirst);
        waitFor(() -> currentScreen() instanceof InfraredControllerSelectType && currentScreen().getView() != null
                && ((RecyclerBinding5) DataBindingUtil.getBinding(currentScreen().getView())).recyclerView.getChildCount() == 4);
    }

    /** The key list of a custom remote, as shown now (its view is made anew on coming back). */
    private ConstraintListBinding keys() {
        return currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && currentScreen().getView() != null
                ? DataBindingUtil.getBinding(currentScreen().getView()) : null;
    }

    /** The title bar's back arrow of the shown screen. */
    private View backArrow() {
        Toolbar bar = currentScreen().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) return bar.getChildAt(i);
        }
        throw new AssertionError("no back arrow");
    }

    private static List<String> keyNames(ConstraintListBinding keys) {
        List<String> names = new ArrayList<>();
        if (keys.deviceList.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < keys.deviceList.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) keys.deviceList.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private List<CustomRemoteControlKey> cloudKeys(long remoteId) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return ApiManager.getInstance().queryCustomKeys(remoteId).blockingFirst().data;
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    // --- the way there, as a person goes: mine, home management, the home, device management ---

    private RecyclerPagerBinding openDeviceManagement() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        // the mine tab's "home management" row navigates with this action
        nav.navigate(R.id.action_mainFragment_to_smartHomeManageFragment);
        waitFor(() -> currentScreen() instanceof SmartHomeManagerFragment && currentScreen().getView() != null);
        SwipeToLoadRecyclerBinding homes = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> homes.recyclerView.getChildCount() == 1);
        homes.recyclerView.getChildAt(0).performClick();
        waitFor(() -> currentScreen() instanceof SmartHomeInfoFragment && currentScreen().getView() != null);
        ((SmartHomeCardBinding) DataBindingUtil.getBinding(currentScreen().getView())).mTopTwo.performClick();
        waitFor(() -> currentScreen() instanceof DeviceManageFragment && currentScreen().getView() != null);
        RecyclerPagerBinding screen = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> screen.menuList.getChildCount() == 6);
        assertEquals(getString(R.string.string_device_manage),
                ((TextView) currentScreen().getView().findViewById(R.id.tv_title)).getText().toString());
        return screen;
    }

    /** Clicks tab i and returns the names on the device rows of its page. */
    private List<String> openTab(RecyclerPagerBinding screen, int i) {
        screen.menuList.getChildAt(i).performClick();
        waitFor(() -> screen.contentPager.getCurrentItem() == i && shownPage() != null
                && shownPage().recyclerView.getChildCount() > 1);
        List<String> names = new ArrayList<>();
        RecyclerView rows = shownPage().recyclerView;
        for (int r = 0; r < rows.getChildCount(); r++) {
            if (DataBindingUtil.getBinding(rows.getChildAt(r)) instanceof DeviceCardItemBinding) {
                DeviceCardItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(r));
                assertTrue(row.getRoot().getHeight() > 0);
                names.add(row.textView54.getText().toString());
            }
        }
        return names;
    }

    /** The rows ignore a tap within a second of the last one (DebouncedClickListener.isFastClick). */
    private static void tapAfterAPause(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** A tap on a view a person can see (it has a size), then the replies it brings. */
    private static void tap(View view) {
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        settle();
    }

    /** Runs the main looper a moment (the replies of the stand-in to a tap). */
    private static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private String titleShown() {
        return ((TextView) currentScreen().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** The brand rows' names (brand rows hold two texts, letter headers one). */
    private static List<String> brandNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (row.getChildCount() == 2) names.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static View brandRow(RecyclerView list, String name, int occurrence) {
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (row.getChildCount() == 2 && name.equals(((TextView) row.getChildAt(0)).getText().toString()) && seen++ == occurrence) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The fan key page i of the matching screen, once shown. */
    private InfraredControllerDebugFanBinding fanPage(int i) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerDebugFanFragment
                    && f.getView() != null && ("f" + i).equals(f.getTag()) && f.getView().getWidth() > 0) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    /** The binding of the device list page the pager shows. */
    private DeviceManageBinding shownPage() {
        Fragment manage = currentScreen();
        int item = ((RecyclerPagerBinding) DataBindingUtil.getBinding(manage.getView())).contentPager.getCurrentItem();
        Fragment page = manage.getChildFragmentManager().findFragmentByTag("f" + item);
        return page == null || page.getView() == null ? null : DataBindingUtil.getBinding(page.getView());
    }

    private static String tabTitle(RecyclerPagerBinding screen, int i) {
        DeviceCategoryTabBinding tab = DataBindingUtil.getBinding(screen.menuList.getChildAt(i));
        return tab.tabTitle.getText().toString();
    }

    private static String labelText(ButtonTextBinding2 dialog) {
        return dialog.subtitle.getText().toString();
    }

    /** The binding of the content a dialog of that type shows in its window. */
    private <T extends ViewDataBinding> T dialogBinding(Class<? extends DialogFragment> type, Class<T> bindingType) {
        DialogFragment dialog = shownDialog(type);
        return bindingType.cast(bindingIn(dialog.getDialog().getWindow().getDecorView(), bindingType));
    }

    private static ViewDataBinding bindingIn(View view, Class<? extends ViewDataBinding> bindingType) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (bindingType.isInstance(binding)) return binding;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewDataBinding inner = bindingIn(((ViewGroup) view).getChildAt(i), bindingType);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private void confirmText(Class<? extends DialogFragment> type, String text) {
        DialogFragment dialog = shownDialog(type);
        ViewGroup content = (ViewGroup) dialog.getView();
        ((EditText) content.getChildAt(1)).setText(text);
        content.getChildAt(2).performClick();
        waitFor(() -> !dialog.isAdded());
    }

    private DialogFragment shownDialog(Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        assertNotNull(type.getSimpleName() + " shown", found[0]);
        return found[0];
    }

    private static DialogFragment find(FragmentManager fm, Class<? extends DialogFragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            DialogFragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The home's device of that name as the cloud lists it, or null. */
    private Device cloudDevice(String name) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            for (Device device : ApiManager.getInstance().getDevices(null, user.getOrgId(), null).blockingFirst().data) {
                if (name.equals(device.getDeviceName())) return device;
            }
            return null;
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    private String getString(int id) {
        return activity.getString(id);
    }

    private Fragment currentScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (the replies of the stand-in) until done or 10 s. */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
