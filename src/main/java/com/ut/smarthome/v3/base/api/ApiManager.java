/*
 * Wraps the server's REST endpoints behind one lazily created instance and turns each call into an
 * RxJava Observable that subscribes on the io scheduler and delivers on the Android main thread.
 * init must run before any request. It checks whether ApiUrls.websocketUrl is set to choose
 * between a service built on cached SSL data and a plain one, then builds the cloud client and the
 * file-download API. The SSL data sits in cacheBuffer, read from a private file or a bundled raw
 * resource, and is shared by the service, the cloud client and the StreamCallback listener.
 * syncCacheFile and loadCache fetch a fresh encrypted copy, store it when it differs and call
 * resetCache to rebuild everything from it. The cacheLoaded flag limits that download to once
 * until clearLocalCache clears it.
 */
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
import com.ut.smarthome.v3.base.model.LearnRemoteKey;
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
    /**
     * Created lazily by getInstance under the class lock and never replaced, so every caller
     * shares the services, cloud client and cache state below.
     */
    private static ApiManager instance;
    /**
     * Built by NetWorkManager in init and rebuilt by resetCache. It is null until init runs, so
     * every request wrapper throws NullPointerException if called before init.
     */
    private SmartHomeApi apiService;
    /**
     * Copied from ApiUrls.serverUrl once, when the class initialises; getIdc and
     * downloadVoiceToggleScript read ApiUrls.serverUrl directly instead of this copy.
     */
    public static final String baseUrl = ApiUrls.serverUrl;
    /**
     * One instance is handed to the request service and to every rebuilt cloud client, so whatever
     * it adds applies to both paths; getHeaderInterceptor exposes this same object.
     */
    private SessionHeaderInterceptor interceptor = new SessionHeaderInterceptor();
    /**
     * Replaced as a whole by rebuildCloudClient, which moves the settings and server list from the
     * old object to the new one.
     */
    private CloudClient cloudClient;

    /**
     * Per-path overrides passed to whichever service init or resetCache builds. Each pairs a
     * number with a path fragment exactly as written: 120 with the upgradeFirmware path, 40 with
     * bindDevice and 2 with health.
     */
    private TimeoutInterceptor upgradeFirmwareOptions = new TimeoutInterceptor(120, "/api/app/host/upgradeFirmware");
    private TimeoutInterceptor bindDeviceOptions = new TimeoutInterceptor(40, "api/app/commonIntegration/bindDevice");
    private TimeoutInterceptor healthOptions = new TimeoutInterceptor(2, "health");
    /**
     * Holds the SSL data bytes last read by copyStreamToCache. Each consumer gets its own
     * ByteArrayInputStream over a fresh toByteArray copy, so reading one stream never drains
     * another. It stays empty when init takes the non-SSL branch.
     */
    private ByteArrayOutputStream cacheBuffer = new ByteArrayOutputStream();
    /**
     * Receives the cache bytes after init and after every resetCache; when it is null, nothing is
     * notified.
     */
    private StreamCallback cacheListener;
    /**
     * Set by init and used to reach the private file and the bundled raw resource; initSslApi and
     * loadCache need it to be non-null.
     */
    private Context context;
    /**
     * Tracks the download started by syncCacheFile, so a later call can dispose a still-running
     * download before starting another.
     */
    private Disposable cacheSubscription;
    /**
     * Set to true inside loadCache once a downloaded copy has been decrypted, and cleared only
     * through setCacheLoaded(false), as clearLocalCache does. Until then, later loadCache runs
     * skip their work.
     */
    private boolean cacheLoaded = false;
    /**
     * Plain service from NetWorkManager.getApi, built without the header or timeout interceptors;
     * only loadCache uses it, to fetch ApiUrls.websocketUrl.
     */
    private ApkApi fileApi;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private ApiManager() {}

    /**
     * Same scheduling as applyIoMainThread, but typed to Result<T>; getMessageCount and
     * setNotifyEnabled use it. Subscription work runs on the io scheduler and emissions arrive on
     * the Android main thread.
     */
    private <T> ObservableTransformer<Result<T>, Result<T>> applyResultIoMainThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Replaces the buffer before reading, so a null stream leaves it empty rather than holding the
     * previous bytes. It sizes one array by in.available() and fills it with a single read, so a
     * 2048-byte file yields a 2048-byte array. An IOException is printed and leaves the buffer
     * empty, because the write comes after both reads.
     */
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


    /**
     * Points at baseUrl with no extra interceptors; loadCache later passes it a full URL to fetch.
     */
    private void initFileApi() {
        fileApi = NetWorkManager.getApi(ApkApi.class, baseUrl, null);
    }

    /**
     * The private file c_file_request, which loadCache writes when a downloaded copy differs,
     * takes precedence over the bundled cache_js raw resource. After one changed copy is stored,
     * every later start uses those bytes. If opening the file throws, in stays null and the
     * service is built from an empty buffer.
     */
    private void initSslApi() {
        InputStream in = null;
        // getFileStreamPath only resolves the name inside the app's private files directory and
        // creates nothing, so exists decides which source is read.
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
        // Must run before rebuildCloudClient, which attaches SSL from the same buffer.
        copyStreamToCache(in);
        // Built from a copy of the buffer, the shared header interceptor and the three timeout
        // overrides; the previous service reference is overwritten.
        this.apiService = NetWorkManager.getSSLApi(SmartHomeApi.class, baseUrl, new ByteArrayInputStream(cacheBuffer.toByteArray()), null,
                this.interceptor, this.upgradeFirmwareOptions, this.bindDeviceOptions, this.healthOptions);
    }


    // Builds a new cloud client and carries over the settings and servers of the previous one.
    private void rebuildCloudClient() {
        // Every rebuild gets fixed 3-second connect, write and read timeouts plus the shared
        // header interceptor.
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        okClientBuilder
                .connectTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(3L, TimeUnit.SECONDS)
                .addInterceptor(this.interceptor);
        // SSL is attached only when the websocket URL is configured, using a fresh copy of
        // cacheBuffer; in the plain setup the client uses no cached data.
        if (ApiUrls.websocketUrl != null) {
            NetWorkManager.attachWitchSSL(okClientBuilder, new ByteArrayInputStream(cacheBuffer.toByteArray()));
        }
        OkHttpClient okClient = okClientBuilder
                .build();

        // On the first build there is no previous client, so null settings and a null server list
        // are passed to the new one.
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

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances; the
     * returned object still needs init before any request.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Used by almost every request wrapper. The request is made on the io scheduler, and results,
     * errors and completion are delivered on the Android main thread, so subscribers may touch
     * views directly.
     */
    private <T> ObservableTransformer<T, T> applyIoMainThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The three strings go unchanged to checkDeviceBindUser.
     */
    public Observable<Result<CheckDeviceBindUserResult>> checkDeviceBindUser(String vendorCode, String deviceTypeCode, String deviceInfo) {
        return this.apiService.checkDeviceBindUser(vendorCode, deviceTypeCode, deviceInfo).compose(applyIoMainThread());
    }


    /**
     * Same listSceneSort request as getLinkageList(long, String).
     */
    public Observable<Result<ScenesResultModel>> fetchScenes(long orgId, String theme) {
        return this.apiService.listSceneSort(orgId, theme).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deleteCustomKey(String keyId) {
        return this.apiService.deleteCustomKey(keyId).compose(applyIoMainThread());
    }

    /**
     * The whole mac array is sent in one request and one list comes back.
     */
    public Observable<Result<List<HostOwnerInfo>>> queryHostOwners(String[] macs) {
        return this.apiService.listHostsByMac(macs).compose(applyIoMainThread());
    }


    /**
     * Returns the live interceptor shared by the service and the cloud client, so changes made
     * through it affect both.
     */
    public SessionHeaderInterceptor getHeaderInterceptor() {
        return this.interceptor;
    }

    /**
     * orgId, userId and transferCapacity go unchanged to transferOrg.
     */
    public Observable<Result<Void>> transferHome(long orgId, long userId, int transferCapacity) {
        return this.apiService.transferOrg(orgId, userId, transferCapacity).compose(applyIoMainThread());
    }

    /**
     * Removes every space from the phone number before sending, so "123 4567 8901" becomes
     * "12345678901"; the other phone-based calls here normalise the same way. A null phone throws
     * NullPointerException from replace before any request is built.
     */
    public Observable<Result<Void>> checkVerifyCode(String phone, String verifyCode, String type) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.checkVerifyCode(phoneNum, verifyCode, type).compose(applyIoMainThread());
    }

    /**
     * Same listHostsByOrg request as getHosts.
     */
    public Observable<Result<List<SmartHomeHost>>> getSmartHomeHosts(long orgId) {
        return this.apiService.listHostsByOrg(orgId).compose(applyIoMainThread());
    }

    /**
     * The phone is stripped of spaces as in checkVerifyCode; the code is sent as given to
     * checkRegisterVerifyCode.
     */
    public Observable<Result<Void>> verifyAccount(String phone, String  code) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.checkRegisterVerifyCode(phoneNum, code).compose(applyIoMainThread());
    }

    /**
     * Same getOrgInfo request as getHomeInfo, but typed as SmartHomeInfo.
     */
    public Observable<Result<SmartHomeInfo>> getHomeDetail(long home_id) {
        return this.apiService.getOrgInfo(home_id).compose(applyIoMainThread());
    }

    /**
     * The vendor and type codes plus the device id go unchanged to unbindIntegrationDevice.
     */
    public Observable<Result<Void>> unbindIntegrationDevice(String vendorCode, String deviceTypeCode, long deviceId) {
        return this.apiService.unbindIntegrationDevice(vendorCode, deviceTypeCode, deviceId).compose(applyIoMainThread());
    }


    /**
     * Delegates to the current cloud client, so it throws NullPointerException if init has not
     * built one yet.
     */
    public void resetClient() {
        this.cloudClient.reset();
    }

    public Observable<Result<List<SmartHomeMember>>> getMembers(long home_id) {
        return this.apiService.getOrgUserList(home_id).compose(applyIoMainThread());
    }

    /**
     * Returns a raw Result, so callers get the payload untyped; getHomeDetail wraps the same
     * request with a SmartHomeInfo type.
     */
    public Observable<Result> getHomeInfo(long orgId) {
        return this.apiService.getOrgInfo(orgId).compose(applyIoMainThread());
    }

    /**
     * Same controlIntegration request as controlIntegration(IntegrationReqBody).
     */
    public Observable<Result<Void>> submitIntegration(IntegrationReqBody body) {
        return this.apiService.controlIntegration(body).compose(applyIoMainThread());
    }

    /**
     * The message type, page and page size go unchanged to pageMessagesByType.
     */
    public Observable<Result<List<MessageCarrier>>> getPushMessages(int msgTypes, int currentPage, int pageSize) {
        return this.apiService.pageMessagesByType(msgTypes, currentPage, pageSize).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> unregister() {
        return this.apiService.unregister().compose(applyIoMainThread());
    }

    public Observable<Result<Void>> controlCommonRemote(long deviceId, String keyId) {
        return this.apiService.controlCommonRemote(deviceId, keyId).compose(applyIoMainThread());
    }

    /**
     * Same getIntegrationDeviceList request as queryDevices; both the single and the plural
     * category arguments are forwarded.
     */
    public Observable<Result<List<Device>>> getDevices(String deviceCategory, long orgId, String deviceCategories) {
        return this.apiService.getIntegrationDeviceList(deviceCategory, orgId, deviceCategories).compose(applyIoMainThread());
    }

    /**
     * Forwards the phone unchanged and lets the caller pick the type; sendRegisterCode and
     * sendResetPasswordCode fix the type and strip spaces first.
     */
    public Observable<Result<Void>> sendVerificationCode(String phone, String type) {
        return this.apiService.sendVerifyCode(phone, type).compose(applyIoMainThread());
    }

    /**
     * Same controlDevice request as setProperty.
     */
    public Observable<Result<Void>> updateDeviceStatus(long deviceId, int productDevId, int productDevStatus, long orgId) {
        return this.apiService.controlDevice(deviceId, productDevId, productDevStatus, orgId).compose(applyIoMainThread());
    }

    /**
     * The body goes to uploadFile exactly as the caller built it; no content type is added here.
     */
    public Observable<Result<String>> uploadImage(RequestBody body) {
        return this.apiService.uploadFile(body).compose(applyIoMainThread());
    }

    public Observable<Result> renameRegion(long regionId, String roomName) {
        return this.apiService.updateRegion(regionId, roomName).compose(applyIoMainThread());
    }

    /**
     * Both ids go unchanged to getUserDevices.
     */
    public Observable<Result<List<Device>>> getUserDevices(long orgId, long userId) {
        return this.apiService.getUserDevices(orgId, userId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateHostPassword(long hostId, String oldPassword, String newPassword) {
        return this.apiService.updateHostPassword(hostId, oldPassword, newPassword).compose(applyIoMainThread());
    }

    /**
     * A new Gson serialises the body into a JSON string, and addOrganization receives that string
     * rather than the object. The result map carries Long values.
     */
    public Observable<Result<Map<String, Long>>> createOrganization(OrgRequestDataBody body) {
        Gson gson = new Gson();
        String jsonBody = gson.toJson(body);
        return this.apiService.addOrganization(jsonBody).compose(applyIoMainThread());
    }

    /**
     * Calls listBrands; queryBrands calls listAllBrands instead.
     */
    public Observable<Result<List<Brand>>> queryBrandList(String deviceType) {
        return this.apiService.listBrands(deviceType).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> markMessageRead(long messageId) {
        return this.apiService.markMessageRead(messageId).compose(applyIoMainThread());
    }


    public Observable<Result<Void>> deleteAdminLock(String mac, long deviceId, int appType) {
        return this.apiService.deleteAdminLock(mac, deviceId, appType);
    }

    public Observable<Result<WeatherInfo>> getWeather() {
        return this.apiService.getWeather().compose(applyIoMainThread());
    }

    /**
     * isUse is forwarded as an int, unchanged.
     */
    public Observable<Result<String>> updateLinkageUse(long linkageId, int isUse) {
        return this.apiService.updateLinkageUse(linkageId, isUse).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> resetPasswordByUserId(String  newPassword) {
        return this.apiService.resetPasswordByUserId(newPassword).compose(applyIoMainThread());
    }

    /**
     * Order matters. The service is built first because the SSL branch fills cacheBuffer, which
     * rebuildCloudClient then reads; the file API follows, and the listener is notified last with
     * a copy of the buffer, which is empty in the plain branch. Calling init again rebuilds
     * everything and carries the cloud settings over, because rebuildCloudClient reads them from
     * the existing client.
     */
    public void init(final Context context, StreamCallback streamCallback) {
        this.context = context;
        this.cacheListener = streamCallback;
        // websocketUrl is the switch between the SSL and plain setups here, and also in
        // rebuildCloudClient, loadCache and syncCacheFile.
        if (ApiUrls.websocketUrl != null) {
            initSslApi();
        } else {
            // Plain service with the same header interceptor and timeout overrides but no cached
            // SSL data.
            this.apiService = NetWorkManager.getApi(SmartHomeApi.class, baseUrl, null, this.interceptor,
                    this.upgradeFirmwareOptions, this.bindDeviceOptions, this.healthOptions);
        }
        rebuildCloudClient();
        initFileApi();
        // The listener gets its own stream over a copy, so reading it cannot disturb the buffer.
        if (this.cacheListener != null) {
            this.cacheListener.consumeStream(new ByteArrayInputStream(cacheBuffer.toByteArray()));
        }
    }

    /**
     * The body goes to updateLinkage exactly as built by the caller.
     */
    public Observable<Result<String>> updateLinkage(RequestBody body) {
        return this.apiService.updateLinkage(body).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameLinkageDevice(long deviceId, String deviceName, long hostId) {
        return this.apiService.updateLinkageDeviceName(deviceId, deviceName, hostId).compose(applyIoMainThread());
    }

    /**
     * The org id, mac and device id go unchanged to deleteThirdPartyDevice.
     */
    public Observable<Result<Void>> removeDeviceFromOrg(long orgId, String mac, long deviceId) {
        return this.apiService.deleteThirdPartyDevice(orgId, mac, deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameHost(long hostId, String name) {
        return this.apiService.updateHostName(hostId, name).compose(applyIoMainThread());
    }

    /**
     * replaceAll with the pattern " " removes every space from the key id, so "ab 12" becomes
     * "ab12"; keyName is sent untouched.
     */
    public Observable<Result<Void>> changeRemoteAlias(String keyId, String keyName) {
        String trimmedKeyId = keyId.replaceAll(" ", "");
        return this.apiService.updateCustomKey(trimmedKeyId, keyName).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> deleteHomeMember(long orgId, long userId) {
        return this.apiService.removeOrgMember(orgId, userId).compose(applyIoMainThread());
    }

    /**
     * updateIsDefaultOrg receives only the org id.
     */
    public Observable<Result<Long>> setDefaultHome(long orgId) {
        return this.apiService.updateIsDefaultOrg(orgId).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> deleteRegions(String regionIds) {
        return this.apiService.deleteRegion(regionIds).compose(applyIoMainThread());
    }

    /**
     * syncCacheFile and loadCache read this to decide whether a download is still needed.
     */
    public boolean isCacheLoaded() {
        return this.cacheLoaded;
    }

    /**
     * Always sends the fixed first argument 2 ahead of the two passwords.
     */
    public Observable<Result<Void>> changePassword(String oldPassword, String newPassword) {
        return this.apiService.changePassword(2, oldPassword,newPassword).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deleteRemoteControl(String  deviceId) {
        return this.apiService.deleteRemoteControl(deviceId).compose(applyIoMainThread());
    }

    /**
     * Spaces are stripped from the phone before the isRegistered query.
     */
    public Observable<Result<IsRegister>> checkRegistered(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.isRegistered(phoneNum).compose(applyIoMainThread());
    }

    public Observable<Result> renameHome(long orgId, String orgName) {
        return this.apiService.updateOrgName(orgId, orgName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> deleteHostLockKey(long hostLockKeyId) {
        return this.apiService.deleteHostLockKey(hostLockKeyId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setHomeAddress(long orgId, String orgAddr) {
        return this.apiService.updateOrgAddress(orgId, orgAddr).compose(applyIoMainThread());
    }

    /**
     * The checked flag is forwarded as given to dissolveOrg.
     */
    public Observable<Result<Long>> dissolveHome(long orgId, boolean checked) {
        return this.apiService.dissolveOrg(orgId, checked).compose(applyIoMainThread());
    }

    /**
     * The enable value and key id go to updateHostLockKey in that order.
     */
    public Observable<Result<Void>> setStatus(int enable, long keyId) {
        return this.apiService.updateHostLockKey(enable, keyId).compose(applyIoMainThread());
    }

    /**
     * Same controlLinkage request as executeLinkage and executeScene.
     */
    public Observable<Result<String>> controlLinkage(long linkageId) {
        return this.apiService.controlLinkage(linkageId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> updateUserField(String type, String value) {
        return this.apiService.updateUserInfo(type, value).compose(applyIoMainThread());
    }

    /**
     * getYsAccessToken takes no arguments.
     */
    public Observable<Result<String>> getAccessToken() {
        return this.apiService.getYsAccessToken().compose(applyIoMainThread());
    }

    public Observable<Result<Void>> uploadLockStatus(String mac, long deviceId) {
        return this.apiService.uploadLockStatus(mac, deviceId).compose(applyIoMainThread());
    }

    /**
     * hostIds is varargs, so callers may pass no ids and the service then gets an empty array.
     */
    public Observable<Result<List<Device>>> listActionDevices(long orgId, int linkageType, long... hostIds) {
        return this.apiService.listActionDevices(orgId, linkageType, hostIds).compose(applyIoMainThread());
    }

    /**
     * The voice text and org id go unchanged to controlVoice.
     */
    public Observable<Result<String>> controlVoice(String voiceText, long orgId) {
        return this.apiService.controlVoice(voiceText, orgId).compose(applyIoMainThread());
    }

    public Observable<Result<AmmeterValue>> getAmmeterAlarm(long deviceId) {
        return this.apiService.getAmmeterAlarm(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<List<CustomRemoteControlKey>>> queryCustomKeys(long deviceId) {
        return this.apiService.listCustomRemoteKeys(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> getHijackList(long deviceId, long orgId) {
        return this.apiService.getHijackList(deviceId, orgId).compose(applyIoMainThread());
    }

    /**
     * The option map goes to listLearnRemoteKeys unchanged.
     */
    public Observable<Result<List<LearnRemoteKey>>> getLearnedKeys(Map<String, Object> option) {
        return this.apiService.listLearnRemoteKeys(option).compose(applyIoMainThread());
    }

    public Observable<Result<List<BrandModel>>> queryBrandModels(String modelType, String  brandEn) {
        return this.apiService.listBrandDetails(modelType, brandEn).compose(applyIoMainThread());
    }

    /**
     * Only the phone is normalised; the password and deviceId pass through as given.
     */
    public Observable<Result<UserInfo>> login(String phone, String password, String deviceId) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.login(phoneNum, password, deviceId).compose(applyIoMainThread());
    }

    /**
     * Always asks for the version with the fixed platform string "android".
     */
    public Observable<Result<VersionInfo>> getVersionInfo() {
        return this.apiService.getCurrentVersion("android").compose(applyIoMainThread());
    }

    /**
     * Normalises the phone as login does; the verification code and deviceId pass through.
     */
    public Observable<Result<UserInfo>> loginByMobile(String phone, String verifyCode, String deviceId) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.loginByMobile(phoneNum, verifyCode, deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addAdminLock(
            String mac, String lockName, String adminPwd, String blueKey,
            String encryptType, String encryptKey, String lockVersion, String communicationVersion,
            int appType, long deviceId
    ) {
        return this.apiService.addAdminLock(mac, lockName, adminPwd,blueKey,encryptType,encryptKey,lockVersion,communicationVersion,appType,deviceId);
    }

    /**
     * deviceId, page and pageSize go unchanged to pageDeviceMessages.
     */
    public Observable<Result<List<DevicePushMessage>>> getPushHistory(long deviceId, int page, int pageSize) {
        return this.apiService.pageDeviceMessages(deviceId,page,pageSize).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> requestLogout() {
        return this.apiService.logout().compose(applyIoMainThread());
    }

    public Observable<Result<String>> addCustomKey(String keyName, long deviceId) {
        return this.apiService.addCustomKey(keyName, deviceId).compose(applyIoMainThread());
    }


    public Observable<Result<List<DeviceStatus>>> getDeviceStatuses(long orgId) {
        return this.apiService.getDeviceStatus(orgId).compose(applyIoMainThread());
    }

    /**
     * All five arguments go to matchHostRemote; bindRemote calls bindHostRemote with only the
     * first three.
     */
    public Observable<Result<Object>> bindRemoteKey(long deviceId, String modelType, int serial, int productDevId, int productDevStatus) {
        return this.apiService.matchHostRemote(deviceId,modelType,serial,productDevId,productDevStatus).compose(applyIoMainThread());
    }

    public Observable<Result<Long>> addRemoteDevice(String deviceName, long deviceId) {
        return this.apiService.addCustomRemoteDevice(deviceName,deviceId).compose(applyIoMainThread());
    }

    /**
     * deviceIds is a single string; queryOnlineStatus builds one from a single id.
     */
    public Observable<Result<List<DeviceStatus>>> getDevicesStatus(String deviceIds) {
        return this.apiService.getDeviceStatusById(deviceIds).compose(applyIoMainThread());
    }

    /**
     * isFavorited is sent as a boolean, and the result comes back as an Integer.
     */
    public Observable<Result<Integer>> markDeviceFavorite(long deviceId, boolean isFavorited) {
        return this.apiService.markDeviceFavorite(deviceId, isFavorited).compose(applyIoMainThread());
    }

    /**
     * deviceIdList is one string built by the caller.
     */
    public Observable<Result<Void>> addDevicesToRegion(long regionId, long orgId, String deviceIdList) {
        return this.apiService.addDevicesToRegion(regionId, orgId, deviceIdList).compose(applyIoMainThread());
    }

    public Observable<Result<List<DeviceWarning>>> getDeviceWarnings(long orgId) {
        return this.apiService.getDeviceWarnings(orgId).compose(applyIoMainThread());
    }

    /**
     * Same updateDeviceName request as updateDeviceName, renameDevice and updateDevice.
     */
    public Observable<Result<Void>> changeDeviceName(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> submitFeedback(String feedbackType, String content, String contact) {
        return this.apiService.addFeedback(feedbackType, content, contact).compose(applyIoMainThread());
    }

    /**
     * regionId and deviceCategory go unchanged to pageDeviceList.
     */
    public Observable<Result<List<Device>>> getDevicesByFloor(long orgId, long regionId, int deviceCategory) {
        return this.apiService.pageDeviceList(orgId, regionId, deviceCategory).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> renameFloor(long orgId, long floorId, String floorName) {
        return this.apiService.updateFloor(orgId, floorId, floorName).compose(applyIoMainThread());
    }

    /**
     * The floor argument is a preformatted string, and the result map carries Long values.
     */
    public Observable<Result<Map<String, Long>>> createFloor(String floor) {
        return this.apiService.addFloor(floor).compose(applyIoMainThread());
    }

    public Observable<Result<List<DoorKey>>> getDoorKeys(long deviceId) {
        return this.apiService.listDoorKeys(deviceId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> deleteLinkage(long orgId, String linkageIdList) {
        return this.apiService.deleteLinkages(orgId, linkageIdList).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addHijackMessage(Map<String, Object> body) {
        return this.apiService.addHijackMessage(body).compose(applyIoMainThread());
    }

    /**
     * Both currentPage and page go unchanged to listConditionDevices.
     */
    public Observable<Result<List<Device>>> getFilteredDevices(long orgId, int linkageType, long hostId, int functionType, int currentPage, int page) {
        return this.apiService.listConditionDevices(orgId, linkageType,hostId,functionType,currentPage,page).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> batchControl(MultiControlBody body) {
        return this.apiService.multiControlDevices(body).compose(applyIoMainThread());
    }

    /**
     * Returns the Device the server creates for the lock.
     */
    public Observable<Result<Device>> addLockToOrg(long orgId, String macAddr) {
        return this.apiService.addLockToOrg(orgId,macAddr).compose(applyIoMainThread());
    }

    public Observable<Result<List<FeedbackType>>> getFeedbackTypes() {
        return this.apiService.getFeedbackTypes().compose(applyIoMainThread());
    }

    /**
     * floorId is passed as a string, unlike the long ids.
     */
    public Observable<Result<String>> newRegionAndAuthDevice(long orgId, String regionName, String deviceIdList, String floorId) {
        return this.apiService.newRegionAndAuthDevice(orgId,regionName,deviceIdList,floorId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addMember(AddMember body) {
        return this.apiService.addOrgMember(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeInfo>>> getSmartHomes() {
        return this.apiService.getUserOrgs().compose(applyIoMainThread());
    }

    /**
     * Returns the raw ResponseBody rather than a Result, so callers see success or an error but no
     * parsed payload.
     */
    public Observable<ResponseBody> ping() {
        return this.apiService.checkHealth().compose(applyIoMainThread());
    }

    /**
     * Wraps the ids in an AddUserScenesBody; addUserScene sends the same body to the same
     * endpoint.
     */
    public Observable<Result<Void>> authorizeScenes(long orgId, long userId, String sceneIds) {
        return this.apiService.authorizeScenes(new AddUserScenesBody(orgId, userId, sceneIds)).compose(applyIoMainThread());
    }

    public Observable<ResponseBody> downloadVoiceToggleScript() {
        // Builds an absolute URL on ApiUrls.serverUrl with a fixed scriptName query and hands it
        // to getByUrl instead of a path relative to baseUrl.
        String voiceToggleUrl = ApiUrls.serverUrl + "publicservice/api/buss/executeBackString?scriptName=HomeVoiceControlToggle";
        return this.apiService.getByUrl(voiceToggleUrl);
    }

    /**
     * The start and end times and the id list are strings passed unchanged.
     */
    public Observable<Result<List<LightSensorHRData>>> getLightSensorData(String startTime, String endTime, String deviceIdList) {
        return this.apiService.queryDeviceStatistics(startTime,endTime,deviceIdList).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addUserDevices(long orgId, long userId, String deviceIdList) {
        return this.apiService.addUserDevices(orgId,userId,deviceIdList).compose(applyIoMainThread());
    }

    public Observable<Result<List<HostDeviceBaseData>>> getHostDevices(String hostIds) {
        return this.apiService.listHostDeviceBaseData(hostIds).compose(applyIoMainThread());
    }

    /**
     * Spaces are stripped from the mobile number; the password, code and deviceId are sent as
     * given.
     */
    public Observable<Result<UserInfo>> registerByMobile(String mobile, String password, String verifyCode, String deviceId) {
        String phoneNum = mobile.replace(" ", "");
        return this.apiService.registerByMobile(phoneNum,password,verifyCode,deviceId).compose(applyIoMainThread());
    }

    /**
     * The body map goes to addOrvRemoteControl unchanged.
     */
    public Observable<Result<Long>> addRemoteControl(Map<String, Object> body) {
        return this.apiService.addOrvRemoteControl(body).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageCount>> getHostVersion() {
        return this.apiService.getHostVersion().compose(applyIoMainThread());
    }


    /**
     * Rebuilds the SSL service and then the cloud client from whatever c_file_request or the raw
     * resource now holds, in that order, and then gives the listener the new bytes. loadCache
     * calls this after writing a changed copy, so it runs on the single-scheduler thread that did
     * the download.
     */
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

    /**
     * Sends a JSON body with the namespace, requestId (the caller's uuid), version 1 and query
     * fields. The target URL comes from a JVM system property when it is set; otherwise it is
     * serverUrl followed by "smart-home365". The response is GetIDCResult directly rather than a
     * Result wrapper.
     */
    public Observable<GetIDCResult> getIdc(String uuid) {
        Gson gson = new Gson();
        Map<String, Object> bodyMap = new HashMap();
        bodyMap.put("namespace", "System.Query");
        bodyMap.put("requestId", uuid);
        bodyMap.put("version", 1);
        bodyMap.put("query", "QueryServer");

        String json = gson.toJson(bodyMap);

        // The body is declared as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return this.apiService.getIdcResult(System.getProperty("orvibo.url", ApiUrls.serverUrl + "smart-home365"), body).compose(applyIoMainThread());
    }

    /**
     * Spaces are stripped from the phone before resetPassword; the code and new password are sent
     * as given.
     */
    public Observable<Result<Void>> changeUserPassword(String phone, String verifyCode, String password) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.resetPassword(phoneNum, verifyCode, password).compose(applyIoMainThread());
    }

    /**
     * Calls addRegionDevice with a single deviceId string.
     */
    public Observable<Result<Void>> moveDeviceToRegion(long regionId, long orgId, String deviceId) {
        return this.apiService.addRegionDevice(regionId,orgId,deviceId).compose(applyIoMainThread());
    }


    public Observable<Result<Void>> startCustomLearnCode(String keyId) {
        return this.apiService.startCustomLearnCode(keyId).compose(applyIoMainThread());
    }

    /**
     * Same request and body as authorizeScenes.
     */
    public Observable<Result<Void>> addUserScene(long orgId, long userId, String sceneIds) {
        return this.apiService.authorizeScenes(new AddUserScenesBody(orgId,userId,sceneIds)).compose(applyIoMainThread());
    }

    /**
     * Same getLinkageDetail request as getLinkageDetail.
     */
    public Observable<Result<LinkageInfo>> getLinkageInfo(long orgId, long linkageId) {
        return this.apiService.getLinkageDetail(orgId, linkageId).compose(applyIoMainThread());
    }

    public Observable<Result<AmmeterValue>> saveAmmeterAlarm(long deviceId, String dayAlarm, String monthAlarm, String quarterAlarm, String yearAlarm) {
        return this.apiService.saveAmmeterAlarm(deviceId,dayAlarm,monthAlarm,quarterAlarm,yearAlarm).compose(applyIoMainThread());
    }

    public Observable<Result<String>> addUserToOrg(String mac) {
        return this.apiService.addUserToOrg(mac).compose(applyIoMainThread());
    }

    /**
     * A paged listLinkages request, unlike the getLinkageList(long, String) overload, which calls
     * listSceneSort.
     */
    public Observable<Result<LinkageResultModel>> getLinkageList(long orgId, int currentPage, int pageSize) {
        return this.apiService.listLinkages(orgId,currentPage,pageSize).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> saveHostLockKey(Map<String, Object> body) {
        return this.apiService.saveHostLockKey(body).compose(applyIoMainThread());
    }

    public Observable<Result<List<TempKey>>> getTempKeys(long orgId, long deviceId) {
        return this.apiService.listTempKeys(orgId,deviceId).compose(applyIoMainThread());
    }

    /**
     * Spaces are stripped before sendLoginVerifyCode.
     */
    public Observable<Result<Void>> sendLoginVerifyCode(String mobile) {
        String phoneNum = mobile.replace(" ", "");
        return this.apiService.sendLoginVerifyCode(phoneNum).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> bindCoupleDevice(long deviceId, long coupleDeviceId) {
        return this.apiService.bindCoupleDevice(deviceId, coupleDeviceId).compose(applyIoMainThread());
    }

    /**
     * The year, month and day go unchanged to getMelekHistory.
     */
    public Observable<Result<List<MelekData>>> getMelekData(long deviceId, int year, int month, int day) {
        return this.apiService.getMelekHistory(deviceId,year,month,day).compose(applyIoMainThread());
    }

    /**
     * Same updateMobile request as changeMobile, with the same space stripping.
     */
    public Observable<Result<Void>> updateMobile(String phone, String verifyCode) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.updateMobile(phoneNum,verifyCode).compose(applyIoMainThread());
    }

    public Observable<Result<String>> bindHost(
            long orgId, String mac, String hostName, String cipherKey, String cipherType, String hostType,
            String hostSerialNumber, String hostModel, String hostModelCode, String cfgVersion, String bootVersion, String appVersion
    ) {
        // The twelve host fields go to bindHost in the order they are declared.
        return this.apiService.bindHost(orgId, mac, hostName,cipherKey,cipherType,hostType,hostSerialNumber,hostModel,hostModelCode,cfgVersion,bootVersion,appVersion).compose(applyIoMainThread());
    }

    public Observable<Result<SmartHomeMember>> getMemberDetail(long home_id, long member_id) {
        return this.apiService.getMemberInfo(home_id, member_id).compose(applyIoMainThread());
    }

    /**
     * Fixes the type to "register" and strips spaces from the phone.
     */
    public Observable<Result<Void>> sendRegisterCode(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.sendVerifyCode(phoneNum, "register").compose(applyIoMainThread());
    }

    public Observable<Result<String>> confirmHostBinding(long orgId, long hostId) {
        return this.apiService.confirmHostBinding(orgId,hostId).compose(applyIoMainThread());
    }

    /**
     * Uses applyResultIoMainThread, which schedules the same way as applyIoMainThread.
     */
    public Observable<Result<Integer>> getMessageCount() {
        return this.apiService.getNotification().compose(applyResultIoMainThread());
    }

    /**
     * Fixes the type to "resetPassword" and strips spaces from the phone.
     */
    public Observable<Result<Void>> sendResetPasswordCode(String phone) {
        String phoneNum = phone.replace(" ", "");
        return this.apiService.sendVerifyCode(phoneNum, "resetPassword").compose(applyIoMainThread());
    }

    /**
     * connectCapacity is forwarded as a string alongside the org id.
     */
    public Observable<Result<Device>> bindIntegrationDevice(String vendorCode, String deviceTypeCode, String deviceInfo, long orgId, String connectCapacity) {
        return this.apiService.bindIntegrationDeviceToOrg(vendorCode,deviceTypeCode,deviceInfo,orgId,connectCapacity).compose(applyIoMainThread());
    }

    public Observable<Result<List<Scenes>>> getScenes(long orgId, long userId) {
        return this.apiService.getOrgScenes(orgId,userId).compose(applyIoMainThread());
    }

    /**
     * Passes the fixed tag "smarthome-v3" with the host id and needs a cloud client built by init.
     */
    public void setCurrentHost(long hostId) {
        this.cloudClient.setCurrentHost(hostId, "smarthome-v3");
    }

    /**
     * Three-argument counterpart of bindRemoteKey that calls bindHostRemote.
     */
    public Observable<Result<Object>> bindRemote(long deviceId, String modelType, int serial) {
        return this.apiService.bindHostRemote(deviceId,modelType,serial).compose(applyIoMainThread());
    }

    public Observable<Result<List<Integer>>> queryRemoteIds(String deviceTypeName, long brandId) {
        return this.apiService.listRemoteIds(deviceTypeName,brandId).compose(applyIoMainThread());
    }

    /**
     * loadCache calls this with true and clearLocalCache with false; setting it to true from
     * elsewhere also stops syncCacheFile from downloading.
     */
    public void setCacheLoaded(boolean loaded) {
        this.cacheLoaded = loaded;
    }

    public Observable<Result<List<Brand>>> queryBrands(String modelType) {
        return this.apiService.listAllBrands(modelType).compose(applyIoMainThread());
    }

    public Observable<Result<List<Floor>>> getFloors(long orgId) {
        return this.apiService.getRegionList(orgId).compose(applyIoMainThread());
    }

    /**
     * Uses applyResultIoMainThread, like getMessageCount.
     */
    public Observable<Result<Void>> setNotifyEnabled(int status) {
        return this.apiService.setNotification(status).compose(applyResultIoMainThread());
    }

    @SuppressLint("CheckResult")
    public void syncCacheFile() {
        if (ApiUrls.websocketUrl == null) {
            return;
        }
        LogUtil.logEmpty("cFile L0: " + isCacheLoaded());
        if (!isCacheLoaded()) {
            // Disposing the earlier subscription first means two quick calls leave only one
            // download alive.
            if (cacheSubscription != null && !cacheSubscription.isDisposed()) {
                cacheSubscription.dispose();
            }

            cacheSubscription = loadCache()
                    .subscribe(loaded -> {
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Calls listRegionableDevices; it is unrelated to the three-argument getDevices overload.
     */
    public Observable<Result<List<Device>>> getDevices(long orgId) {
        return this.apiService.listRegionableDevices(orgId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> setTemp(int temp) {
        return this.apiService.setTemp(temp).compose(applyIoMainThread());
    }

    // Downloads and decrypts the SSL data file; if it differs from the stored copy it is saved and the clients are rebuilt.
    public Observable<Boolean> loadCache() {
        // Without a websocket URL it emits true at once and fetches nothing.
        if (ApiUrls.websocketUrl == null) {
            return Observable.just(true);
        }
        // Subscribes and observes on Schedulers.single, so the download, the file comparison and
        // any resetCache run one at a time on that thread. A failed fetch reaches the subscriber
        // as an error.
        return this.fileApi.fetchApk(ApiUrls.websocketUrl).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).doOnNext(responseBody -> {
            LogUtil.logEmpty("cFile L1: " + isCacheLoaded());
            // Skips all work when an earlier run already set the flag; the flatMap still emits
            // true.
            if (isCacheLoaded()) {
                return;
            }
            InputStream in = null;
            FileOutputStream out = null;
            // The download is read and decrypted before the flag is set. If either step throws,
            // the flag stays false and the next syncCacheFile tries again; from the next line on
            // it stays true even if writing the file fails.
            byte[] newCodes = AesDecryptor.decrypt(responseBody.bytes());
            setCacheLoaded(true);
            File file = context.getFileStreamPath("c_file_request");
            boolean same = false;
            try {
                // Compares against the same source initSslApi would read: the stored file if it
                // exists, otherwise the raw resource.
                if (file.exists()) {
                    in = new FileInputStream(file);
                } else {
                    in = context.getResources().openRawResource(R.raw.cache_js);
                }
                // Reads the whole stored copy with a single read sized by available(), the same
                // way as copyStreamToCache.
                byte[] oddCodes = new byte[in.available()];
                in.read(oddCodes);
                // Compares byte by byte; if reading threw, same stays false and the new copy is
                // written anyway.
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
            // Only a changed copy is written and triggers the rebuild; an identical copy leaves
            // the current service and client untouched.
            if (!same) {
                try {
                    // FileOutputStream without the append flag replaces the whole file content.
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
                // Runs only after the stream is closed, so initSslApi reads the complete new file.
                resetCache();
            }
        }).flatMap(responseBody -> Observable.just(true));
    }

    public Observable<Result<List<RemoteDevice>>> queryRemoteDevices(long deviceId) {
        return this.apiService.listChildDevices(deviceId).compose(applyIoMainThread());
    }

    /**
     * Replaces the settings on the current client, and rebuildCloudClient carries them to the next
     * one; needs init first.
     */
    public void setCloudSettings(CloudClient.CloudSettings settings) {
        this.cloudClient.setSettings(settings);
    }

    /**
     * The key id is sent without the space stripping that changeRemoteAlias applies.
     */
    public Observable<Result<Boolean>> checkCustomKey(String keyId) {
        return this.apiService.checkCustomKey(keyId).compose(applyIoMainThread());
    }

    public Observable<Result<List<ScenesCard>>> getScenesCards(String theme) {
        return this.apiService.listTopicHeadPics(theme).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> stopCustomLearnCode(String keyId) {
        return this.apiService.stopCustomLearnCode(keyId).compose(applyIoMainThread());
    }

    /**
     * Same updateDeviceName request as changeDeviceName, renameDevice and updateDevice.
     */
    public Observable<Result<Void>> updateDeviceName(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    /**
     * Same updateDeviceName request as changeDeviceName.
     */
    public Observable<Result<Void>> renameDevice(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    /**
     * Same updateDeviceName request as changeDeviceName.
     */
    public Observable<Result<Void>> updateDevice(long deviceId, String deviceName) {
        return this.apiService.updateDeviceName(deviceId, deviceName).compose(applyIoMainThread());
    }

    /**
     * Same updateOrgAddress request as setHomeAddress.
     */
    public Observable<Result<Void>> updateHomeAddress(long orgId, String orgAddr) {
        return this.apiService.updateOrgAddress(orgId, orgAddr).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> controlIntegration(IntegrationReqBody body) {
        return this.apiService.controlIntegration(body).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> unbindHost(long hostId) {
        return this.apiService.unbindHost(hostId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> upgradeHost(long hostId) {
        return this.apiService.upgradeFirmware(hostId).compose(applyIoMainThread());
    }

    public Observable<Result<String>> executeLinkage(long linkageId) {
        return this.apiService.controlLinkage(linkageId).compose(applyIoMainThread());
    }

    /**
     * Sends its argument as the linkage id to controlLinkage, the same request as executeLinkage.
     */
    public Observable<Result<String>> executeScene(long linkageId) {
        return this.apiService.controlLinkage(linkageId).compose(applyIoMainThread());
    }

    /**
     * Same getUserOrgs request as getSmartHomes.
     */
    public Observable<Result<List<SmartHomeInfo>>> getHomeList() {
        return this.apiService.getUserOrgs().compose(applyIoMainThread());
    }

    public Observable<Result<List<SmartHomeHost>>> getHosts(long orgId) {
        return this.apiService.listHostsByOrg(orgId).compose(applyIoMainThread());
    }

    public Observable<Result<LinkageInfo>> getLinkageDetail(long orgId, long linkageId) {
        return this.apiService.getLinkageDetail(orgId, linkageId).compose(applyIoMainThread());
    }

    /**
     * Same listSceneSort request as fetchScenes; it is not the paged overload.
     */
    public Observable<Result<ScenesResultModel>> getLinkageList(long orgId, String theme) {
        return this.apiService.listSceneSort(orgId, theme).compose(applyIoMainThread());
    }

    /**
     * Same getIntegrationDeviceList request as getDevices(String, long, String).
     */
    public Observable<Result<List<Device>>> queryDevices(String deviceCategory, long orgId, String deviceCategories) {
        return this.apiService.getIntegrationDeviceList(deviceCategory, orgId, deviceCategories).compose(applyIoMainThread());
    }

    // A device that answers the status query counts as online.
    public Observable<Result<List<DeviceStatus>>> queryOnlineStatus(long deviceId) {
        // Converts the id with String.valueOf, so 42 becomes "42", and then sends the same request
        // as getDevicesStatus.
        return this.apiService.getDeviceStatusById(String.valueOf(deviceId)).compose(applyIoMainThread());
    }

    // The new number and its verification code (ModifyPhoneFragment): the account's number changes.
    public Observable<Result<Void>> changeMobile(String mobile, String verifyCode) {
        // Strips spaces inline and calls the same updateMobile endpoint as updateMobile.
        return this.apiService.updateMobile(mobile.replace(" ", ""), verifyCode).compose(applyIoMainThread());
    }

    /**
     * Same controlDevice request as updateDeviceStatus.
     */
    public Observable<Result<Void>> setProperty(long deviceId, int productDevId, int productDevStatus, long orgId) {
        return this.apiService.controlDevice(deviceId, productDevId, productDevStatus, orgId).compose(applyIoMainThread());
    }

    public Observable<Result<Void>> addMemberDevice(long orgId, long deviceId, String users) {
        return this.apiService.addMemberDevice(orgId, deviceId, users).compose(applyIoMainThread());
    }

    // After a logout the SSL data is loaded again and the cloud client drops its requests.
    public void clearLocalCache() {
        // Clearing the flag first lets the next syncCacheFile download again; resetClient then
        // needs a cloud client built by init.
        setCacheLoaded(false);
        resetClient();
    }

}
