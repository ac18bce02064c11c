/*
 * Gives the app one static entry point to the lock cloud service: init builds a LockApi through
 * Retrofit, and each method forwards its arguments to one LockApi call. Most calls pass through
 * RxUtils.wrap before being returned. initInnerLock, updateKeyInfo, addKey, delKey, getListByType
 * and pageUserLock return LockApi's Observable unchanged. updateLockVersionCall, addLog and
 * addLogs return a Retrofit Call that the caller must execute or enqueue. List arguments are
 * turned into JSON text by the shared Gson and sent as a single form field. init or setLockApi
 * must run before any other method, because every method reads the static lockApi.
 */
package com.example.api;

import android.util.Log;

import com.example.AppConfig;
import com.example.entity.base.Result;
import com.example.entity.base.Results;
import com.example.entity.entity.FirmwareVersionInfo;
import com.example.service.LockApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.IndustryLockMsg;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.NearScanLock;
import com.ut.database.entity.Record;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static facade over LockApi; the app's start builds it with init on the cloud URL.
 */
public class ApiManager {

    /**
     * The type id is appended to the query, e.g. "...typeIds=" + "3". Relative, so it goes to the
     * cloud URL LockApi was built with.
     */
    public static String firmwareVersionUrl = "versionuser/api/app/getVersionInfos?typeIds=";
    /**
     * Shared by every wrapper and null until init or setLockApi runs, so a wrapper called earlier
     * throws NullPointerException at getLockApi().
     */
    private static LockApi lockApi;
    /**
     * One Gson instance serves two purposes: it is Retrofit's response converter, and it turns key
     * and record lists into the JSON sent in volist fields. Both sides therefore use the same
     * default field mapping.
     */
    private static Gson gson = new Gson();

    public static LockApi getLockApi() {
        return lockApi;
    }

    /**
     * Replaces the instance every wrapper uses; init goes through here, and a LockApi built
     * another way can be installed the same way.
     */
    public static void setLockApi(LockApi lockApi) {
        ApiManager.lockApi = lockApi;
    }

    /**
     * Builds LockApi against the cloud URL of the setting, on the app's HTTP client (which carries
     * the session); the relative firmwareVersionUrl resolves against it too.
     */
    public static void init(String baseUrl, OkHttpClient client) {
        // The Gson converter decodes Result and Results bodies. The RxJava2 adapter lets LockApi
        // methods return Observable, while methods declared with Call keep Retrofit's plain Call.
        setLockApi(new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(LockApi.class));
    }

    /**
     * 根据类型获取固件版本信息
     */
    public static Observable<Results<FirmwareVersionInfo>> getFirmwareVersions(String type) {
        // Passes the URL through @Url; being relative, it resolves against the Retrofit base URL.
        return RxUtils.wrap(getLockApi().getFirmwareVersions(firmwareVersionUrl + type));
    }

    public static Observable<Result<NearScanLock>> getLockInfo(String lockMac) {
        return RxUtils.wrap(getLockApi().getLockInfo(lockMac));
    }

    /**
     * bleMac is sent as mac, lockInnerId as lockInnerIds and isDeactivate as isRelation, all three
     * as strings.
     */
    public static Observable<Result<String>> deleteCloudLockInner(String bleMac, String lockInnerId, String isDeactivate) {
        return RxUtils.wrap(getLockApi().deleteCloudLockInner(bleMac, lockInnerId, isDeactivate));
    }

    public static Observable<Result<Void>> initInnerLock(String lockId, List<DeviceKey> keyList) {
        // keyList becomes one JSON array string in volist; two keys give [{...},{...}], an empty
        // list gives [] and a null list gives the text null. The Observable is returned without
        // RxUtils.wrap.
        return getLockApi().initInnerLock(lockId, gson.toJson(keyList));
    }

    public static Observable<Result<Void>> insertInnerLockLog(List<Record> records) {
        // records is serialized the same way into volist, but this result does go through
        // RxUtils.wrap.
        return RxUtils.wrap(getLockApi().insertInnerLockLog(gson.toJson(records)));
    }

    public static Observable<Result<List<Record>>> getLockLogs(long lockId, int pageNum,
                                                               int pageSize) {
        // pageNum is sent as the form field currentPage; getUserLogs and pageKeyLog map it the
        // same way.
        return RxUtils.wrap(getLockApi().pageLockLog(lockId, pageNum, pageSize));
    }

    public static Observable<Result<List<Record>>> getUserLogs(long userId, int pageNum,
                                                               int pageSize) {
        return RxUtils.wrap(getLockApi().pageUserLog(userId, pageNum, pageSize));
    }

    public static Observable<Result<String>> resetLock(String mac) {
        return RxUtils.wrap(getLockApi().resetLock(mac));
    }

