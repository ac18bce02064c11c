/*
 * Declares the lock cloud service's HTTP endpoints for Retrofit; ApiManager.init turns this
 * interface into an implementation. Nearly all are form-encoded POSTs whose @Field names set the
 * keys sent on the wire, so a Java parameter name can differ from what the server receives. Lists
 * travel as one JSON string in a volist field. Most methods return an RxJava Observable of Result
 * or Results, while updateLockVersion, addLogs and addLog return a Retrofit Call.
 */
package com.example.service;

import com.example.entity.base.Result;
import com.example.entity.base.Results;
import com.example.entity.entity.FirmwareVersionInfo;
import com.google.gson.JsonElement;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.IndustryLockMsg;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.NearScanLock;
import com.ut.database.entity.Record;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LockApi {

    /**
     * Some paths carry a literal ?json query, which Retrofit keeps as part of the relative URL;
     * the form fields still go in the body.
     */
    @POST("api/innerLock/init?json")
    @FormUrlEncoded
    Observable<Result<Void>> initInnerLock(@Field("lockId")String lockId, @Field("volist")String volist);

    @POST("api/lock/pageUserLock?json")
    @FormUrlEncoded
    Observable<Results<LockKey>> pageUserLock(@Field("currentPage")int currentPage, @Field("pageSize")int pageSize);

    @POST("api/lock/updateCardSupport")
    @FormUrlEncoded
    Observable<Result<Void>> updateCardSupport(@Field("mac")String mac, @Field("cardSupport")int cardSupport);

    /**
     * Same path and fields as updateLockName below; ApiManager reaches this one through
     * updateLockNameAlt.
     */
    @POST("api/lock/updateLockName?json")
    @FormUrlEncoded
    Observable<Result<Void>> renameLock(@Field("mac")String mac, @Field("lockName")String lockName);

    /**
     * Returns a Call, so the request runs only when the caller executes or enqueues it.
     */
    @POST("api/lock/updateLockVersion?json")
    @FormUrlEncoded
    Call<Result<JsonElement>> updateLockVersion(@Field("mac")String mac, @Field("lockVersion")String lockVersion);

    @POST("api/log/pageKeyLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageKeyLog(@Field("keyId")long keyId, @Field("currentPage")int currentPage, @Field("pageSize")int pageSize, @Field("lockId")long lockId);

    @POST("api/lock/resetLock")
    @FormUrlEncoded
    Observable<Result<String>> resetLock(@Field("mac")String mac);

    @POST("api/lock/checkLockAdminPwdVeri")
    @FormUrlEncoded
    Observable<Result<String>> checkLockAdminPwdVeri(@Field("mac")String mac, @Field("verifyCode")String verifyCode);

    @POST("api/innerLock/updateKeyInfo?json")
    @FormUrlEncoded
    Observable<Result<Void>> updateKeyInfo(@Field("volist")String volist);

    /**
     * lockInnerIds and isRelation are strings here, while delKey sends isRelation as an int.
     */
    @POST("api/cloudLockInner/delete")
    @FormUrlEncoded
    Observable<Result<String>> deleteCloudLockInner(@Field("mac")String mac, @Field("lockInnerIds")String lockInnerIds, @Field("isRelation")String isRelation);

    @POST("api/lock/saveOpen")
    @FormUrlEncoded
    Observable<Result<String>> saveOpen(@Field("mac")String mac, @Field("openVal")int openVal);

    @GET("api/innerLock/checkTime?json")
    Observable<Result<Long>> checkTime();

    @POST("api/lock/getLockInfo?json")
    @FormUrlEncoded
    Observable<Result<NearScanLock>> getLockInfo(@Field("mac")String mac);

    /**
     * Lives under api/card and identifies the lock by bleMac; updateCommuVersion below uses
     * api/lock and mac.
     */
    @POST("api/card/updateCommuVer")
    @FormUrlEncoded
    Observable<Result<Void>> updateCommuVer(@Field("bleMac")String bleMac, @Field("communicationVersion")String communicationVersion);

    @POST("api/log/pageUserLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageUserLog(@Field("userId")long userId, @Field("currentPage")int currentPage, @Field("pageSize")int pageSize);

    /**
     * Sixteen fields in this order. ApiManager.addKey fills them by position from DeviceKey
     * getters, so the types and order here must stay in step with it.
     */
    @POST("api/innerLock/addKey")
    @FormUrlEncoded
    Observable<Result<String>> addKey(@Field("name")String name, @Field("keyType")int keyType, @Field("keyCfg")int keyCfg, @Field("keyInId")int keyInId, @Field("authId")int authId, @Field("keyID")int keyID, @Field("lockID")long lockID, @Field("openLockCnt")int openLockCnt, @Field("timeICtl")String timeICtl, @Field("timeStart")long timeStart, @Field("timeEnd")long timeEnd, @Field("openLockCntUsed")int openLockCntUsed, @Field("keyStatus")int keyStatus, @Field("keyAuthType")int keyAuthType, @Field("isAuthKey")int isAuthKey, @Field("deviceId")long deviceId);

    /**
     * Sends all settings at once; saveOpen, savePry and saveSound each post a subset under the
     * same field names.
     */
    @POST("api/lock/saveSettings")
    @FormUrlEncoded
    Observable<Result<String>> saveSettings(@Field("mac")String mac, @Field("openVal")int openVal, @Field("beeper")int beeper, @Field("doorBell")int doorBell, @Field("volume")int volume, @Field("pryVal")int pryVal, @Field("alarmVol")int alarmVol);

    /**
     * volist must already be serialized text; returns a Call that the caller runs.
     */
    @POST("api/log/addLogs?json")
    @FormUrlEncoded
    Call<Result<Void>> addLogs(@Field("volist")String volist);

    @POST("api/key/setCanOpen?json")
    @FormUrlEncoded
    Observable<Result<Void>> setCanOpen(@Field("keyId")long keyId, @Field("canOpen")int canOpen);

    /**
     * The Result holds a raw JsonElement, leaving its shape to the caller.
     */
    @POST("api/key/isAuth?json")
    @FormUrlEncoded
    Observable<Result<JsonElement>> isAuth(@Field("mac")String mac);

    /**
     * Eleven fields, in the order ApiManager.addAdminLock passes them.
     */
    @POST("api/lock/addAdminLock?json")
    @FormUrlEncoded
    Observable<Result<Void>> addAdminLock(@Field("mac")String mac, @Field("lockName")String lockName, @Field("adminPwd")String adminPwd, @Field("blueKey")String blueKey, @Field("encryptType")String encryptType, @Field("encryptKey")String encryptKey, @Field("lockVersion")String lockVersion, @Field("communicationVersion")String communicationVersion, @Field("appType")int appType, @Field("cardSupport")int cardSupport, @Field("classifyKeyTypes")String classifyKeyTypes);

    @POST("api/lock/updateCommuVersion")
    @FormUrlEncoded
    Observable<Result<JsonElement>> updateCommuVersion(@Field("mac")String mac, @Field("communicationVersion")String communicationVersion);

    @POST("api/innerLock/insertInnerLockLog?json")
    @FormUrlEncoded
    Observable<Result<Void>> insertInnerLockLog(@Field("volist")String volist);

    /**
     * The identifier field receives the deviceId that ApiManager.getInnerInfo is given.
     */
    @POST("api/cloudLockInner/getInnerInfo")
    @FormUrlEncoded
    Observable<Result<IndustryLockMsg>> getInnerInfo(@Field("mac")String mac, @Field("identifier")String identifier);

    /**
     * localKeys is a single int key id, not a list.
     */
    @POST("api/innerLock/delKeyInfo?json")
    @FormUrlEncoded
    Observable<Result<Void>> delKeyInfo(@Field("lockId")String lockId, @Field("localKeys")int localKeys);

    /**
     * Returns Results, the list-style wrapper, whereas the log paging calls return a Result of a
     * List.
     */
    @POST("api/innerLock/getListByType?json")
    @FormUrlEncoded
    Observable<Results<DeviceKey>> getListByType(@Field("type")int type, @Field("lockId")String lockId);

    @POST("api/lock/updateLockName?json")
    @FormUrlEncoded
    Observable<Result<Void>> updateLockName(@Field("mac")String mac, @Field("lockName")String lockName);

    @POST("api/key/delKey?json")
    @FormUrlEncoded
    Observable<Result<Void>> delKey(@Field("keyId")long keyId, @Field("isRelation")int isRelation);

    /**
     * Shares the addLog path with addLog below. This variant sends lockInnerId and no createTime,
     * and returns an Observable.
     */
    @POST("api/log/addLog?json")
    @FormUrlEncoded
    Observable<Result<Void>> addLogWithLockInnerId(@Field("lockId")long lockId, @Field("keyId")long keyId, @Field("type")int type, @Field("openLockType")int openLockType, @Field("electric")int electric, @Field("openFailType")int openFailType, @Field("longitude")String longitude, @Field("latitude")String latitude, @Field("mobileSysVersion")String mobileSysVersion, @Field("appVersion")String appVersion, @Field("lineType")int lineType, @Field("lockInnerId")String lockInnerId, @Field("lockInnerUserRelId")long lockInnerUserRelId);

    @POST("api/lock/savePry")
    @FormUrlEncoded
    Observable<Result<String>> savePry(@Field("mac")String mac, @Field("pryVal")int pryVal);

    @POST("api/log/pageLockLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageLockLog(@Field("lockId")long lockId, @Field("currentPage")int currentPage, @Field("pageSize")int pageSize);

    /**
     * The password is sent as an ordinary form field in the request body.
     */
    @POST("api/user/veriPassword?json")
    @FormUrlEncoded
    Observable<Result<Void>> verifyPassword(@Field("password")String password);

    @POST("api/lock/updateElectric")
    @FormUrlEncoded
    Observable<Result<String>> updateElectric(@Field("mac")String mac, @Field("electric")int electric);

    /**
     * macs is a single string field; delLockFromGroup takes it the same way.
     */
    @POST("api/lockGroup/addLockIntoGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> addLockIntoGroup(@Field("macs")String macs, @Field("groupId")long groupId);

    @POST("api/lock/getAdminVeriCode")
    @FormUrlEncoded
    Observable<Result<String>> getAdminVeriCode(@Field("mac")String mac);

    @POST("api/lockGroup/changeGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> changeGroup(@Field("mac")String mac, @Field("groupId")long groupId);

    @POST("api/lock/saveSound")
    @FormUrlEncoded
    Observable<Result<String>> saveSound(@Field("mac")String mac, @Field("beeper")int beeper, @Field("doorBell")int doorBell, @Field("volume")int volume, @Field("alarmVol")int alarmVol);

    /**
     * Includes createTime and returns a Call, unlike addLogWithLockInnerId above.
     */
    @POST("api/log/addLog?json")
    @FormUrlEncoded
    Call<Result<Void>> addLog(@Field("lockId")long lockId, @Field("keyId")long keyId, @Field("type")int type, @Field("openLockType")int openLockType, @Field("electric")int electric, @Field("createTime")long createTime, @Field("openFailType")int openFailType, @Field("longitude")String longitude, @Field("latitude")String latitude, @Field("mobileSysVersion")String mobileSysVersion, @Field("appVersion")String appVersion, @Field("lineType")int lineType, @Field("lockInnerUserRelId")long lockInnerUserRelId);

    @POST("api/lockGroup/delLockFromGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> delLockFromGroup(@Field("macs")String macs, @Field("groupId")long groupId);

    @POST("api/key/updateKeyName")
    @FormUrlEncoded
    Observable<Result<Void>> updateKeyName(@Field("keyId")long keyId, @Field("keyName")String keyName);

    @GET
    Observable<Results<FirmwareVersionInfo>> getFirmwareVersions(@Url String url);
}
