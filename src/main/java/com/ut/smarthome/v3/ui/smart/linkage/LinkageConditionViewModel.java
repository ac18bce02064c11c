/*
 * Holds the state of the trigger-condition picker for a linkage: candidate device lists, the
 * chosen device or timer, an optional end-time timer and a display summary bound through
 * deviceSummary. Existing conditions are shown through showCondition, which sends PERIOD
 * conditions to the timer path and all others to the device path. Both paths replace
 * selectedDevice and rewrite deviceSummary. New choices arrive through selectDevice or
 * selectTimeCondition. stripDeviceName removes device-related text from nameText and stores the
 * result in cleanedName.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.LinkageParam.ConditionType;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.ui.smart.ScheduleTextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LinkageConditionViewModel
        extends LinkageViewModel {//添加触发条件

    public List<Device> devices;

    public List<Device> sensorDevices;


    public List<Device> lightDevices;

    public MutableLiveData<Void> clearSignal;
    public MutableLiveData<Void> resetSignal;
    public MutableLiveData<Void> doneSignal;

    public List<Scenes> scenesList;

    /**
     * Chosen trigger. Every show* and select* call replaces it, except selectEndTime. Only
     * clearDeviceSelection clears it; resetAll does not.
     */
    public Device selectedDevice;

    public DoorKey doorKey;

    public Device sourceDevice;

    public Device targetDevice;

    /**
     * Timer built by selectEndTime; unlike selectedDevice, setting it never changes deviceSummary.
     */
    public Device endDevice;

    public ObservableField<String> deviceSummary = new ObservableField<>();

    public ObservableField<String> nameText = new ObservableField<>();

    public String cleanedName;

    /**
     * Device whose name stripDeviceName removes from nameText; when it is null, the name text is
     * copied to cleanedName unchanged.
     */
    public Device nameSourceDevice;
    public LinkageConditionViewModel(Application application) {
        super(application);
    }

    /**
     * Clears only the device selection and its summary; lightDevices, scenesList, the name fields
     * and endDevice keep their values.
     */
    public void clearDeviceSelection() {
        devices = null;
        selectedDevice = null;
        deviceSummary.set("");
        sensorDevices = null;
    }

    /**
     * Clears the lists, name state, endDevice and doorKey, but leaves selectedDevice,
     * deviceSummary, sourceDevice and targetDevice as they are.
     */
    public void resetAll() {
        nameSourceDevice = null;
        endDevice = null;
        devices = null;
        sensorDevices = null;
        lightDevices = null;
        scenesList = null;
        nameText.set("");
        cleanedName = null;
        doorKey = null;
    }

    public void showCondition(LinkeageCondition condition){
        if (condition.getConditionType() == ConditionType.PERIOD){
            showTimeCondition(condition);
        } else {
            showDeviceCondition(condition);
        }
    }

    public void showDeviceCondition(LinkeageCondition condition){
        selectedDevice = getConditionDevice(condition);
        deviceSummary.set(selectedDevice.getDeviceName());
    }

    public void showTimeCondition(LinkeageCondition condition) {
        // The summary is the repeat text, three spaces, then the start time as 24-hour HH:mm in
        // the default locale; for example, a start time at 07:30 local time ends the summary with
        // "07:30".
        selectedDevice = buildTimerCondition(condition);
        String week = ScheduleTextUtils.getRepeatText(getApplication(),selectedDevice.getRepeatMode());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                Locale.getDefault());
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(selectedDevice.getStartTime());
        String timeText = sdf.format(selectedDevice.getStartTime());
        deviceSummary.set(week+"   "+timeText);
    }



    /**
     * CLOUD_SCENES show the scene's device name, and AUTO_SCENES show the repeat text plus the
     * HH:mm start time. Any other type yields an empty string.
     */
    public String describeScene(Scenes scenes){
        String text = "";
        if (scenes.getLinkageType() == LinkageType.CLOUD_SCENES){
            text = scenes.getDeviceName();
        } else if (scenes.getLinkageType() == LinkageType.AUTO_SCENES){
            String week = ScheduleTextUtils.getRepeatText(getApplication(),scenes.getRepeatMode());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            String timeText = sdf.format(scenes.getStartTime());
            text = week+"   "+timeText;
        }
        return text;
    }

    public void stripDeviceName() {
        String name = nameText.get();
        // A null nameText leaves cleanedName null.
        if (name != null) {
            if (nameSourceDevice != null) {
                // Each part is removed wherever it occurs, not only at the start. Removal runs in
                // this order: device name, separator text, press-on text, touch text.
                name = name.replace(nameSourceDevice.getDeviceName(), "");
                name = name.replace(getString(R.string.string_linkage_separator), "");
                name = name.replace(getString(R.string.string_press_on), "");
                name = name.replace(getString(R.string.string_touch), "");
            }
        }
        cleanedName = name;
    }

    public void signalDone() {
        doneSignal.setValue(null);
    }

    public void selectDevice(Device device){
        // The passed device object itself is changed: clearProductDevs is called and then
        // addProdDevStatus(0, 1), before it becomes the selection.
        device.clearProductDevs();
        device.addProdDevStatus(0,1);
        selectedDevice = device;
        deviceSummary.set(device.getDeviceName());

    }


    public void selectTimeCondition(int week ,long startTime, long endTime){
        // Builds the same summary as showTimeCondition, but joined by two spaces; endTime is only
        // kept inside the built timer.
        selectedDevice = buildTimerDevice(week,startTime,endTime);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(startTime);
        String weekText = ScheduleTextUtils.getRepeatText(getApplication(),week);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                Locale.getDefault());
        String timeText = sdf.format(startTime);
        deviceSummary.set(weekText+"  "+timeText);
    }

    public void selectEndTime(int week, long startTime, long endTime){
        // Stores the end timer without touching selectedDevice or the summary.
        endDevice = buildTimerDevice(week,startTime,endTime);
    }


}
