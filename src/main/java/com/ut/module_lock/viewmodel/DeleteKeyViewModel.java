package com.ut.module_lock.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.entity.DeviceKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteKeyViewModel extends LockBaseViewModel {

    public MutableLiveData<Boolean> successData = new MutableLiveData<>();

    public DeleteKeyViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getSuccessData() {
        return successData;
    }

    /**
     * Sends the changed key to the server and, only on success, saves it locally and broadcasts a
     * reload so open screens refresh. The result is handled on the single scheduler, so the
     * LiveData updates rely on postValue working off the main thread.
     */
    public void removeDeviceKey(DeviceKey deviceKey){
        Disposable disposable = ApiManager.updateKeyInfo(deviceKey).observeOn(Schedulers.single()).subscribeOn(Schedulers.single()).subscribe(result -> {
            if (result.isSuccess()) {
                getErrorMessage().postValue(getContext().getString(R.string.operate_success));
                DeviceKeyRepository.getInstance().insert(deviceKey);
                successData.postValue(true);
                getContext().sendBroadcast(new Intent("action_reload_web_devicekey"));
            }else{
                getErrorMessage().postValue(getContext().getString(R.string.operate_failed));
            }
        }, new NetworkErrorHandler());
        disposables.add(disposable);
    }
}
