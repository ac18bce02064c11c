/*
 * Starts the whole app as if a user were already logged in. Setup logs in through ApiManager
 * against the local cloud server, fetches the homes and creates two scenes. It then stores the
 * user and homes in the database, the preferences and HomeDataStore, launches MainActivity and
 * waits until navigation reaches the main fragment. Tests move through the real navigation graph
 * and check results against the server's scene list, with idleUntil as their only wait. Each test
 * starts a fresh server and activity and tears both down afterwards.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.database.SmartHomeDao;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.binding.SceneSwitchBinding;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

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

/**
 * The smart tab's scene list and the manual scene edit screen, reached as after a login: the user,
 * the homes and the chosen home stored as LoginViewModel and HomeViewModel store them, then
 * MainActivity, whose splash moves on to the main screen. The scenes come from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class)
public class SceneScreenTest {
    /**
     * Started in each test's setup with the fixture data and stopped after the test.
     */
    private CloudServer cloud;
    /**
     * The logged-in user's first home; its org id scopes every scene call.
     */
    private SmartHomeInfo home;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The activity's nav host controller, used to wait for destinations and to open the edit
     * screen directly.
     */
    private NavController nav;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void logInAndStart() throws Exception {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        Application app = RuntimeEnvironment.getApplication();
        ApiManager api = ApiManager.getInstance();
        // While this handler is set, work scheduled on AndroidSchedulers.mainThread() runs at once
        // on the calling thread, so the blocking calls below do not wait on an idle main looper.
        // reset restores the normal scheduler before the activity starts.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfo user = api.login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        List<SmartHomeInfo> homes = api.getSmartHomes().blockingFirst().data;
        home = homes.get(0);
        // an automatic scene and a manual one that switches on the home's first device
        long deviceId = api.listActionDevices(home.getOrgId(), 1).blockingFirst().data.get(0).getDeviceId();
        addScene(api, 2, "Morning", null);
        addScene(api, 1, "Evening", new LinkageCreateObject.Action(0, 0, 1, deviceId, null));
        RxAndroidPlugins.reset();

        // LoginViewModel.cacheUserInfo, HomeViewModel.switchSmartHome
        SmartHomeDao dao = AppDataBase.getInstance(app).getSmartHomeDao();
        // The org_id preference and HomeDataStore both name the chosen home, so the screens open
        // on it.
        dao.saveUserInfo(user);
        dao.saveSmartHomeList(homes);
        UserInfoPrefs.getInstance(app).putLong("org_id", home.getOrgId());
        HomeDataStore.setSmartHomeInfo(home);

        // the splash finds the stored user and moves on to the main screen
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // setup alone leaves the splash showing, so the wait lets it move to the main fragment
        // before any test begins.
        idleUntil(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAppAndCloud() {
        // The screens find the activity through the activity stack, which outlives a test.
        controller.pause().stop().destroy();
        // Each test starts its own server in logInAndStart, so that server is stopped here.
        cloud.stop();
    }

    @Test
    public void theSmartTabListsTheHomesAutomaticScenes() throws Exception {
        // the bottom bar's smart tab: MainFragment turns its pager to page 1, the scene list
        ViewPager2 pager = activity.findViewById(R.id.viewPage2);
        // Passing false to setCurrentItem shows page 1 at once, without a smooth scroll.
        pager.setCurrentItem(1, false);
        RecyclerView list = activity.findViewById(R.id.linearSceneList);
        idleUntil(() -> list.getChildCount() > 0);
        // Only Morning is listed here: the manual scene Evening is not in the automatic list.
        assertEquals(1, list.getAdapter().getItemCount());
        SceneSwitchBinding item = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Morning", item.subtitleText.getText().toString());
    }

    @Test
    public void aRenamedManualSceneIsSavedToTheServersSceneList() throws Exception {
        // SceneListFragment.openSceneSetting: the scene in HomeDataStore, its id in the arguments
        Scenes scene = scene("Evening");
        HomeDataStore.putExtra(scene.getLinkageId(), scene);
        Bundle args = new Bundle();
        args.putLong("sceneId", scene.getLinkageId());
        args.putString("headUrl", scene.getImageUrl());
        nav.navigate(R.id.action_mainFragment_to_manualSceneSettingFragment, args);
        // Waits for the fragment's view and for the scene's name in the footer, so the scene is
        // loaded before the model is changed.
        idleUntil(() -> editScreen() != null
                && "Evening".equals(binding(editScreen()).footerInclude.subtitleText.getText().toString()));
        Fragment screen = editScreen();

        // The model is asked for with the fragment as owner. The test relies on this being the
        // instance the screen uses, and setting linkageName directly takes the place of typing the
        // name.
        LinkageEditViewModel viewModel = new ViewModelProvider(screen).get(LinkageEditViewModel.class);
        viewModel.linkageName.set("Night");
        // saving needs a name and the scene's device, loaded from the server
        assertTrue(binding(screen).addButton.isEnabled());
        // performClick runs the click handling without any touch events. saveResultLive is set
        // once the server answers.
        binding(screen).addButton.performClick();
        idleUntil(() -> viewModel.saveResultLive.getValue() != null);
        assertTrue(viewModel.saveResultLive.getValue().isSuccess());
        // The id is unchanged, so the save renamed the existing scene instead of creating another.
        assertEquals(scene.getLinkageId(), scene("Night").getLinkageId());
    }

    private void addScene(ApiManager api, int type, String name, LinkageCreateObject.Action action) {
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.orgId = home.getOrgId();
        scene.linkageType = type;
        scene.isUse = 1;
        scene.linkageName = name;
        // The automatic scene is created without actions, so its actionList stays null.
        scene.actionList = action == null ? null : Collections.singletonList(action);
        // The body is the scene serialised as JSON with a UTF-8 JSON media type. A failed create
        // fails the setup.
        assertTrue(api.createLinkage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(scene))).blockingFirst().isSuccess());
    }

    private Fragment editScreen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the current destination. It counts only
        // once it is the edit screen and has a view.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return screen instanceof ManualSceneSettingFragment && screen.getView() != null ? screen : null;
    }

    private static FragmentManualSceneSetting1Binding binding(Fragment screen) {
        // The binding is recovered from the fragment's root view, which was inflated through data
        // binding.
        return DataBindingUtil.getBinding(screen.getView());
    }

    /** The scene of this name in the home's list, as LinkageEditViewModel.loadScenes fetches it. */
    private Scenes scene(String name) throws InterruptedException {
        List<List<Scenes>> reply = new ArrayList<>();
        // Subscribes instead of blocking, because the reply may be delivered through the main
        // looper, which idleUntil keeps advancing until the list is collected.
        ApiManager.getInstance().getLinkageList(home.getOrgId(), SmartHomeApp.theme).subscribe(r -> reply.add(r.data.getData()));
        idleUntil(() -> !reply.isEmpty());
        // Only the first reply is read. A missing name fails the test.
        for (Scenes scene : reply.get(0)) {
            if (name.equals(scene.getLinkageName())) {
                return scene;
            }
        }
        throw new AssertionError("no scene " + name);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of a 50 ms sleep plus 50 ms of main looper time, about five
        // seconds in all. The final assertion fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
