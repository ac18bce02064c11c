/*
 * Drives the app from its main screen through the linkage tab, a new linkage's trigger list and
 * the light sensor's event sheet, then checks that the sheet's confirm icon starts the history
 * activity and that the activity shows the hourly levels. Screen lookups, taps and waits come from
 * the DeviceSheetScreens helpers, which share the activity field; each waitUntil is needed because
 * the lists fill asynchronously. Robolectric only records a started activity, so the recorded
 * intent is replayed into a separate controller, and that controller is torn down in finally so
 * the history activity does not outlive the test.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding;
import com.ut.smarthome.v3.binding.EventLightSensorDialogBinding;
import com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBinding;
import com.ut.smarthome.v3.binding.UniionFragmentBinding;
import com.ut.smarthome.v3.binding.FragmentSmartBinding;
import com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment;
import com.ut.smarthome.v3.ui.smart.LightSensorHRFragment;
import com.ut.smarthome.v3.ui.smart.SmartFragment;
import com.ut.smarthome.v3.ui.smart.UnionControlFragment;
import com.ut.smarthome.v3.ui.smart.UnionControlSettingFragment;
import com.ut.smarthome.v3.ui.smart.dialog.event.LightSensorEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.LightSensorHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The light sensor's history: from the light sensor's trigger picker of a new linkage, its history
 * icon opens LightSensorHistoryActivity, which shows the hourly light levels the cloud holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LightSensorHistoryScreenTest extends DeviceSheetScreens {

    @Test
    public void theLightSensorsHistoryIconOpensItsHourlyLevelsFromTheCloud() {
        // The tab is found by the tag that equals the linkage string, and the tap goes to the
        // tagged view's parent rather than to the tagged view itself.
        View smartTab = activity.getWindow().getDecorView().findViewWithTag(activity.getString(R.string.string_tab_linkage));
        tap((View) smartTab.getParent());
        FragmentSmartBinding tabs = binding(deep(SmartFragment.class));
        tap(tabs.mineTab);
        UniionFragmentBinding linkages = binding(deep(UnionControlFragment.class));
        tap(linkages.frame);
        FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        // The editor's list must hold its three rows before row 0 is tapped; tapping earlier would
        // find no child at index 0.
        waitUntil(() -> editor.itemList.getChildCount() == 3);
        tap(editor.itemList.getChildAt(0));
        FragmentAddTriggerDeviceBinding picker = screen(AddTriggerDeviceFragment.class);
        // The picker's rows arrive asynchronously, so the light sensor row is tapped only once a
        // view with that text exists.
        waitUntil(() -> withText(picker.recyclerView, "Light sensor") != null);
        tap(rowOf(withText(picker.recyclerView, "Light sensor")));
        // the event picker is a bottom sheet: its content sits in the sheet's holder
        ViewGroup holder = deep(LightSensorEventDialog.class).getDialog().findViewById(R.id.dismiss);
        // DataBindingUtil.getBinding gives a binding only for the root of a bound layout, so the
        // holder's first child is passed, not the holder.
        EventLightSensorDialogBinding events = DataBindingUtil.getBinding(holder.getChildAt(0));
        assertEquals("Light sensor", events.titleText.getText().toString());

        // The confirm icon is the view whose tap leads to the history screen.
        tap(events.confirmIcon);

        // The recorded intent is popped here; if the tap started nothing it is null and the next
        // line fails on getComponent.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LightSensorHistoryActivity.class.getName(), started.getComponent().getClassName());
        // setup drives the history activity through create, start, resume and visible, so its
        // fragment can attach.
        ActivityController<LightSensorHistoryActivity> history = Robolectric.buildActivity(LightSensorHistoryActivity.class, started).setup();
        try {
            Fragment[] shown = new Fragment[1];
            // The one-element array lets the lambda keep the fragment it found, since a lambda may
            // capture only effectively final locals; the view check makes sure the fragment's view
            // exists before its list is looked up.
            waitUntil(() -> (shown[0] = history.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment)) != null
                    && shown[0].getView() != null);
            assertTrue(shown[0] instanceof LightSensorHRFragment);
            RecyclerView list = shown[0].getView().findViewById(R.id.swipe_target);
            // Only the first level is waited for; 510 lux is then expected to be present in the
            // same loaded list.
            waitUntil(() -> withText(list, "320 lux") != null);
            assertTrue(withText(list, "320 lux") != null);
            assertTrue(withText(list, "510 lux") != null);
            View row = rowOf(withText(list, "320 lux"));
            // The row must have a real height that is also smaller than the list's, so it is
            // neither collapsed nor stretched over the whole list.
            assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight());
        } finally {
            // Pause, stop and destroy end the history activity's lifecycle even when an assertion
            // above fails.
            history.pause().stop().destroy();
        }
    }
}
