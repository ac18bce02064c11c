package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.DeviceControlBinding2;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;
import com.ut.smarthome.v3.ui.device.camera.ui.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera page, opened from the home list, plays the camera's live view through the EZVIZ stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CameraScreenTest extends DeviceSheetScreens {

    @Test
    public void theCameraPageOpensFromTheHomeListAndPlaysItsLiveView() {
        tap(homeItem("Camera"));

        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.cameraFragment);
        // The page's state (1 idle, 2 playing, 3 stopped) follows the player's messages.
        waitUntil(() -> cameraPage() != null && Integer.valueOf(2).equals(uiState().progress.get()));
        assertEquals(Integer.valueOf(2), uiState().progress.get());
        assertEquals("Camera", cameraPage().textTitle.getText().toString());
    }

    private PlayerUiState uiState() {
        try {
            java.lang.reflect.Field field = CameraFragment.class.getDeclaredField("uiState");
            field.setAccessible(true);
            return (PlayerUiState) field.get(shownFragment());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Fragment shownFragment() {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private DeviceControlBinding2 cameraPage() {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown == null || shown.getView() == null ? null : DataBindingUtil.getBinding(shown.getView());
    }
}
