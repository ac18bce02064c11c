/*
 * Opens each multi-track curtain sheet from the home list through helpers inherited from
 * DeviceSheetScreens. Each test checks the positions the sheet's seek bars show on opening, taps
 * one of its buttons, then waits for the device's status on the cloud side to match. The console
 * test reaches the curtain row another way, through the home page's console entry and its curtain
 * tab, and moves the curtain with a touch on the row's slider. The last test drags the single
 * curtain's slider to two points in turn and checks the label and two cloud status values each
 * time.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.Screens;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.ConsoleBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.SelectableItemBinding3;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;
import com.ut.smarthome.v3.ui.console.ConsoleFragment;
import com.ut.smarthome.v3.ui.console.CurtainDeviceFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.binding.DeviceCurtainFourBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainRollerBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainDoubleBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainSingleBinding;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The curtain sheets, each opened from the home list (the single curtain's buttons are in
 * DeviceControlScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CurtainSheetsTest extends DeviceSheetScreens {

    @Test
    public void theDoubleCurtainSheetShowsBothPositionsAndItsOpenButtonOpensBoth() {
        DeviceCurtainDoubleBinding curtain = sheetOf("Double curtain", DoubleCurtainFragment.class);
        // Read before any tap, so these are the positions the sheet loaded, not ones a command
        // set.
        assertEquals(40, curtain.speedSeek.getProgress());
        assertEquals(60, curtain.brightnessSeek.getProgress());

        tapAndExpect(curtain.sixthFrame, 0, 100);
        waitForCloudStatus("Double curtain", 3, 100);
    }

    @Test
    public void theFourTrackCurtainSheetShowsItsTracksAndItsOpenButtonOpensGauzeAndDrapery() {
        DeviceCurtainFourBinding curtain = sheetOf("Four-track curtain", FourCurtainFragment.class);
        assertEquals(70, curtain.seekBar.getProgress());

        tapAndExpect(curtain.bottomLayout, 13, 100);
        waitForCloudStatus("Four-track curtain", 14, 100);
    }

    @Test
    public void theRollerBlindSheetShowsItsPositionAndItsOpenButtonRollsItUp() {
        DeviceCurtainRollerBinding blind = sheetOf("Roller blind", CurtainRollerFragment.class);
        assertEquals(30, blind.seekBar.getProgress());

        tapAndExpect(blind.frameThird, 0, 100);
        waitForCloudStatus("Roller blind", 2, 1);
    }

    @Test
    public void theConsolesCurtainRowShowsThePositionAndItsSliderMovesTheCurtain() {
        HomePageBinding home = binding(find(HomeFragment.class));
        tap(home.imageOne);
        ConsoleBinding console = screen(ConsoleFragment.class);
        // The tag chips arrive after the console loads, so tag 5 is waited for before it is looked
        // up and tapped.
        waitUntil(() -> console.flexTags.findViewWithTag(5) != null);
        tap(console.flexTags.findViewWithTag(5));
        SelectableItemBinding3 curtains = binding(deep(CurtainDeviceFragment.class));
        waitUntil(() -> withText(curtains.recyclerView, "Curtain") != null);
        View row = rowOf(withText(curtains.recyclerView, "Curtain"));
        GradientColorSeekBar position = row.findViewById(R.id.seekBar1);
        // This row's slider reports a fraction rather than a percentage, hence 0.5f with a
        // tolerance; its second slider must not be shown for this curtain.
        assertEquals(0.5f, position.getProgress(), 0.001f);
        assertTrue(row.findViewById(R.id.seekBar2).getVisibility() != View.VISIBLE);

        touch(position);

        waitForCloudStatus("Curtain", 0, 0);
    }

    @Test
    public void theSingleCurtainDraggedToAPositionGoesThereAndItsLabelShowsIt() {
        DeviceCurtainSingleBinding sheet = sheetOf("Curtain", CurtainSingleFragment.class);
        String before = sheet.statusView.getText().toString();
        // The points are visited in order and before carries the previous label, so each step must
        // move the slider to a new value.
        for (float at : new float[]{0.25f, 0.75f}) {
            Screens.drag(sheet.seekBar, at);
            int target = sheet.seekBar.getProgress();
            // Without this check an unchanged position would satisfy the label wait at once and
            // prove nothing.
            assertNotEquals(before, target + "%");
            waitUntil(() -> (target + "%").equals(sheet.statusView.getText().toString()));
            // Both the target and the reported position must have reached the slider's value.
            assertEquals(target, cloudStatus("Curtain", CurtainDevIds.getSingleTargetPositionId()));
            assertEquals(target, cloudStatus("Curtain", CurtainDevIds.getSingleCurtainPositionId()));
            before = target + "%";
        }
    }
}
