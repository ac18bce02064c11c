package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.typeAndConfirm;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding2;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.widget.EditTextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The homes jobs from the app's start: the signed-in user's MainActivity, the mine tab's home
 * management entry, the homes list and a home's info screen, against the cloud stand-in with two
 * homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomesScreenTest {
    private HomesApp app;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        app = HomesApp.start("src/test/resources/homes/two-homes.json", "13800138000");
    }

    @After
    public void stopAppAndCloud() {
        app.stop();
    }

    @Test
    public void theHomesListShowsTheUsersHomesAndItsIconOpensHomeCreation() {
        SwipeToLoadRecyclerBinding list = app.openHomesList(2);
        assertEquals("Demo home", homeName(list, 0));
        assertEquals("Beach house", homeName(list, 1));
        assertTrue(list.recyclerView.getChildAt(1).getHeight() < list.recyclerView.getHeight() / 2);
        assertEquals(app.activity.getString(R.string.string_smart_home_manage), app.title());

        tap(app.titleAction());
        app.screenBinding(CreateSmartHomeFragment.class);
        assertEquals(R.id.createSmartHomeFragment, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aHomeChosenInTheHomeScreensListBecomesTheCurrentHome() {
        HomePageBinding home = app.binding(HomeFragment.class);
        waitFor(() -> "Demo home".contentEquals(home.textTwo.getText()));
        tap(home.frameTwo);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView homes = popup.getContentView().findViewById(R.id.ry_home_list);
        waitFor(() -> homes.getChildCount() == 2);
        tap(homes.getChildAt(1));

        waitFor(() -> "Beach house".contentEquals(home.textTwo.getText()));
        assertEquals("Beach house", home.textTwo.getText().toString());
        // the stand-in keeps the chosen home as the user's current one
        waitFor(() -> isDefault(1));
        assertTrue(isDefault(1));
    }

    @Test
    public void theOwnerRenamesAHomeOnItsInfoScreenButNotToAnEmptyName() {
        SmartHomeCardBinding info = app.openHomeInfo(2, 0);
        assertEquals(app.activity.getString(R.string.string_smart_home_info), app.title());

        tap(info.view5);
        typeAndConfirm(app.view(EditTextDialog.class), "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Demo home", info.textView68.getText().toString());
        assertEquals("Demo home", homeNameInCloud(0));

        tap(info.view5);
        typeAndConfirm(app.view(EditTextDialog.class), "Town flat");
        waitFor(() -> "Town flat".contentEquals(info.textView68.getText()));
        assertEquals("Town flat", info.textView68.getText().toString());
        assertEquals("Town flat", homeNameInCloud(0));
    }

    private static String homeName(SwipeToLoadRecyclerBinding list, int position) {
        SmartHomeCardBinding2 home = DataBindingUtil.getBinding(list.recyclerView.getChildAt(position));
        return home.nameText.getText().toString();
    }

    private static String homeNameInCloud(int position) {
        return call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(position).getOrgName());
    }

    private static boolean isDefault(int position) {
        return call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(position).getIsDefault()) == 1;
    }
}
