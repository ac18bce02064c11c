/*
 * Drives the linkage editor and list. It builds LinkageCreateObject payloads from a trigger device
 * and action devices, and sends create, update, delete, enable and execute requests through
 * apiService. Successful deletes, toggles and list loads are mirrored into floorDao on the io
 * scheduler. The linkageInfo field is shared state: createLinkageObject and loadLinkageInfo
 * replace it, and both update methods build their payload from it, so an edit should follow
 * loadLinkageInfo to keep the linkage id. Results reach the UI through LiveData fields.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.SmartHostServer;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.LinkageHost;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkageParam.ConditionType;
import com.ut.smarthome.v3.base.model.LinkageParam.FunctionType;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.ScenesResultModel;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LinkageEditViewModel
        extends LinkageViewModel {
    public long sceneId;

    
    /**
     * Page size reported by the server; it stays 30 until loadScenes replaces it with the value
     * from its response.
     */
    public int limit = 30;
    public ObservableField<Boolean> isSelected = new ObservableField();
    public ObservableField<String> remarkText = new ObservableField();
    public ObservableField<String> imageUrl = new ObservableField();
    public ObservableField<String> linkageName = new ObservableField();
    public ObservableField<Boolean> favorited = new ObservableField();

    public MutableLiveData<LinkageInfo> linkageInfoLive = new MutableLiveData<>();
    public MutableLiveData<List<Device>> devicesLive = new MutableLiveData<>();
    public MutableLiveData<Result<String>> saveResultLive = new MutableLiveData<>();
    public MutableLiveData<LinkeageCondition> conditionLive = new MutableLiveData<>();
    public LiveData<List<Scenes>> scenesList ;
    public MutableLiveData<Void> updateFailedLive = new MutableLiveData<>();
    private MutableLiveData<Long> orgIdLive;
    public MutableLiveData<Void> loadDoneLive = new MutableLiveData();
    public LinkageInfo linkageInfo;


    public LinkageEditViewModel(Application application) {
        super(application);
        orgIdLive = new MutableLiveData();
        // The orgId value passed in is ignored; the query reads getOrgId() again, so the list
        // follows the current org whenever orgIdLive emits.
        scenesList = Transformations.switchMap(orgIdLive, orgId -> floorDao.getScenesLive(getOrgId()));

        // Favorite defaults to on; toLinkageObject unboxes this value, so it must hold a Boolean
        // whenever a payload is built.
        favorited.set(true);
        // Seeds orgIdLive so that scenesList queries the database for the current org once it is
        // observed.
        orgIdLive.setValue(getOrgId());
    }

    /**
     * Fails only on null or empty text, so a name made of spaces passes. On failure it shows a
     * toast itself, so callers just return.
     */
    private boolean checkNameNotEmpty(){
        String text = linkageName.get();
        boolean valid = true;
        if (text == null||text.isEmpty()){
            valid =false;
            showToast(getString(R.string.string_scenes_name_cant_empty));
        }
        return  valid;
    }

    /**
     * Each condition is set in turn. Active observers receive every one synchronously, while an
     * observer that is inactive later sees only the last.
     */
    private void postConditions(LinkageInfo linkageInfo){
        if (linkageInfo.getConditionList() != null) {
            for (LinkeageCondition condition : linkageInfo.getConditionList()) {
                conditionLive.setValue(condition);
            }
        }
    }
    /**
     * 根据设备信息构建场景
     *
     * @param device
     */
    public void createLinkageFromDevice(final Device device, final List<Device> actionDevices) {

        // Checks run in this order: name (with a toast), then trigger device, then action list.
        // The last two checks fail silently.
        if (!checkNameNotEmpty()){
            return;
        }

        if (device == null) {
            return;
        }

        if (actionDevices == null || actionDevices.size() <= 0) {
            return;
        }

        // Sensor categories and light sensors make a CLOUD_SCENES linkage; every other trigger
        // makes an AUTO_SCENES one.
        int scenesType = LinkageType.AUTO_SCENES;
        if (isSensorCategory(device.getDeviceCategory())||
         SensorDevIds.isLightSensor(device)) {
            scenesType = LinkageType.CLOUD_SCENES;
        }
        // This also replaces the shared linkageInfo field with a new record.
        final LinkageCreateObject linkageCreateObject = createLinkageObject(scenesType);

        fillConditionsForDevice(linkageCreateObject, device);

        //添加执行动作
        addDevicesToLinkage(linkageCreateObject, actionDevices);

        //提交
        postShowLoadingDefault();
        // On success the result is posted before loading is reset. On error loading is reset
        // after the error is handled.
        addDisposable(apiService.createLinkage(buildJsonBody(linkageCreateObject))
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        saveResultLive.setValue(result);
                        resetState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                        resetState();
                    }
                }));


    }

    /**
     * Adds trigger conditions by device kind. Category -111 gives one PERIOD condition from the
     * device's start, end and repeat mode, and category 2 gives one DEVICE condition with key 0,
     * value 1, compare 0. Category 15 turns each recognised product entry into a threshold
     * condition, and device type 23 turns exactly two product entries into a lower and an upper
     * bound. Any other device adds nothing, so the linkage is sent with only its actions.
     */
    public void fillConditionsForDevice(LinkageCreateObject linkageCreateObject, Device device){
        if (device.getDeviceCategory()== -111) {//智能定时器
            //创建模式：定时创建，
            LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
            condition.conditionType = ConditionType.PERIOD;
            condition.functionType = FunctionType.EVENT;
            condition.startTime = device.getStartTime();
            condition.endTime = device.getEndTime();
            condition.repeatMode = device.getRepeatMode();
            condition.conditionKey = -1;
            condition.conditionValue = -1;
            addCondition(linkageCreateObject,condition);
        } else if (device.getDeviceCategory() == 2) {//开关、窗帘等。
            LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
            condition.conditionType = ConditionType.DEVICE;
            condition.functionType = FunctionType.EVENT;
            condition.deviceId = device.getDeviceId();
            condition.conditionKey = 0;
            condition.conditionValue = 1;
            condition.conditionCmp = 0;
            //替换设备描述
            device.setDeviceStatusDesc(getApplication().getString(R.string.string_open_up)+" "+device.getDeviceName());
            addCondition(linkageCreateObject,condition);
        } else if (device.getDeviceCategory() == 15) {//ME栗克

            if (device.hasProductStatus()){
                for (ProductDev productDev:device.getProductDevList()){
                    //创建模式：智能创建，根据指令，拼接各个指令
                    LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
                    condition.conditionType = ConditionType.DEVICE;
                    condition.functionType = FunctionType.EVENT;
                    condition.deviceId = device.getDeviceId();
                    int conditionKey = -1;
                    int conditionCmp = 0;
                    int conditionValue = 0;

                    // Min ids map to compare 3 and max ids to compare 4 on the matching reading.
                    // For example, an entry with the max-temperature id and status 28 becomes key
                    // = temperature id, compare 4, value 28.
                    if (productDev.getProductDevId() == MelekDevIds.getMinPm2P5Id()) {
                        //3：'≥最小值'
                        conditionCmp = 3;
                        conditionKey = MelekDevIds.getPm2P5Id();
                        conditionValue = productDev.getProductDevStatus();
                    } else if (productDev.getProductDevId() == MelekDevIds.getMaxPm2P5Id()) {
                        //4：'≤最大值'
                        conditionCmp = 4;
                        conditionKey = MelekDevIds.getPm2P5Id();
                        conditionValue = productDev.getProductDevStatus();
                    } else if (productDev.getProductDevId() == MelekDevIds.getMinTemperatureId()) {
                        //3：'≥最小值'
                        conditionCmp = 3;
                        conditionKey = MelekDevIds.getTemperatureId();
                        conditionValue = productDev.getProductDevStatus();
                    } else if (productDev.getProductDevId() == MelekDevIds.getMaxTemperatureId()) {
                        //4：'≤最大值'
                        conditionCmp = 4;
                        conditionKey = MelekDevIds.getTemperatureId();
                        conditionValue = productDev.getProductDevStatus();
                    } else if (productDev.getProductDevId() == MelekDevIds.getMinHumidityId()) {
                        //3：'≥最小值'
                        conditionCmp = 3;
                        conditionKey = MelekDevIds.getHumidityId();
                        conditionValue = productDev.getProductDevStatus();
                    } else if (productDev.getProductDevId() == MelekDevIds.getMaxHumidityId()) {
                        //4：'≤最大值'
                        conditionCmp = 4;
                        conditionKey = MelekDevIds.getHumidityId();
                        conditionValue = productDev.getProductDevStatus();
                    }

                    // Entries that match none of the six ids leave conditionKey at -1 and are
                    // skipped.
                    if (conditionKey > 0) {
                        condition.conditionKey = conditionKey;
                        condition.conditionCmp = conditionCmp;
                        condition.conditionValue = conditionValue;
                        addCondition(linkageCreateObject,condition);
                    }
                }
            }
        } else if (device.getDeviceType() == 23) {
            //智能光感传感器
            List<ProductDev> productDevList = device.getProductDevList();
            // Any other number of entries, or a null list, adds no condition.
            if (productDevList != null && productDevList.size() == 2) {
                ProductDev firstDev = productDevList.get(0);
                ProductDev secondDev = productDevList.get(1);
                //值较大者作为“小于等于”上限，值较小者作为“大于等于”下限
                if (firstDev.getProductDevStatus() > secondDev.getProductDevStatus()) {
                    firstDev.setProductDevId(SensorDevIds.getLessOrEqualCmp());
                    secondDev.setProductDevId(SensorDevIds.getMoreOrEqualCmp());

                } else {
                    secondDev.setProductDevId(SensorDevIds.getLessOrEqualCmp());
                    firstDev.setProductDevId(SensorDevIds.getMoreOrEqualCmp());
                }

                for (ProductDev productDev:productDevList){
                    LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
                    condition.conditionType = ConditionType.DEVICE;
                    condition.functionType = FunctionType.EVENT;
                    condition.deviceId = device.getDeviceId();
                    // The compare code now sits in productDevId, so it is read back from there as
                    // conditionCmp.
                    condition.conditionKey = 0;
                    condition.conditionCmp = productDev.getProductDevId();
                    condition.conditionValue = productDev.getProductDevStatus();
                    addCondition(linkageCreateObject ,condition);
                }
            }
        }
    }


    /**
     * 根据给出的多个设备的组合创建场景
     *
     * @param devices
     */
    public void createLinkageFromDevices(List<Device> devices) {

        if (!checkNameNotEmpty()){
            return;
        }

        if (devices == null || devices.size() <= 0) {
            return;
        }


        // HANDLE_SCENES linkages built here carry no conditions, only the device actions.
        LinkageCreateObject linkageCreateObject = createLinkageObject(LinkageType.HANDLE_SCENES);

        //设备列表作为执行动作
        addDevicesToLinkage(linkageCreateObject, devices);

        postShowLoadingDefault();
        addDisposable(apiService.createLinkage(buildJsonBody(linkageCreateObject))
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        // Here loading is reset before the result is posted, and an error only
                        // resets loading.
                        resetState();
                        saveResultLive.setValue(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetState();
                    }
                }));
    }

    public void deleteScene(final long sceneId, final Consumer<Boolean> dismissCaller) {//删除场景
        postShowLoadingDefault();
        // The org comes from getOrgId(), and the scene id is sent as a string.
        addDisposable(apiService.deleteLinkage(getOrgId(), String.valueOf(sceneId))
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        resetState();
                        // On a failed result, the toast shows the server message and dismissCaller
                        // is not called.
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                            return;
                        }
                        showToast(getString(R.string.string_delete_success));
                        if (dismissCaller != null) {
                            dismissCaller.accept(true);
                        }

                        // The local row is removed only after the server confirms and after
                        // dismissCaller has run, and off the main thread.
                        Schedulers.io().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                floorDao.deleteScenesById(sceneId);

                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                        resetState();
                    }
                }));

    }

    public void setSceneEnabled(long sceneId, boolean use) {//停用场景或启用场景
        // No loading indicator is shown. A failed result or an error posts updateFailedLive, and
        // only success updates the isUse flag in the local database.
        addDisposable(apiService.updateLinkageUse(sceneId, use ? 1 : 0)
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                            updateFailedLive.setValue(null);
                            return;
                        }
                        Schedulers.io().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                floorDao.updateScenesIsUse(sceneId, use ? 1 : 0);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                        updateFailedLive.setValue(null);
                    }
                }));
    }

    /**
     * 执行场景
     *
     * @param sceneId
     */
    public void executeScene(long sceneId) {
        // Inside the LAN, the scene row is read from floorDao on the calling thread and run over
        // UDP on the hosts found. Otherwise, the server executes it by id.
        if (isInLan()) {//本地
            final Scenes scenes = floorDao.getScene(sceneId);
            SmartHostServer.getInstance(getApplication()).startSearch(scenes.getOrgId(), new SmartHostServer.OnSearchListener() {
                @Override
                public void onSearchListener(List<SmartHomeHost> list) {
                    if (list == null) {
                        return;
                    }
                    // For each found host whose MAC matches one of the scene's host entries, that
                    // entry's own scene id is sent to the host's address and port. Hosts with no
                    // match get nothing.
                    for (SmartHomeHost host : list) {
                        for (LinkageHost sceneHost : scenes.getHostSceneList()) {
                            if (sceneHost.getMacAddr().equals(host.getMacAddr())) {
                                getUdpDataSource().executeScenes(host.getIpAddress(), host.getPort(), host.getMacAddr(), sceneHost.getSceneId());
                            }
                        }
                    }
                }
            });

        } else {
            addDisposable(apiService.executeLinkage(sceneId)
                    .subscribe(new Consumer<Result<String>>() {
                        @Override
                        public void accept(Result<String> result) throws Exception {
                            if (!result.isSuccess()) {
                                showToast(result.msg);
                                return;
                            }
                            showToast(getApplication().getString(R.string.string_scenes_execute_success));
                        }
                    }, this::handleError));
        }
    }


    /**
     * With linkage true, only HANDLE_SCENES are kept; with false, every other type is kept. Null
     * or empty input returns null, while a non-empty list with no matches returns an empty list.
     */
    public List<Scenes> filterByLinkageType(List<Scenes> scenes, boolean linkage){
       if (scenes !=null && scenes.size() >0){
            List<Scenes> resultList = new ArrayList<>();
            if (linkage){
                for (Scenes scenesItem:scenes){
                    if (scenesItem.getLinkageType() == LinkageType.HANDLE_SCENES){
                        resultList.add(scenesItem);
                    }
                }
            } else {
                for (Scenes scenesItem:scenes){
                    if (scenesItem.getLinkageType() != LinkageType.HANDLE_SCENES){
                        resultList.add(scenesItem);
                    }
                }
            }

            return resultList;
       }
       return null;
    }

    public void loadLinkageInfo(Scenes scenes) { //加载场景详情 或者联动详情
        postShowLoadingDefault();
        addDisposable(apiService.getLinkageInfo(getOrgId(), scenes.getLinkageId())//查询场景详情
                .subscribe(new Consumer<Result<LinkageInfo>>() {
                    @Override
                    public void accept(Result<LinkageInfo> result) throws Exception {
                        // On success, linkageInfo is stored before anything is posted, so
                        // observers and later update calls see the loaded record. The conditions
                        // follow the info, and then the extracted action devices.
                        resetState();
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                            // Both a failed result and an error post null to linkageInfoLive.
                            linkageInfoLive.setValue(null);
                            return;
                        }
                        linkageInfo = result.data;

                        linkageInfoLive.setValue(result.data);
                        postConditions(result.data);
                        devicesLive.setValue(extractActionDevices(result.data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetState();
                        handleError(throwable);
                        linkageInfoLive.setValue(null);
                    }
                }));
    }

    public boolean isHomeOwner() {//判断家的身份是否产权人
        boolean owner = false;
        SmartHomeInfo info = HomeDataStore.getSmartHomeInfo();
        if (info != null) {
            // Any non-zero flag counts as owner; with no stored home info, the answer is false.
            if (info.getIsOwner() != 0) {
                owner = true;
            }
        }
        return owner;
    }

    public void loadScenes() {//加载所有联动场景列表
        addDisposable(apiService.getLinkageList(getOrgId(), SmartHomeApp.theme)//获取场景列表
                .subscribe(new Consumer<Result<ScenesResultModel>>() {
                    @Override
                    public void accept(Result<ScenesResultModel> result) throws Exception {
                        // A failed result shows a toast without firing loadDoneLive, whereas a
                        // thrown error does fire it.
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                            return;
                        }
                        limit = result.data.getLimit();
                        saveScenesWithOrgId(result.data.getData());
                        loadDoneLive.setValue(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                        loadDoneLive.setValue(null);
                    }
                }));
    }


    /**
     * Replaces the shared linkageInfo with a new enabled record for the current org and the given
     * type, then copies it into a payload.
     */
    public LinkageCreateObject createLinkageObject(int linkageType) {
        linkageInfo = new LinkageInfo();
        linkageInfo.setOrgId(getOrgId());
        linkageInfo.setLinkageType(linkageType);
        linkageInfo.setIsUse(1);
        return toLinkageObject(linkageInfo);
    }

    public LinkageCreateObject toLinkageObject(LinkageInfo linkageInfo){
        LinkageCreateObject linkageCreateObject = new LinkageCreateObject();
        // With no record, the payload keeps its defaults, and name, favorite and image are not
        // filled.
        if (linkageInfo == null){
            return linkageCreateObject;
        }
        linkageCreateObject.linkageId = linkageInfo.getLinkageId();
        linkageCreateObject.orgId = linkageInfo.getOrgId();
        linkageCreateObject.linkageType = linkageInfo.getLinkageType();
        linkageCreateObject.isUse = linkageInfo.getIsUse();
        // Name, favorite and image come from the bound fields, not from linkageInfo; the image
        // title is always sent empty.
        linkageCreateObject.isFavorited = favorited.get() ? 1 : 0;
        linkageCreateObject.linkageName = linkageName.get();
        linkageCreateObject.linkageImageTitle = "";
        linkageCreateObject.linkageImageUrl = imageUrl.get();

        return linkageCreateObject;
    }

    public void refreshOrgId() {
        long id = getOrgId();
        // The Long is unboxed, so this compares values. Emitting only on a change keeps switchMap
        // from re-querying for the same org.
        if (orgIdLive.getValue() == null || orgIdLive.getValue() != id) {
            orgIdLive.setValue(id);
        }
    }

    public void saveScenesWithOrgId(final List<Scenes> scenes) {
        // This org id comes from prefs, not from getOrgId().
        Observable.just(UserInfoPrefs.getInstance(getApplication()).getLong("org_id"))
                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long orgId) throws Exception {
                // Every scene is stamped with that org. Then all cached scenes of the org are
                // deleted and the new list is inserted, so the cache is replaced rather than
                // merged.
                for (Scenes scene : scenes) {
                    scene.setOrgId(orgId);
                }
                floorDao.deleteScenes(orgId);
                floorDao.insertScenes(scenes);
            }
        }).subscribe();
    }

    public void updateLinkageFromDevice(final Device device, List<Device> devices) {
        if (!checkNameNotEmpty()){
            return;
        }
        if (device == null) {
            return;
        }

        if (devices == null || devices.size() <= 0) {
            return;
        }

        int scenesType = LinkageType.AUTO_SCENES;
        if (isSensorCategory(device.getDeviceCategory())
                ||SensorDevIds.isLightSensor(device)) {
            scenesType = LinkageType.CLOUD_SCENES;
        }

        // Built from the stored linkageInfo, so its linkage id and isUse carry over; the type is
        // then recomputed from the trigger device.
        final LinkageCreateObject linkageCreateObject = toLinkageObject(linkageInfo);
        linkageCreateObject.linkageType = scenesType;
        fillConditionsForDevice(linkageCreateObject,device);
        //添加执行动作
        addDevicesToLinkage(linkageCreateObject, devices);

        //提交
        postShowLoadingDefault();
        // Same payload steps as createLinkageFromDevice, but sent to updateLinkage. On error,
        // loading is reset before the error is handled.
        addDisposable(apiService.updateLinkage(buildJsonBody(linkageCreateObject))
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        saveResultLive.setValue(result);
                        resetState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetState();
                        handleError(throwable);

                    }
                }));
    }

    public void updateLinkageFromDevices(List<Device> devices) {
        if (!checkNameNotEmpty()){
            return;
        }
        if (devices == null || devices.size() <= 0) {
            return;
        }
        // Keeps the stored linkage type and adds no conditions, only the action devices.
        final LinkageCreateObject linkageCreateObject =
                toLinkageObject(linkageInfo);

        //设备列表作为执行动作
        addDevicesToLinkage(linkageCreateObject, devices);

        postShowLoadingDefault();
        addDisposable(apiService.updateLinkage(buildJsonBody(linkageCreateObject))
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        saveResultLive.setValue(result);
                        resetState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetState();
                        handleError(throwable);
                    }
                }));
    }
}
