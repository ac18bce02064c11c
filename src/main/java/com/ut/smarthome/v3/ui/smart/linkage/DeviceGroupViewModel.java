/*
 * Fetches devices for picking a linkage condition in two ways: by type from the local database,
 * filtered off the main thread, and by category from the server. Each result goes into its own
 * LiveData, so a screen observes only the one it uses.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The devices of one type (from the local database: localDevices) or one category (from the
 * cloud: remoteDevices) in the current home, for picking a linkage condition.
 */
public class DeviceGroupViewModel extends BaseViewModel {
    public MutableLiveData<List<Device>> localDevices = new MutableLiveData<>();
    public MutableLiveData<List<Device>> remoteDevices = new MutableLiveData<>();

    public DeviceGroupViewModel(Application application) {
        super(application);
    }

    public void loadDevicesByType(int deviceType) {
        // Read on the calling thread, before the database work starts on the io scheduler.
        long orgId = getOrgId();
        addDisposable(Observable.fromCallable(() -> floorDao.getDevices(orgId))
                .subscribeOn(Schedulers.io())
                .map(devices -> CollectionUtil.filter(devices, device -> device.getDeviceType() == deviceType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localDevices::setValue, this::handleError));
    }

    public void loadRemoteDevices(int category) {
        // The category is sent as text, and the last argument is passed as null.
        addDisposable(apiService.queryDevices(String.valueOf(category), getOrgId(), null)
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        remoteDevices.setValue(result.getData());
                    } else {
                        // On failure, remoteDevices keeps its previous list.
                        showToast(result.getMsg());
                    }
                }, this::handleError));
    }
}
