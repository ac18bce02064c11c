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
import retrofit2.u.c_2;
import retrofit2.u.e_2;
import retrofit2.u.f;
import retrofit2.u.m;
import retrofit2.u.v;

/**
 * Retrofit description of the lock backend; each method maps to one endpoint.
 */
public interface LockApi {

    /**
     * The volist parameter carries a JSON array of keys built by the caller.
     */
    @m("api/innerLock/init?json")
    @e_2
    Observable<Result<Void>> initInnerLock(@c_2("lockId")String str, @c_2("volist")String str2);

    /**
     * Returns the Results wrapper rather than Result, so the response is a list-shaped payload.
     */
    @m("api/lock/pageUserLock?json")
    @e_2
    Observable<Results<LockKey>> pageUserLock(@c_2("currentPage")int i, @c_2("pageSize")int i2);

    @m("api/lock/updateCardSupport")
    @e_2
    Observable<Result<Void>> updateCardSupport(@c_2("mac")String str, @c_2("cardSupport")int i);

    /**
     * Same endpoint as updateLockName; both methods send identical fields.
     */
    @m("api/lock/updateLockName?json")
    @e_2
    Observable<Result<Void>> renameLock(@c_2("mac")String str, @c_2("lockName")String str2);

    /**
     * Returns a Call instead of an Observable so the caller can run it synchronously or enqueue
     * it.
     */
    @m("api/lock/updateLockVersion?json")
    @e_2
    Call<Result<JsonElement>> updateLockVersion(@c_2("mac")String str, @c_2("lockVersion")String str2);

    /**
     * Paging fields are passed through unchanged; page numbering is decided by the server.
     */
    @m("api/log/pageKeyLog?json")
    @e_2
    Observable<Result<List<Record>>> pageKeyLog(@c_2("keyId")long j, @c_2("currentPage")int i, @c_2("pageSize")int i2, @c_2("lockId")long j2);

    @m("api/lock/resetLock")
    @e_2
    Observable<Result<String>> resetLock(@c_2("mac")String str);

    @m("api/lock/checkLockAdminPwdVeri")
    @e_2
    Observable<Result<String>> checkLockAdminPwdVeri(@c_2("mac")String str, @c_2("verifyCode")String str2);

    @m("api/innerLock/updateKeyInfo?json")
    @e_2
    Observable<Result<Void>> updateKeyInfo(@c_2("volist")String str);

    /**
     * The three fields are sent as strings, including isRelation, unlike delKey which sends an
     * int.
     */
    @m("api/cloudLockInner/delete")
    @e_2
    Observable<Result<String>> deleteCloudLockInner(@c_2("mac")String str, @c_2("lockInnerIds")String str2, @c_2("isRelation")String str3);

    @m("api/lock/saveOpen")
    @e_2
    Observable<Result<String>> saveOpen(@c_2("mac")String str, @c_2("openVal")int i);

    /**
     * The only GET in this interface; it has no form fields.
     */
    @f("api/innerLock/checkTime?json")
    Observable<Result<Long>> checkTime();

    @m("api/lock/getLockInfo?json")
    @e_2
    Observable<Result<NearScanLock>> getLockInfo(@c_2("mac")String str);

    @m("api/card/updateCommuVer")
    @e_2
    Observable<Result<Void>> updateCommuVer(@c_2("bleMac")String str, @c_2("communicationVersion")String str2);

    @m("api/log/pageUserLog?json")
    @e_2
    Observable<Result<List<Record>>> pageUserLog(@c_2("userId")long j, @c_2("currentPage")int i, @c_2("pageSize")int i2);

    /**
     * Argument order must match the form field names; every value is sent as its own field.
     */
    @m("api/innerLock/addKey")
    @e_2
    Observable<Result<String>> addKey(@c_2("name")String str, @c_2("keyType")int i, @c_2("keyCfg")int i2, @c_2("keyInId")int i3, @c_2("authId")int i4, @c_2("keyID")int i5, @c_2("lockID")long j, @c_2("openLockCnt")int i6, @c_2("timeICtl")String str2, @c_2("timeStart")long j2, @c_2("timeEnd")long j3, @c_2("openLockCntUsed")int i7, @c_2("keyStatus")int i8, @c_2("keyAuthType")int i9, @c_2("isAuthKey")int i10, @c_2("deviceId")long j4);

    @m("api/lock/saveSettings")
    @e_2
    Observable<Result<String>> saveSettings(@c_2("mac")String str, @c_2("openVal")int i, @c_2("beeper")int i2, @c_2("doorBell")int i3, @c_2("volume")int i4, @c_2("pryVal")int i5, @c_2("alarmVol")int i6);

    /**
     * volist here is a preformatted JSON string supplied by the caller.
     */
    @m("api/log/addLogs?json")
    @e_2
    Call<Result<Void>> addLogs(@c_2("volist")String str);

    @m("api/key/setCanOpen?json")
    @e_2
    Observable<Result<Void>> setCanOpen(@c_2("keyId")long j, @c_2("canOpen")int i);

    @m("api/key/isAuth?json")
    @e_2
    Observable<Result<JsonElement>> isAuth(@c_2("mac")String str);

