package com.ut.smarthome.v3.base.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.model.AddMember;
import com.ut.smarthome.v3.base.model.AddUserScenesBody;
import com.ut.smarthome.v3.base.model.AmmeterValue;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.DeviceWarning;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.FeedbackType;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.GetIDCResult;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.HostOwnerInfo;
import com.ut.smarthome.v3.base.model.IntegrationReqBody;
import com.ut.smarthome.v3.base.model.IsRegister;
import com.ut.smarthome.v3.base.model.LightSensorHRData;
import com.ut.smarthome.v3.base.model.LinkageCount;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkageResultModel;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.base.model.MultiControlBody;
import com.ut.smarthome.v3.base.model.RemoteDevice;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.ScenesCard;
import com.ut.smarthome.v3.base.model.ScenesResultModel;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.base.model.TempKey;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.base.model.VersionInfo;
import com.ut.smarthome.v3.base.model.WeatherInfo;
import com.ut.smarthome.v3.base.model.obf.LearnRemoteKey;
import com.ut.smarthome.v3.base.model.pushData.MessageCarrier;
import com.ut.smarthome.v3.base.model.requestbody.OrgRequestDataBody;
import com.ut.smarthome.v3.common.network.NetWorkManager;
import com.ut.smarthome.v3.common.network.response.CheckDeviceBindUserResult;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.util.AesDecryptor;
import com.ut.smarthome.v3.common.util.ApkApi;
import com.ut.smarthome.v3.common.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@SuppressLint("CheckResult")
public class ApiManager {
    private static ApiManager instance;
    private SmartHomeApi apiService;
    public static final String baseUrl = ApiUrls.serverUrl;
    private SessionHeaderInterceptor interceptor = new SessionHeaderInterceptor();
    private CloudClient cloudClient;

    private TimeoutInterceptor upgradeFirmwareOptions = new TimeoutInterceptor(120, "/api/app/host/upgradeFirmware");
    private TimeoutInterceptor bindDeviceOptions = new TimeoutInterceptor(40, "api/app/commonIntegration/bindDevice");
    private TimeoutInterceptor healthOptions = new TimeoutInterceptor(2, "health");
    private ByteArrayOutputStream cacheBuffer = new ByteArrayOutputStream();
    private StreamCallback cacheListener;
    private Context context;
    private Disposable cacheSubscription;
    private boolean cacheLoaded = false;
    private ApkApi fileApi;

    private ApiManager() {}