    public static Observable<Result<String>> saveOpen(String lockMac, int open) {
        // open goes to the form field openVal; savePry below sends pry as pryVal.
        return RxUtils.wrap(getLockApi().saveOpen(lockMac, open));
    }

    public static Observable<Result<String>> savePry(String lockMac, int pry) {
        return RxUtils.wrap(getLockApi().savePry(lockMac, pry));
    }

    public static Observable<Result<String>> saveSettings(String lockMac, int open, int beeper,
                                                          int doorBell, int volume, int pry,
                                                          int alarmVol) {
        // Sends every setting in one request, with open as openVal and pry as pryVal; saveSound
        // sends only its four sound fields.
        return RxUtils.wrap(getLockApi().saveSettings(lockMac, open, beeper, doorBell, volume, pry,
                alarmVol));
    }

    public static Observable<Result<String>> saveSound(String lockMac, int beeper, int doorBell,
                                                       int volume, int alarmVol) {
        return RxUtils.wrap(getLockApi().saveSound(lockMac, beeper, doorBell, volume, alarmVol));
    }

    public static Observable<Result<Void>> setCanOpen(long keyId, int openType) {
        // openType is posted in the canOpen field.
        return RxUtils.wrap(getLockApi().setCanOpen(keyId, openType));
    }

    public static Observable<Result<Void>> updateCardSupport(String lockMac, int cardSupport) {
        return RxUtils.wrap(getLockApi().updateCardSupport(lockMac, cardSupport));
    }

    public static Observable<Result<Void>> updateCommuVer(String bleMac, String commuVer) {
        // Posts bleMac to api/card/updateCommuVer. updateCommuVersion below instead posts mac to
        // api/lock/updateCommuVersion and gets an untyped JsonElement result.
        return RxUtils.wrap(getLockApi().updateCommuVer(bleMac, commuVer));
    }

    public static Observable<Result<JsonElement>> updateCommuVersion(String mac, String version) {
        return RxUtils.wrap(getLockApi().updateCommuVersion(mac, version));
    }

    public static Observable<Result<String>> updateElectric(String lockMac, int electric) {
        return RxUtils.wrap(getLockApi().updateElectric(lockMac, electric));
    }

    public static Observable<Result<Void>> updateKeyInfo(DeviceKey key) {
        // The single key is placed in a one-element list so that volist carries a JSON array, the
        // same shape initInnerLock sends; the result is returned without RxUtils.wrap.
        List<DeviceKey> keyList = new ArrayList<>();
        keyList.add(key);
        return getLockApi().updateKeyInfo(gson.toJson(keyList));
    }

    public static Observable<Result<Void>> updateLockName(String mac, String lockName) {
        return RxUtils.wrap(getLockApi().updateLockName(mac, lockName));
    }

    public static Call<Result<JsonElement>> updateLockVersionCall(String mac,
                                                                  String lockVersion) {
        // Returns a Call, not an Observable; nothing is sent until the caller runs execute or
        // enqueue on it.
        return getLockApi().updateLockVersion(mac, lockVersion);
    }

    public static Observable<Result<Void>> verifyPassword(String password) {
        return RxUtils.wrap(getLockApi().verifyPassword(password));
    }

    public static Observable<Result<String>> addKey(DeviceKey key) {
        // Each DeviceKey getter fills one form field of LockApi.addKey by position, in that
        // method's exact parameter order, so adding or reordering a field means changing both
        // lists together. Not wrapped by RxUtils.
        return getLockApi().addKey(key.getName(), key.getKeyType(), key.getKeyCfg(), key.getKeyInId(),
                key.getAuthId(), key.getKeyID(), key.getLockID(), key.getOpenLockCnt(), key.getTimeICtl(),
                key
                        .getTimeStart(), key.getTimeEnd(), key.getOpenLockCntUsed(), key
                        .getKeyStatus(), key.getKeyAuthType(), key.getIsAuthKey(), key.getDeviceId());
    }

    /**
     * openType goes to "type"; lockTime becomes createTime.
     */
    public static Call<Result<Void>> addLog(long lockId, long keyId, int openType,
                                            int openLockType, int electric, long lockTime,
                                            int openFailType, String currentLongitude, String currentLatitude,
                                            String androidVersion, String appVersion, int lineType,
                                            long lockInnerUserRelId) {
        // Like updateLockVersionCall, the request goes out only when the caller runs the returned
        // Call.
        return getLockApi().addLog(lockId, keyId, openType, openLockType, electric, lockTime, openFailType,
                currentLongitude,
                currentLatitude, androidVersion, appVersion, lineType, lockInnerUserRelId);
    }

    public static Call<Result<Void>> addLogs(String logs) {
        // logs must already be the serialized volist text; no Gson step happens here.
        return getLockApi().addLogs(logs);
    }

    public static Observable<Result<Void>> addLockIntoGroup(String macs, long groupId) {
        return RxUtils.wrap(getLockApi().addLockIntoGroup(macs, groupId));
    }