    /**
     * Eleven positional form fields; swapping two strings of the same type compiles but sends
     * wrong data.
     */
    @m("api/lock/addAdminLock?json")
    @e_2
    Observable<Result<Void>> addAdminLock(@c_2("mac")String str, @c_2("lockName")String str2, @c_2("adminPwd")String str3, @c_2("blueKey")String str4, @c_2("encryptType")String str5, @c_2("encryptKey")String str6, @c_2("lockVersion")String str7, @c_2("communicationVersion")String str8, @c_2("appType")int i, @c_2("cardSupport")int i2, @c_2("classifyKeyTypes")String str9);

    @m("api/lock/updateCommuVersion")
    @e_2
    Observable<Result<JsonElement>> updateCommuVersion(@c_2("mac")String str, @c_2("communicationVersion")String str2);

    @m("api/innerLock/insertInnerLockLog?json")
    @e_2
    Observable<Result<Void>> insertInnerLockLog(@c_2("volist")String str);

    @m("api/cloudLockInner/getInnerInfo")
    @e_2
    Observable<Result<IndustryLockMsg>> getInnerInfo(@c_2("mac")String str, @c_2("identifier")String str2);

    /**
     * Despite its name, lockId is a String here, and localKeys is a single int.
     */
    @m("api/innerLock/delKeyInfo?json")
    @e_2
    Observable<Result<Void>> delKeyInfo(@c_2("lockId")String str, @c_2("localKeys")int i);

    @m("api/innerLock/getListByType?json")
    @e_2
    Observable<Results<DeviceKey>> getListByType(@c_2("type")int i, @c_2("lockId")String str);

    @m("api/lock/updateLockName?json")
    @e_2
    Observable<Result<Void>> updateLockName(@c_2("mac")String str, @c_2("lockName")String str2);

    @m("api/key/delKey?json")
    @e_2
    Observable<Result<Void>> delKey(@c_2("keyId")long j, @c_2("isRelation")int i);

    /**
     * Shares the addLog path, but sends lockInnerId and no createTime.
     */
    @m("api/log/addLog?json")
    @e_2
    Observable<Result<Void>> addLogWithLockInnerId(@c_2("lockId")long j, @c_2("keyId")long j2, @c_2("type")int i, @c_2("openLockType")int i2, @c_2("electric")int i3, @c_2("openFailType")int i4, @c_2("longitude")String str, @c_2("latitude")String str2, @c_2("mobileSysVersion")String str3, @c_2("appVersion")String str4, @c_2("lineType")int i5, @c_2("lockInnerId")String str5, @c_2("lockInnerUserRelId")long j3);

    @m("api/lock/savePry")
    @e_2
    Observable<Result<String>> savePry(@c_2("mac")String str, @c_2("pryVal")int i);

    @m("api/log/pageLockLog?json")
    @e_2
    Observable<Result<List<Record>>> pageLockLog(@c_2("lockId")long j, @c_2("currentPage")int i, @c_2("pageSize")int i2);

    @m("api/user/veriPassword?json")
    @e_2
    Observable<Result<Void>> verifyPassword(@c_2("password")String str);

    @m("api/lock/updateElectric")
    @e_2
    Observable<Result<String>> updateElectric(@c_2("mac")String str, @c_2("electric")int i);

    @m("api/lockGroup/addLockIntoGroup?json")
    @e_2
    Observable<Result<Void>> addLockIntoGroup(@c_2("macs")String str, @c_2("groupId")long j);

    @m("api/lock/getAdminVeriCode")
    @e_2
    Observable<Result<String>> getAdminVeriCode(@c_2("mac")String str);

    @m("api/lockGroup/changeGroup?json")
    @e_2
    Observable<Result<Void>> changeGroup(@c_2("mac")String str, @c_2("groupId")long j);

    @m("api/lock/saveSound")
    @e_2
    Observable<Result<String>> saveSound(@c_2("mac")String str, @c_2("beeper")int i, @c_2("doorBell")int i2, @c_2("volume")int i3, @c_2("alarmVol")int i4);

    /**
     * Unlike addLogWithLockInnerId, this sends createTime and returns a Call for direct execution.
     */
    @m("api/log/addLog?json")
    @e_2
    Call<Result<Void>> addLog(@c_2("lockId")long j, @c_2("keyId")long j2, @c_2("type")int i, @c_2("openLockType")int i2, @c_2("electric")int i3, @c_2("createTime")long j3, @c_2("openFailType")int i4, @c_2("longitude")String str, @c_2("latitude")String str2, @c_2("mobileSysVersion")String str3, @c_2("appVersion")String str4, @c_2("lineType")int i5, @c_2("lockInnerUserRelId")long j4);

    @m("api/lockGroup/delLockFromGroup?json")
    @e_2
    Observable<Result<Void>> delLockFromGroup(@c_2("macs")String str, @c_2("groupId")long j);

    @m("api/key/updateKeyName")
    @e_2
    Observable<Result<Void>> updateKeyName(@c_2("keyId")long j, @c_2("keyName")String str);

    /**
     * The full URL is built by the caller, so this request can reach a host outside the base URL.
     */
    @f
    Observable<Results<FirmwareVersionInfo>> getFirmwareVersions(@v String url);
}
