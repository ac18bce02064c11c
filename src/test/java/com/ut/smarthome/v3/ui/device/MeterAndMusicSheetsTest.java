/*
 * Drives two device sheets inside the test activity and checks what each shows and sends. The
 * meter test reads the meter's value off its sheet and taps the settings entry. It then takes the
 * Intent the activity recorded and builds the settings activity from it, because Robolectric
 * records started activities instead of launching them. Next it fills the four alarm fields and
 * saves, and polls the cloud through ApiManager until the saved alarms come back. The music test
 * waits for the volume bound from the device and then taps play.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.AmmeterValue;
import com.ut.smarthome.v3.binding.AmmeterEditBinding;
import com.ut.smarthome.v3.binding.DeviceBgmusicBinding;
import com.ut.smarthome.v3.ui.SettingAmmeterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The electricity meter's sheet with its alarm settings, and the background music sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MeterAndMusicSheetsTest extends DeviceSheetScreens {

    @Test
    public void theMeterSheetShowsItsReadingAndItsSettingsSaveTheAlarmsToTheCloud() {
        AmmeterFragment sheet = openSheet("Electricity meter", AmmeterFragment.class);
        long deviceId = homeDevice("Electricity meter").getDeviceId();
        // Collects the text of every view under the device container, so the reading passes
        // wherever it sits in the sheet's layout.
        assertTrue(SensorSheetsTest.texts((ViewGroup) sheet.getDialog().findViewById(R.id.deviceContainer)).contains("123.45"));

        tap(sheet.getDialog().findViewById(R.id.tv_ammeter_setting));

        // Returns the next Intent recorded by startActivity and removes it from the queue; a tap
        // that started nothing yields null and fails on getComponent.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingAmmeterActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the page through create, start, resume and visible, and passing the
        // captured Intent gives it the extras the sheet put there.
        ActivityController<SettingAmmeterActivity> settings = Robolectric.buildActivity(SettingAmmeterActivity.class, started).setup();
        // The finally block tears the second activity down even when an assertion fails, so it
        // does not outlive the test.
        try {
            AppCompatActivity page = settings.get();
            // A one-element array lets the polling lambda hand the fragment out, since a lambda
            // can only capture effectively final locals.
            Fragment[] shown = new Fragment[1];
            waitUntil(() -> {
                for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                    // A fragment can be registered before its view exists, and the binding below
                    // is read from that view, so both conditions are required.
                    if (f instanceof AmmeterSettingFragment && f.getView() != null) shown[0] = f;
                }
                return shown[0] != null;
            });
            // getBinding gives null for a view not inflated through data binding, which the next
            // assertion turns into a clear failure.
            AmmeterEditBinding form = DataBindingUtil.getBinding(shown[0].getView());
            assertNotNull(form);
            assertEquals("电量报警设置", ((TextView) shown[0].getView().findViewById(R.id.tv_title)).getText().toString());
            // Only the second field (300, read back as the month alarm) and the fourth (3600, the
            // year alarm) are checked against the cloud afterwards.
            form.editFirst.setText("10");
            form.editSecond.setText("300");
            form.editThird.setText("900");
            form.editFourth.setText("3600");

            tap(form.button);

            // The save reaches the cloud asynchronously, so the month value turning 300 marks that
            // the write landed before the year value is read once.
            waitUntil(() -> alarm(deviceId).getMonthAlarm() == 300);
            assertEquals(3600, (int) alarm(deviceId).getYearAlarm());
        } finally {
            // Moves the page back through the lifecycle in Android's order before it is dropped.
            settings.pause().stop().destroy();
        }
    }

    @Test
    public void theMusicSheetShowsItsVolumeAndItsPlayButtonStartsPlaying() {
        DeviceBgmusicBinding music = sheetOf("Background music", BgMusicFragment.class);
        // the sheet's binding gets its device from the database (BaseDeviceFragment.observeDevice)
        // and shows it on the next frame
        waitUntil(() -> "10".equals(music.textTwo.getText().toString()));
        assertEquals("10", music.textTwo.getText().toString());

        tapAndExpect(music.playButton, 0, 1);
    }

    /**
     * Asks the cloud on every call and blocks on the result, with no caching, so each poll in the
     * meter test sees the current values.
     */
    private AmmeterValue alarm(long deviceId) {
        return await(ApiManager.getInstance().getAmmeterAlarm(deviceId)).data;
    }
}
