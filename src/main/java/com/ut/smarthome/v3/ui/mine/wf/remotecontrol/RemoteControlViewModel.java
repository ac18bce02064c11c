/*
 * Backs the remote-control screens by holding the host device, the selected device, the remote
 * device type, the chosen brand and the home info that the screens set, and by wrapping the
 * apiService calls for remote devices, brands, models, remote ids, key binding, custom-key
 * learning and adding or deleting remotes. Results reach the UI in two ways: list loads post to
 * MutableLiveData fields that screens observe, while one-shot actions report through Consumer or
 * ValueCallback arguments. Failures mostly show the server message through showToast or go to
 * handleError. Several requests read the held state, so the matching setters must run before
 * buildAddRemoteRequest, addRemoteControl, controlIntegration, updateDeviceName, renameDevice,
 * addRemoteDevice and addCustomKey.
 */
package com.ut.smarthome.v3.ui.mine.wf.remotecontrol;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.model.AddRemoteControlReqBody;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.IntegrationReqBody;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.RemoteDevice;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.ui.toast.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemoteControlViewModel extends BaseViewModel {

    /**
     * Posted by loadRemoteDevices and fetchRemoteDevices; loadRemoteDevices posts an empty list on
     * any failure so observers clear their rows instead of keeping old ones.
     */
    private MutableLiveData<List<RemoteDevice>> remoteDevices = new MutableLiveData<>();
    private MutableLiveData<List<Brand>> brands = new MutableLiveData<>();
    /**
     * Filled by loadBrandModels with a new ArrayList built from the response data rather than the
     * response list itself.
     */
    private MutableLiveData<List<BrandModel>> brandModels = new MutableLiveData<>();
    /**
     * Only getters and resetResultCode touch these two holders in this class.
     */
    private MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    private MutableLiveData<Boolean> successFlag = new MutableLiveData<>();

    /**
     * The host device supplies the deviceId for add, integration and addRemoteDevice requests;
     * device is the one renamed or given custom keys. Both stay null until their setters run.
     */
    private Device hostDevice = null;
    private Device device = null;
    private RemoteDeviceType remoteDeviceType = null;
    private SmartHomeInfo smartHomeInfo = null;
    private Brand selectedBrand = null;
    /**
     * Zero until setUtRemoteDeviceId is called; it is only stored and returned here.
     */
    private long utRemoteDeviceId = 0;
    public AirConditionDevIds airConditionIds;

    public RemoteControlViewModel(Application application) {
        super(application);
        airConditionIds = new AirConditionDevIds(70001);
    }

    /**
     * Needs remoteDeviceType, hostDevice and selectedBrand all set beforehand, otherwise the
     * getter calls throw NullPointerException.
     */
    public AddRemoteControlReqBody buildAddRemoteRequest(int rid) {
        AddRemoteControlReqBody addRemoteControlReqBody = new AddRemoteControlReqBody();
        addRemoteControlReqBody.setDeviceTypeName(remoteDeviceType.getDeviceTypeName());
        addRemoteControlReqBody.setDeviceId(hostDevice.getDeviceId());
        addRemoteControlReqBody.setRid(rid);
        addRemoteControlReqBody.setBrandId(selectedBrand.getBrandId());
        return addRemoteControlReqBody;
    }

    /**
     * postValue is used because the thread the response arrives on is set by apiService, not here.
     * The subscription is handed to addDisposable, unlike most requests below.
     */
    public void loadRemoteDevices(long deviceId) {
        addDisposable(apiService.queryRemoteDevices(deviceId).subscribe(result -> {
            if (result.isSuccess()) {
                remoteDevices.postValue(result.getData());
            } else {
                showToast(result.msg);
                remoteDevices.postValue(new ArrayList<>());
            }
        }, throwable -> {
            remoteDevices.postValue(new ArrayList<>());
            handleError(throwable);
        }));
    }

    /**
     * The loading helper shows progress on the activity at the top of ActivityStack and hands this
     * lambda the unwrapped device list. A null list becomes an empty one so observers never
     * receive null.
     */
    public void fetchRemoteDevices(long deviceId) {
        ToastHelper.showLoadingFor(ActivityStack.getInstance().peek(),
                apiService.queryRemoteDevices(deviceId), result -> {
                    List<RemoteDevice> devices = result;
                    if (devices == null) {
                        devices = new ArrayList<>();
                    }
                    RemoteControlViewModel.this.remoteDevices.postValue(devices);
                });
    }

    public MutableLiveData<List<Brand>> getBrands() {
        return brands;
    }

    /**
     * On a failed result the toast is shown and the lambda returns, so neither brandModels nor the
     * callback is updated. Errors go to handleError through doOnError. The empty consumers passed
     * to subscribe keep RxJava from raising its missing-onError exception.
     */
    public void loadBrandModels(String modelType, String brandName, ValueCallback<List<BrandModel>> callback) {
        apiService.queryBrandModels(modelType, brandName).doOnNext(listResult -> {
            if (!listResult.isSuccess()) {
                showToast(listResult.msg);
                return;
            }
            brandModels.postValue(new ArrayList<>(listResult.data));
            if (callback != null) {
                callback.accept(listResult.data);
            }
        }).doOnError(this::handleError).subscribe(listResult -> { }, throwable -> { });
    }

    public MutableLiveData<List<BrandModel>> getBrandModels() {
        return brandModels;
    }

    public void clearIndex(int remoteType) {
    }

    public long getUtRemoteDeviceId() {
        return utRemoteDeviceId;
    }

    /**
     * Runs the DAO query synchronously on the caller's thread.
     */
    public Device findDevice(long deviceId) {
        return floorDao.queryDevice(deviceId);
    }

    /**
     * The DAO lookup runs on the io scheduler. When no local record exists, a fresh Device is
     * filled from the remote device through copyToDevice. The result is delivered on the main
     * thread. On any error the consumer receives null, so it must handle null as well as a device.
     */
    public void convertToDevice(final RemoteDevice remoteDevice, final Consumer<Device> deviceConsumer) {
        Disposable disposable = Observable.just(remoteDevice)
                .subscribeOn(Schedulers.io())
                .map(new Function<RemoteDevice, Device>() {
                    @Override
                    public Device apply(RemoteDevice remoteDevice) throws Exception {
                        Device device = floorDao.queryDevice(remoteDevice.getDeviceId());
                        if (device == null) {
                            device = new Device();
                            remoteDevice.copyToDevice(device);
                        }
                        return device;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Device>() {
                    @Override
                    public void accept(Device device) throws Exception {
                        if (deviceConsumer != null) {
                            deviceConsumer.accept(device);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (deviceConsumer != null) {
                            deviceConsumer.accept(null);
                        }
                        throwable.printStackTrace();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Shows the default loading state and clears it through resetState on both paths. The posted
     * list holds up to ten common entries followed by the full sorted list. For example, 25 brands
     * give commonSize 10 and a posted list of 35 entries, while 3 brands give 3 common entries and
     * 6 entries in all.
     */
    public void loadBrandList(String deviceTypeName, Consumer<Boolean> consumer) {
        postShowLoadingDefault();
        apiService.queryBrandList(deviceTypeName).subscribe(result -> {
            resetState();
            if (!result.isSuccess()) {
                showToast(result.getMsg());
                return;
            }
            List<Brand> list = result.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            // the first (up to ten) brands are repeated at the top as common brands
            int commonSize = list.size() < 10 ? list.size() : 10;
            List<Brand> commonList = new ArrayList<>();
            for (int i = 0; i < commonSize; i++) {
                // Each common entry is a new Brand built from the original and relabelled with the
                // common-brand string as its initial. Only the first one shows that header, so the
                // common block has a single section title.
                Brand brand = new Brand(list.get(i));
                brand.setInitial(getString(R.string.common_brand));
                brand.setCommon(true);
                if (i == 0) {
                    brand.setShowInitial(true);
                } else {
                    brand.setShowInitial(false);
                }
                commonList.add(brand);
            }

            // After sorting, only the first brand with each initial shows its header. seenInitials
            // records the initials already seen.
            List<String> seenInitials = new ArrayList<>();
            // The common entries are taken before this sort, so they keep the server's order while
            // the rest follow Brand's natural ordering.
            Collections.sort(list);
            for (Brand brand : list) {
                // For sorted initials A, A, B the header flags come out true, false, true. A List
                // is used, so contains scans linearly.
                if (seenInitials.contains(brand.getInitial())) {
                    brand.setShowInitial(false);
                } else {
                    seenInitials.add(brand.getInitial());
                    brand.setShowInitial(true);
                }
            }
            // The common entries are inserted after the header loop, so their own flags set above
            // are not overwritten.
            list.addAll(0, commonList);
            this.brands.postValue(list);
            // The consumer runs only for a successful, non-empty list; an exception it throws is
            // caught and printed here rather than reaching the error path.
            if (consumer != null) {
                try {
                    consumer.accept(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, throwable -> {
            // Errors print the trace and clear the loading state, with no toast and no consumer
            // call.
            throwable.printStackTrace();
            resetState();
        });
    }

    public MutableLiveData<List<RemoteDevice>> getRemoteDevices() {
        return remoteDevices;
    }

    /**
     * The consumer must be non-null and is called only on success; a failed result shows the
     * server message instead.
     */
    public void loadCustomKeys(long deviceId, Consumer<List<CustomRemoteControlKey>> consumer) {
        apiService.queryCustomKeys(deviceId).subscribe(listResult -> {
            if (listResult.isSuccess()) {
                consumer.accept(listResult.getData());
            } else {
                showToast(listResult.getMsg());
            }
        }, throwable -> handleError(throwable));
    }

    public MutableLiveData<Integer> getResultCode() {
        return resultCode;
    }

    /**
     * The callback gets the success flag before the failure toast, and false after handleError on
     * a stream error. The empty subscriber consumers keep errors from being rethrown.
     */
    public void bindRemoteKey(final long deviceId, final String modelType, final int serial, final int productDevId, final int productDevStatus, final ValueCallback<Boolean> callback) {
        apiService.bindRemoteKey(deviceId, modelType, serial, productDevId, productDevStatus).doOnNext(new Consumer<Result<Object>>() {
            @Override
            public void accept(Result<Object> objectResult) throws Exception {
                if (callback != null) {
                    callback.accept(objectResult.isSuccess());
                }
                if (!objectResult.isSuccess()) {
                    showToast(objectResult.msg);
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
                if (callback != null) {
                    callback.accept(false);
                }
            }
        }).subscribe(objectResult -> { }, throwable -> { });
    }

    /**
     * Loading is cleared on both paths; the consumer sees the id list only when the result
     * succeeds.
     */
    public void loadRemoteIds(String deviceTypeName, long brandId, final Consumer<List<Integer>> consumer) {
        postShowLoadingDefault();
        apiService.queryRemoteIds(deviceTypeName, brandId).subscribe(result -> {
            resetState();
            if (result.isSuccess()) {
                consumer.accept(result.getData());
            } else {
                showToast(result.getMsg());
            }
        }, throwable -> {
            resetState();
            handleError(throwable);
        });
    }

    /**
     * Uses the held device, which must be set first. The server message is toasted whatever the
     * outcome. On success the consumer runs before the local name is changed, so it still reads
     * the old name from device.
     */
    public void updateDeviceName(String deviceName, Consumer<Boolean> consumer) {
        apiService.updateDeviceName(device.getDeviceId(), deviceName)
                .subscribe(result -> {
                    showToast(result.getMsg());
                    if (result.isSuccess()) {
                        consumer.accept(true);
                        device.setDeviceName(deviceName);
                    }
                }, throwable -> handleError(throwable));
    }

    public MutableLiveData<Boolean> getSuccessFlag() {
        return successFlag;
    }

    /**
     * Requires hostDevice and remoteDeviceType to be set. The request carries exactly one
     * ProductDev, built for the host device with the given id and status.
     */
    public void controlIntegration(final int remoteId, int productDevId, int productDevStatus, final Consumer<Boolean> consumer) {
        final long deviceId = getHostDevice().getDeviceId();
        final IntegrationReqBody reqBody = new IntegrationReqBody();
        reqBody.setRid(remoteId);
        reqBody.setDeviceId(deviceId);
        reqBody.setDeviceTypeName(getRemoteDeviceType().getDeviceTypeName());
        List<ProductDev> list = new ArrayList<>();
        list.add(ProductDev.createProductDev(deviceId, productDevId, productDevStatus));
        reqBody.setProductDevList(list);
        // The consumer receives the success flag. A failure shows the server's message.
        apiService.controlIntegration(reqBody).subscribe(result -> {
            if (!result.isSuccess()) {
                showToast(result.getMsg());
            }
            if (consumer != null) {
                consumer.accept(result.isSuccess());
            }
        }, throwable -> handleError(throwable));
    }

    /**
     * Works like loadBrandList, with two differences: missing initials are filled from pinyin, and
     * the callback receives null when the stream errors. On a failed or empty result the callback
     * is not called at all.
     */
    public void loadBrands(String deviceTypeName, ValueCallback<List<Brand>> callback) {
        postShowLoadingDefault();
        apiService.queryBrands(deviceTypeName).subscribe(result -> {
            resetState();
            if (!result.isSuccess()) {
                showToast(result.getMsg());
                return;
            }
            List<Brand> list = result.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            // the first (up to ten) brands are repeated at the top as common brands
            int commonSize = list.size() < 10 ? list.size() : 10;
            List<Brand> commonList = new ArrayList<>();
            for (int i = 0; i < commonSize; i++) {
                Brand brand = new Brand(list.get(i));
                brand.setInitial(getString(R.string.common_brand));
                brand.setCommon(true);
                if (i == 0) {
                    brand.setShowInitial(true);
                } else {
                    brand.setShowInitial(false);
                }
                commonList.add(brand);
            }

            List<String> seenInitials = new ArrayList<>();
            for (Brand brand : list) {
                if (brand.getInitial() == null) {
                    // Takes the first character of the trimmed pinyin, upper-cased; a pinyin of "
                    // haier" gives "H". An empty trimmed pinyin makes substring throw, and the
                    // exception ends in the error lambda below.
                    brand.setInitial(brand.getPinyin().trim().substring(0, 1).toUpperCase());
                }
            }
            Collections.sort(list);
            for (Brand brand : list) {
                if (seenInitials.contains(brand.getInitial())) {
                    brand.setShowInitial(false);
                } else {
                    seenInitials.add(brand.getInitial());
                    brand.setShowInitial(true);
                }
            }
            list.addAll(0, commonList);
            this.brands.postValue(list);
            if (callback != null) {
                callback.accept(list);
            }
        }, throwable -> {
            throwable.printStackTrace();
            if (callback != null) {
                callback.accept(null);
            }
            resetState();
        });
    }

    /**
     * Swaps in a new LiveData instance. Observers of the old one get no further posts, so screens
     * must call getRemoteDevices again and observe the new object.
     */
    public void resetRemoteDevices() {
        remoteDevices = new MutableLiveData<>();
    }

    public Brand getSelectedBrand() {
        return selectedBrand;
    }

    /**
     * Same swap as resetRemoteDevices: observers must reattach through getResultCode.
     */
    public void resetResultCode() {
        resultCode = new MutableLiveData<>();
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Wraps the single device in a list for insertDevices, which runs on the caller's thread.
     */
    public void saveDevice(Device device) {
        ArrayList<Device> list = new ArrayList<>();
        list.add(device);
        floorDao.insertDevices(list);
    }

    public Device getHostDevice() {
        return hostDevice;
    }

    public void setUtRemoteDeviceId(long utRemoteDeviceId) {
        this.utRemoteDeviceId = utRemoteDeviceId;
    }

    public RemoteDeviceType getRemoteDeviceType() {
        return remoteDeviceType;
    }

    public void setSelectedBrand(Brand selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    public SmartHomeInfo getSmartHomeInfo() {
        return smartHomeInfo;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setHostDevice(Device hostDevice) {
        this.hostDevice = hostDevice;
    }

    public void setRemoteDeviceType(RemoteDeviceType remoteDeviceType) {
        this.remoteDeviceType = remoteDeviceType;
    }

    public void setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
        this.smartHomeInfo = smartHomeInfo;
    }

    /**
     * The consumer is called only on success and gets the returned Boolean as it is. A failed
     * result is silent, with no toast.
     */
    public void checkCustomKey(String keyId, Consumer<Boolean> consumer) {
        apiService.checkCustomKey(keyId).subscribe(result -> {
                    if (result.isSuccess()) {
                        consumer.accept(result.getData());
                    }
                }, throwable
                -> handleError(throwable));
    }

    /**
     * The consumer always receives exactly one answer: true on success, false on a failed result
     * after the toast, and false after handleError on a stream error.
     */
    public void startCustomLearnCode(String keyId, Consumer<Boolean> consumer) {
        apiService.startCustomLearnCode(keyId)
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        consumer.accept(true);
                    } else {
                        showToast(result.getMsg());
                        consumer.accept(false);
                    }
                }, throwable -> {
                    handleError(throwable);
                    consumer.accept(false);
                });
    }

    public void stopCustomLearnCode(String keyId, Consumer<Boolean> consumer) {
        apiService.stopCustomLearnCode(keyId)
                .subscribe(result -> {
                    // Same contract as startCustomLearnCode: the consumer always receives a result.
                    if (result.isSuccess()) {
                        consumer.accept(true);
                    } else {
                        showToast(result.getMsg());
                        consumer.accept(false);
                    }
                }, throwable -> {
                    handleError(throwable);
                    consumer.accept(false);
                });
    }

    /**
     * The consumer is called only on success, with true; a failure shows the server message and
     * leaves the consumer uncalled.
     */
    public void changeRemoteAlias(String keyId, String keyName, Consumer<Boolean> consumer) {
        apiService.changeRemoteAlias(keyId, keyName).subscribe(result -> {
            if (result.isSuccess()) {
                consumer.accept(true);
            } else {
                showToast(result.getMsg());
            }
        }, throwable -> handleError(throwable));
    }

    /**
     * Unlike updateDeviceName, this calls updateDevice, toasts the server message on every result,
     * takes no callback and leaves the local device name unchanged.
     */
    public void renameDevice(String deviceName) {
        apiService.updateDevice(getDevice().getDeviceId(), deviceName)
                .subscribe(result -> showToast(result.getMsg()), throwable -> handleError(throwable));
    }

    public void addRemoteDevice(String alias, Consumer<Long> callback) {
        // The loading tip shown here is dismissed first on both the success and the error path.
        ToastHelper.showTip(ActivityStack.getInstance().peek(), R.drawable.ic_loading, getString(R.string.common_string_loading));
        apiService.addRemoteDevice(alias, hostDevice.getDeviceId())
                .subscribe(result -> {
                    ToastHelper.dismissCurrent();
                    if (result.isSuccess()) {
                        // The callback receives the returned id before the EventBus message with
                        // the "third_lock_cange" tag is posted to subscribers.
                        callback.accept(result.getData());
                        EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    ToastHelper.dismissCurrent();
                    handleError(throwable);
                });
    }

    /**
     * A successful result with empty data counts as failure and shows the server message, so the
     * consumer only ever gets a non-empty key id.
     */
    public void addCustomKey(String keyName, Consumer<String> consumer) {
        apiService.addCustomKey(keyName, device.getDeviceId()).subscribe(result -> {
            if (!result.isSuccess() || TextUtils.isEmpty(result.getData())) {
                showToast(result.getMsg());
            } else {
                consumer.accept(result.getData());
            }
        }, this::handleError);
    }

    /**
     * The body comes from buildAddRemoteRequest, so the same state preconditions apply. On success
     * the resource toast, the EventBus message and then the callback with the returned id follow
     * in that order.
     */
    public void addRemoteControl(int rid, Consumer<Long> callback) {
        AddRemoteControlReqBody body = buildAddRemoteRequest(rid);
        apiService.addRemoteControl(body.toMap()).subscribe(result -> {
            if (result.isSuccess()) {
                showToast(getString(R.string.add_remote_success));
                EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                if (callback != null) {
                    callback.accept(result.getData());
                }
            } else {
                showToast(result.getMsg());
            }
        }, throwable -> handleError(throwable));
    }


    /**
     * The consumer gets true only on success; failures toast and errors go to handleError without
     * a call.
     */
    public void deleteCustomKey(String keyId, Consumer<Boolean> consumer) {
        apiService.deleteCustomKey(keyId).subscribe(result -> {
            if (result.isSuccess()) {
                consumer.accept(true);
            } else {
                showToast(result.getMsg());
            }
        }, throwable -> handleError(throwable));
    }

    /**
     * The deviceIds string is passed through unchanged. On success the consumer runs before the
     * EventBus message is posted.
     */
    public void deleteRemoteControl(String deviceIds, Consumer<Boolean> consumer) {
        apiService.deleteRemoteControl(deviceIds).subscribe(result -> {
            if (result.isSuccess()) {
                consumer.accept(true);
                EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
            } else {
                showToast(result.getMsg());
            }
        }, throwable -> handleError(throwable));
    }

    /**
     * Same flow as bindRemoteKey, but a failed result shows a fixed string from code instead of
     * the server message.
     */
    public void bindRemote(long deviceId, String modelType, int serial, final ValueCallback<Boolean> callback) {
        apiService.bindRemote(deviceId, modelType, serial).doOnNext(new Consumer<Result<Object>>() {
            @Override
            public void accept(Result<Object> objectResult) throws Exception {
                if (callback != null) {
                    callback.accept(objectResult.isSuccess());
                }
                if (!objectResult.isSuccess()) {
                    showToast("\u7ed1\u5b9a\u9065\u63a7\u5668\u5931\u8d25");
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
                if (callback != null) {
                    callback.accept(false);
                }
            }
        }).subscribe(objectResult -> { }, throwable -> { });
    }

}
