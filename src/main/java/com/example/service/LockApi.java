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

/**
 * Retrofit description of the lock backend; each method maps to one endpoint.
 */
public interface LockApi {

    /**
     * The volist parameter carries a JSON array of keys built by the caller.
     */
    @POST("api/innerLock/init?json")
    @FormUrlEncoded
    Observable<Result<Void>> initInnerLock(@Field("lockId")String str, @Field("volist")String str2);

    /**
     * Returns the Results wrapper rather than Result, so the response is a list-shaped payload.
     */
    @POST("api/lock/pageUserLock?json")
    @FormUrlEncoded
    Observable<Results<LockKey>> pageUserLock(@Field("currentPage")int i, @Field("pageSize")int i2);

    @POST("api/lock/updateCardSupport")
    @FormUrlEncoded
    Observable<Result<Void>> updateCardSupport(@Field("mac")String str, @Field("cardSupport")int i);

    /**
     * Same endpoint as updateLockName; both methods send identical fields.
     */
    @POST("api/lock/updateLockName?json")
    @FormUrlEncoded
    Observable<Result<Void>> renameLock(@Field("mac")String str, @Field("lockName")String str2);

    /**
     * Returns a Call instead of an Observable so the caller can run it synchronously or enqueue
     * it.
     */
    @POST("api/lock/updateLockVersion?json")
    @FormUrlEncoded
    Call<Result<JsonElement>> updateLockVersion(@Field("mac")String str, @Field("lockVersion")String str2);

