/*
 * Drives the lock detail screen on top of LockOpenViewModel. checkOpenLock runs a fixed sequence
 * of checks on key status, Bluetooth hardware, location permission and Bluetooth state. Only when
 * all of them pass does it call openLock, whose callbacks feed openLockResult, electricity,
 * showTip and the loading state. bleState is set in the constructor and refreshed on each check.
 * setFavorite and unbindLock return server Observables for the caller, and unbindLock reads
 * deviceId, which must be set first.
 */
package com.ut.module_lock.viewmodel;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import io.reactivex.Observable;

/**
 * Lock detail of a cloud lock: checks whether the key may open the lock and opens it over
 * Bluetooth, reporting the result, the battery and tips to the screen; the lock's favourite mark
 * and its removal from the home go to the server.
 */
public class LockDetailViewModel extends LockOpenViewModel {
    public static final String TAG = "LockDetail";

    public final ObservableBoolean isFavorite = new ObservableBoolean(false);
    /**
     * Read by unbindLock; it stays 0 until the screen sets it.
     */
    public final ObservableLong deviceId = new ObservableLong(0);
    public final MutableLiveData<Boolean> inBackground = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> needUpdate = new MutableLiveData<>();

    private final MutableLiveData<Boolean> bleState = new MutableLiveData<>();
    private final MutableLiveData<String> showTip = new MutableLiveData<>();
    private final MutableLiveData<Integer> openLockResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> electricity = new MutableLiveData<>();
    /**
     * Passed to openLock on every check. It is false unless setAutoOpen changes it.
     */
    private boolean autoOpen = false;

    public LockDetailViewModel(Application application) {
        super(application);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A phone without Bluetooth has no adapter, so the state starts false instead of throwing.
        bleState.setValue(adapter != null && adapter.isEnabled());
    }

    public LiveData<Boolean> getBleState() {
        return bleState;
    }

    public LiveData<String> getShowTip() {
        return showTip;
    }

    /**
     * 1: opened.
     */
    public LiveData<Integer> getOpenLockResult() {
        return openLockResult;
    }

    public LiveData<Integer> getElectricity() {
        return electricity;
    }

    public LiveData<LockKey> getLockKey(String mac) {
        return LockKeyRepository.getInstance().getLiveLock(mac);
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    /**
     * -100 the key was deleted, -3 the key is not valid (frozen, expired, not yet effective), -1 no
     * Bluetooth on the phone, -2 the location permission is missing, 10 Bluetooth is off; 0 the
     * open has started and its outcome comes through the live data.
     */
    public int checkOpenLock() {
        // The no-argument getLockKey is inherited from the parent class, unlike the MAC overload
        // in this class.
        LockKey lockKey = getLockKey();
        if (lockKey.getKeyStatus() == EnumCollection.KeyStatus.HAS_DELETE.ordinal()) {
            return -100;
        }
        // The deleted check comes first so that a deleted key reports -100 rather than the general
        // invalid -3.
        if (!EnumCollection.KeyStatus.isKeyValid(lockKey.getKeyStatus())) {
            return -3;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -1;
        }
        // Permission is checked before Bluetooth state, so when both fail the caller sees -2.
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return -2;
        }
        // Refreshed here so a view watching it catches a change made since the constructor ran.
        bleState.setValue(adapter.isEnabled());
        if (!adapter.isEnabled()) {
            return 10;
        }
        openLock(autoOpen, new OpenCallback() {
            @Override
            public void onSuccess() {
                // setValue in these callbacks requires them to arrive on the main thread;
                // electricity uses postValue, so it can be set from any thread.
                openLockResult.setValue(1);
            }

            @Override
            public void onFinished() {
                getLoadingState().setValue(false);
            }

            @Override
            public void onElectricChanged(int electric) {
                electricity.postValue(electric);
            }

            @Override
            public void onError(Throwable throwable) {
                showTip.setValue(getApplication().getString(R.string.lock_device_key_connect_failed));
            }
        });
        return 0;
    }

    public Observable<Result<Integer>> setFavorite(long deviceId, boolean favorite) {
        return ApiManager.getInstance().markDeviceFavorite(deviceId, favorite);
    }

    /**
     * Removes the lock from the current home.
     */
    public Observable<Result<Void>> unbindLock() {
        // The home id is read from stored preferences under org_id and sent with the lock's MAC
        // and deviceId.
        long orgId = UserInfoPrefs.getInstance(getApplication()).getLong("org_id");
        return ApiManager.getInstance().removeDeviceFromOrg(orgId, getLockKey().getMac(), deviceId.get());
    }
}
