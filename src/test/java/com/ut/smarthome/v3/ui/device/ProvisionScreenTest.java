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
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartCameraDialog;
import com.ut.smarthome.v3.binding.EditFieldsBinding;
import com.ut.smarthome.v3.binding.TagEditBinding;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.BindCameraFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.NetworkConfigCameraFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.ScanQrCodeCameraFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.Manifest;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import static org.robolectric.Shadows.shadowOf;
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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * Device management of a home (mine, home management, the home, device management): its tabs
 * with the third-party devices of each, and a third-party device's settings dialog (rename,
 * unbind), against the cloud stand-in on a home with a camera, a detector and an IR blaster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProvisionScreenTest {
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
        System.clearProperty("scan.image");
        System.clearProperty("ezviz.cameras");
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void eachTabOfDeviceManagementShowsItsDevices() {
        RecyclerPagerBinding screen = openDeviceManagement();

        assertEquals(6, screen.menuList.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue("tab " + i + " has a height", screen.menuList.getChildAt(i).getHeight() > 0);
        }
        assertEquals(getString(R.string.string_dm_host), tabTitle(screen, 0));
        assertEquals(getString(R.string.string_dm_camera_ez), tabTitle(screen, 3));

        assertEquals(List.of("Smoke detector"), openTab(screen, 2));
        assertEquals(List.of("Garage camera", "Hall camera"), sorted(openTab(screen, 3)));
        assertEquals(List.of("IR blaster"), openTab(screen, 4));
    }

    @Test
    public void aCameraIsRenamedOnceEmptyAndThenUnbound() {
        RecyclerPagerBinding screen = openDeviceManagement();
        openTab(screen, 3);
        tapAfterAPause(rowNamed("Hall camera"));
        ButtonTextBinding2 dialog = dialogBinding(ThirdPartCameraDialog.class, ButtonTextBinding2.class);
        assertEquals("Hall camera", labelText(dialog));

        dialog.image.performClick();
        confirmText(EditTextDialog.class, "");
        assertEquals(getString(R.string.string_edit_device_name_null_tips), ShadowToast.getTextOfLatestToast());

        dialog.image.performClick();
        confirmText(EditTextDialog.class, "Porch camera");
        waitFor(() -> "Porch camera".equals(labelText(dialog)));
        assertEquals("Porch camera", labelText(dialog));
        assertEquals("Porch camera", cloudDevice("Porch camera").getDeviceName());

        dialog.button.performClick();
        DialogFragment confirm = shownDialog(NotifyDialogFragment.class);
        Button sure = (Button) ((ViewGroup) confirm.getView()).getChildAt(((ViewGroup) confirm.getView()).getChildCount() - 1);
        sure.performClick();
        waitFor(() -> cloudDevice("Porch camera") == null && !cardNames().contains("Porch camera"));
        assertEquals(null, cloudDevice("Porch camera"));
        assertEquals(List.of("Garage camera"), cardNames());
    }

    private List<String> cardNames() {
        List<String> names = new ArrayList<>();
        RecyclerView rows = shownPage().recyclerView;
        for (int r = 0; r < rows.getChildCount(); r++) {
            if (DataBindingUtil.getBinding(rows.getChildAt(r)) instanceof DeviceCardItemBinding) {
                names.add(((DeviceCardItemBinding) DataBindingUtil.getBinding(rows.getChildAt(r))).textView54.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aCameraIsScannedOnceWrongProbedSetUpBySmartConfigBoundAndPlacedInARoom() throws Exception {
        System.setProperty("ezviz.cameras", "src/test/resources/provision/cameras.json");
        System.setProperty("scan.image", qrPicture("not a camera").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerPagerBinding screen = openDeviceManagement();
        openTab(screen, 3);
        RecyclerView rows = shownPage().recyclerView;
        tapAfterAPause(rows.getChildAt(rows.getChildCount() - 1));

        // the scanner: a code that is not a camera's, then the camera's
        waitFor(() -> currentScreen() instanceof ScanQrCodeCameraFragment && getString(R.string.string_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.string_retry), ShadowToast.getTextOfLatestToast());
        System.setProperty("scan.image", qrPicture("6\rF98765432\rQWERTY\rCS-C6N").getPath());

        // not on a network yet: the camera is set up first
        waitFor(() -> currentScreen() instanceof BindCameraFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof BindCameraFragment);
        tap(currentScreen().getView().findViewById(R.id.btn_next_step));
        waitFor(() -> currentScreen() instanceof NetworkConfigCameraFragment && currentScreen().getView() != null);
        EditFieldsBinding wifi = DataBindingUtil.getBinding(currentScreen().getView());
        wifi.editText11.setText("HomeWifi");
        wifi.editText3.setText("secret12");
        tap(wifi.button17);

        // smart config: the camera joins, comes online and is bound to the home
        DialogFragment added = shownDialog(NotifyDialogFragment.class);
        ViewGroup content = (ViewGroup) added.getView();
        assertEquals(getString(R.string.add_device_success_tip), ((TextView) content.getChildAt(0)).getText().toString());
        Device camera = cloudDevice("Camera F98765432");
        assertNotNull(camera);
        assertEquals(11, camera.getDeviceCategory());
        assertEquals("F98765432", camera.getDeviceSerial());
        tap(content.getChildAt(content.getChildCount() - 1));

        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        TagEditBinding room = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        tap(room.tagLayout.getChildAt(1));
        tap(room.actionButton);
        waitFor(() -> "Bedroom".equals(cloudDevice("Camera F98765432").getRegionName()));
        assertEquals("Bedroom", cloudDevice("Camera F98765432").getRegionName());
    }

    @Test
    public void aCameraGetsItsWifiAgainFromItsCardBySoundWaveOnceItIsNotOnANetwork() {
        System.setProperty("ezviz.cameras", "src/test/resources/provision/cameras.json");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerPagerBinding screen = openDeviceManagement();
        openTab(screen, 3);

        // a camera that is on its network has to be reset first
        tapAfterAPause(rowNamed("Hall camera"));
        ButtonTextBinding2 online = dialogBinding(ThirdPartCameraDialog.class, ButtonTextBinding2.class);
        tap(online.label);
        waitFor(() -> getString(R.string.string_camera_need_reset).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.string_camera_need_reset), ShadowToast.getTextOfLatestToast());
        shownDialog(ThirdPartCameraDialog.class).dismiss();
        waitFor(() -> find(activity.getSupportFragmentManager(), ThirdPartCameraDialog.class) == null);

        // one that lost its network takes it again by sound wave
        tapAfterAPause(rowNamed("Garage camera"));
        ButtonTextBinding2 offline = dialogBinding(ThirdPartCameraDialog.class, ButtonTextBinding2.class);
        tap(offline.label);
        waitFor(() -> currentScreen() instanceof NetworkConfigCameraFragment && currentScreen().getView() != null);
        EditFieldsBinding wifi = DataBindingUtil.getBinding(currentScreen().getView());
        wifi.editText11.setText("HomeWifi");
        wifi.editText3.setText("secret12");
        tap(wifi.button17);
        DialogFragment done = shownDialog(NotifyDialogFragment.class);
        ViewGroup content = (ViewGroup) done.getView();
        assertEquals(getString(R.string.add_device_success_only_tip), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(true, standin.ezviz.CameraCloud.camera("G55555555").get("online").getAsBoolean());
        tap(content.getChildAt(content.getChildCount() - 1));
        waitFor(() -> currentScreen() instanceof DeviceManageFragment);
        assertTrue(currentScreen() instanceof DeviceManageFragment);
    }

    private View rowNamed(String name) {
        RecyclerView rows = shownPage().recyclerView;
        for (int r = 0; r < rows.getChildCount(); r++) {
            if (DataBindingUtil.getBinding(rows.getChildAt(r)) instanceof DeviceCardItemBinding
                    && name.equals(((DeviceCardItemBinding) DataBindingUtil.getBinding(rows.getChildAt(r))).textView54.getText().toString())) {
                return rows.getChildAt(r);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        java.util.Collections.sort(copy);
        return copy;
    }

    private static File qrPicture(String text) throws IOException, WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A tap on a view a person can see (it has a size), then the replies it brings. */
    private static void tap(View view) {
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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
        return cloudDevice(name, 1);
    }

    /** The n-th of the home's devices of that name as the cloud lists them, or null. */
    private Device cloudDevice(String name, int n) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            for (Device device : ApiManager.getInstance().getDevices(null, user.getOrgId(), null).blockingFirst().data) {
                if (name.equals(device.getDeviceName()) && --n == 0) return device;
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