    /**
     * Paging fields are passed through unchanged; page numbering is decided by the server.
     */
    @POST("api/log/pageKeyLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageKeyLog(@Field("keyId")long j, @Field("currentPage")int i, @Field("pageSize")int i2, @Field("lockId")long j2);

    @POST("api/lock/resetLock")
    @FormUrlEncoded
    Observable<Result<String>> resetLock(@Field("mac")String str);

    @POST("api/lock/checkLockAdminPwdVeri")
    @FormUrlEncoded
    Observable<Result<String>> checkLockAdminPwdVeri(@Field("mac")String str, @Field("verifyCode")String str2);

    @POST("api/innerLock/updateKeyInfo?json")
    @FormUrlEncoded
    Observable<Result<Void>> updateKeyInfo(@Field("volist")String str);

    /**
     * The three fields are sent as strings, including isRelation, unlike delKey which sends an
     * int.
     */
    @POST("api/cloudLockInner/delete")
    @FormUrlEncoded
    Observable<Result<String>> deleteCloudLockInner(@Field("mac")String str, @Field("lockInnerIds")String str2, @Field("isRelation")String str3);

    @POST("api/lock/saveOpen")
    @FormUrlEncoded
    Observable<Result<String>> saveOpen(@Field("mac")String str, @Field("openVal")int i);

    /**
     * The only GET in this interface; it has no form fields.
     */
    @GET("api/innerLock/checkTime?json")
    Observable<Result<Long>> checkTime();

    @POST("api/lock/getLockInfo?json")
    @FormUrlEncoded
    Observable<Result<NearScanLock>> getLockInfo(@Field("mac")String str);

    @POST("api/card/updateCommuVer")
    @FormUrlEncoded
    Observable<Result<Void>> updateCommuVer(@Field("bleMac")String str, @Field("communicationVersion")String str2);

    @POST("api/log/pageUserLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageUserLog(@Field("userId")long j, @Field("currentPage")int i, @Field("pageSize")int i2);

    /**
     * Argument order must match the form field names; every value is sent as its own field.
     */
    @POST("api/innerLock/addKey")
    @FormUrlEncoded
    Observable<Result<String>> addKey(@Field("name")String str, @Field("keyType")int i, @Field("keyCfg")int i2, @Field("keyInId")int i3, @Field("authId")int i4, @Field("keyID")int i5, @Field("lockID")long j, @Field("openLockCnt")int i6, @Field("timeICtl")String str2, @Field("timeStart")long j2, @Field("timeEnd")long j3, @Field("openLockCntUsed")int i7, @Field("keyStatus")int i8, @Field("keyAuthType")int i9, @Field("isAuthKey")int i10, @Field("deviceId")long j4);

    @POST("api/lock/saveSettings")
    @FormUrlEncoded
    Observable<Result<String>> saveSettings(@Field("mac")String str, @Field("openVal")int i, @Field("beeper")int i2, @Field("doorBell")int i3, @Field("volume")int i4, @Field("pryVal")int i5, @Field("alarmVol")int i6);

    /**
     * volist here is a preformatted JSON string supplied by the caller.
     */
    @POST("api/log/addLogs?json")
    @FormUrlEncoded
    Call<Result<Void>> addLogs(@Field("volist")String str);

    @POST("api/key/setCanOpen?json")
    @FormUrlEncoded
    Observable<Result<Void>> setCanOpen(@Field("keyId")long j, @Field("canOpen")int i);

    @POST("api/key/isAuth?json")
    @FormUrlEncoded
    Observable<Result<JsonElement>> isAuth(@Field("mac")String str);

    /**
     * Eleven positional form fields; swapping two strings of the same type compiles but sends
     * wrong data.
     */
    @POST("api/lock/addAdminLock?json")
    @FormUrlEncoded
    Observable<Result<Void>> addAdminLock(@Field("mac")String str, @Field("lockName")String str2, @Field("adminPwd")String str3, @Field("blueKey")String str4, @Field("encryptType")String str5, @Field("encryptKey")String str6, @Field("lockVersion")String str7, @Field("communicationVersion")String str8, @Field("appType")int i, @Field("cardSupport")int i2, @Field("classifyKeyTypes")String str9);

    @POST("api/lock/updateCommuVersion")
    @FormUrlEncoded
    Observable<Result<JsonElement>> updateCommuVersion(@Field("mac")String str, @Field("communicationVersion")String str2);

    @POST("api/innerLock/insertInnerLockLog?json")
    @FormUrlEncoded
    Observable<Result<Void>> insertInnerLockLog(@Field("volist")String str);

    @POST("api/cloudLockInner/getInnerInfo")
    @FormUrlEncoded
    Observable<Result<IndustryLockMsg>> getInnerInfo(@Field("mac")String str, @Field("identifier")String str2);

    /**
     * Despite its name, lockId is a String here, and localKeys is a single int.
     */
    @POST("api/innerLock/delKeyInfo?json")
    @FormUrlEncoded
    Observable<Result<Void>> delKeyInfo(@Field("lockId")String str, @Field("localKeys")int i);

    @POST("api/innerLock/getListByType?json")
    @FormUrlEncoded
    Observable<Results<DeviceKey>> getListByType(@Field("type")int i, @Field("lockId")String str);

    @POST("api/lock/updateLockName?json")
    @FormUrlEncoded
    Observable<Result<Void>> updateLockName(@Field("mac")String str, @Field("lockName")String str2);

    @POST("api/key/delKey?json")
    @FormUrlEncoded
    Observable<Result<Void>> delKey(@Field("keyId")long j, @Field("isRelation")int i);

    /**
     * Shares the addLog path, but sends lockInnerId and no createTime.
     */
    @POST("api/log/addLog?json")
    @FormUrlEncoded
    Observable<Result<Void>> addLogWithLockInnerId(@Field("lockId")long j, @Field("keyId")long j2, @Field("type")int i, @Field("openLockType")int i2, @Field("electric")int i3, @Field("openFailType")int i4, @Field("longitude")String str, @Field("latitude")String str2, @Field("mobileSysVersion")String str3, @Field("appVersion")String str4, @Field("lineType")int i5, @Field("lockInnerId")String str5, @Field("lockInnerUserRelId")long j3);

    @POST("api/lock/savePry")
    @FormUrlEncoded
    Observable<Result<String>> savePry(@Field("mac")String str, @Field("pryVal")int i);

    @POST("api/log/pageLockLog?json")
    @FormUrlEncoded
    Observable<Result<List<Record>>> pageLockLog(@Field("lockId")long j, @Field("currentPage")int i, @Field("pageSize")int i2);

    @POST("api/user/veriPassword?json")
    @FormUrlEncoded
    Observable<Result<Void>> verifyPassword(@Field("password")String str);

    @POST("api/lock/updateElectric")
    @FormUrlEncoded
    Observable<Result<String>> updateElectric(@Field("mac")String str, @Field("electric")int i);

    @POST("api/lockGroup/addLockIntoGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> addLockIntoGroup(@Field("macs")String str, @Field("groupId")long j);

    @POST("api/lock/getAdminVeriCode")
    @FormUrlEncoded
    Observable<Result<String>> getAdminVeriCode(@Field("mac")String str);

    @POST("api/lockGroup/changeGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> changeGroup(@Field("mac")String str, @Field("groupId")long j);

    @POST("api/lock/saveSound")
    @FormUrlEncoded
    Observable<Result<String>> saveSound(@Field("mac")String str, @Field("beeper")int i, @Field("doorBell")int i2, @Field("volume")int i3, @Field("alarmVol")int i4);

    /**
     * Unlike addLogWithLockInnerId, this sends createTime and returns a Call for direct execution.
     */
    @POST("api/log/addLog?json")
    @FormUrlEncoded
    Call<Result<Void>> addLog(@Field("lockId")long j, @Field("keyId")long j2, @Field("type")int i, @Field("openLockType")int i2, @Field("electric")int i3, @Field("createTime")long j3, @Field("openFailType")int i4, @Field("longitude")String str, @Field("latitude")String str2, @Field("mobileSysVersion")String str3, @Field("appVersion")String str4, @Field("lineType")int i5, @Field("lockInnerUserRelId")long j4);

    @POST("api/lockGroup/delLockFromGroup?json")
    @FormUrlEncoded
    Observable<Result<Void>> delLockFromGroup(@Field("macs")String str, @Field("groupId")long j);

    @POST("api/key/updateKeyName")
    @FormUrlEncoded
    Observable<Result<Void>> updateKeyName(@Field("keyId")long j, @Field("keyName")String str);

    /**
     * The full URL is built by the caller, so this request can reach a host outside the base URL.
     */
    @GET
    Observable<Results<FirmwareVersionInfo>> getFirmwareVersions(@Url String url);
}
