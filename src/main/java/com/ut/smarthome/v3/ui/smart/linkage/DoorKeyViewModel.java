/*
 * Fetches the keys of one lock from the cloud and exposes them as LiveData for a picker.
 * loadDoorKeys subscribes to the request. A success posts the key list to doorKeys, a server
 * failure shows its message, and a transport error goes to handleError.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;

import java.util.List;

/**
 * The keys of a door lock, for choosing which key's unlocking triggers a linkage.
 */
public class DoorKeyViewModel extends BaseViewModel {
    public MutableLiveData<List<DoorKey>> doorKeys = new MutableLiveData<>();

    public DoorKeyViewModel(Application application) {
        super(application);
    }

    /**
     * The keys come from the cloud by the lock's device id, whatever its device type.
     */
    public void loadDoorKeys(Device device, int deviceType) {
        // Only the device id goes into the request, so device must be non-null.
        addDisposable(apiService.getDoorKeys(device.getDeviceId())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        doorKeys.setValue(result.getData());
                    } else {
                        showToast(result.getMsg());
                    }
                }, this::handleError));
    }
}
