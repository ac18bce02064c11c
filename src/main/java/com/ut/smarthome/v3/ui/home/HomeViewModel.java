/*
 * Backs the home screen of a smart-home app. It pulls a home's scenes, floors, devices, hosts,
 * messages and homes list from the API service and writes them into the local database through
 * floorDao. The UI then observes that data through the LiveData getters. Most writes run on RxJava
 * background schedulers, and device loading falls back to cached rows when the fetch fails. The
 * current home lives in a lazily created MutableLiveData: switching homes records its id in
 * preferences and in HomeDataStore, and marks it default on the server. openDeviceControl routes a
 * tapped device, by category and type, to a control dialog or a navigation target, while
 * handleEvent turns event-bus actions into targeted reloads or notices.
 */
package com.ut.smarthome.v3.ui.home;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import cn.jpush.android.api.JPushInterface;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity2.LockUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.app.DeviceRanking;
import com.ut.smarthome.v3.base.app.SmartHostServer;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.LinkageHost;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMessage;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.base.model.WeatherInfo;
import com.ut.smarthome.v3.base.model.pushData.MessageCarrier;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.lockbind.LockBindHelper;
import com.ut.smarthome.v3.ui.MainFragmentDirections;
import com.ut.smarthome.v3.ui.device.AirControllerFragment;
import com.ut.smarthome.v3.ui.device.AirSwitchFragment;
import com.ut.smarthome.v3.ui.device.AmmeterFragment;
import com.ut.smarthome.v3.ui.device.BackWaterFragment;
import com.ut.smarthome.v3.ui.device.BgMusicFragment;
import com.ut.smarthome.v3.ui.device.ContactorFragment;
import com.ut.smarthome.v3.ui.device.CurtainRollerFragment;
import com.ut.smarthome.v3.ui.device.CurtainSingleFragment;
import com.ut.smarthome.v3.ui.device.DimmingLightFragment;
import com.ut.smarthome.v3.ui.device.DoubleCurtainFragment;
import com.ut.smarthome.v3.ui.device.FanFragment;
import com.ut.smarthome.v3.ui.device.FourCurtainFragment;
import com.ut.smarthome.v3.ui.device.FreshAirFragment;
import com.ut.smarthome.v3.ui.device.GateMagnetDetectorFragment;
import com.ut.smarthome.v3.ui.device.DateGraphFragment;
import com.ut.smarthome.v3.ui.device.RemoteAcFragment;
import com.ut.smarthome.v3.ui.device.RemoteAcHostMatchDialog;
import com.ut.smarthome.v3.ui.device.RemoteCustomFragment;
import com.ut.smarthome.v3.ui.device.RemoteFanFragment;
import com.ut.smarthome.v3.ui.device.RemoteTvFragment;
import com.ut.smarthome.v3.ui.device.LightFragment;
import com.ut.smarthome.v3.ui.device.LockFragment;
import com.ut.smarthome.v3.ui.device.RemoteTvBoxFragment;
import com.ut.smarthome.v3.ui.device.SensorFragment;
import com.ut.smarthome.v3.ui.device.SoundLightAlarmFragment;
import com.ut.smarthome.v3.ui.device.ToningLightFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerInfoDialog;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.ConfirmDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view model whose work runs mostly as side effects. Its methods start subscriptions and persist
 * results rather than returning data, and the screens read the outcome back from the database
 * LiveData.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Device list supplied by setDevices. showInfraredControlDialog reads it to find candidate
     * remote controllers, and while it is null or empty, that pairing dialog is never shown.
     */
    private List<Device> devices;
    /**
     * Last device passed to openDeviceControl. It is set before any dispatch, so it is updated
     * even when no dialog opens.
     */
    private Device selectedDevice = null;
    /**
     * Holds the currently chosen home. It is created on first use by getCurrentSmartHome or
     * switchSmartHome, and stays null until one of them runs.
     */
    private MutableLiveData<SmartHomeInfo> smartHomeInfo;

    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * Persists the chosen home locally and on the server. A null argument resets the stored user's
     * org id to 0 on the single-thread scheduler. Otherwise setDefaultHome is called, and the
     * local writes sit in doOnSubscribe, so they run on an io thread at subscription time: before
     * the server answers, and whether or not it succeeds. Both the result and any error are
     * ignored.
     */
    private void applyOrganization(SmartHomeInfo organization) {

        if (organization == null) {
            Schedulers.single().scheduleDirect(() -> {
                UserInfo userInfo = floorDao.getUserInfo();
                userInfo.setOrgId(0L);
                floorDao.saveUserInfo(userInfo);
            });
        } else {
            addDisposable(apiService.setDefaultHome(organization.getOrgId())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        long orgId = organization.getOrgId();

                        UserInfo userInfo = floorDao.getUserInfo();
                        userInfo.setOrgId(orgId); // record id as user info.
                        floorDao.saveUserInfo(userInfo);

                        List<SmartHomeInfo> smartHomeList = floorDao.getSmartHomeList();
                        // The entry equal to organization gets isDefault 1 and every other entry
                        // gets 0. If no stored entry matches, all of them end up 0.
                        CollectionUtil.forEach(smartHomeList, o -> o.setIsDefault(organization.equals(o) ? 1 : 0));
                        floorDao.saveSmartHomeList(smartHomeList);

                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> {
                    }, throwable -> {
                    }));
        }

    }

    /**
     * Fetches live statuses for the org and copies the product device list and online flag onto
     * each origin device whose id matches a status entry. The origin objects are changed in place
     * and returned. A device with no matching status keeps its old values.
     */
    private ObservableSource<List<Device>> mergeDeviceStatus(long orgId, List<Device> origin) {
        return apiService.getDeviceStatuses(orgId).map(result -> {

            CollectionUtil.forEachMatching(origin, result.data, (first, second) -> {
                if (first.getDeviceId() == second.getDeviceId()) {
                    first.setProductDevList(second.getProductDevList());
                    first.setIsOnline(second.getIsOnline());
                }
            });

            // A null origin becomes an empty list, so the later saving and filtering steps always
            // get a list.
            return origin == null ? new ArrayList<>() : origin;
        });
    }

    @SuppressLint("CheckResult")
    private void showLockKeyDialog(Device device, FragmentManager fm) {
        Observable.just(device)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(dev -> {
                    // 请求 key 数据，如果本地没有，就把所有 key 数据拉回来。
                    LockKey lockKey = LockUtils.getLockKey(dev.getDeviceMacAddr());
                    if (lockKey != null) {
                        return Observable.just(lockKey);
                    } else {
                        return LockUtils.syncLockKeys().flatMap(lockKeyResults -> {
                            LockKey filter = null;
                            if (lockKeyResults.isSuccess()) {
                                for (LockKey key : lockKeyResults.getData()) {
                                    if (key.getMac().equals(dev.getDeviceMacAddr())) {
                                        filter = key;
                                        break;
                                    }
                                }
                            }

                            if (filter != null) {
                                return Observable.just(filter);
                            } else {
                                // A failed sync or a missing key becomes an error, so handleError
                                // runs and no lock dialog opens.
                                return Observable.error(new NullPointerException("LockKey NULL."));
                            }
                        });

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lockKey -> {
                    LockFragment lockFragment = new LockFragment(device, lockKey);
                    lockFragment.show(fm, null);
                }, this::handleError);

    }

    /**
     * Handles the two infrared types, 83 and 87, by status. Status 2 opens the matching control
     * fragment at once. Status 1 starts pairing, which only the home owner may do. Any other
     * status does nothing.
     */
    private void showInfraredControlDialog(Device device, FragmentManager fm) {
        if (device.getDeviceStatus() == 2) {
            if (device.getDeviceType() == 83) {
                RemoteAcFragment infraredDeviceFragment = new RemoteAcFragment(device);
                infraredDeviceFragment.show(fm, null);

            } else if (device.getDeviceType() == 87) {
                RemoteTvFragment tvFragment = new RemoteTvFragment(device);
                tvFragment.show(fm, null);
            }
        } else if (device.getDeviceStatus() == 1) {
            SmartHomeInfo smartHomeInfo = HomeDataStore.getSmartHomeInfo();

            // An unknown current home counts as lacking permission, so only the notice is shown.
            if (smartHomeInfo == null || smartHomeInfo.getIsOwner() == 0) {
                //暂无权限
                NotifyDialogFragment
                        .createNotCancelable("",
                                getString(R.string.string_infrared_air_device_no_auth),
                                getString(R.string.string_sure),
                                v -> {
                                })
                        .showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());
                return;
            }

            if (devices == null || devices.isEmpty()) return;
            List<Device> list = new ArrayList<>();
            // Candidates are category 27 devices whose status is not 2. Type 83 looks for type
            // 70001 and type 87 looks for type 70003, so each infrared device pairs only with its
            // own controller type.
            if (device.getDeviceType() == 83) {
                for (Device copy : devices) {
                    if (copy.getDeviceCategory() == 27 &&
                            copy.getDeviceStatus() != 2 && copy.getDeviceType() == 70001) {
                        // This clears the selection flag on the same Device objects held in the
                        // devices list, so every pairing dialog starts with nothing selected.
                        copy.setSelected(false);
                        list.add(copy);
                    }
                }
            } else if (device.getDeviceType() == 87) {
                for (Device copy : devices) {
                    if (copy.getDeviceCategory() == 27 &&
                            copy.getDeviceStatus() != 2 && copy.getDeviceType() == 70003) {
                        copy.setSelected(false);
                        list.add(copy);
                    }
                }
            }

            // With no candidate controller, a notice shows the text explaining how to add one
            // instead of the pairing dialog.
            if (list.isEmpty()) {
                NotifyDialogFragment
                        .createWithSecondMessage("",
                                getString(R.string.string_infrared_air_device_add),
                                getString(R.string.string_infrared_air_device_add_path),
                                getString(R.string.string_sure),
                                v -> {
                                })
                        .showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());
            } else {
                RemoteAcHostMatchDialog infraredAirSelectDialog = new RemoteAcHostMatchDialog(device, list);
                infraredAirSelectDialog.show(fm, null);
            }
        }

    }

    /**
     * Reloads every device of the org and returns the subscription. Steps: fetch the devices,
     * stamp the org id, merge live statuses, save them, sync lock keys, copy key status onto
     * matching lock devices, then probe cameras. lockers and array are fresh for each call and are
     * captured by the later stages.
     */
    private Disposable loadDevices(long orgId) {
        final List<Device> lockers = new ArrayList<>();
        final List<Device> array = new ArrayList<>();

        return apiService.getDevicesByFloor(orgId, 0L, 0).flatMap(results -> {
                    CollectionUtil.forEach(results.data, o -> o.setOrgId(orgId));
                    return mergeDeviceStatus(orgId, results.data);
                })
                .onErrorResumeNext((Throwable throwable) -> Observable.just(floorDao.getDevicesOfOrg(orgId)))
                .flatMap(devices -> {
                    // saveDevices runs asynchronously on the single scheduler, so the lock updates
                    // below may reach the database before or after this save.
                    saveDevices(orgId, devices);

                    // filter the lockers.
                    lockers.addAll(CollectionUtil.filter(devices, device -> device.getDeviceCategory() == 2 &&
                            LockBindHelper.isLockDeviceType(device.getDeviceType())));
                    array.addAll(devices);

                    // The lock key sync is subscribed on io. Its emissions are what doOnNext
                    // matches against the lockers.
                    return LockUtils.syncLockKeys().subscribeOn(Schedulers.io());
                })
                .observeOn(Schedulers.io())
                .doOnNext(data -> {

                    CollectionUtil.forEachMatching(lockers, data.data, (first, second) -> {
                        // MACs are compared after trimming and ignoring case, so "aa:bb " matches
                        // "AA:BB". Each matched lock takes the key's status and is written back at
                        // once.
                        if (second.getMac().trim().equalsIgnoreCase(first.getDeviceMacAddr().trim())) {
                            first.setDeviceStatus(second.getKeyStatus());
                            floorDao.updateDevice(first);
                        }
                    });

                })
                .doOnError(this::handleError)
                .doOnComplete(() -> {
                    // 刷新摄像头设备状态
                    for (Device camera : CollectionUtil.filter(array, o -> o.getDeviceCategory() == 11)) {
                        checkCameraOnline(camera);
                    }
                })
                .subscribe();
    }

    /**
     * Looks for the org's hosts on the local network. A null result marks the org's hosts offline
     * (state 0) in the database. Each host found is asked for its device states over UDP after a
     * 300 ms delay, each on a new thread.
     */
    private void searchLocalHosts(long orgId) {
        SmartHostServer smartHostServer = SmartHostServer.getInstance(getApplication());
        smartHostServer.startSearch(orgId, hosts -> {
            if (hosts == null) {
                Schedulers.io().scheduleDirect(() -> floorDao.updateHostOnlineState(orgId, 0));
            } else {
                for (final SmartHomeHost host : hosts) {
                    Schedulers.newThread().scheduleDirect(() -> smartHostServer.getDeviceStateByUDP(host), 300, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /**
     * Replaces the cached floors when the request succeeds. The work runs on io: it clears all
     * floors, stamps the org id on each floor, copies the floor id and name onto every region,
     * then saves floors and regions and publishes the floors to HomeDataStore. An empty floor list
     * still clears the floors but leaves regions and HomeDataStore untouched.
     */
    private Disposable loadFloors(long orgId) {
        return apiService.getFloors(orgId).doOnNext(data -> {
                    if (data.isSuccess()) {
                        Schedulers.io().scheduleDirect(() -> {
                            floorDao.clearFloors();
                            List<Region> regions = new ArrayList<>();
                            if (data.data != null && data.data.size() > 0) {
                                CollectionUtil.forEach(data.data, o -> {
                                    o.orgId = orgId;
                                    List<Region> listRegions = o.regions;
                                    if (listRegions != null && listRegions.size() > 0) {
                                        for (Region region : o.regions) {
                                            region.setFloorId(o.floorId);
                                            region.setFloorName(o.floorName);
                                        }
                                        // Regions from every floor are gathered into one list, so
                                        // saveRegions replaces the org's rooms in a single write.
                                        regions.addAll(o.regions);
                                    }
                                });
                                floorDao.insertFloors(data.data);
                                saveRegions(regions, orgId);
                                HomeDataStore.setFloors(data.data);
                            }
                        });
                    }

                }).doOnError(this::handleError)
                .subscribe();
    }

    /**
     * Replaces the org's cached scenes with the fetched ones, passing the app theme along with the
     * request. When the response carries no scene list, saveScenes still runs with null, so the
     * org's existing scenes are deleted.
     */
    private Disposable loadScenes(long orgId) {
        return apiService.fetchScenes(orgId, SmartHomeApp.theme)
                .doOnNext(data -> {

                    if (data.data != null && data.data.getData() != null) {
                        CollectionUtil.forEach(data.data.getData(), o -> o.setOrgId(orgId));
                        saveScenes(orgId, data.data.getData());
                    } else {
                        saveScenes(orgId, null);
                    }

                }).doOnError(this::handleError)
                .subscribe();
    }

    /**
     * Starts the scenes, floors and devices requests at once. They run independently and may
     * finish in any order, and each subscription is registered with addDisposable.
     */
    private void reloadOrganization(long orgId) {
        Disposable scenesDisposable = loadScenes(orgId);
        Disposable floorsDisposable = loadFloors(orgId);
        Disposable devicesDisposable = loadDevices(orgId);

        addDisposable(scenesDisposable);
        addDisposable(floorsDisposable);
        addDisposable(devicesDisposable);
    }

    /**
     * Clearing and saving share one task on the single-thread scheduler. The new list is therefore
     * never mixed with stale rows, and this write stays ordered behind other writes queued on that
     * scheduler.
     */
    private void saveHostBaseData(List<HostDeviceBaseData> list) {
        Schedulers.single().scheduleDirect(() -> {
            floorDao.clearHostBaseData();
            floorDao.saveHostBaseDataList(list);
        });
    }

    /**
     * Makes the cache match the new device list, on the single-thread scheduler. Cached org
     * devices not found in the list, by Device equality, are removed, the list is saved, and every
     * device's product sub-devices are flattened into one saved list. Example: cached {A, B, C}
     * and new {B, C, D} removes A and saves B, C and D. The devices parameter hides the field of
     * the same name.
     */
    private void saveDevices(long orgId, List<Device> devices) {
        Schedulers.single().scheduleDirect(() -> {
            List<Device> filteredList = CollectionUtil.filter(floorDao.getDevicesOfOrg(orgId), device -> !devices.contains(device));
            floorDao.removeDevices(filteredList);
            floorDao.saveDevices(devices);
            List productDevs = new ArrayList<>();
            CollectionUtil.forEach(devices, device -> {
                if (device.getProductDevList() != null) {
                    productDevs.addAll(device.getProductDevList());
                }
            });

            floorDao.saveProductDevices(productDevs);
        });
    }

    /**
     * Clears the org's regions on io, then saves the given list. The list passed in is modified,
     * because a new region is inserted at index 0.
     */
    private void saveRegions(List<Region> regions, long orgId) {
        Schedulers.io().scheduleDirect(() -> {
            floorDao.clearRegions(orgId);
            // 默认加一个 id 为 0 的房间
            Region region = new Region();
            region.setId(0L);
            region.setOrgId(orgId);
            regions.add(0, region);
            floorDao.saveRegions(regions);
        });
    }

    /**
     * Probes one camera through the camera SDK on an io thread, since the call blocks. The camera
     * counts as online when no exception comes back, or when the exception's error code is 120020.
     * The flag is stored on the device and the device row is updated.
     */
    private void checkCameraOnline(Device device) {
        Schedulers.io().scheduleDirect(() -> {
            EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(device.getDeviceSerial(), device.getDeviceModel());
            boolean isOnline = result.getBaseException() == null || result.getBaseException().getErrorCode() == 120020;
            device.setIsOnline(isOnline ? 1 : 0);

            LogUtil.logFormat("camera check deviceName: %s, it is is online? %b", device.getDeviceName(), device.getIsOnline() == 1);

            floorDao.updateDevice(device);
        });
    }

    /**
     * Deletes the org's scenes, then saves the new ones, in one io task so that no reader sees
     * both sets.
     */
    private void saveScenes(long orgId, List<Scenes> scenes) {
        Schedulers.io().scheduleDirect(() -> {
            floorDao.deleteScenes(orgId);
            floorDao.saveScenes(scenes);
        });
    }

    /**
     * Replaces every cached home with the given list in one io task.
     */
    private void saveSmartHomes(List<SmartHomeInfo> smartHomes) {
        Schedulers.io().scheduleDirect(() -> {
            floorDao.clearSmartHomes();
            floorDao.saveSmartHomeList(smartHomes);
        });
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Must be called before infrared pairing can offer controllers, since
     * showInfraredControlDialog searches only this list.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /**
     * Returns one shared LiveData. The first call also decides its initial value from the home
     * stored for getOrgId(), reading the database on the calling thread. A stored default home is
     * posted through switchSmartHome. A missing or non-default home triggers refreshSmartHomes
     * instead, which posts nothing here, so the value stays empty until a later switchSmartHome or
     * address update.
     */
    public MutableLiveData<SmartHomeInfo> getCurrentSmartHome() {
        if (smartHomeInfo == null) {
            smartHomeInfo = new MutableLiveData<>();
            SmartHomeInfo storedHome = floorDao.getSmartHomeInfo(getOrgId());

            if (storedHome == null) {

                refreshSmartHomes();

            } else {

                if (storedHome.getIsDefault() == 1) {
                    switchSmartHome(storedHome);
                } else {
                    refreshSmartHomes();
                }
            }
        }
        return smartHomeInfo;
    }

    /**
     * Makes info the current home. A null info is ignored.
     */
    public void switchSmartHome(SmartHomeInfo info) {
        if (info == null) return;
        if (smartHomeInfo == null) smartHomeInfo = new MutableLiveData<>();
        // record id as user info.
        UserInfoPrefs.getInstance(getApplication()).putLong("org_id", info.getOrgId());
        // Preferences and HomeDataStore are updated before the equality check, so they stay in
        // step even when the home did not change.
        HomeDataStore.setSmartHomeInfo(info);
        // Re-selecting the home already shown skips the server default update and the repost.
        if (info.equals(smartHomeInfo.getValue())) return;

        applyOrganization(info);
        // postValue hands the value over asynchronously, so getValue right after this call may
        // still return the previous home.
        smartHomeInfo.postValue(info);
    }

    public LiveData<List<Device>> getDevices(long orgId) {
        return floorDao.getDevicesLive(orgId);
    }

    public LiveData<List<Floor>> getFloors(long orgId) {
        return floorDao.getFloorsLive(orgId);
    }

    /**
     * Sorts in place, first by DeviceRanking rank of type and category, then by name ascending. A
     * null name sorts after a non-null one, and two null names count as equal. Example: (rank 1,
     * "b"), (rank 2, "a"), (rank 1, "a") becomes (1, "a"), (1, "b"), (2, "a"). Any exception
     * thrown while sorting is caught and printed.
     */
    public void sortDevices(List<Device> devices) {
        if (devices != null) try {
            Collections.sort(devices, (o1, o2) -> {
                int i = Integer.compare(DeviceRanking.getRank(o1.getDeviceType(), o1.getDeviceCategory())
                        , DeviceRanking.getRank(o2.getDeviceType(), o2.getDeviceCategory()));
                if (i == 0) {
                    if (o1.getDeviceName() == null) {
                        return o2.getDeviceName() == null ? 0 : 1;
                    } else {
                        return o2.getDeviceName() == null ? -1 : o1.getDeviceName().compareTo(o2.getDeviceName());
                    }
                }
                return i;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the weather data to the callback, or null on error. No scheduler is set here, so the
     * callback runs on whatever thread the API emits on. A null callback means no request is made.
     */
    public void fetchWeather(ValueCallback<WeatherInfo> callback) {
        if (callback == null) return;
        this.apiService.getWeather()
                .doOnNext(weatherInfoResults -> callback.accept(weatherInfoResults.data))
                .doOnError(throwable -> callback.accept(null))
                .subscribe();
    }

    /**
     * Dispatches on category first, then type. Most branches only build a DialogFragment, which is
     * shown at the end. Locks, the infrared types, the remote types 85 and 82 with status 1, and
     * cameras open their own UI or navigate instead, leaving dialog null. A category or type with
     * no branch does nothing.
     */
    public void openDeviceControl(Device device, FragmentManager fm) {
        this.selectedDevice = device;
        DialogFragment dialog = null;

        int category = device.getDeviceCategory();
        int type = device.getDeviceType();

        // 门锁
        if (category == 2) {

            // When the bind check passes, the key dialog opens at once. The helper also receives a
            // callback that opens the key dialog for whatever target it supplies.
            if (LockBindHelper.checkBindOrShowDialog(ActivityStack.getInstance().peek(), fm, HomeDataStore.getSmartHomeInfo(), device, target -> showLockKeyDialog(target, fm))) {
                // check 成功，则直接显示 lock key dialog
                showLockKeyDialog(device, fm);
            }

        } else if (category == 1) {
            dialog = new AirControllerFragment(device);

        } else if (category == 9) {
            // 灯光
            dialog = new LightFragment(device);

        } else if (category == 20) {
            // 调色灯
            if (type == 36) {
                dialog = new ToningLightFragment(device);

            } else if (type == 47 || type == 32537) {
                dialog = new DimmingLightFragment(device);
            }

        } else if (category == 10) {
            // 风扇
            dialog = new FanFragment(device);

        } else if (category == 17) {
            // 新风
            dialog = new FreshAirFragment(device);

        } else if (category == 4) {
            // 回水
            dialog = new BackWaterFragment(device);

        } else if (category == 23) {
            // 声光报警
            dialog = new SoundLightAlarmFragment(device);

        } else if (category == 24) {
            dialog = new AirSwitchFragment(device);

        } else if (category == 26) {
            dialog = new InfraredControllerInfoDialog(device);

        } else if (category == 32) {
            dialog = new AmmeterFragment(device);

        } else if (category == 19) {
            dialog = new ContactorFragment(device);

        } else if (category == 27) {

            if (type == 70003) {

                dialog = new RemoteTvFragment(device);

            } else if (type == 70004) {

                dialog = new RemoteFanFragment(device);

            } else if (type == 70002) {

                dialog = new RemoteCustomFragment(device);
            } else if (type == 70001) {

                dialog = new RemoteAcFragment(device);
            } else if (type == 83) {
                // Types 83 and 87 pick their own dialog from the device status, so dialog stays
                // null here.
                showInfraredControlDialog(device, fm);

            } else if (type == 87) {
                showInfraredControlDialog(device, fm);

            } else if (type == 85) {//空调ut

                // With status 1, an owner is sent to remote brand selection with model "ARC". The
                // activity-scoped RemoteControlViewModel is prepared with the device id and type
                // first, so the destination reads the same instance. A non-owner gets a notice.
                // Any other status opens the air controller directly.
                if (device.getDeviceStatus() == 1) {

                    if (HomeDataStore.isOwner()) {
                        MainFragmentDirections.ActionMainFragmentToSelectUtRemoteBrandFragment modelType = MainFragmentDirections.actionToSelectUtRemoteBrand();
                        modelType.setModelType("ARC");
                        RemoteControlViewModel remoteControlViewModel = new ViewModelProvider(ActivityStack.getInstance().peek()).get(RemoteControlViewModel.class);
                        remoteControlViewModel.setUtRemoteDeviceId(device.getDeviceId());
                        remoteControlViewModel.setRemoteDeviceType(new RemoteDeviceType("ARC", getString(R.string.string_air_condition), R.drawable.infrared_control_air));
                        getNavController(R.id.nav_host_fragment).navigate(modelType);
                    } else {
                        ConfirmDialog.createNotCancelable(ActivityStack.getInstance().peek(), "",
                                getString(R.string.string_infrared_air_device_no_auth), getString(R.string.string_sure), null).show();
                    }
                } else {
                    dialog = new AirControllerFragment(device);
                }

            } else if (type == 82) {//机顶盒

                // Works like type 85 above, but with model "TVBOX". Any other status opens
                // RemoteTvBoxFragment.
                if (device.getDeviceStatus() == 1) {

                    if (HomeDataStore.isOwner()) {
                        MainFragmentDirections.ActionMainFragmentToSelectUtRemoteBrandFragment modelType = MainFragmentDirections.actionToSelectUtRemoteBrand();
                        modelType.setModelType("TVBOX");
                        RemoteControlViewModel remoteControlViewModel = new ViewModelProvider(ActivityStack.getInstance().peek()).get(RemoteControlViewModel.class);
                        remoteControlViewModel.setUtRemoteDeviceId(device.getDeviceId());
                        remoteControlViewModel.setRemoteDeviceType(new RemoteDeviceType("TVBOX", "机顶盒", R.drawable.infrared_control_tv));
                        getNavController(R.id.nav_host_fragment).navigate(modelType);
                    } else {
                        ConfirmDialog.createNotCancelable(ActivityStack.getInstance().peek(), "",
                                getString(R.string.string_infrared_air_device_no_auth), getString(R.string.string_sure), null).show();
                    }
                } else {
                    dialog = new RemoteTvBoxFragment(device);
                }

            }

        } else if (category == 5) {
            // 窗帘
            if (type == 9 || type == 53) {
                dialog = new CurtainSingleFragment(device);

            } else if (type == 19 || type == 54) {
                dialog = new DoubleCurtainFragment(device);

            } else if (type == 56) {
                dialog = new FourCurtainFragment(device);

            } else if (type == 32 || device.getDeviceType() == 77) {
                dialog = new CurtainRollerFragment(device);

            }

        } else if (category == 12) {
            // 背景音乐
            dialog = new BgMusicFragment(device);

        } else if (category == 11) {
            // 摄像头
            Bundle args = new Bundle();
            // The camera device is passed as a Parcelable under "key_device_camera" for the camera
            // destination to read.
            args.putParcelable("key_device_camera", device);
            NavController navController = getNavController(R.id.nav_host_fragment);

            navController.navigate(R.id.action_mainFragment_to_cameraFragment, args);
        } else if (category == 6) {
            // 传感器
            if (type == 64) {
                dialog = new GateMagnetDetectorFragment(device);
            } else {
                dialog = new SensorFragment(device);
            }
        } else if (category == 15) {
            //温湿度
            dialog = new DateGraphFragment(device);
        }

        if (dialog != null) {
            dialog.show(fm, null);
        }
    }

    /**
     * Reads one page of stored messages of the given type on io and delivers it on the main
     * thread. Pages start at 1: page 3 with size 20 gives offset 40 and up to 20 rows. On error,
     * handleError runs and the callback gets null.
     */
    public void loadLocalMessages(int type, int page, int size, ValueCallback<List<MessageData>> callback) {
        Observable.just(this.floorDao)
                .subscribeOn(Schedulers.io())
                .map(floorDaoService -> floorDaoService.queryMessages(type, ((page - 1) * size), size))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messageData -> {
                    if (callback != null) callback.accept(messageData);
                })
                .doOnError(throwable -> {
                    handleError(throwable);
                    if (callback != null) callback.accept(null);
                })
                .subscribe();
    }

    /**
     * On a successful server update, changes the address on the given object, posts that object as
     * the current home, and writes it to the database on io. getCurrentSmartHome may create the
     * LiveData here, which brings in its first-call logic. An unsuccessful result changes nothing.
     */
    public void updateOrgAddress(SmartHomeInfo organization, String newAddress) {
        this.apiService.setHomeAddress(organization.getOrgId(), newAddress)
                .doOnNext(booleanResults -> {
                    if (booleanResults.isSuccess()) {
                        organization.setOrgAddr(newAddress);
                        this.getCurrentSmartHome().postValue(organization);
                        Schedulers.io().scheduleDirect(() -> floorDao.updateSmartHome(organization));
                    }
                }).doOnError(this::handleError)
                .subscribe();
    }

    public LiveData<List<Scenes>> getScenes(long orgId) {
        return floorDao.getScenesLive(orgId);
    }

    /**
     * The callback, if given, receives the server's success flag.
     */
    public void markMessageRead(long messageId, ValueCallback<Boolean> callback) {
        this.apiService.markMessageRead(messageId)
                .doOnNext(booleanResults -> {
                    if (callback != null) callback.accept(booleanResults.isSuccess());
                    Schedulers.single().scheduleDirect(() -> {
                        floorDao.removeOrganization(messageId);
                    });

                }).doOnError(throwable -> {

        }).subscribe();
    }

    public LiveData<List<SmartHomeInfo>> getSmartHomes() {
        return floorDao.getSmartHomesLive();
    }

    /**
     * Sends spoken text as a command for the current org. The callback gets true only for a
     * successful result, and false for a failed result or an error. The callback must not be null.
     */
    public void sendVoiceCommand(String voiceText, ValueCallback<Boolean> callback) {
        final long orgId = getOrgId();

        this.apiService.controlVoice(voiceText, orgId)
                .subscribe(boolResult -> {
                    if (boolResult.isSuccess()) callback.accept(true);
                    else callback.accept(false);
                }, throwable -> callback.accept(false));
    }

    /**
     * Builds a display message from the JSON stored in the message text. Missing keys give empty
     * strings or 0 through the opt methods. If the text is not valid JSON, the error is printed
     * and null is returned.
     */
    public SmartHomeMessage convertToSmartHomeMessage(MessageData message) {

        SmartHomeMessage smartHomeMessage = new SmartHomeMessage();
        try {
            JSONObject jsonObject = new JSONObject(message.getMessage());
            smartHomeMessage.setMessageId(message.getMessageId());
            smartHomeMessage.setDeviceName(jsonObject.optString("deviceName"));
            smartHomeMessage.setDeviceType(jsonObject.optString("deviceType"));
            smartHomeMessage.setMsg(jsonObject.optString("msg"));
            smartHomeMessage.setType(message.getMsgType());
            // deviceType is read twice from the JSON, once as text for display and once as a
            // number for the icon lookup. The icon is set only when the lookup returns a positive
            // resource id.
            int icon = DeviceIcons.getIconResByType(jsonObject.optInt("deviceType"));
            if (icon > 0) smartHomeMessage.setDeviceImg(icon);
            smartHomeMessage.setUrl(jsonObject.optString("url"));

            String userName = jsonObject.optString("userName");
            String account = jsonObject.optString("account");

            // An empty user name falls back to the raw account, before the account is reformatted
            // below.
            smartHomeMessage.setUserName(TextUtils.isEmpty(userName) ? account : userName);

            // Splits the account into a 3-4-4 grouping, e.g. "13812345678" becomes "138 1234
            // 5678". An account shorter than 11 characters is kept unsplit. An
            // empty account yields "()".
            account = TextUtils.isEmpty(account) || account.length() < 11 ? account : account.substring(0, 3) + " " + account.substring(3, 7) + " " + account.substring(7, 11);
            smartHomeMessage.setAccount("(" + account + ")");
            smartHomeMessage.setRead(message.getIsRead() == 1);
            smartHomeMessage.setCreateTime(message.getCreateTime());
            return smartHomeMessage;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public LiveData<List<MessageData>> getMessages() {
        return floorDao.getMessagesLive();
    }

    /**
     * Downloads the voice toggle state on io and stores it in preferences under
     * "home_voice_toggle_state" on the main thread. Boolean.parseBoolean returns true only for
     * "true", ignoring case, so "TRUE" stores true and "yes" or "1" store false. Errors are only
     * printed.
     */
    public void loadVoiceToggleState() {
        this.apiService.downloadVoiceToggleScript()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    boolean toggleState = Boolean.parseBoolean(data.string());
                    LogUtil.logFormat("-----------%s", "---------getVoiceToggleState : " + toggleState);
                    UserInfoPrefs.getInstance(getApplication()).putBoolean("home_voice_toggle_state", toggleState);

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    // 事件消息处理
    public void handleEvent(EventBusMessage event) {
        // Dispatches on event.action. Org-scoped actions cast event.data to long, so it must hold
        // a Long; anything else throws ClassCastException. Notice actions cast it to String and
        // show it as the message.
        switch (event.action) {
            case "add_the_host":
            case "untie_the_host":
                syncHosts((long) event.data);

            case "add_device":
            case "delete_device":
            case "modify_device_name":
            case "modify_user_device_permissions": {
                long id = (long) event.data;
                // Only events for the home now selected reload its devices, after a 500 ms delay
                // on io.
                if (id == getOrgId()) {
                    Schedulers.io().scheduleDirect(() -> loadDevices(id), 500, TimeUnit.MILLISECONDS);
                }
                break;
            }
            case "modify_scenes":
            case "delete_scenes":
            case "modify_user_scenes_permissions": {
                long orgId = (long) event.data;
                // Scenes reload only when the event concerns the current org.
                if (orgId == getOrgId()) {
                    loadScenes(orgId);
                }
                break;
            }
            case "delete_family_member":
            case "add_family_member":
                refreshSmartHomes();
                break;
            case "delete_family_member_to_other":
                // After 1000 ms, shows a notice on the main thread that cannot be dismissed. On
                // confirm, unless the user is already on the main or create-home screen, the whole
                // back stack is popped, main is opened, and the homes list is refreshed.
                TaskDispatcher.getInstance(this).postSelfBackground(1000, () -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    NotifyDialogFragment fragment = NotifyDialogFragment.createNotCancelable("", (String) event.data,
                            getString(R.string.string_sure), v -> {
                                NavController navController = getNavController(R.id.nav_host_fragment);
                                NavDestination navDestination = navController.getCurrentDestination();
                                if (navDestination == null || (navDestination.getId() != R.id.mainFragment && navDestination.getId() != R.id.createHomeSplashFragment)) {
                                    // popBackStack returns false once nothing is left to pop, so
                                    // this loop empties the back stack before navigating.
                                    while (navController.popBackStack()) {

                                    }
                                    navController.navigate(R.id.mainFragment);
                                    refreshSmartHomes();
                                }
                            });
                    fragment.setCancelableOption(false);
                    fragment.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());

                }));
                break;
            case "dissolution_organization":
                // Waits 1300 ms, then shows a notice that cannot be dismissed. Confirming
                // refreshes the homes list, which leads to the create-home screen if no home
                // remains.
                TaskDispatcher.getInstance(this).postSelfBackground(1300, () -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    NotifyDialogFragment fragment = NotifyDialogFragment.createNotCancelable("", (String) event.data,
                            getString(R.string.string_sure), v -> refreshSmartHomes());
                    fragment.setCancelableOption(false);
                    fragment.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());

                }));
                break;
            // These lock and device events reload the current org's devices immediately, with no
            // delay.
            case "reset_locker":
            case "lock_status_change":
            case "delete_third_party_device":
                loadDevices(getOrgId());
                break;
            default:
                break;
        }
    }

    /**
     * Re-fetches every home and replaces the cached list. When the list comes back null or empty,
     * the stored org id is reset and navigation is cleared down to the create-home screen, unless
     * that screen is already showing. requireNonNull throws if there is no current destination.
     * Errors are reported only when the device is not in the LAN.
     */
    public void refreshSmartHomes() {
        addDisposable(this.apiService.getSmartHomes()
                .subscribe(smartHomeInfoResults -> {
                    if (smartHomeInfoResults.isSuccess()) {
                        saveSmartHomes(smartHomeInfoResults.data);

                        if (smartHomeInfoResults.data == null || smartHomeInfoResults.data.isEmpty()) {
                            applyOrganization(null);
                            NavController controller = getNavController(R.id.nav_host_fragment);
                            if (Objects.requireNonNull(controller.getCurrentDestination()).getId() == R.id.createHomeSplashFragment) return;
                            while (controller.popBackStack()) { }
                            controller.navigate(R.id.createHomeSplashFragment);
                        }
                    }
                }, throwable -> {
                    if (!isInLan()) handleError(throwable);
                }));
    }

    /**
     * In the LAN, refreshes host device states over UDP. Otherwise it reloads every org dataset
     * from the server.
     */
    public void refreshOrganization(long orgId) {
        if (this.isInLan()) {
            //in local.
            searchLocalHosts(orgId);
        } else {

            loadOrganizationData(orgId);
        }
    }

    /**
     * Fetches the org's hosts and, on success, replaces its cached hosts on the single-thread
     * scheduler. It then asks for the base data of those hosts' devices using a comma-separated id
     * list, and replaces the cached base data when that request succeeds.
     */
    public void syncHosts(long orgId) {
        //获取主机信息
        addDisposable(this.apiService.getSmartHomeHosts(orgId).flatMap(result -> {
            List<SmartHomeHost> list = new ArrayList<>();
            final StringBuilder ids = new StringBuilder();
            if (result.isSuccess() && result.data != null) {
                list.addAll(result.data);

                CollectionUtil.forEach(list, item -> item.setOrgId(orgId));
                Schedulers.single().scheduleDirect(() -> {
                    floorDao.clearHosts(orgId);
                    floorDao.saveHosts(list);
                });

            }

            CollectionUtil.forEach(list, o -> {
                ids.append(o.getId());
                // The comma is left out after the last element, so host ids 5, 9 and 12 give
                // "5,9,12".
                ids.append(list.indexOf(o) == list.size() - 1 ? "" : ",");
            });

            return apiService.getHostDevices(ids.toString());

        }).subscribe(resultHozDeviceBase -> {
            if (resultHozDeviceBase.isSuccess()) {
                saveHostBaseData(resultHozDeviceBase.data);
            }
        }, this::handleError));
    }

    /**
     * Flattens every carrier's message list into one list, skipping carriers with null data, and
     * hands it to the callback on the main thread before saving it. On error, handleError runs and
     * the callback gets null.
     */
    public void fetchMessages(int type, int page, int size, ValueCallback<List<MessageData>> callback) {
        this.apiService.getPushMessages(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(mailModelResults -> {
                    List<MessageData> messages = new ArrayList<>();
                    if (mailModelResults.data != null) {
                        for (MessageCarrier carrier : mailModelResults.data) {
                            if (carrier.getData() != null) {
                                messages.addAll(carrier.getData());
                            }
                        }
                    }

                    if (callback != null) {
                        callback.accept(messages);
                    }

                    floorDao.saveMessages(messages);

                }).doOnError(throwable -> {
            handleError(throwable);
            if (callback != null) callback.accept(null);
        }).subscribe();

    }

    /**
     * Scenes, floors, devices and hosts are all requested here. Every request is independent, so
     * none waits for another.
     */
    public void loadOrganizationData(long orgId) {
        reloadOrganization(orgId);

        syncHosts(orgId);

    }

    /**
     * Reads the stored user on the single-thread scheduler, then sets it as the API's current host
     * and sets the push alias to the user id as text, with sequence 1.
     */
    public void bindPushAlias() {
        Schedulers.single().scheduleDirect(() -> {
            UserInfo userInfo = floorDao.getUserInfo();
            ApiManager.getInstance().setCurrentHost(userInfo.getId());
            JPushInterface.setAlias(getApplication(), 1, "" + userInfo.getId());
        });
    }

    /**
     * Shows loading and resets it whatever the outcome. Success posts "action_home_refresh" on the
     * event bus and then answers TRUE. A failed result answers FALSE and shows the server message.
     * An error answers FALSE and calls handleError. The callback must not be null.
     */
    public void bindCoupleDevice(long deviceId, long coupleDeviceId, ValueCallback<Boolean> callback) {

        postShowLoadingDefault();
        addDisposable(this.apiService.bindCoupleDevice(deviceId, coupleDeviceId).subscribe(booleanResults -> {
            resetState();
            if (booleanResults.isSuccess()) {
                EventBus.getDefault().post(new EventBusMessage("action_home_refresh", null));
                callback.accept(Boolean.TRUE);
            } else {
                callback.accept(Boolean.FALSE);
                showToast(booleanResults.getMsg());
            }
        }, throwable -> {
            callback.accept(Boolean.FALSE);
            resetState();
            handleError(throwable);
        }));

    }

    public void loadCacheFile() {
        apiService.syncCacheFile();
    }

    /**
     * In the LAN, loads the scene from the database on the calling thread and searches for its
     * org's hosts. For every found host whose MAC matches one of the scene's host links, that
     * link's scene id is executed over UDP, one command per match. A null host result does
     * nothing. Outside the LAN, the server runs the linkage and the response message is shown as a
     * toast.
     */
    public void runScene(long sceneId) {
        if (isInLan()) {
            Scenes scenes = floorDao.getScene(sceneId);
            SmartHostServer.getInstance(getApplication()).startSearch(scenes.getOrgId(), hosts -> {
                if (hosts == null) return;
                for (SmartHomeHost host : hosts) {
                    for (LinkageHost linkageHost : scenes.getHostSceneList()) {
                        if (linkageHost.getMacAddr().equals(host.getMacAddr())) {
                            getUdpDataSource().executeScenes(host.getIpAddress(), host.getPort(), host.getMacAddr(), linkageHost.getSceneId());
                        }
                    }
                }
            });
        } else {
            apiService.controlLinkage(sceneId).doOnNext(booleanResults -> showToast(booleanResults.msg))
                    .doOnError(this::handleError)
                    .subscribe();
        }
    }
}