    public static Observable<Result<Void>> addLogWithLockInnerId(long lockId, long keyId,
                                                                 int openType,
                                                                 int openLockType,
                                                                 int electric,
                                                                 int openFailType,
                                                                 String currentLongitude,
                                                                 String currentLatitude,
                                                                 String androidVersion,
                                                                 String appVersion, int lineType,
                                                                 String inDeviceId,
                                                                 long lockInnerUserRelId) {
        // Logs only the two type codes, and only when AppConfig.debug is set.
        if (AppConfig.debug) {
            Log.i(ApiManager.class.getSimpleName(), "type:" + openType + " openFailType:" + openFailType);
        }
        // Posts to the same addLog endpoint as addLog, but sends no createTime, adds inDeviceId as
        // lockInnerId, and returns a wrapped Observable instead of a Call.
        return RxUtils.wrap(getLockApi().addLogWithLockInnerId(lockId, keyId, openType, openLockType, electric, openFailType,
                currentLongitude, currentLatitude, androidVersion, appVersion,
                lineType,
                inDeviceId,
                lockInnerUserRelId));
    }

    public static Observable<Result<Void>> addAdminLock(String mac, String lockName, String adminPwd,
                                                        String blueKey, String encryptType,
                                                        String encryptKey,
                                                        String lockVersion,
                                                        String communicationVersion, int appType,
                                                        int cardSupport, String classifyKeyTypes) {
        // All eleven values go out as form fields in the same order as LockApi.addAdminLock
        // declares them.
        return RxUtils.wrap(getLockApi().addAdminLock(mac, lockName, adminPwd, blueKey, encryptType, encryptKey, lockVersion, communicationVersion, appType, cardSupport, classifyKeyTypes));
    }

    public static Observable<Result<Void>> changeGroup(String mac, long groupId) {
        return RxUtils.wrap(getLockApi().changeGroup(mac, groupId));
    }

    public static Observable<Result<String>> checkAdminPwdVeri(String mac, String verifyCode) {
        // Routed to LockApi.checkLockAdminPwdVeri, with verifyCode passed as given.
        return RxUtils.wrap(getLockApi().checkLockAdminPwdVeri(mac, verifyCode));
    }

    public static Observable<Result<Long>> checkTime() {
        return RxUtils.wrap(getLockApi().checkTime());
    }

    /**
     * keyId is sent as localKeys.
     */
    public static Observable<Result<Void>> delKeyInfo(String lockId, int keyId) {
        return RxUtils.wrap(getLockApi().delKeyInfo(lockId, keyId));
    }

    public static Observable<Result<Void>> delLockFromGroup(String macs, long groupId) {
        return RxUtils.wrap(getLockApi().delLockFromGroup(macs, groupId));
    }

    public static Observable<Result<Void>> delKey(long keyId, int isRelation) {
        // Not wrapped by RxUtils. isRelation is an int here but a string in deleteCloudLockInner.
        return getLockApi().delKey(keyId, isRelation);
    }

    public static Observable<Result<Void>> updateKeyName(long keyId, String keyName) {
        return RxUtils.wrap(getLockApi().updateKeyName(keyId, keyName));
    }

    public static Observable<Result<Void>> updateLockNameAlt(String mac, String name) {
        // Uses LockApi.renameLock, which posts to the same path with the same fields as
        // updateLockName, so this method and updateLockName send identical requests.
        return RxUtils.wrap(getLockApi().renameLock(mac, name));
    }

    public static Observable<Result<String>> getAdminVeriCode(String mac) {
        return RxUtils.wrap(getLockApi().getAdminVeriCode(mac));
    }

    public static Observable<Results<DeviceKey>> getListByType(int type, String lockId) {
        // Returns the list-style Results wrapper and skips RxUtils.wrap.
        return getLockApi().getListByType(type, lockId);
    }

    public static Observable<Result<IndustryLockMsg>> getInnerInfo(String mac, String deviceId) {
        // deviceId is sent in the identifier field.
        return RxUtils.wrap(getLockApi().getInnerInfo(mac, deviceId));
    }

    public static Observable<Results<LockKey>> pageUserLock(int pageNum, int pageSize) {
        // pageNum is sent as currentPage; the result is returned without RxUtils.wrap.
        return getLockApi().pageUserLock(pageNum, pageSize);
    }

    public static Observable<Result<List<Record>>> pageKeyLog(long keyId, int pageNum, int pageSize,
                                                              long lockId) {
        return RxUtils.wrap(getLockApi().pageKeyLog(keyId, pageNum, pageSize, lockId));
    }

    public static Observable<Result<JsonElement>> isAuth(String mac) {
        // The Result body stays an untyped JsonElement, so the caller decides how to read it.
        return RxUtils.wrap(getLockApi().isAuth(mac));
    }
}
