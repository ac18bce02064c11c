/*
 * Loads the devices that a linkage screen can offer and publishes them through LiveData. A caller
 * first sets linkageType, hostId and forCondition, then calls refreshDevices. That call picks one
 * of three cloud requests. A success replaces devicesData, a server failure shows its message, and
 * refreshDone fires once the request has ended.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageParam.FunctionType;
import com.ut.smarthome.v3.common.network.response.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * The devices a linkage of linkageType can use, from the cloud: its conditions (forCondition, a
 * paged request) or its actions. hostId is the host, -1 for none.
 */
public class DeviceListViewModel extends BaseViewModel {
    public int linkageType;
    public long hostId = -1;
    public boolean forCondition;
    public MutableLiveData<List<Device>> devicesData = new MutableLiveData<>();
    public MutableLiveData<Void> refreshDone = new MutableLiveData<>();

    public DeviceListViewModel(Application application) {
        super(application);
    }

    /**
     * Conditions are extra conditions (function type 1), first page; refreshDone follows every
     * load, failed or not.
     */
    public void refreshDevices() {
        Observable<Result<List<Device>>> request;
        if (forCondition) {
            // The last two arguments are passed through unchanged, and no later page is ever
            // requested here.
            request = apiService.getFilteredDevices(getOrgId(), linkageType, hostId, FunctionType.CONDITION, 1, 100);
        } else if (hostId == -1) {
            request = apiService.listActionDevices(getOrgId(), linkageType);
        } else {
            request = apiService.listActionDevices(getOrgId(), linkageType, hostId);
        }
        addDisposable(request
                .doFinally(() -> refreshDone.setValue(null))
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The whole list is replaced, not merged with an earlier result.
                        devicesData.setValue(result.getData());
                    } else {
                        showToast(result.getMsg());
                    }
                }, this::handleError));
    }
}
