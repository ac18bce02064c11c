/*
 * Opens the plain, toning and dimming light sheets from the home list and checks what each shows
 * from the device's status and what its control sends. The DeviceSheetScreens helpers return the
 * sheet fragment or its binding, and the command checks wait for values the cloud records rather
 * than trusting the screen alone.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.DeviceToningLightBinding;
import com.ut.smarthome.v3.binding.DeviceDimmingLightBinding;
import com.ut.smarthome.v3.binding.DeviceLightBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The light sheets (plain, toning and dimming light), each opened from the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LightSheetsTest extends DeviceSheetScreens {

    @Test
    public void theLightSheetShowsItIsOnAndItsLabelTurnsItOff() {
        LightFragment sheet = openSheet("Ceiling light", LightFragment.class);
        // The device name sits in the dialog's own view, found by id, not in the sheet binding.
        assertEquals("Ceiling light", ((TextView) sheet.getDialog().findViewById(R.id.textView10)).getText().toString());
        DeviceLightBindingBase light = sheetBinding(sheet);
        assertEquals("Close", light.label.getText().toString());

        tap(light.label);

        // Waits until the cloud holds the two values 0 and 0 for this device after the label tap.
        waitForCloudStatus("Ceiling light", 0, 0);
    }

    @Test
    public void theToningLightSheetShowsBrightnessAndItsModeButtonSetsTheMode() {
        DeviceToningLightBinding arc = sheetOf("Toning light", ToningLightFragment.class);
        assertEquals(30, arc.dimmingArc.getProgress());
        assertEquals(40, arc.colorTemperatureArc.getProgress());

        // The tip text is the toning sheet's mode control; the tap must lead to the values 2 and
        // 1.
        tapAndExpect(arc.tipText, 2, 1);
    }

    @Test
    public void theDimmingLightSheetShowsItsLevelAndItsPowerButtonTurnsItOff() {
        DeviceDimmingLightBinding card = sheetOf("Dimming light", DimmingLightFragment.class);
        assertEquals(30, card.progress.getProgress());

        // The power control is the panel's container itself; its tap must lead to the same 0 and 0
        // as the plain light's off.
        tapAndExpect(card.panel.container, 0, 0);
    }
}
