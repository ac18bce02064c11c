/*
 * Opens the single curtain's control sheet from the home list through the DeviceSheetScreens
 * helpers, run on the example data file. It checks that the sheet shows the curtain's name and
 * position, and that the open button drives both the slider and the cloud status to 100.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.DeviceCurtainSingleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device control sheet as the home screen opens it: the demo account of the cloud stand-in's
 * example data is logged in and stored the way LoginViewModel stores it, MainActivity starts, the
 * splash moves on to the main screen, and a tap on the curtain in the home device list opens its
 * control sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceControlScreenTest extends DeviceSheetScreens {

    /**
     * The base class's hook for the data file; this class runs on the example data.
     */
    @Override
    protected String dataFile() {
        return "stubs/standin/cloud/example-data.json";
    }

    @Override
    protected String firstDevice() {
        return "Curtain";
    }

    @Test
    public void tappingTheCurtainOnTheHomeListOpensItsControlSheetShowingItsPosition() {
        DeviceCurtainSingleBinding sheet = openCurtainSheet();
        TextView name = find(CurtainSingleFragment.class).getDialog().findViewById(R.id.textView10);
        assertEquals("Curtain", name.getText().toString());
        // The label and the slider must agree on the position the sheet loaded.
        assertEquals("50%", sheet.statusView.getText().toString());
        assertEquals(50, sheet.seekBar.getProgress());
    }

    @Test
    public void theOpenButtonSendsTheTargetPositionToTheCloudAndTheSheetFollows() {
        DeviceCurtainSingleBinding sheet = openCurtainSheet();

        tap(sheet.frameLayout3);

        // The slider is waited for first, so the cloud value is read only after the sheet has
        // followed.
        waitUntil(() -> sheet.seekBar.getProgress() == 100);
        assertEquals(100, cloudStatus("Curtain", 0));
    }

    private DeviceCurtainSingleBinding openCurtainSheet() {
        CurtainSingleFragment curtain = openSheet("Curtain", CurtainSingleFragment.class);
        // the sheet is a dialog: its views are in the dialog's window
        DeviceCurtainSingleBinding sheet = DataBindingUtil.findBinding(curtain.getDialog().findViewById(R.id.fy_open_curtain));
        // findBinding returns null when the view is not part of a data-bound layout.
        assertNotNull(sheet);
        return sheet;
    }
}
