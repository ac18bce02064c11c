/*
 * Checks the rename, favourite and offline behaviour that every device sheet shares. Each test
 * opens a sheet from the home list with the DeviceSheetScreens helpers and works its views with
 * tap and editor actions. It then polls with waitUntil until the sheet or the cloud, read back
 * through ApiManager, shows the outcome. Cloud checks come only after a UI signal, such as the
 * editor hiding, so they never race the sheet's own request.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceFanBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What every device sheet offers: rename (not to an empty name), favourite, and the offline gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSheetCommonTest extends DeviceSheetScreens {

    @Test
    public void theOwnerRenamesADeviceOnItsSheetAndTheCloudKeepsTheNewName() {
        LightFragment sheet = openSheet("Ceiling light", LightFragment.class);
        long deviceId = homeDevice("Ceiling light").getDeviceId();
        // The name label and the editor are both read from the sheet's dialog: tapping the label
        // shows the editor, and IME_ACTION_DONE on the editor submits it.
        TextView name = sheet.getDialog().findViewById(R.id.textView10);
        EditText editor = sheet.getDialog().findViewById(R.id.edt_device_name);

        tap(name);
        assertEquals(View.VISIBLE, editor.getVisibility());
        editor.setText("");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The editor going back to GONE shows the empty name was handled. Only then are the toast
        // and the still unchanged cloud name checked, so neither is read before the sheet reacts.
        waitUntil(() -> editor.getVisibility() == View.GONE);
        assertEquals("The device name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Ceiling light", cloudDevice(deviceId).getDeviceName());

        tap(name);
        editor.setText("Reading lamp");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // Waiting on the label rather than the cloud means the name has come back into the sheet;
        // the cloud is then read once to prove it was stored there too.
        waitUntil(() -> "Reading lamp".equals(name.getText().toString()));
        assertEquals("Reading lamp", cloudDevice(deviceId).getDeviceName());
    }

    @Test
    public void theStarOfASheetMarksTheDeviceAFavouriteOnTheCloud() {
        LightFragment sheet = openSheet("Ceiling light", LightFragment.class);
        long deviceId = homeDevice("Ceiling light").getDeviceId();
        CheckBox star = sheet.getDialog().findViewById(R.id.iv_star);
        // The star starts unchecked in the data file, so the later checked state can only come
        // from the tap.
        assertEquals(false, star.isChecked());

        tap(star);

        // Both the cloud's flag and the checkbox must agree, because the favourite request is sent
        // asynchronously and the box may update before or after the cloud does.
        waitUntil(() -> cloudDevice(deviceId).getIsFavorited() == 1 && star.isChecked());
        assertTrue(star.isChecked());
    }

    @Test
    public void anOfflineDevicesSheetSendsNothingAndSaysItIsOffline() {
        DeviceFanBindingBase fan = sheetOf("Garden fan", FanFragment.class);

        // Tapping the fan's name text is enough to hit the sheet's offline gate; sheetOf also
        // records "Garden fan" as the sheet's device.
        tap(fan.nameText);

        waitUntil(() -> "The device is offline".equals(ShadowToast.getTextOfLatestToast()));
        // Product device 0 still holding 0 on the cloud shows no command went out; cloudStatus
        // would return -1 if that entry were missing altogether.
        assertEquals(0, cloudStatus("Garden fan", 0));
    }

    private Device cloudDevice(long deviceId) {
        // The whole list comes from getDevicesByFloor, using the org id of the home device named
        // "Fan", and is scanned for the id. A missing device throws an AssertionError, so the test
        // fails on the spot instead of dereferencing null.
        List<Device> devices = await(ApiManager.getInstance().getDevicesByFloor(homeDevice("Fan").getOrgId(), 0, 0)).data;
        for (Device device : devices) {
            if (device.getDeviceId() == deviceId) return device;
        }
        throw new AssertionError("no device " + deviceId);
    }
}
