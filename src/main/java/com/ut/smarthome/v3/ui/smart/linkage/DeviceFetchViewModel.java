/*
 * Loads the devices the server returns for this linkage and function type on the host in hostId,
 * and publishes them through devicesData. loadDone signals the end of every request.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageParam.FunctionType;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;

import java.util.List;

/**
 * The devices that can trigger a union-control linkage (linkage type 3, function type 0) on the
 * host hostId.
 */
public class DeviceFetchViewModel extends BaseViewModel {
    /**
     * Stays -1 until a caller sets it, and loadDevices sends whatever value it holds.
     */
    public long hostId = -1;
    public MutableLiveData<List<Device>> devicesData = new MutableLiveData<>();
    public MutableLiveData<Void> loadDone = new MutableLiveData<>();

    public DeviceFetchViewModel(Application application) {
        super(application);
    }

    /**
     * loadDone follows every load, failed or not.
     */
    public void loadDevices() {
        // The orgId and hostId are read when the request is built, not when it completes.
        addDisposable(apiService.getFilteredDevices(getOrgId(), LinkageType.INTELLIGENT_COMPILATION, hostId, FunctionType.EVENT, 1, 100)
                .doFinally(() -> loadDone.setValue(null))
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        devicesData.setValue(result.getData());
                    } else {
                        // A failed result leaves devicesData as it was and only shows the message.
                        showToast(result.getMsg());
                    }
                }, this::handleError));
    }
}
