package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.database.SmartHomeDao;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.SceneListBinding;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.cloud.CloudServer;

/**
 * The scene edit screen, opened as the scene list opens it after a login: the user, the homes and
 * the chosen home stored as LoginViewModel and HomeViewModel store them, then MainActivity and the
 * graph's manualSceneSettingFragment with the scene's id. The scenes come from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class)
public class SceneScreenTest {
    private CloudServer cloud;
    private SmartHomeInfo home;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        if (System.getProperty("cloud.url") == null) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                System.setProperty("cloud.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }
    }

    @Before
    public void logIn() throws IOException {
        cloud = CloudServer.start(HttpUrl.get(ApiManager.baseUrl).port(), "stubs/standin/cloud/example-data.json");
        Application app = RuntimeEnvironment.getApplication();
        ApiManager api = ApiManager.getInstance();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfo user = api.login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        List<SmartHomeInfo> homes = api.getSmartHomes().blockingFirst().data;
        home = homes.get(0);
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.orgId = home.getOrgId();
        scene.linkageType = 1;
        scene.isUse = 1;
        scene.linkageName = "Evening";
        // one action: switch on the home's first device that a scene can drive
        long deviceId = api.getDevicesByIds(home.getOrgId(), 1).blockingFirst().data.get(0).getDeviceId();
        scene.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 1, deviceId, null));
        assertTrue(api.createLinkage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(scene))).blockingFirst().isSuccess());
        RxAndroidPlugins.reset();

        SmartHomeDao dao = AppDataBase.getInstance(app).getSmartHomeDao();
        dao.saveUserInfo(user);
        dao.saveSmartHomeList(homes);
        UserInfoPrefs.getInstance(app).putLong2("org_id", home.getOrgId());
        HomeDataStore.setSmartHomeInfo(home);
    }

    @After
    public void stopAppAndCloud() {
        // The screens find the activity through the activity stack, which outlives a test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        cloud.stop();
    }

    @Test
    public void aManualSceneOpensInItsEditScreenWithItsNameAndDevice() throws Exception {
        SceneListBinding screen = DataBindingUtil.getBinding(openEditScreen().getView());
        // the action row, the scene's one device, the "add to home page" row
        assertEquals(3, screen.list.getAdapter().getItemCount());
    }

    @Test
    public void aRenamedSceneIsSavedToTheServersSceneList() throws Exception {
        // SceneListFragment.onCreate (the smart tab, built with the main screen) installs the
        // signal the edit screen posts to after a save.
        new ViewModelProvider(activity()).get(LinkageConditionViewModel.class).clearSignal = new MutableLiveData<>();
        Fragment fragment = openEditScreen();
        SceneListBinding screen = DataBindingUtil.getBinding(fragment.getView());
        LinkageEditViewModel viewModel = new ViewModelProvider(fragment).get(LinkageEditViewModel.class);
        viewModel.linkageName.set("Night");
        assertTrue(screen.addButton.isEnabled());
        screen.addButton.performClick();
        idleUntil(() -> viewModel.saveResultLive.getValue() != null);
        assertTrue(viewModel.saveResultLive.getValue().isSuccess());
        assertEquals("Night", scenes().get(0).getLinkageName());
    }

    private MainActivity activity() {
        if (activity == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }
        return activity;
    }

    /**
     * SceneListFragment.openSceneSetting: the scene from the list in HomeDataStore, its id in the
     * arguments, then the manual scene screen; waits until the loaded scene shows its name.
     */
    private Fragment openEditScreen() throws InterruptedException {
        Scenes scene = scenes().get(0);
        HomeDataStore.putExtra(scene.getLinkageId(), scene);
        Bundle args = new Bundle();
        args.putLong("sceneId", scene.getLinkageId());
        args.putString("headUrl", scene.getImageUrl());
        NavController nav = Navigation.findNavController(activity(), R.id.nav_host_fragment);
        nav.navigate(R.id.manualSceneSettingFragment, args);
        idleUntil(() -> {
            Fragment screen = screen();
            return screen != null && "Evening".equals(((SceneListBinding) DataBindingUtil.getBinding(screen.getView()))
                    .footerInclude.subtitleText.getText().toString());
        });
        assertEquals(R.id.manualSceneSettingFragment, nav.getCurrentDestination().getId());
        return screen();
    }

    private Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return screen instanceof ManualSceneSettingFragment && screen.getView() != null ? screen : null;
    }

    /** The scenes of the home as LinkageEditViewModel.loadScenes fetches them. */
    private List<Scenes> scenes() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Scenes> list = ApiManager.getInstance().getLinkageList(home.getOrgId(), SmartHomeApp.theme).blockingFirst().data.getData();
        RxAndroidPlugins.reset();
        return list;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
