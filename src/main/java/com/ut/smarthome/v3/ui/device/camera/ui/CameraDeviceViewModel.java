/*
 * Adds to the device control view model what the camera screen needs: fetching the EZVIZ access
 * token and storing the camera's online state. ensureEzToken installs the token in the SDK before
 * passing it on, and setOnline and setOffline both write through updateOnline with 1 or 0.
 */
package com.ut.smarthome.v3.ui.device.camera.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;
import com.videogo.openapi.EZOpenSDK;

import io.reactivex.schedulers.Schedulers;

/**
 * View model of the camera screen: the device control calls, the EZVIZ access token and the
 * camera's online state as the player finds it.
 */
public class CameraDeviceViewModel extends DeviceControlViewModel {

    public CameraDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches the EZVIZ access token from the cloud and hands it to the SDK, then to the callback on
     * an io thread, since the callback queries the SDK over the network.
     */
    public void ensureEzToken(ValueCallback<String> callback) {
        // On a failed result only a toast shows and the callback is never called; stream errors go
        // to handleError.
        addDisposable(apiService.getAccessToken()
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        EZOpenSDK.getInstance().setAccessToken(result.getData());
                        callback.accept(result.getData());
                    } else {
                        showToast(result.getMsg());
                    }
                }, this::handleError));
    }

    /**
     * The live view is playing, so the stored camera is online.
     */
    public void setOnline(long deviceId) {
        updateOnline(deviceId, 1);
    }

    /**
     * Playing failed with the player's error code, so the stored camera is offline.
     */
    public void setOffline(long deviceId, int code) {
        updateOnline(deviceId, 0);
    }

    private void updateOnline(long deviceId, int online) {
        Device device = floorDao.getDevice(deviceId);
        // A missing device is skipped, and the row is written only when the stored flag differs,
        // so repeated reports of the same state cause no update.
        if (device != null && device.getIsOnline() != online) {
            device.setIsOnline(online);
            floorDao.updateDevice(device);
        }
    }
}
