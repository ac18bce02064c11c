/*
 * Provides the console's data reads from floorDao and its control paths. isInLan picks between LAN
 * control and the cloud apiService in setDeviceProperty, executeScene and batchControlCloud. Batch
 * on/off in LAN mode goes from batchControlCloud to batchControlDevices, which groups devices by
 * host, builds one command per device with buildControlCmd and sends one UDP batch per host. Hosts
 * with no stored IP address are sent to only after a host search finds them.
 */
package com.ut.smarthome.v3.ui.console;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.SmartHostServer;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceWarning;
import com.ut.smarthome.v3.base.model.LinkageHost;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.MultiControlBody;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.common.udp.cmd.AppBatchControlDeviceCmd;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConsoleViewModel extends DeviceControlViewModel {
    /**
     * Both selections are created on first access and start at 0.
     */
    private ObservableField<Integer> floorSelection;
    private ObservableField<Integer> regionSelection;


    public DeviceConsoleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends one command to cmds. Category 20 uses the dimming property with two bytes, {0, 0}
     * for off and {0, 100} for on, while every other category uses the switch property with one
     * byte, 0 or 1. deviceCode is the first element returned by resolveIndexAndVarType for that
     * property.
     */
    private void buildControlCmd(boolean turnOff, List<AppBatchControlDeviceCmd.Data> cmds, Device item) {
        int propertyId;
        AppBatchControlDeviceCmd.Data cmd = new AppBatchControlDeviceCmd.Data();
        if (item.getDeviceCategory() == 20) {
            propertyId = DimmingDevIds.getDimmingId();
            cmd.valueLength = 2;
            //01为开，0为关，第二个关成0，开成最大亮度100
            byte value = (byte) (turnOff ? 0 : 100);
            cmd.value = new byte[]{0, value};
        } else {
            propertyId = LightDevIds.getSwitchId();
            cmd.valueLength = 1;
            //01为开，0为关
            byte value = (byte) (turnOff ? 0 : 1);
            cmd.value = new byte[] { value };
        }
        int[] codes = resolveIndexAndVarType(item, propertyId);
        cmd.deviceCode = codes[0];
        cmds.add(cmd);
    }

    private void sendBatchControl(SmartHomeHost item, List<AppBatchControlDeviceCmd.Data> cmds, Action action) {
        getUdpDataSource().batchControlDevice(cmds, item.getMacAddr(), item.getIpAddress(), item.getPort(), null, () -> action.run());
    }

    /**
     * Groups commands by host id. For example, three devices on hosts 7, 7 and 9 give {7: [c1,
     * c2], 9: [c3]} and two sends.
     */
    public void batchControlDevices(boolean turnOff, List<Device> devices, Action action) {
        Map<Long, List<AppBatchControlDeviceCmd.Data>> commandMap = new HashMap<>();
        CollectionUtil.forEach(devices, item -> {
            List<AppBatchControlDeviceCmd.Data> cmds = commandMap.get(item.getHostId());
            if (cmds == null) {
                cmds = new ArrayList<>();
                commandMap.put(item.getHostId(), cmds);
            }
            buildControlCmd(turnOff, cmds, item);
        });
        List<Long> needSearchHostIds = new ArrayList<>();
        for (Long hostId: commandMap.keySet()) {
            SmartHomeHost host = floorDao.getSmartHomeHost(hostId);
            // Hosts that are unknown or have no IP are deferred to a search, and only found hosts
            // whose id is in needSearchHostIds get their commands.
            if (host == null || TextUtils.isEmpty(host.getIpAddress())) {
                needSearchHostIds.add(hostId);
                continue;
            }

            sendBatchControl(host, commandMap.get(hostId), action);
        }
        if (!needSearchHostIds.isEmpty()) {
            // devices is non-empty here, because a deferred host id can only come from a device,
            // so devices.get(0) is safe and its org id scopes the search.
            SmartHostServer.getInstance(getApplication()).startSearch(devices.get(0).getOrgId(), (smartHomeHosts) ->
                    CollectionUtil.forEach(smartHomeHosts, (foundHost) -> {
                        if (needSearchHostIds.contains(foundHost.getId())) {
                            sendBatchControl(foundHost, commandMap.get(foundHost.getId()), action);
                        }
                    }));
        }
    }

    /**
     * Sends one property value. In LAN mode it controls the device locally. In cloud mode it sends
     * only if the device is online (1) and otherwise shows an offline toast.
     */
    public void setDeviceProperty(Device item, int propertyId, int value, ValueCallback<Void> callback) {
        if (isInLan()) {
            controlDeviceLocally(item, propertyId, value);
        } else if (item.getIsOnline() == 1) {
            addDisposable(apiService.setProperty(item.getDeviceId(), propertyId, value, item.getOrgId())
                    .doOnSubscribe(disposable -> {
                        //1 先更新本地状态,给用户即时体验
                        item.addProdDevStatus(propertyId, value);
                        refreshDeviceCache(item);
                    })
                    .subscribe((result)-> {
                // A failed result shows its message. callback, which may be null, runs only on
                // success.
                if (!result.isSuccess()) {
                    showToast(result.msg);
                } else {
                    if (callback != null) {
                        callback.accept(null);
                    }
                }
            }, this::handleError));
        } else {
            showToast(getString(R.string.string_device_is_offline));
        }
    }

    /**
     * In LAN mode it searches the scene's organisation for hosts and, for each host whose MAC
     * matches a LinkageHost, triggers that host's own scene id over UDP. The cloud path toasts the
     * result message.
     */
    public void executeScene(long sceneId) {
        if (isInLan()) {
            Scenes scene = floorDao.getScene(sceneId);
            SmartHostServer.getInstance(getApplication()).startSearch(scene.getOrgId(), (smartHomeHosts) -> {
                if (smartHomeHosts == null) {
                    return;
                }
                for (SmartHomeHost host : smartHomeHosts) {
                    for (LinkageHost linkageHost : scene.getHostSceneList()) {
                        if (linkageHost.getMacAddr().equals(host.getMacAddr())) {
                            getUdpDataSource().executeScenes(host.getIpAddress(), host.getPort(), host.getMacAddr(), linkageHost.getSceneId());
                        }
                    }
                }
            });

        } else {
            apiService.executeScene(sceneId)
                .doOnNext((result) -> showToast(result.msg))
                .doOnError(this::handleError).subscribe(result -> {}, throwable -> {});
        }
    }

    public Device getDevice(long deviceId) {
        return floorDao.getDevice(deviceId);
    }

    public LiveData<List<Device>> getDevicesLive(long orgId) {
        return floorDao.getDevicesLive(orgId);
    }

    /**
     * A null callback does nothing. The query runs on a new thread, and the callback runs on a
     * computation thread rather than the main thread, so callers must switch threads before
     * touching views.
     */
    public void loadDevices(long orgId, ValueCallback<List<Device>> callback) {
        if (callback == null) {
            return;
        }
        Observable.just(orgId).subscribeOn(Schedulers.newThread())
                .map((id) -> floorDao.getDevices(id))
                .observeOn(Schedulers.computation())
                .doOnNext(callback::accept)
                .doOnError(this::handleError).subscribe();
    }

    public ObservableField<Integer> getFloorSelection() {
        if (floorSelection == null) {
            floorSelection = new ObservableField<>();
            floorSelection.set(0);
        }
        return floorSelection;
    }

    public void loadDeviceWarnings(long orgId, ValueCallback<List<DeviceWarning>> callback) {
        if (callback == null) {
            return;
        }
        // The callback runs only for a successful result. Failures reach handleError, or nothing
        // at all when the result is simply unsuccessful.
        apiService.getDeviceWarnings(orgId).doOnNext((result)->{
            if (result.isSuccess()) {
                callback.accept(result.data);
            }
        }).doOnError(this::handleError).subscribe();
    }

    public List<Region> getRegions(long orgId) {
        return floorDao.getRegions(orgId);
    }

    public ObservableField<Integer> getRegionSelection() {
        if (regionSelection == null) {
            regionSelection = new ObservableField<>();
            regionSelection.set(0);
        }
        return regionSelection;
    }

    public void countLinkageScenes(ValueCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        // Counts the HANDLE_SCENES linkage scenes on an io thread and delivers the count on the
        // main thread.
        Schedulers.io().scheduleDirect(() -> {
            List<Scenes> scenesList = floorDao.getScenes(getOrgId());
            List<Scenes> linkageScenes = CollectionUtil.filter(scenesList, (item) ->
                item.getLinkageType() == LinkageType.HANDLE_SCENES);
            final int count = linkageScenes.size();
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.accept(count));
        });
    }

    public LiveData<List<Scenes>> getScenesLive() {
        return floorDao.getScenesLive(getOrgId());
    }


    /**
     * LAN mode runs batchControlDevices on an io thread. Cloud mode sends one MultiControlBody
     * with the same values as buildControlCmd: dimming 0 or 100, and switch 0 or 1.
     */
    public void batchControlCloud(boolean turnOff, List<Device> devices, Action action) {
        if (isInLan()) {
          Schedulers.io().scheduleDirect(() ->batchControlDevices(turnOff, devices, action));
        } else {
            List<ProductDev> productDevs = new ArrayList<>();
            CollectionUtil.forEach(devices, (device -> {
                ProductDev productDev;
                if (device.getDeviceCategory() == 20) {
                    int value = turnOff ? 0 : 100;
                    productDev = ProductDev.createProductDev(device.getDeviceId(), DimmingDevIds.getDimmingId(), value);
                } else {
                    int value = turnOff ? 0 : 1;
                    productDev = ProductDev.createProductDev(device.getDeviceId(), LightDevIds.getSwitchId(), value);
                }
                productDevs.add(productDev);
            }));

            // In the cloud path, action runs only when the result is unsuccessful or the stream
            // errors; a successful result does not run it.
            apiService.batchControl(new MultiControlBody(productDevs)).doOnNext((result -> {
                if (!result.isSuccess()) {
                    showToast(result.getMsg());
                    action.run();
                }
            })).doOnError(throwable -> {
                handleError(throwable);
                action.run();
            }).subscribe(result -> {}, throwable -> {});
        }
    }
}
