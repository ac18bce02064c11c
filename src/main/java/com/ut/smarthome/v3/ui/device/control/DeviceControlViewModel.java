/*
 * Drives a device control screen by sending commands, favourites, renames, alarm settings,
 * temporary keys and hijack receivers to the server, or over UDP to the local host when on the
 * LAN. After a successful command it records the new status on the Device and writes it to the
 * local database on the io scheduler. Electricity readings (MelekData) come from the database on
 * the LAN and from the server otherwise, and failed server reads fall back to the database.
 * setCurrentDevice must be called before addLockTempKey.
 */
package com.ut.smarthome.v3.ui.device.control;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.app.SmartHostServer;
import com.ut.smarthome.v3.base.model.AmmeterValue;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.IntegrationReqBody;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.TempKey;
import com.ut.smarthome.v3.base.model.LearnRemoteKey;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceControlViewModel extends BaseViewModel {

    /**
     * Two-way bound phone text; addLockTempKey clears it to "" after a key is saved.
     */
    private ObservableField<String> receiverPhone = new ObservableField<>();

    /**
     * Only read by addLockTempKey, so it stays null until setCurrentDevice is called.
     */
    private Device currentDevice;

    public DeviceControlViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Caches a page of push history off the main thread; a null or empty page writes nothing.
     */
    private void dispatchPushMessages(@Nullable List<DevicePushMessage> messages) {
        Schedulers.io().scheduleDirect(() -> {
            if (messages != null && !messages.isEmpty()) {
                floorDao.insertDevicePushMessages(messages);
            }
        });
    }

    /**
     * Builds a local query for one day, or for a whole month when day is -1; month is 1-based and
     * is lowered by one for Calendar, so month 3 with day 5 queries the 5th of Calendar month 2 at
     * midnight. The state argument is -1 for month queries and 0 for day queries.
     */
    private Observable<List<MelekData>> buildMelekDataSource(long deviceId, int year, int month, int day) {
        return Observable.create(emitter -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            if (day == -1) {
                calendar.set(year, month - 1, 1, 0, 0, 0);
            } else {
                calendar.set(year, month - 1, day, 0, 0, 0);
            }
            long timeInMillis = calendar.getTimeInMillis();
            int state = day == -1 ? -1 : 0;
            List<MelekData> melekData = floorDao.queryMelekData(deviceId, timeInMillis, state);
            emitter.onNext(melekData);
            emitter.onComplete();
        });
    }

    /**
     * Uses UDP through the local host when on the LAN, otherwise the server; only a successful
     * server reply updates the device's status and cache.
     */
    public void controlDevice(Device device, int index, int data) {
        if (isInLan()) {//控制本地设备时优先采用局域网
            controlDeviceLocally(device, index, data);
        } else {//控制远程设备
            // Offline devices get no remote command unless their category is 9.
            if (device.getIsOnline() == 0 && device.getDeviceCategory() != 9) {
                return;
            }
            apiService.updateDeviceStatus(device.getDeviceId(), index, data, device.getOrgId())
                    .observeOn(Schedulers.io())
                    .doOnNext(result -> {
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                        } else {
                            device.addProdDevStatus(index, data);
                            refreshDeviceCache(device);
                        }
                    })
                    .doOnError(this::handleError).subscribe();
        }
    }

    /**
     * Resolves the host variable for the property, then sends the value to the device's host over
     * UDP; the status, online flag and cache change only in the success callback.
     */
    public void controlDeviceLocally(Device device, int index, int data) {
        int[] indexAndVarType = resolveIndexAndVarType(device, index);
        int indexNo = indexAndVarType[0], varType = indexAndVarType[1];
        SmartHomeHost host = floorDao.getSmartHomeHost(device.getHostId());
        // With no stored IP, the org's hosts are searched and the command goes to the one whose id
        // matches, using that search result's MAC, IP and port.
        if (TextUtils.isEmpty(host.getIpAddress())) {
            SmartHostServer.getInstance(getApplication()).startSearch(device.getOrgId(), hosts -> {
                // 搜索匹配的主机
                CollectionUtil.forEach(hosts, h -> {
                    if (host.getId() == h.getId()) {
                        getUdpDataSource().controlDevice(indexNo, data,
                                h.getMacAddr(),
                                h.getIpAddress(), h.getPort(),
                                varType,
                                () -> {
                            device.addProdDevStatus(index, data);//添加到设备的状态列表 （模拟插入数据）
                            device.setIsOnline(1);
                            refreshDeviceCache(device);
                        });
                    }
                });
            });
        } else {//主机IP地址存在直接调用本地控制
            getUdpDataSource().controlDevice(indexNo, data,
                    device.getHostMacAddr(),
                    host.getIpAddress(), host.getPort(),
                    varType,
                    () -> {
                        device.addProdDevStatus(index, data);//添加到设备的状态列表 （模拟插入数据）
                        device.setIsOnline(1);
                        refreshDeviceCache(device);
                    });
        }
    }

    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
    }

    /**
     * The callback gets only the reply's success flag, and is not called when the request itself
     * fails.
     */
    public void checkDeviceOnline(long deviceId, @NonNull ValueCallback<Boolean> callback) {
        apiService.queryOnlineStatus(deviceId)
                .doOnNext(r -> callback.accept(r.isSuccess()))
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * The favourite flag is flipped and cached at once, without waiting for the reply. The request
     * carries the new state: true when the device is not a favourite now.
     */
    public void toggleFavorite(Device device, @NonNull ValueCallback<Integer> value) {
        apiService.markDeviceFavorite(device.getDeviceId(), device.getIsFavorited() == 0)
                .doOnError(this::handleError)
                .subscribe();
        // Any value other than 1 counts as not favourited, so 1 becomes 0 with the cancel toast
        // and 0 becomes 1 with the added toast.
        int favorited = device.getIsFavorited() == 1 ? 1 : 0;
        device.setIsFavorited(1 - favorited);
        refreshDeviceCache(device);
        showToast(getString(favorited == 1 ? R.string.string_had_cancle_favorite : R.string.string_had_sat_favorite));
    }

    /**
     * 修改设备昵称
     */
    public void renameDevice(Device device, String name, @Nullable ValueCallback<Device> callback) {
        apiService.changeDeviceName(device.getDeviceId(), name)
                .doOnNext(r -> {
                    if (r.isSuccess()) {
                        device.setDeviceName(name);
                        refreshDeviceCache(device);
                        if (callback != null) {
                            callback.accept(device);
                        }
                    }
                    // The server message is shown on success and on failure.
                    showToast(r.msg);
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * Saves the device row and then its product list on the io scheduler, so callers on any thread
     * can use it.
     */
    protected void refreshDeviceCache(Device device) {
        Schedulers.io().scheduleDirect(() -> {
            floorDao.saveDevice(device);
            floorDao.insertProductDevs(device.getProductDevList());
        });
    }


    /**
     * 查询电表报警设置
     */
    public void queryAmmeterAlarm(long deviceId, @NonNull ValueCallback<AmmeterValue> callback) {
        apiService.getAmmeterAlarm(deviceId)
                .doOnNext(r -> {
                    if (r.isSuccess()) {
                        // A server failure shows its message but does not call the callback; only
                        // a request error passes null.
                        callback.accept(r.data);
                    } else {
                        showToast(r.msg);
                    }
                })
                .doOnError(throwable -> {
                    handleError(throwable);
                    if (callback != null) {
                        callback.accept(null);
                    }
                })
                .subscribe();
    }

    /**
     * 远程开关临时钥匙
     */
    public void setTempKeyEnabled(TempKey tempKey, boolean enabled, ValueCallback<Boolean> callback) {
        // Sends 1 to enable and 0 to disable; the callback gets false on a failed reply or a
        // request error.
        apiService.setStatus(enabled ? 1 : 0, tempKey.getId())
                .doOnNext(r -> {
                    if (!r.isSuccess()) {
                        showToast(r.msg);
                    }
                    callback.accept(r.isSuccess());
                })
                .doOnError(throwable -> {
                    handleError(throwable);
                    callback.accept(false);
                })
                .subscribe();
    }

    /**
     * 查询防劫持消息接收人
     *
     * @param orgId    家庭ID
     * @param deviceId 设备ID
     */
    public void queryHijackList(long orgId, long deviceId, @NonNull ValueCallback<String> callback) {
        // A server failure leaves the callback uncalled; a request error passes null.
        apiService.getHijackList(deviceId, orgId)
                .doOnNext(r -> {
                    if (r.isSuccess()) {
                        callback.accept(r.data);
                    }
                })
                .doOnError(throwable -> {
                    handleError(throwable);
                    callback.accept(null);
                })
                .subscribe();
    }

    /**
     * Returns the request unsubscribed, so nothing is sent until the caller subscribes.
     */
    public Observable<Result<List<LearnRemoteKey>>> queryLearnRemoteKeys(long deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        return apiService.getLearnedKeys(params);
    }

    /**
     * The LiveData comes from the database, so every cache write made here reaches observers.
     */
    public LiveData<Device> observeDevice(long deviceGlobalId) {
        return floorDao.getDeviceLive(deviceGlobalId);
    }

    public void loadPushMessages(long deviceGlobalId, int page, int pageSize, @Nullable ValueCallback<List<DevicePushMessage>> callback) {
        // Kept with addDisposable so the request is tracked by the base view model; each page is
        // cached before the list reaches the callback.
        addDisposable(apiService.getPushHistory(deviceGlobalId, page, pageSize)
                .map(r -> {
                    dispatchPushMessages(r.data);
                    return r.data;
                })
                .subscribe(list -> {
                    if (callback != null) {
                        callback.accept(list);
                    }
                }, this::handleError));
    }

    /**
     * 根据主机和设备查询对应的设备所对应的三元组中的indexNo
     *
     * @return int[] {indexNo, varType}
     */
    public int[] resolveIndexAndVarType(Device device, int index) {
        // Starts from the device's own index; if no host entry matches it is returned with varType
        // 0.
        int indexNo = device.getIndexNo();
        int varType;
        // For these two device types the virtual index is used as the base instead.
        if (device.getDeviceType() == 32518 || device.getDeviceType() == 32536) {
            indexNo = device.getVirtualIndexNo();
            LogUtil.logFormat("get getVirtualIndexNo : %d", indexNo);
        }
        varType = 0;
        // for循环查找三元组
        int firstIndexNo = indexNo;
        List<HostDeviceBaseData> baseDatas = floorDao.getHostDeviceBaseData();
        // Only entries of load type 32512 belonging to this device are considered. For example,
        // base index 10 and property index 2 match the entry with index 12, returning {12, its
        // varType}.
        for (HostDeviceBaseData baseData : baseDatas) {
            if (baseData.getLoadDevType() != 32512) {
                continue;
            }
            if (device.getDeviceId() != baseData.getDeviceId()) {
                continue;
            }

            // Each entry is compared with the device's first index plus the property index, so the
            // property's own variable is found, not one further along the device's variables.
            if (firstIndexNo + index == baseData.getIndexNo()) {
                indexNo = baseData.getIndexNo();
                varType = baseData.getVarType();
            }
        }
        return new int[]{indexNo, varType};
    }

    /**
     * 查询临时钥匙
     */
    public void queryTempKeys(long orgId, long deviceId, @NonNull ValueCallback<List<TempKey>> callback) {
        apiService.getTempKeys(orgId, deviceId)
                .doOnNext(r -> {
                    // As in queryHijackList, a server failure never calls the callback.
                    if (r.isSuccess()) {
                        callback.accept(r.data);
                    }
                })
                .doOnError(throwable -> {
                    handleError(throwable);
                    callback.accept(null);
                })
                .subscribe();
    }

    /**
     * @param deviceId 设备ID/主机全局ID
     * @param date     按天得到date的数据  date==-1时按月查询每一天的所有数据
     * @param month    月
     * @param year     年
     */
    public void loadMelekData(long deviceId, int year, int month, int date, @NonNull ValueCallback<List<MelekData>> callback) {
        // isInLan is read once, when the chain is built.
        Observable.just(isInLan())
                .flatMap(inLan -> {
                    if (inLan) {
                        return buildMelekDataSource(deviceId, year, month, date)
                                .map(MelekListPostProcessor.INSTANCE);
                    } else {
                        // The server result is stamped with the period start time and device id,
                        // marked -1 for month queries, and stored, so later LAN or fallback reads
                        // can find it.
                        return apiService.getMelekData(deviceId, year, month, date)
                                .observeOn(Schedulers.io())
                                .doOnNext(r -> {
                                    if (r.data != null) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.clear();
                                        if (date == -1) {
                                            calendar.set(year, month - 1, 1, 0, 0, 0);
                                        } else {
                                            calendar.set(year, month - 1, date, 0, 0, 0);
                                        }
                                        for (MelekData melekData : r.data) {
                                            if (date == -1) {
                                                melekData.setDate(-1);
                                            }
                                            melekData.setCreateTime(calendar.getTimeInMillis());
                                            melekData.setDeviceId(deviceId);
                                        }
                                        floorDao.insertMelekData(r.data);
                                    }
                                })
                                .map(result -> result.data != null ? result.data : Collections.<MelekData>emptyList());
                    }
                })
                .onErrorResumeNext(throwable -> {
                    throwable.printStackTrace();
                    return buildMelekDataSource(deviceId, year, month, date)
                            .map(MelekListFallbackMapper.INSTANCE);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    if (callback != null) {
                        callback.accept(list);
                    }
                })
                .doOnError(throwable -> throwable.printStackTrace())
                .subscribe();
    }

    public ObservableField<String> getReceiverPhone() {
        // Replaces null with "" so binding never sees null.
        if (receiverPhone.get() == null) {
            receiverPhone.set("");
        }
        return receiverPhone;
    }

    public void addLockTempKey(Map<String, Object> params, ValueCallback<Void> callback) {
        // The loading indicator stays up until resetState runs when the request ends, on success
        // or error.
        postShowCancelableLoading(null);
        // 延迟500毫秒后提交临时钥匙
        TaskDispatcher.getInstance(this)
                .postSelfBackground(500, () -> {
                    Map<String, Object> body = new HashMap<>();
                    body.put("enable", 1);
                    body.put("deviceId", currentDevice.getDeviceId());
                    body.put("orgId", currentDevice.getOrgId());
                    body.put("hostId", currentDevice.getHostId());
                    body.put("receiveType", 1);
                    body.put("deviceName", currentDevice.getDeviceName());
                    body.put("mac", currentDevice.getDeviceMacAddr());

                    // Added last, so the caller's keys replace the defaults above with the same
                    // name.
                    body.putAll(params);

                    Map<String, Object> request = new HashMap<>();
                    request.put("hostLockTemporaryKeyForm", body);

                    apiService.saveHostLockKey(request)
                            .doOnNext(r -> {
                                if (r.isSuccess()) {
                                    // Called only on success, with null because there is no
                                    // payload.
                                    callback.accept(null);
                                    showToast(getString(R.string.lock_add_success));
                                    receiverPhone.set("");
                                } else {
                                    showToast(r.msg);
                                }
                            })
                            .doOnError(this::handleError)
                            .doFinally(this::resetState)
                            .subscribe();
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the dispatcher held for this view model, which ran the delayed tasks.
        TaskDispatcher.release(this);
    }

    /**
     * Sets who gets hijack messages; the callback gets the success flag, and false on a request
     * error.
     */
    public void setReceiveEntity(Device device, String receiveEntity, ValueCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", device.getOrgId());
        params.put("hostId", device.getHostId());
        params.put("deviceId", device.getDeviceId());
        params.put("receiveEntity", receiveEntity);
        apiService.addHijackMessage(params)
                .doOnNext(r -> {
                    if (!r.isSuccess()) {
                        showToast(r.msg);
                    }
                    callback.accept(r.isSuccess());
                })
                .doOnError(e -> {
                    handleError(e);
                    if (callback == null) {
                        return;
                    }
                    callback.accept(false);
                })
                .subscribe();
    }

    /**
     * 发送云端集成命令
     * @param device    设备
     * @param indexNo   索引
     * @param value     值
     */
    public void sendIntegrationRequest(Device device, int indexNo, int value, long rid) {
        // Wraps the one property change into a body with a single product entry.
        IntegrationReqBody bodyInfo = new IntegrationReqBody();
        bodyInfo.setDeviceId(device.getDeviceId());
        bodyInfo.setRid(rid);

        ProductDev prod = ProductDev.createProductDev(device.getDeviceId(), indexNo, value);
        List<ProductDev> productDevList = new ArrayList<>();
        productDevList.add(prod);
        bodyInfo.setProductDevList(productDevList);

        // 延时800毫秒发送云端集成命令
        TaskDispatcher.getInstance(this)
                .postBackground(800, indexNo, () -> {
                    apiService.submitIntegration(bodyInfo)
                            .doOnNext(r -> {
                                // 结果无异常也不需要做处理
                            })
                            .doOnError(this::handleError)
                            .subscribe();
                });
        // 直接刷新页面UI
        device.addProdDevStatus(indexNo, value);//添加到设备的状态列表 （模拟插入数据）
        refreshDeviceCache(device);
    }

    /**
     * Sends a learned key of a custom remote.
     */
    public void sendCustomRemoteKey(long deviceId, String keyId) {
        // The reply is ignored; only request errors are handled.
        apiService.controlCommonRemote(deviceId, keyId)
                .subscribe(r -> {}, this::handleError);
    }

    /**
     * Saves the ammeter's day, month, quarter and year alarm values.
     */
    public void saveAmmeterAlarm(long deviceId, String dayAlarm, String monthAlarm, String quarterAlarm, String yearAlarm, ValueCallback<Boolean> callback) {
        // The callback gets true or false from the reply; a request error leaves it uncalled and
        // only goes to handleError.
        apiService.saveAmmeterAlarm(deviceId, dayAlarm, monthAlarm, quarterAlarm, yearAlarm)
                .doOnNext(r -> {
                    if (r.isSuccess()) {
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                        showToast(r.msg);
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }
}
