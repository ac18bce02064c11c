/*
 * Backs the third-party device screens. It renames, moves, binds, unbinds and removes devices
 * through apiService, mirrors each success into the local device cache (floorDao) and lock keys
 * (LockKeyRepository), and reports to the UI through the LiveData fields and toasts. Other screens
 * learn of changes through EventBus messages. Most network calls show loading first, call
 * resetState on both success and error, and are held by addDisposable. initWifiHelper must run
 * before any Wi-Fi method, and setSmartHomeInfo before bindIntegrationDevice, because both read
 * fields that start null.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.database.entity.LockKey;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.activity2.LockUtils;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.app.SingleLiveEvent;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.common.network.response.CheckDeviceBindUserResult;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.WifiHelper;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThirdDeviceViewModel extends BaseViewModel {
    protected boolean onlySetNetwork = false;

    /**
     * Null until initWifiHelper is called; every Wi-Fi method here dereferences it without a
     * check.
     */
    private WifiHelper wifiHelper;

    /**
     * Posted by addLockToOrg with the device returned for the lock that was added; it is posted
     * from a background thread.
     */
    public SingleLiveEvent<Device> deviceLiveData = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> operationSuccess = new MutableLiveData<>();

    /**
     * Set to true after a rename, a move or both succeed in updateDeviceName or updateDevice.
     */
    public SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();

    /**
     * Holds one of three states: the server list, an empty list when the server reports failure,
     * or null when the call errors, so observers must handle null.
     */
    public MutableLiveData<List<SmartHomeMember>> memberList = new MutableLiveData<>();

    /**
     * Set only by addMemberDevice, and only to true.
     */
    public MutableLiveData<Boolean> updateSuccess=new MutableLiveData<>();

    /**
     * Written only for category 26 loads. It receives the list before the status sync, again after
     * it, or null when the load fails or errors.
     */
    public MutableLiveData<List<Device>> deviceList=new MutableLiveData<>();

    /**
     * Supplies the org id that bindIntegrationDevice sends; it stays null until setSmartHomeInfo
     * is called.
     */
    private SmartHomeInfo smartHomeInfo;

    public ThirdDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs outside the disposables on the io scheduler and probes each camera synchronously in
     * turn. For example, a probe with no exception stores 1, a probe failing with code 120020 also
     * stores 1, and any other error code stores 0.
     */
    private void checkCameraOnline(List<Device> data) {
        Schedulers.io().scheduleDirect(() -> {
            for (Device device : data) {
                EZProbeDeviceInfoResult ezProbeDeviceInfoResult
                        = EZOpenSDK.getInstance().probeDeviceInfo(device.getDeviceSerial(), device.getDeviceModel());
                // Offline only when the probe reports an error other than 120020
                device.setIsOnline(ezProbeDeviceInfoResult.getBaseException() != null
                        && ezProbeDeviceInfoResult.getBaseException().getErrorCode() != 120020 ? 0 : 1);
                LogUtil.logFormat("camera check deviceName: %s, it is is online? %b",
                        device.getDeviceName(), device.getIsOnline() == 1);

                // Each device is saved as soon as its probe finishes, so the cache read by
                // getDevices fills in one camera at a time.
                floorDao.saveDevice(device);
            }
        });
    }

    /**
     * Drops both callbacks so later connect events no longer reach this view model.
     */
    protected void clearWifiListeners() {
        wifiHelper.setOnConnectedListener(null);
        wifiHelper.setOnConnectFailedListener(null);
    }

    /**
     * Only the connected callback is installed here. When it fires, it removes itself and ends the
     * helper's connect attempt before calling onWifiConnected, so the hook runs once per call.
     */
    protected void listenWifiConnected(String ssid){
        wifiHelper.setTargetSsid(ssid);
        wifiHelper.setOnConnectedListener(wifiConnected -> {
            String message = "setNetwork connected wifi: " + wifiConnected.getBSSID();
            clearWifiListeners();
            wifiHelper.finishConnect();
            onWifiConnected(wifiConnected);
        });
    }

    /**
     * Ends the wait for the target network: no more connection callbacks, and no target.
     */
    protected void stopWifiConnection() {
        clearWifiListeners();
        wifiHelper.finishConnect();
    }

    public void openWifi(){
        wifiHelper.openWifi();
    }

    /**
     * The device id is sent as a string, which matches the API signature.
     */
    private Observable<Result<Void>> moveToRegion(long regionId, long orgId, long deviceId) {
        return apiService.moveDeviceToRegion(regionId, orgId, String.valueOf(deviceId));
    }

    /**
     * Observable.create runs its lambda on every subscription, so each subscriber starts its own
     * scan. WifiScanCallback is handed the emitter to feed.
     */
    protected Observable<List<ScanResult>> scanWifi(){
        return Observable.create(emitter -> wifiHelper.scanWifi(new WifiScanCallback(this,emitter)));
    }

    private Observable<Result<Void>> renameDevice(long deviceId, String newName) {
        return apiService.renameDevice(deviceId, newName);
    }

    /**
     * Renames on the server, then, on the io thread, writes the new name into the cached device.
     * For category 2 it also renames the lock key stored under the device id. The cache changes
     * only when the server reports success; the UI signal follows on the main thread.
     */
    public void updateDeviceName(@NonNull Device device, String newName) {
        postShowLoadingDefault();
        addDisposable(renameDevice(device.getDeviceId(), newName)
                .observeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result.isSuccess()){
                        device.setDeviceName(newName);
                        floorDao.saveDevice(device);

                        // Category 2 devices also have a LockKey entry whose id is the device id
                        // as a string, and that entry gets the same name.
                        if (device.getDeviceCategory() == 2){
                            LockKey key = LockKeyRepository.getInstance().getLockByIdSync(String.valueOf(device.getDeviceId()));
                            if (key != null){
                                key.setName(newName);
                                LockKeyRepository.getInstance().saveLock(key);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    resetState();
                    if (result.isSuccess()){
                        successEvent.setValue(true);
                    }else {
                        showToast(result.getMsg());
                    }
                }, e -> {
                    resetState();
                    handleError(e);
                }));
    }

    public void setSmartHomeInfo(SmartHomeInfo info){
        this.smartHomeInfo=info;
    }

    /**
     * Chooses by input. A non-empty name with a region runs rename and move together. A name alone
     * runs only the rename, and a region alone runs only the move. A null or empty name with no
     * region does nothing. For example, name "Hall" with region null goes to the else branch,
     * where only the rename runs because region is null.
     */
    public void updateDevice(final String newName,@NonNull Device device,long orgId,Region region) {
        if (newName != null&&newName.length()>0&&region!=null) {
            postShowLoadingDefault();
            // zip emits only after both calls respond, and an error from either goes to the error
            // consumer. The combiner yields true only when both succeed, and it reports a rename
            // failure in place of the move result.
            addDisposable(Observable.zip(renameDevice(device.getDeviceId(), newName), moveToRegion(region.getId(), orgId, device.getDeviceId()), (renameResult, moveResult) -> {
                boolean success = true;
                if (renameResult.isSuccess()) {
                    // The in-memory name is updated once the rename succeeds, even if the move
                    // then fails; the cache is not written here.
                    device.setDeviceName(newName);
                    if (!moveResult.isSuccess()) {
                        showToast(moveResult.getMsg());
                        success = false;
                    }
                } else {
                    showToast(renameResult.getMsg());
                    success = false;
                }
                return success;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        resetState();
                        if (result) {
                            // Every successful path of updateDevice posts this same message before
                            // signalling success.
                            EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                            successEvent.setValue(result);
                        }
                    }, e -> {
                        resetState();
                        handleError(e);
                    }));
        } else {
            if (newName != null&&newName.length()>0) {
                postShowLoadingDefault();
                addDisposable(renameDevice(device.getDeviceId(), newName).subscribe(result -> {
                    resetState();
                    if (result.isSuccess()) {
                        device.setDeviceName(newName);
                        EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                        successEvent.setValue(true);
                    } else {
                        showToast(result.getMsg());
                    }
                }, e -> {
                    resetState();
                    handleError(e);
                }));
            }
            if (region != null) {
                postShowLoadingDefault();
                addDisposable(moveToRegion(region.getId(), orgId, device.getDeviceId()).subscribe(result -> {
                    resetState();
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                        successEvent.setValue(true);
                    } else {
                        showToast(result.getMsg());
                    }
                }, e -> {
                    resetState();
                    handleError(e);
                }));
            }
        }
    }

    public void removeDeviceFromOrg(final long orgId, Device device){
        postShowLoadingDefault();
        // Both subscribe and observe run on io, so the synchronous cache and lock lookups in the
        // callback stay off the main thread.
        addDisposable(apiService.removeDeviceFromOrg(orgId, device.getDeviceSerial(), device.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    resetState();
                    if (result.isSuccess()){
                        // On success the cached device is removed, and any lock key with the same
                        // id is detached from the org (in-org 0, org id 0, empty org name).
                        floorDao.deleteDevice(device.getDeviceId(), orgId);

                        LockKey key = LockKeyRepository.getInstance().getLockByIdSync(String.valueOf(device.getDeviceId()));
                        if (key != null){
                            key.setIsInOrg(0);
                            key.setOrgId(0L);
                            key.setOrgName("");
                            LockKeyRepository.getInstance().saveLock(key);
                        }
                    }else {
                        showToast(result.msg);
                    }
                }, new NetworkErrorHandler(){
                    // Keeps the base handler's error reporting, then clears the loading state.
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        resetState();
                    }
                }));
    }

    /**
     * The live query over the same cache that the remove, unbind and load methods write to.
     */
    public LiveData<List<Device>> getDevices(long orgId) {
        return floorDao.getDevicesLive(orgId);
    }

    public void unbindIntegrationDevice(final long orgId, String vendorCode, String deviceTypeCode, Device device){
        postShowLoadingDefault();
        // Observing on io lets deleteDevice run off the main thread.
        addDisposable(apiService.unbindIntegrationDevice(vendorCode, deviceTypeCode, device.getDeviceId())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    resetState();
                    if (result.isSuccess()){
                        // Removes the cached device for every successful unbind, whatever its
                        // category.
                        floorDao.deleteDevice(device.getDeviceId(), orgId);
                        // Only category 26 unbinds broadcast the refresh messages.
                        if ( device.getDeviceCategory()==26){
                            EventBus.getDefault().post(new EventBusMessage("third_infrared_cange", null));
                            EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                        }
                    }else {
                        showToast(result.getMsg());
                    }
                }, e -> {
                    resetState();
                    handleError(e);
                }));
    }

    @SuppressLint("CheckResult")
    public void loadFloors(long orgId, ValueCallback<List<Floor>> callback) {
        // The callback runs only for a successful result. Null data is first replaced by an empty
        // list, so the callback never receives null.
        apiService.getFloors(orgId).subscribe(result -> {
            if (result.isSuccess()) {
                if (result.data == null) {
                    result.data = new ArrayList<>();
                }
                if (callback != null) {
                    callback.accept(result.data);
                }
            }
        }, this::handleError);
    }

    /**
     * Pairs with unregisterWifi.
     */
    public void registerWifi(){
        wifiHelper.register();
    }

    public LiveData<List<LockKey>> getLockKeys(){
        return LockKeyRepository.getInstance().getAllLocks();
    }

    public void unregisterWifi(){
        wifiHelper.unregister();
    }

    public WifiInfo getConnectedWifi() {
        return wifiHelper.getConnectionInfo();
    }

    /**
     * Empty hook that subclasses override. listenWifiConnected calls it after the listeners are
     * cleared.
     */
    protected void onWifiConnected(WifiInfo wifiInfo){}

    protected void initWifiHelper(Application application){
        wifiHelper=new WifiHelper(application);
    }

    /**
     * Reads the org id from smartHomeInfo. Nothing is sent until the caller subscribes. After a
     * success, action_home_refresh is posted before the result reaches the caller.
     */
    protected Observable<Result<Device>> bindIntegrationDevice(String vendorCode, String deviceTypeCode,String deviceInfo,String connectCapacity){
        return  apiService.bindIntegrationDevice(vendorCode,deviceTypeCode , deviceInfo, smartHomeInfo.getOrgId(),connectCapacity)
                .doOnNext(result -> {
                    if (result.isSuccess()){
                        EventBus.getDefault().post(new EventBusMessage("action_home_refresh", null));
                    }
                });
    }

    /**
     * Passes the result through unchanged and only raises toasts. For bind status 1 with a known
     * local user, the message depends on the bound account: another account gets a masked number,
     * and the same account gets a "self" or org-named message. Without local user info, no toast
     * is shown.
     */
    protected Observable<Result<CheckDeviceBindUserResult>> checkDeviceBindUser(String vendorCode,String deviceTypeCode,String deviceInfo) {
        return apiService.checkDeviceBindUser(vendorCode,deviceTypeCode,deviceInfo)
                .observeOn(Schedulers.io())
                .doOnNext(result->{
                    if (result.isSuccess()){
                        if (1==result.getData().getBindStatus()){
                            String bindUser=result.getData().getBindUser();
                            String maskBindPhone;
                            UserInfo info= floorDao.getUserInfo();
                            if (info!=null){
                                if (!info.getAccount().equals(bindUser)){
                                    // Keeps characters 0–2 and 7–10 of the bound account. For
                                    // example, "abcdefghijk" becomes "abc **** hijk". The value
                                    // must have at least 11 characters, otherwise substring throws
                                    // and the error reaches the subscriber.
                                    maskBindPhone=bindUser.substring(0, 3) + " **** " + bindUser.substring(7, 11);
                                    showToast(String.format(getString(R.string.device_binded_by),maskBindPhone));
                                }else {
                                    String  orgName=result.getData().getOrgName();
                                    if (TextUtils.isEmpty(orgName)){
                                        showToast(getString(R.string.device_binded_by_self));
                                    }else {
                                        showToast(String.format(getString(R.string.device_binded_by_org),orgName));
                                    }
                                }
                            }
                        }
                    }else{
                        showToast(result.getMsg());
                    }
                });
    }
    
    /**
     * The type value is passed straight to WifiHelper.connect.
     */
    public void connectWifi(String ssid,String password,int type){
        this.wifiHelper.connect(ssid,password,type);
    }

    /**
     * Connects only when the SSID appears among the helper's scan results, and takes the security
     * type from that result. When the SSID is not found, nothing happens and no callback is given.
     */
    public void connectScannedWifi(String ssid, String password) {
        ScanResult scanResult = this.wifiHelper.findScanResult(ssid);
        if (scanResult != null) {
            wifiHelper.connectWithListener(ssid, password, wifiHelper.getSecurityType(scanResult), null);
        }
    }

    public void syncLockKeys() {
        // A failure result is toasted and an error goes to handleError through doOnError. The
        // empty consumers then end the chain, so errors never reach RxJava's global handler.
        LockUtils.syncLockKeys().subscribeOn(Schedulers.io()).doOnNext(result -> {
            if (!result.isSuccess()) {
                showToast(result.msg);
            }
        }).doOnError(this::handleError)
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * Passes the user id string through as given. Only a success sets updateSuccess.
     */
    public void addMemberDevice(long orgId, long deviceId, String userIds) {
        postShowLoadingDefault();
        addDisposable(apiService.addMemberDevice(orgId, deviceId, userIds).subscribe(result -> {
            resetState();
            if (result.isSuccess()) {
                updateSuccess.setValue(true);
            } else {
                showToast(result.getMsg());
            }
        }, e -> {
            resetState();
            handleError(e);
        }));
    }

    /**
     * A failure result and an error both clear loading first. They then set memberList to an empty
     * list or to null, in that order.
     */
    public void loadMembers(long spaceId){
        postShowLoadingDefault();
        addDisposable(
                apiService.getMembers(spaceId)
                        .subscribe(result->{
                            resetState();
                            if (result.isSuccess()){
                                memberList.setValue(result.getData());
                            }else {
                                memberList.setValue(new ArrayList<>());
                                showToast(result.getMsg());
                            }
                        }, e->{
                            resetState();
                            handleError(e);
                            memberList.setValue(null);
                        })
        );
    }


    /**
     * Sends the lock's MAC to the server. On success the local key is marked as in this org with
     * its id and name, then the returned device is posted; postValue is needed because the
     * callback runs on io.
     */
    public void addLockToOrg(SmartHomeInfo spaceInfo, LockKey key){
        postShowLoadingDefault();
        addDisposable(
                apiService.addLockToOrg(spaceInfo.getOrgId(), key.getMac())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(result -> {
                            resetState();
                            if (result.isSuccess()){
                                key.setIsInOrg(1);
                                key.setOrgId(spaceInfo.getOrgId());
                                key.setOrgName(spaceInfo.getOrgName());
                                LockKeyRepository.getInstance().saveLock(key);

                                deviceLiveData.postValue(result.getData());
                            }else {
                                showToast(result.msg);
                            }
                        }, new NetworkErrorHandler(){
                            @Override
                            public void accept(Throwable throwable) {
                                super.accept(throwable);
                                resetState();
                            }
                        })
        );
    }

    /**
     * deviceCategory must parse as an int, or the category checks throw NumberFormatException.
     * Each server device is tagged with the org id and keeps the product list and online flag of
     * its cached copy, so these are not lost before the status sync. Failures are then filtered
     * out, and a non-empty list goes to a follow-up chosen by category. Errors are only printed.
     */
    public void loadThirdDevices(final String deviceCategory, final long organId) {
        addDisposable(apiService.getDevices(deviceCategory, organId, null)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result.isSuccess()){
                        List<Device> deviceList=result.getData();
                        CollectionUtil.forEach(deviceList, item ->{
                            item.setOrgId(organId);

                            // One cache lookup per device, done on io because the chain observes
                            // there.
                            Device localDevice=floorDao.getDevice(item.getDeviceId());
                            if (localDevice!=null) {
                                item.setProductDevList(localDevice.getProductDevList());
                                item.setIsOnline(localDevice.getIsOnline());
                            }
                        });

                        if (Integer.parseInt(deviceCategory) == 26) {
                            this.deviceList.postValue(deviceList);
                        }
                        // The merged list replaces the cached devices before any status sync runs.
                        floorDao.saveDevices(deviceList);
                    }else{
                        if (Integer.parseInt(deviceCategory) == 26) {
                            this.deviceList.postValue(null);
                        }
                    }
                })
                .doOnError(e-> {
                    if (Integer.parseInt(deviceCategory) == 26) {
                        this.deviceList.postValue(null);
                    }
                })
                .filter(result -> result.isSuccess())
                .flatMap(result -> {
                    if (result.getData()==null||result.getData().isEmpty())  {
                        return Observable.just(true);
                    }

                    List<Device> deviceList = result.getData();

                    // The first device's category decides the follow-up for the whole list.
                    int category = deviceList.get(0).getDeviceCategory();
                    if (category == 15 || category == 26) {//同步遥控器设备的在线离线状态
                        return syncDeviceStatus(category, deviceList);
                    } else if (category == 11) {
                        // checkCameraOnline schedules its own work and returns at once, so the
                        // stream emits true before the probes finish.
                        checkCameraOnline(deviceList);
                    }
                    return Observable.just(true);
                })
                .subscribe(aBoolean -> {}, e-> e.printStackTrace())
        );
    }

    /**
     * Builds a comma-separated id list. For example, devices 5, 8 and 13 give "5,8,13". It needs
     * at least one device, which loadThirdDevices ensures by returning early on an empty list.
     */
    private Observable<Boolean> syncDeviceStatus(int deviceCategory, List<Device> data) {
        String deviceIds = data.get(0).getDeviceId() + "";
        for (int i = 1; i < data.size(); i++) {
            deviceIds += "," + data.get(i).getDeviceId();
        }

        return apiService.getDevicesStatus(deviceIds)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result.isSuccess()) {
                        final List<DeviceStatus>  list = result.data;
                        CollectionUtil.forEachPair(data, list, (deviceItem, deviceStatusItem) -> {

                            // Only pairs whose device ids match copy the status and save the
                            // device.
                            if (deviceItem.getDeviceId() == deviceStatusItem.getDeviceId()) {
                                deviceItem.setProductDevList(deviceStatusItem.getProductDevList());
                                deviceItem.setIsOnline(deviceStatusItem.getIsOnline());

                                floorDao.saveDevice(deviceItem);
                            }
                        });

                        // Posts the same list objects again, now with the statuses merged, so
                        // category 26 observers receive a second update.
                        if (deviceCategory == 26) {
                            this.deviceList.postValue(data);
                        }
                    }


                }).flatMap(result -> {
                    return Observable.just(true);
                });
    }
}
