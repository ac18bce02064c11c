/*
 * Opens each sensor sheet from the home list and checks what it shows and sends. The motion
 * sensor's switch arms it on the cloud, the light sensor's name and icon are laid out, the door
 * sensor's history rows come from the cloud, and the thermo-hygrometer shows the cloud's latest
 * reading and labels the current hour on its graph. The static helpers collect text from view
 * trees or from drawing, and RemoteSheetsTest reuses texts.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.DeviceSensorBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sensor sheets: arming a motion sensor, the light sensor's name and icon, the door magnet's
 * message history and the temperature and humidity history, each opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SensorSheetsTest extends DeviceSheetScreens {

    @Test
    public void theMotionSensorSheetShowsItDisarmedAndItsSwitchArmsIt() {
        DeviceSensorBindingBase sensor = sheetOf("Motion sensor", SensorFragment.class);
        // The sheet must open showing the sensor disarmed before the touch arms it.
        assertFalse(sensor.switchView.isChecked());

        touch(sensor.switchView);

        waitForCloudStatus("Motion sensor", 1, 1);
    }

    @Test
    public void theLightSensorSheetShowsItsNameAndIcon() {
        DeviceSensorBindingBase sensor = sheetOf("Light sensor", SensorFragment.class);
        // The name is read from the sheet's dialog by view id rather than through the binding.
        TextView name = find(SensorFragment.class).getDialog().findViewById(R.id.textView10);

        assertEquals("Light sensor", name.getText().toString());
        // getCreatedFromResId checks that the icon was built from that drawable resource, not just
        // that some image is set.
        assertEquals(R.drawable.ph_light_sensor, Shadows.shadowOf(sensor.logoIcon.getDrawable()).getCreatedFromResId());
        // isShown needs every ancestor to be visible, and a positive size means layout actually
        // placed the view.
        for (View shown : new View[]{name, sensor.logoIcon}) {
            assertTrue(shown + " is shown with a size", shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
    }

    @Test
    public void theDoorSensorSheetListsTheMessagesTheCloudHoldsForIt() {
        GateMagnetDetectorFragment sheet = openSheet("Door sensor", GateMagnetDetectorFragment.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.swipe_target);

        // The history loads from the cloud asynchronously, so the opened message is awaited first
        // and the closed one must already be present by then.
        waitUntil(() -> texts(list).contains("Door sensor opened"));
        assertTrue(texts(list).contains("Door sensor closed"));
        View row = shownRowWith(list, "Door sensor opened");
        // A row must be laid out shorter than the list itself, so a single message does not fill
        // the whole list.
        assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight());
    }

    @Test
    public void theThermoHygrometerSheetShowsTheLatestReadingsOfTheDayFromTheCloud() {
        DateGraphFragment sheet = openSheet("Thermo-hygrometer", DateGraphFragment.class);

        // temperature and percent are observable fields on the fragment; 23 and 46 are the values
        // the test expects from the cloud's latest readings.
        waitUntil(() -> Integer.valueOf(23).equals(sheet.temperature.get()));
        assertEquals(Integer.valueOf(46), sheet.percent.get());
        List<String> shown = texts((ViewGroup) sheet.getDialog().findViewById(R.id.deviceContainer));
        // The temperature must also appear as text somewhere in the device container, not only in
        // the field.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("23")));
    }

    @Test
    public void theThermoHygrometersGraphOfTodayPicksTheReadingOfTheCurrentHour() {
        // The hour is read before the sheet opens and again inside the wait, so the check still
        // passes if the hour turns over meanwhile; at 14:00, for example, it looks for the label
        // 54.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        DateGraphFragment sheet = openSheet("Thermo-hygrometer", DateGraphFragment.class);
        View graph = sheet.getDialog().findViewById(R.id.dataGraph);

        // the cloud holds a reading for each hour of today, 40 + the hour; the picked one is labelled with its value
        waitUntil(() -> drawnTexts(graph).contains(String.valueOf(40 + hour))
                || drawnTexts(graph).contains(String.valueOf(40 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY))));
    }

    /** The texts the view draws. */
    static List<String> drawnTexts(View view) {
        // Bitmap.createBitmap rejects a zero size, so a view not yet laid out gets a 1 by 1
        // bitmap; the canvas only serves to record what draw calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Robolectric's shadow canvas records drawText calls, and each recorded text becomes one
        // entry in drawing order.
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        return texts;
    }

    /** The texts the views under the group show. */
    static List<String> texts(ViewGroup group) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only shown TextViews count, but recursion enters every ViewGroup; a hidden group
            // adds nothing because its children are not shown either.
            if (child instanceof TextView && child.isShown()) found.add(((TextView) child).getText().toString());
            if (child instanceof ViewGroup) found.addAll(texts((ViewGroup) child));
        }
        return found;
    }

    static View shownRowWith(RecyclerView list, String text) {
        // Searches only the rows currently attached to the RecyclerView and returns null when none
        // of them shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && texts((ViewGroup) row).contains(text)) return row;
        }
        return null;
    }
}
