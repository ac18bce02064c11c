/*
 * Tests the home management screen against the cloud data that dataFile names, through the helpers
 * this class inherits. One test checks the homes the list shows. The other renames the home
 * through the view model the screens share, then checks both the first row's text and the home
 * list the cloud itself returns.
 */
package com.ut.smarthome.v3.ui.mine;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.binding.ItemSmartHomeBinding;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.ui.device.DeviceManageScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mine area's home management screen, opened from the home screen as the app opens it, with
 * a signed-in user (the session the login made and the user LoginViewModel stores).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeManageScreenTest extends DeviceManageScreens {

    @Override
    protected String dataFile() {
        // The test expectations rest on this file's contents: one home, named "Demo home".
        return "stubs/standin/cloud/example-data.json";
    }

    @Test
    public void theHomeManageScreenListsTheHomesOfTheCloud() {
        FragmentHomeManagerBinding screen = openHomeManagement(1);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Demo home", homeNameShown(screen));
    }

    @Test
    public void renamingAHomeReachesTheCloudAndTheList() {
        FragmentHomeManagerBinding screen = openHomeManagement(1);
        // as SmartHomeInfoFragment's rename dialog does, through the screens' shared view model
        HomeManageViewModel viewModel = new ViewModelProvider(activity).get(HomeManageViewModel.class);
        // A one-element array because the lambda cannot assign a local; it stays null until the
        // callback runs, so the assert below fails if no reply came.
        Boolean[] renamed = new Boolean[1];
        viewModel.renameHome(user.getOrgId(), "Beach house", ok -> renamed[0] = ok);

        // The rename reply arrives asynchronously, so the row only changes after it; the asserts
        // that follow fail if the wait ran out first.
        waitFor(() -> "Beach house".equals(homeNameShown(screen)));
        assertEquals(Boolean.TRUE, renamed[0]);
        assertEquals("Beach house", homeNameShown(screen));
        // Reads the home list straight from the cloud, so the test knows the rename reached the
        // server and not only the row.
        assertEquals("Beach house", call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(0).getOrgName()));
    }

    private static String homeNameShown(FragmentHomeManagerBinding screen) {
        // Only the first row is read, which is enough while the data holds a single home.
        ItemSmartHomeBinding home = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(0));
        return home.nameText.getText().toString();
    }
}
