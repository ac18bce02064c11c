/*
 * Requests a light sensor's recorded data for a date window that ends today, and exposes the
 * result read-only through getHistory. loadHistory derives the start and end dates from the
 * current clock, sends the device id as text, and sets history to the returned list or to null.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.LightSensorHRData;
import com.ut.smarthome.v3.common.util.DateUtil;

import java.util.List;

/**
 * The light level a light sensor recorded hour by hour over the last seven days.
 */
public class LightSensorHistoryViewModel extends BaseViewModel {
    /**
     * A fixed 24-hour day in milliseconds, used only to step back from now.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private final MutableLiveData<List<LightSensorHRData>> history = new MutableLiveData<>();

    public LightSensorHistoryViewModel(Application application) {
        super(application);
    }

    public LiveData<List<LightSensorHRData>> getHistory() {
        return history;
    }

    /**
     * A failed query shows its message and leaves the history empty.
     */
    public void loadHistory(long deviceId) {
        long now = System.currentTimeMillis();
        // Going back six days and counting today gives seven calendar days. For example, a call on
        // a Wednesday asks for the previous Thursday through that Wednesday, both as day-only
        // dates.
        String startTime = DateUtil.formatWithPattern("yyyy-MM-dd", now - 6 * DAY_MILLIS);
        String endTime = DateUtil.formatWithPattern("yyyy-MM-dd", now);
        addDisposable(apiService.getLightSensorData(startTime, endTime, String.valueOf(deviceId))
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        showToast(result.getMsg());
                    }
                    // On failure history is set to null rather than to an empty list, so observers
                    // must handle null.
                    history.setValue(result.isSuccess() ? result.getData() : null);
                }, this::handleError));
    }
}