    private <T> ObservableTransformer<Result<T>, Result<T>> applyResultIoMainThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private void copyStreamToCache(InputStream in) {
        this.cacheBuffer = new ByteArrayOutputStream();
        if (null != in) {
            try {
                byte[] bytes = new byte[in.available()];
                in.read(bytes);
                this.cacheBuffer.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void initFileApi() {
        fileApi = NetWorkManager.getApi(ApkApi.class, baseUrl, null);
    }

    private void initSslApi() {
        InputStream in = null;
        File file = context.getFileStreamPath("c_file_request");
        if (file.exists()) {
            LogUtil.logEmpty("cFile load.");
            try {
                in = new FileInputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.logEmpty("cFile r.");
            in = context.getResources().openRawResource(R.raw.cache_js);
        }
        copyStreamToCache(in);
        this.apiService = NetWorkManager.getSSLApi(SmartHomeApi.class, baseUrl, new ByteArrayInputStream(cacheBuffer.toByteArray()), null,
                this.interceptor, this.upgradeFirmwareOptions, this.bindDeviceOptions, this.healthOptions);
    }


    // Builds a new cloud client and carries over the settings and servers of the previous one.
    private void rebuildCloudClient() {
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        okClientBuilder
                .connectTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(3L, TimeUnit.SECONDS)
                .addInterceptor(this.interceptor);
        if (ApiUrls.websocketUrl != null) {
            NetWorkManager.attachWitchSSL(okClientBuilder, new ByteArrayInputStream(cacheBuffer.toByteArray()));
        }
        OkHttpClient okClient = okClientBuilder
                .build();

        CloudClient.CloudSettings settings = null;
        List<CloudClient.CloudServer> servers = null;
        if (this.cloudClient != null) {
            settings = this.cloudClient.getSettings();
            servers = this.cloudClient.getServers();
        }

        this.cloudClient = new CloudClient(okClient);
        this.cloudClient.setSettings(settings);
        this.cloudClient.setServers(servers);
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private <T> ObservableTransformer<T, T> applyIoMainThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<CheckDeviceBindUserResult>> checkDeviceBindUser(String account, String password, String hostCode) {
        return this.apiService.checkDeviceBindUser(account, password, hostCode).compose(applyIoMainThread());
    }


    public Observable<Result<ScenesResultModel>> fetchScenes(long member_id, String token) {
        return this.apiService.listSceneSort(member_id, token).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> unbindDevice(String hostCode) {
        return this.apiService.deleteCustomKey(hostCode).compose(applyIoMainThread());
    }

    public Observable<Result<List<HostOwnerInfo>>> queryHostOwners(String[] hostCodes) {
        return this.apiService.listHostsByMac(hostCodes).compose(applyIoMainThread());
    }


    public SessionHeaderInterceptor getHeaderInterceptor() {
        return this.interceptor;
    }

    public Observable<Result<Void>> quitHome(long scene_id, long status, int ver) {
        return this.apiService.transferOrg(scene_id, status, ver).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> bindPhone(String phone, String password, String accessToken) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.checkVerifyCode(phoneNum, password, accessToken).compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeHost>>> getSmartHomeHosts(long user_id) {
        return this.apiService.listHostsByOrg(user_id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> verifyAccount(String phone, String  code) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.checkRegisterVerifyCode(phoneNum, code).compose(applyIoMainThread());
    }

    public Observable<Result<SmartHomeInfo>> getHomeDetail(long home_id) {
        return this.apiService.getOrgInfo(home_id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> transferDevice(String token, String nickName, long member_id) {
        return this.apiService.unbindIntegrationDevice(token, nickName, member_id).compose(applyIoMainThread());
    }


    public void resetClient() {
        this.cloudClient.reset();
    }

    public Observable<Result<List<SmartHomeMember>>> getMembers(long home_id) {
        return this.apiService.getOrgUserList(home_id).compose(applyIoMainThread());
    }

    public Observable<Result> getHostInfo(long host_id) {
        return this.apiService.getOrgInfo(host_id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> submitIntegration(IntegrationReqBody body) {
        return this.apiService.controlIntegration(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<MessageCarrier>>> getPushMessages(int page, int pageSize, int filter) {
        return this.apiService.pageMessagesByType(page, pageSize, filter).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> logoutAccount() {
        return this.apiService.unregister().compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setDeviceName(long device_id, String deviceName) {
        return this.apiService.controlCommonRemote(device_id, deviceName).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> getDevices(String lastUpdateTime, long host_id, String gatewayCode) {
        return this.apiService.getIntegrationDeviceList(lastUpdateTime, host_id, gatewayCode).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> sendVerificationCode(String phone, String scene) {
        return this.apiService.sendVerifyCode(phone, scene).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateDeviceStatus(long device_id, int onTimeMsg, int cmd, long timeOut) {
        return this.apiService.controlDevice(device_id, onTimeMsg, cmd, timeOut).compose(applyIoMainThread());
    }

    public Observable<Result<String>> uploadImage(RequestBody body) {
        return this.apiService.uploadFile(body).compose(applyIoMainThread());
    }

    public Observable<Result> renameRegion(long floor_id, String roomName) {
        return this.apiService.updateRegion(floor_id, roomName).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> getRegionDevices(long datetime, long petrolId) {
        return this.apiService.getUserDevices(datetime, petrolId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateHostInfo(long type, String address, String name) {
        return this.apiService.updateHostPassword(type, address, name).compose(applyIoMainThread());
    }

    public Observable<Result<Map<String, Long>>> createOrganization(OrgRequestDataBody body) {
        Gson gson = new Gson();
        String jsonBody = gson.toJson(body);
        return this.apiService.addOrganization(jsonBody).compose(applyIoMainThread());
    }

    public Observable<Result<List<Brand>>> queryBrandList(String deviceType) {
        return this.apiService.listBrands(deviceType).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> removeSmartHome(long home_id) {
        return this.apiService.markMessageRead(home_id).compose(applyIoMainThread());
    }


    public Observable<Result<Void>> sendDeviceCommand(String content, long section, int resetStatus) {
        return this.apiService.deleteAdminLock(content, section, resetStatus);
    }

    public Observable<Result<WeatherInfo>> getWeather() {
        return this.apiService.getWeather().compose(applyIoMainThread());
    }

    public Observable<Result<String>> updateLinkageUse(long host_id, int mode) {
        return this.apiService.updateLinkageUse(host_id, mode).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> getSmartHomeByCode(String  code) {
        return this.apiService.resetPasswordByUserId(code).compose(applyIoMainThread());
    }

    public void init(final Context context, StreamCallback streamCallback) {
        this.context = context;
        this.cacheListener = streamCallback;
        if (ApiUrls.websocketUrl != null) {
            initSslApi();
        } else {
            this.apiService = NetWorkManager.getApi(SmartHomeApi.class, baseUrl, null, this.interceptor,
                    this.upgradeFirmwareOptions, this.bindDeviceOptions, this.healthOptions);
        }
        rebuildCloudClient();
        initFileApi();
        if (this.cacheListener != null) {
            this.cacheListener.consumeStream(new ByteArrayInputStream(cacheBuffer.toByteArray()));
        }
    }

    public Observable<Result<String>> updateLinkage(RequestBody body) {
        return this.apiService.updateLinkage(body).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameLinkage(long floor_id, String roomName, long typeId) {
        return this.apiService.updateLinkageDeviceName(floor_id, roomName, typeId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> removeDeviceFromOrg(long scene_id, String member_id, long id) {
        return this.apiService.deleteThirdPartyDevice(scene_id, member_id, id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameHost(long deviceType, String id) {
        return this.apiService.updateHostName(deviceType, id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> changeRemoteAlias(String phone, String password) {
        String phoneNum = phone.replaceAll(" ", "");
        return this.apiService.updateCustomKey(phoneNum, password).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> deleteHomeMember(long type, long id) {
        return this.apiService.removeOrgMember(type, id).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> getHostId(long id) {
        return this.apiService.updateIsDefaultOrg(id).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> deleteRegions(String phone) {
        return this.apiService.deleteRegion(phone).compose(applyIoMainThread());
    }

    public boolean isCacheLoaded() {
        return this.cacheLoaded;
    }

    public Observable<Result<Void>> changePassword(String phone, String scene) {
        return this.apiService.changePassword(2, phone,scene).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deleteThirdLock(String  code) {
        return this.apiService.deleteRemoteControl(code).compose(applyIoMainThread());
    }

    public Observable<Result<IsRegister>> checkRegistered(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.isRegistered(phoneNum).compose(applyIoMainThread());
    }

    public Observable<Result> renameHome(long scene_id, String sceneName) {
        return this.apiService.updateOrgName(scene_id, sceneName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> removeById(long id) {
        return this.apiService.deleteHostLockKey(id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameScene(long scene_id, String sceneName) {
        return this.apiService.updateOrgAddress(scene_id, sceneName).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> setHomeEnabled(long device_id, boolean enable) {
        return this.apiService.dissolveOrg(device_id, enable).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setStatus(int deviceType, long id) {
        return this.apiService.updateHostLockKey(deviceType, id).compose(applyIoMainThread());
    }

    public Observable<Result<String>> resetHost(long deviceId) {
        return this.apiService.controlLinkage(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateUserField(String phone, String accountId) {
        return this.apiService.updateUserInfo(phone, accountId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> getAccessToken() {
        return this.apiService.getYsAccessToken().compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setDefaultHost(String phone, long id) {
        return this.apiService.uploadLockStatus(phone, id).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> getDevicesByIds(long type, int deviceType, long... ids) {
        return this.apiService.listActionDevices(type, deviceType, ids).compose(applyIoMainThread());
    }

    public Observable<Result<String>> getStatusText(String content, long section) {
        return this.apiService.controlVoice(content, section).compose(applyIoMainThread());
    }

    public Observable<Result<AmmeterValue>> getElectricity(long deviceId) {
        return this.apiService.getAmmeterAlarm(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<List<CustomRemoteControlKey>>> queryCustomKeys(long dataType) {
        return this.apiService.listCustomRemoteKeys(dataType).compose(applyIoMainThread());
    }

    public Observable<Result<String>> getDeviceCode(long dataType, long datetime) {
        return this.apiService.getHijackList(dataType, datetime).compose(applyIoMainThread());
    }

    public Observable<Result<List<LearnRemoteKey>>> getLearnedKeys(Map<String, Object> option) {
        return this.apiService.listLearnRemoteKeys(option).compose(applyIoMainThread());
    }

    public Observable<Result<List<BrandModel>>> queryBrandModels(String brandCode, String  code) {
        return this.apiService.listBrandDetails(brandCode, code).compose(applyIoMainThread());
    }

    public Observable<Result<UserInfo>> login(String phone, String password, String communityCode) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.login(phoneNum, password, communityCode).compose(applyIoMainThread());
    }

    public Observable<Result<VersionInfo>> getVersionInfo() {
        return this.apiService.getCurrentVersion("android").compose(applyIoMainThread());
    }

    public Observable<Result<UserInfo>> registerUser(String phone, String password, String communityCode) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.loginByMobile(phoneNum, password, communityCode).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addDevice(
            String sn, String devModel, String devName, String devNo,
            String lowpower, String newLink, String roomId, String swModel,
            int devType, long hostType
    ) {
        return this.apiService.addAdminLock(sn, devModel, devName,devNo,lowpower,newLink,roomId,swModel,devType,hostType);
    }

    public Observable<Result<List<DevicePushMessage>>> getPushHistory(long deviceId, int page, int pageSize) {
        return this.apiService.pageDeviceMessages(deviceId,page,pageSize).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> requestLogout() {
        return this.apiService.logout().compose(applyIoMainThread());
    }

    public Observable<Result<String>> queryRemoteInfo(String token, long expireIn) {
        return this.apiService.addCustomKey(token, expireIn).compose(applyIoMainThread());
    }


    public Observable<Result<List<DeviceStatus>>> getDeviceStatuses(long datetime) {
        return this.apiService.getDeviceStatus(datetime).compose(applyIoMainThread());
    }

    public Observable<Result<Object>> bindRemoteKey(long device_id, String content, int config_id, int upDevOrSub, int value) {
        return this.apiService.matchHostRemote(device_id,content,config_id,upDevOrSub,value).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> addRemoteDevice(String content, long id) {
        return this.apiService.addCustomRemoteDevice(content,id).compose(applyIoMainThread());
    }

    public Observable<Result<List<DeviceStatus>>> getDevicesStatus(String content) {
        return this.apiService.getDeviceStatusById(content).compose(applyIoMainThread());
    }

    public Observable<Result<Integer>> setAutoMode(long envId, boolean timeEnableNight) {
        return this.apiService.markDeviceFavorite(envId, timeEnableNight).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addDevicesToRegion(long device_id, long refreshToken, String name) {
        return this.apiService.addDevicesToRegion(device_id, refreshToken, name).compose(applyIoMainThread());
    }

    public Observable<Result<List<DeviceWarning>>> getDeviceWarnings(long device_id) {
        return this.apiService.getDeviceWarnings(device_id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setHostPassword(long deleteItem, String datetime) {
        return this.apiService.updateDeviceName(deleteItem, datetime).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> submitFeedback(String phone, String code, String scene) {
        return this.apiService.addFeedback(phone, code, scene).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> getDevicesByFloor(long refreshToken, long createTime, int id) {
        return this.apiService.pageDeviceList(refreshToken, createTime, id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameFloor(long floor_id, long floorId, String floorName) {
        return this.apiService.updateFloor(floor_id, floorId, floorName).compose(applyIoMainThread());
    }

    public Observable<Result<Map<String, Long>>> createFloor(String phone) {
        return this.apiService.addFloor(phone).compose(applyIoMainThread());
    }

    public Observable<Result<List<DoorKey>>> getDoorKeys(long deviceId) {
        return this.apiService.listDoorKeys(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> deleteLinkage(long sceneId, String phone) {
        return this.apiService.deleteLinkages(sceneId, phone).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateDeviceSettings(Map<String, Object> body) {
        return this.apiService.addHijackMessage(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> getFilteredDevices(long localPort, int port, long hostId, int floorId, int roomId, int devCategory) {
        return this.apiService.listConditionDevices(localPort, port,hostId,floorId,roomId,devCategory).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> batchControl(MultiControlBody body) {
        return this.apiService.multiControlDevices(body).compose(applyIoMainThread());
    }

    public Observable<Result<Device>> addLockToOrg(long deviceId, String code) {
        return this.apiService.addLockToOrg(deviceId,code).compose(applyIoMainThread());
    }

    public Observable<Result<List<FeedbackType>>> getFeedbackTypes() {
        return this.apiService.getFeedbackTypes().compose(applyIoMainThread());
    }

    public Observable<Result<String>> bindHomeHost(long id, String name, String price, String message) {
        return this.apiService.newRegionAndAuthDevice(id,name,price,message).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addMember(AddMember body) {
        return this.apiService.addOrgMember(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeInfo>>> getSmartHomes() {
        return this.apiService.getUserOrgs().compose(applyIoMainThread());
    }

    public Observable<ResponseBody> ping() {
        return this.apiService.checkHealth().compose(applyIoMainThread());
    }

    public Observable<Result<Void>> transferDevices(long orgId, long userId, String sceneIds) {
        return this.apiService.authorizeScenes(new AddUserScenesBody(orgId, userId, sceneIds)).compose(applyIoMainThread());
    }

    public Observable<ResponseBody> downloadVoiceToggleScript() {
        String voiceToggleUrl = ApiUrls.serverUrl + "publicservice/api/buss/executeBackString?scriptName=HomeVoiceControlToggle";
        return this.apiService.getByUrl(voiceToggleUrl);
    }

    public Observable<Result<List<LightSensorHRData>>> getLightSensorData(String cmd, String msg, String payload) {
        return this.apiService.queryDeviceStatistics(cmd,msg,payload).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> unbindDevices(long totalMinute, long month, String updateType) {
        return this.apiService.addUserDevices(totalMinute,month,updateType).compose(applyIoMainThread());
    }

    public Observable<Result<List<HostDeviceBaseData>>> getHostDevices(String controlType) {
        return this.apiService.listHostDeviceBaseData(controlType).compose(applyIoMainThread());
    }

    public Observable<Result<UserInfo>> updateUserInfo(String createTime, String desc, String publisher, String refreshToken) {
        String phoneNum = createTime.replace(" ", "");
        return this.apiService.registerByMobile(phoneNum,desc,publisher,refreshToken).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> addRemoteControl(Map<String, Object> body) {
        return this.apiService.addOrvRemoteControl(body).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageCount>> getLinkageConfig() {
        return this.apiService.getHostVersion().compose(applyIoMainThread());
    }


    public void resetCache() {
        LogUtil.logEmpty("cFile reset.");
        initSslApi();
        rebuildCloudClient();
        if (this.cacheListener != null) {
            this.cacheListener.consumeStream(new ByteArrayInputStream(cacheBuffer.toByteArray()));
        }
    }

    public Observable<Result<String>> createLinkage(RequestBody body) {
        return this.apiService.addLinkage(body).compose(applyIoMainThread());
    }

    public Observable<GetIDCResult> getIdc(String uuid) {
        Gson gson = new Gson();
        Map<String, Object> bodyMap = new HashMap();
        bodyMap.put("namespace", "System.Query");
        bodyMap.put("requestId", uuid);
        bodyMap.put("version", 1);
        bodyMap.put("query", "QueryServer");

        String json = gson.toJson(bodyMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return this.apiService.getIdcResult(System.getProperty("orvibo.url", ApiUrls.serverUrl + "smart-home365"), body).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> changeUserPassword(String phone, String verifyCode, String password) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.resetPassword(phoneNum, verifyCode, password).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> moveDeviceToRegion(long refreshToken, long localPort, String type) {
        return this.apiService.addRegionDevice(refreshToken,localPort,type).compose(applyIoMainThread());
    }


    public Observable<Result<Void>> activateRemote(String content) {
        return this.apiService.startCustomLearnCode(content).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addUserScene(long sceneId, long hostId, String sceneName) {
        return this.apiService.authorizeScenes(new AddUserScenesBody(sceneId,hostId,sceneName)).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageInfo>> getLinkageInfo(long type, long id) {
        return this.apiService.getLinkageDetail(type, id).compose(applyIoMainThread());
    }

    public Observable<Result<AmmeterValue>> getAmmeterReading(long refreshToken, String localPort, String maxValue, String startDate, String endDate) {
        return this.apiService.saveAmmeterAlarm(refreshToken,localPort,maxValue,startDate,endDate).compose(applyIoMainThread());
    }

    public Observable<Result<String>> verifyPassword(String content) {
        return this.apiService.addUserToOrg(content).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageResultModel>> getLinkageList(long floorId, int refreshToken, int size) {
        return this.apiService.listLinkages(floorId,refreshToken,size).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setRemoteSettings(Map<String, Object> body) {
        return this.apiService.saveHostLockKey(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<TempKey>>> getTempKeys(long id, long localPort) {
        return this.apiService.listTempKeys(id,localPort).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> searchBrands(String name) {
        String phoneNum = name.replace(" ", "");
        return this.apiService.sendLoginVerifyCode(phoneNum).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> removeSceneDevice(long sceneId, long section) {
        return this.apiService.bindCoupleDevice(sceneId, section).compose(applyIoMainThread());
    }

    public Observable<Result<List<MelekData>>> getMelekData(long refreshToken, int devMode, int membersCount, int devCompany) {
        return this.apiService.getMelekHistory(refreshToken,devMode,membersCount,devCompany).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> changePasswordByPhone(String phone, String verifyCode) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.updateMobile(phoneNum,verifyCode).compose(applyIoMainThread());
    }

    public Observable<Result<String>> submitHostInfo(
            long uid, String userId, String devCategory, String brandCode, String deviceType, String brandName,
            String modelName, String devName, String unique_code, String region, String s2, String s3
    ) {
        return this.apiService.bindHost(uid, userId, devCategory,brandCode,deviceType,brandName,modelName,devName,unique_code,region,s2,s3).compose(applyIoMainThread());
    }

    public Observable<Result<SmartHomeMember>> getMemberDetail(long home_id, long member_id) {
        return this.apiService.getMemberInfo(home_id, member_id).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> sendRegisterCode(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.sendVerifyCode(phoneNum, "register").compose(applyIoMainThread());
    }

    public Observable<Result<String>> queryFloorRegions(long datetime, long refreshToken) {
        return this.apiService.confirmHostBinding(datetime,refreshToken).compose(applyIoMainThread());
    }

    public Observable<Result<Integer>> getMessageCount() {
        return this.apiService.getNotification().compose(applyResultIoMainThread());
    }

    public Observable<Result<Void>> sendResetPasswordCode(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.sendVerifyCode(phoneNum, "resetPassword").compose(applyIoMainThread());
    }

    public Observable<Result<Device>> addDevice(String id, String remark, String updateTime, long isMultiple, String petrolId) {
        return this.apiService.bindIntegrationDeviceToOrg(id,remark,updateTime,isMultiple,petrolId).compose(applyIoMainThread());
    }

    public Observable<Result<List<Scenes>>> getScenes(long deviceType, long datetime) {
        return this.apiService.getOrgScenes(deviceType,datetime).compose(applyIoMainThread());
    }

    public void setCurrentHost(long hostId) {
        this.cloudClient.setCurrentHost(hostId, "smarthome-v3");
    }

    public Observable<Result<Object>> bindRemote(long page, String remark, int id) {
        return this.apiService.bindHostRemote(page,remark,id).compose(applyIoMainThread());
    }

    public Observable<Result<List<Integer>>> queryKeyCodes(String expires, long dataType) {
        return this.apiService.listRemoteIds(expires,dataType).compose(applyIoMainThread());
    }

    public void setCacheLoaded(boolean loaded) {
        this.cacheLoaded = loaded;
    }

    public Observable<Result<List<Brand>>> queryBrands(String type) {
        return this.apiService.listAllBrands(type).compose(applyIoMainThread());
    }

    public Observable<Result<List<Floor>>> getFloors(long floorId) {
        return this.apiService.getRegionList(floorId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setNotifyEnabled(int lastDevice) {
        return this.apiService.setNotification(lastDevice).compose(applyResultIoMainThread());
    }

    @SuppressLint("CheckResult")
    public void syncCacheFile() {
        if (ApiUrls.websocketUrl == null) {
            return;
        }
        LogUtil.logEmpty("cFile L0: " + isCacheLoaded());
        if (!isCacheLoaded()) {
            if (cacheSubscription != null && !cacheSubscription.isDisposed()) {
                cacheSubscription.dispose();
            }

            cacheSubscription = loadCache()
                    .subscribe(loaded -> {
                    }, Throwable::printStackTrace);
        }
    }

    public Observable<Result<List<Device>>> getDevices(long hostId) {
        return this.apiService.listRegionableDevices(hostId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> sendCommand(int delaySeconds) {
        return this.apiService.setTemp(delaySeconds).compose(applyIoMainThread());
    }

    // Downloads and decrypts the SSL data file; if it differs from the stored copy it is saved and the clients are rebuilt.
    public Observable<Boolean> loadCache() {
        if (ApiUrls.websocketUrl == null) {
            return Observable.just(true);
        }
        return this.fileApi.fetchApk(ApiUrls.websocketUrl).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).doOnNext(responseBody -> {
            LogUtil.logEmpty("cFile L1: " + isCacheLoaded());
            if (isCacheLoaded()) {
                return;
            }
            InputStream in = null;
            FileOutputStream out = null;
            byte[] newCodes = AesDecryptor.decrypt(responseBody.bytes());
            setCacheLoaded(true);
            File file = context.getFileStreamPath("c_file_request");
            boolean same = false;
            try {
                if (file.exists()) {
                    in = new FileInputStream(file);
                } else {
                    in = context.getResources().openRawResource(R.raw.cache_js);
                }
                byte[] oddCodes = new byte[in.available()];
                in.read(oddCodes);
                same = Arrays.equals(newCodes, oddCodes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtil.logEmpty("cFile: " + same);
            if (!same) {
                try {
                    out = new FileOutputStream(file);
                    out.write(newCodes);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                resetCache();
            }
        }).flatMap(responseBody -> Observable.just(true));
    }

    public Observable<Result<List<RemoteDevice>>> queryRemoteDevices(long userId) {
        return this.apiService.listChildDevices(userId).compose(applyIoMainThread());
    }

    public void setCloudSettings(CloudClient.CloudSettings settings) {
        this.cloudClient.setSettings(settings);
    }

    public Observable<Result<Boolean>> verifyCode(String phone) {
        return this.apiService.checkCustomKey(phone).compose(applyIoMainThread());
    }

    public Observable<Result<List<ScenesCard>>> getScenesCards(String userId) {
        return this.apiService.listTopicHeadPics(userId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deactivateRemote(String unitId) {
        return this.apiService.stopCustomLearnCode(unitId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateDeviceName(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameDevice(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateDevice(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateHomeAddress(long orgId, String orgAddr) {
        return this.apiService.updateOrgAddress(orgId, orgAddr).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addIntegrationDevice(IntegrationReqBody body) {
        return this.apiService.controlIntegration(body).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deleteHome(long orgId) {
        return this.apiService.unbindHost(orgId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> upgradeHost(long hostId) {
        return this.apiService.upgradeFirmware(hostId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> executeLinkage(long linkageId) {
        return this.apiService.controlLinkage(linkageId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> executeScene(long linkageId) {
        return this.apiService.controlLinkage(linkageId).compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeInfo>>> getHomeList() {
        return this.apiService.getUserOrgs().compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeHost>>> getHosts(long orgId) {
        return this.apiService.listHostsByOrg(orgId).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageInfo>> getLinkageDetail(long orgId, long linkageId) {
        return this.apiService.getLinkageDetail(orgId, linkageId).compose(applyIoMainThread());
    }

    public Observable<Result<ScenesResultModel>> getLinkageList(long orgId, String theme) {
        return this.apiService.listSceneSort(orgId, theme).compose(applyIoMainThread());
    }

    public Observable<Result<List<Device>>> queryDevices(String deviceCategory, long orgId, String deviceCategories) {
        return this.apiService.getIntegrationDeviceList(deviceCategory, orgId, deviceCategories).compose(applyIoMainThread());
    }

    // A device that answers the status query counts as online.
    public Observable<Result<List<DeviceStatus>>> queryOnlineStatus(long deviceId) {
        return this.apiService.getDeviceStatusById(String.valueOf(deviceId)).compose(applyIoMainThread());
    }

    // The new number and its verification code (ModifyPhoneFragment): the account's number changes.
    public Observable<Result<Void>> resetPassword(String mobile, String verifyCode) {
        return this.apiService.updateMobile(mobile.replace(" ", ""), verifyCode).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setProperty(long deviceId, int productDevId, int productDevStatus, long orgId) {
        return this.apiService.controlDevice(deviceId, productDevId, productDevStatus, orgId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateUserRole(long orgId, long deviceId, String users) {
        return this.apiService.addMemberDevice(orgId, deviceId, users).compose(applyIoMainThread());
    }

    // After a logout the SSL data is loaded again and the cloud client drops its requests.
    public void clearLocalCache() {
        setCacheLoaded(false);
        resetClient();
    }

}
