/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, and Retrofit builds an
 * implementation in which each method turns its arguments into one request and parses the reply.
 * Most methods wrap the payload in Result; getByUrl and checkHealth return a raw ResponseBody, and
 * getIdcResult returns a GetIDCResult. Form methods send @Field values in the request body, GET
 * methods append @Query values to the URL, and @Body methods hand an object or a ready-built
 * RequestBody to the converter. The interface holds no state, so calls are independent of each
 * other.
 */
package com.ut.smarthome.v3.base.api;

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
import com.ut.smarthome.v3.common.network.response.CheckDeviceBindUserResult;
import com.ut.smarthome.v3.common.network.response.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SmartHomeApi {
    /**
     * The "?json" part is a fixed query string that stays on the URL while the type field travels
     * in the form body; Retrofit accepts a static query in the relative path as long as it holds
     * no {placeholder}.
     */
    @FormUrlEncoded
    @POST("api/app/version/getCurrentVersion?json")
    Observable<Result<VersionInfo>> getCurrentVersion(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/app/region/addRegionDevice")
    Observable<Result<Void>> addRegionDevice(@Field("regionId") long regionId, @Field("orgId") long orgId, @Field("deviceId") String deviceId);

    /**
     * The body object goes through whichever converter factory is registered, so its wire format
     * and property names come from that converter and the AddUserScenesBody fields, not from this
     * interface.
     */
    @POST("api/app/scenes/authorization?json")
    Observable<Result<Void>> authorizeScenes(@Body AddUserScenesBody addUserScenesBody);

    /**
     * As a GET, orgId is appended to the URL, so orgId 5 gives getDeviceWarn?orgId=5 and no body
     * is sent.
     */
    @GET("api/app/device/getDeviceWarn")
    Observable<Result<List<DeviceWarning>>> getDeviceWarnings(@Query("orgId") long orgId);

    @GET("api/app/orvibo/deleteRemoteControl")
    Observable<Result<Void>> deleteRemoteControl(@Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/app/orvibo/updateCustomKey?json")
    Observable<Result<Void>> updateCustomKey(@Field("keyId") String keyId, @Field("keyName") String keyName);

    @FormUrlEncoded
    @POST("api/app/orvibo/deleteCustomKey?json")
    Observable<Result<Void>> deleteCustomKey(@Field("keyId") String keyId);

    @GET("api/app/orgnization/addUserToOrg")
    Observable<Result<String>> addUserToOrg(@Query("mac") String mac);

    @FormUrlEncoded
    @POST("api/app/orgnization/getUserList?json")
    Observable<Result<List<SmartHomeMember>>> getOrgUserList(@Field("orgId") long orgId);

    /**
     * deviceCategory is an int code chosen by the caller and is sent next to orgId and regionId as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("api/app/device/pageList?json")
    Observable<Result<List<Device>>> pageDeviceList(@Field("orgId") long orgId, @Field("regionId") long regionId, @Field("deviceCategory") int deviceCategory);

    @POST("api/app/weather/get?json")
    Observable<Result<WeatherInfo>> getWeather();

    @GET("api/versionCompatibl/getHostVersion")
    Observable<Result<LinkageCount>> getHostVersion();

    @FormUrlEncoded
    @POST("api/app/region/update?json")
    Observable<Result<Void>> updateRegion(@Field("regionId") long regionId, @Field("regionName") String name);

    @FormUrlEncoded
    @POST("api/app/orvibo/addCustomRemoteDevice?json")
    Observable<Result<Long>> addCustomRemoteDevice(@Field("deviceName") String deviceName, @Field("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/app//orgnization/updateIsDefault?json")
    Observable<Result<Long>> updateIsDefaultOrg(@Field("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/user/checkVerifyCode?json")
    Observable<Result<Void>> checkVerifyCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("type") String type);

    /**
     * The Java parameter is named regionIds but it fills the form field regionId, and its string
     * is sent unchanged as that one field's value.
     */
    @FormUrlEncoded
    @POST("api/app/region/delete?json")
    Observable<Result<Long>> deleteRegion(@Field("regionId") String regionIds);

    @FormUrlEncoded
    @POST("api/app/orvibo/startCustomLearnCode?json")
    Observable<Result<Void>> startCustomLearnCode(@Field("keyId") String keyId);

    @POST("api/app/hostLockKey/addHijackMessage")
    Observable<Result<Void>> addHijackMessage(@Body Map<String, Object> params);

    /**
     * All three arguments become query parameters in declaration order, so deviceId 7, modelType
     * "A" and serial 2 yield bind?deviceId=7&modelType=A&serial=2.
     */
    @GET("api/app/hostRemote/bind")
    Observable<Result<Object>> bindHostRemote(@Query("deviceId") long deviceId,
                                            @Query("modelType") String modelType,
                                            @Query("serial") int serial);

    @FormUrlEncoded
    @POST("api/app/orgnization/updateAddress?json")
    Observable<Result<Void>> updateOrgAddress(@Field("id") long id, @Field("orgAddr") String orgAddr);

    /**
     * deviceIds is one string field, and any joining of several ids is left to the caller; the
     * reply is a single DeviceStatus list.
     */
    @FormUrlEncoded
    @POST("api/app/device/getStatusByDeviceId?json")
    Observable<Result<List<DeviceStatus>>> getDeviceStatusById(@Field("deviceIds") String deviceIds);

    @FormUrlEncoded
    @POST("api/app/commonIntegration/getDeviceList?json")
    Observable<Result<List<Device>>> getIntegrationDeviceList(@Field("deviceCategory") String deviceCategory, @Field("orgId") long orgId, @Field("deviceCategories") String deviceCategories);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;")
    @POST("api/app/orvibo/listCommonRemoteKey?json")
    Observable<Result<List<LearnRemoteKey>>> listLearnRemoteKeys(@FieldMap Map<String, Object> params);

    @POST("api/app/feedback/getType?json")
    Observable<Result<List<FeedbackType>>> getFeedbackTypes();

    @FormUrlEncoded
    @POST("api/app/host/unBinding?json")
    Observable<Result<Void>> unbindHost(@Field("hostId") long hostId);

    @FormUrlEncoded
    @POST("api/app/host/listByOrgId?json")
    Observable<Result<List<SmartHomeHost>>> listHostsByOrg(@Field("orgId") long orgId);

    /**
     * Each alarm threshold is sent as its own string field, and Retrofit drops a null String
     * argument from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("api/app/eleMeterAlarm/save")
    Observable<Result<AmmeterValue>> saveAmmeterAlarm(@Field("deviceId") long deviceId, @Field("dayAlarm") String dayAlarm, @Field("monthAlarm") String monthAlarm, @Field("quarterAlarm") String quarterAlarm, @Field("yearAlarm") String yearAlarm);

    @FormUrlEncoded
    @POST("api/lock/delAdminLock?json")
    Observable<Result<Void>> deleteAdminLock(@Field("mac") String mac, @Field("deviceId") long deviceId, @Field("appType") int appType);

    @GET("api/app/hostLockKey/deleteKey")
    Observable<Result<Void>> deleteHostLockKey(@Query("hostLockKeyId") long hostLockKeyId);

    /**
     * The time bounds and the device list are strings whose format the caller sets; each element
     * of the reply is parsed as LightSensorHRData.
     */
    @FormUrlEncoded
    @POST("api/app/deviceStatistics/queryByDateRange")
    Observable<Result<List<LightSensorHRData>>> queryDeviceStatistics(@Field("startTime") String startTime, @Field("endTime") String endTime, @Field("deviceIdList") String deviceIdList);

    @FormUrlEncoded
    @POST("api/app/device/getUserDevice?json")
    Observable<Result<List<Device>>> getUserDevices(@Field("orgId") long orgId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("api/innerLock/listLockKeys")
    Observable<Result<List<DoorKey>>> listDoorKeys(@Field("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/user/sendVerifyCode?json")
    Observable<Result<Void>> sendVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Same shape as addHijackMessage: the whole map becomes the request body through the
     * converter.
     */
    @POST("api/app/hostLockKey/save")
    Observable<Result<Void>> saveHostLockKey(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/isRegister?json")
    Observable<Result<IsRegister>> isRegistered(@Field("mobile") String mobile);

    @GET("api/app/commonIntegration/checkDeviceBindUser?json")
    Observable<Result<CheckDeviceBindUserResult>> checkDeviceBindUser(@Query("vendorCode") String vendorCode, @Query("deviceTypeCode") String deviceTypeCode, @Query("deviceInfo") String deviceInfo);

    @GET("api/app/hostRemote/listAllBrand")
    Observable<Result<List<Brand>>> listAllBrands(@Query("modelType") String modelType);

    @GET
    Observable<ResponseBody> getByUrl(@Url String url);

    @FormUrlEncoded
    @POST("api/app/device/updateDeviceName?json")
    Observable<Result<Void>> updateDeviceName(@Field("deviceId") long deviceId, @Field("deviceName") String deviceName);

    /**
     * The caller drives paging through currentPage and pageSize, and the reply is a single
     * LinkageResultModel rather than a plain list.
     */
    @FormUrlEncoded
    @POST("api/app/linkage/listLinkage?json")
    Observable<Result<LinkageResultModel>> listLinkages(@Field("orgId") long orgId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    @POST("api/user/getNotification?json")
    Observable<Result<Integer>> getNotification();

    /**
     * The String array is the whole body; the converter serializes it, and Retrofit uses the
     * declared JSON Content-Type as the body's media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/app/host/listByMac?json")
    Observable<Result<List<HostOwnerInfo>>> listHostsByMac(@Body String[] macs);

    @FormUrlEncoded
    @POST("api/app/orgnization/updateName?json")
    Observable<Result<Void>> updateOrgName(@Field("orgId") long orgId, @Field("orgName") String orgName);

    @FormUrlEncoded
    @POST("api/app/feedback/add?json")
    Observable<Result<Void>> addFeedback(@Field("feedbackType") String feedbackType, @Field("content") String content, @Field("contact") String contact);

    @GET("api/app/orvibo/checkCustomKey?json")
    Observable<Result<Boolean>> checkCustomKey(@Query("keyId") String keyId);

    /**
     * linkageIdList is one string field that carries every id to delete under the given orgId.
     */
    @FormUrlEncoded
    @POST("api/app/linkage/delete?json")
    Observable<Result<String>> deleteLinkages(@Field("orgId") long orgId, @Field("linkageIdList") String linkageIdList);

    /**
     * IntegrationReqBody is serialized by the converter and sent with the declared JSON
     * Content-Type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/app/commonIntegration/control?json")
    Observable<Result<Void>> controlIntegration(@Body IntegrationReqBody integrationReqBody);

    @FormUrlEncoded
    @POST("api/user/updateInfo?json")
    Observable<Result<Void>> updateUserInfo(@Field("type") String type, @Field("value") String value);

    /**
     * hostIdList travels in the query string, so its text is URL-encoded and a long list lengthens
     * the URL itself.
     */
    @GET("api/app/device/listHostDeviceBaseData?json")
    Observable<Result<List<HostDeviceBaseData>>> listHostDeviceBaseData(@Query("hostIdList") String hostIds);

    @FormUrlEncoded
    @POST("api/user/updateMobile?json")
    Observable<Result<Void>> updateMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * users is a single string field whose layout the caller builds.
     */
    @FormUrlEncoded
    @POST("api/app/device/addMemberDevice")
    Observable<Result<Void>> addMemberDevice(@Field("orgId") long orgId, @Field("deviceId") long deviceId, @Field("users") String users);

    @FormUrlEncoded
    @POST("api/app/linkage/getDetail?json")
    Observable<Result<LinkageInfo>> getLinkageDetail(@Field("orgId") long orgId, @Field("linkageId") long linkageId);

    @FormUrlEncoded
    @POST("api/app/device/listRegionableDevice?json")
    Observable<Result<List<Device>>> listRegionableDevices(@Field("orgId") long orgId);

    /**
     * A GET that unbinds: all three identifiers, including the long deviceId, go into the query
     * string after the fixed "?json".
     */
    @GET("api/app/commonIntegration/unbind?json")
    Observable<Result<Void>> unbindIntegrationDevice(@Query("vendorCode") String vendorCode, @Query("deviceTypeCode") String deviceTypeCode, @Query("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/user/setNotification?json")
    Observable<Result<Void>> setNotification(@Field("status") int status);

    @FormUrlEncoded
    @POST("api/app/device/updateLinkageDeviceName?json")
    Observable<Result<Void>> updateLinkageDeviceName(@Field("deviceId") long deviceId, @Field("deviceName") String deviceName, @Field("hostId") long hostId);

    @GET("api/app/orgnization/getMemberInfo?json")
    Observable<Result<SmartHomeMember>> getMemberInfo(@Query("orgId") long orgId, @Query("userId") long userId);

    /**
     * Sends currentPage and page as two separate form fields, together with the ids and the
     * linkageType and functionType codes the caller chooses.
     */
    @FormUrlEncoded
    @POST("api/app/linkage/listConditionDevice?json")
    Observable<Result<List<Device>>> listConditionDevices(@Field("orgId") long orgId, @Field("linkageType") int linkageType, @Field("hostId") long hostId, @Field("functionType") int functionType, @Field("currentPage") int currentPage, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/app/commonIntegration/bindToOrg")
    Observable<Result<Device>> bindIntegrationDeviceToOrg(@Field("vendorCode") String vendorCode, @Field("deviceTypeCode") String deviceTypeCode, @Field("deviceInfo") String deviceInfo, @Field("orgId") long orgId, @Field("connectCapacity") String connectCapacity);

    @FormUrlEncoded
    @POST("api/index/temp")
    Observable<Result<Void>> setTemp(@Field("temp") int temp);

    @GET("api/app/region/getRegionList")
    Observable<Result<List<Floor>>> getRegionList(@Query("orgId") long orgId);

    /**
     * The hijack list comes back as one String inside Result, and the caller has to parse it.
     */
    @GET("api/app/hostLockKey/getHijackList")
    Observable<Result<String>> getHijackList(@Query("deviceId") long deviceId, @Query("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/app/userMessage/pageByMsgType?json")
    Observable<Result<List<MessageCarrier>>> pageMessagesByType(@Field("msgTypes") int msgTypes, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * The date is split into year, month and day, and each one is sent as its own decimal form
     * field.
     */
    @FormUrlEncoded
    @POST("api/app/mlk/getHistoryData?json")
    Observable<Result<List<MelekData>>> getMelekHistory(@Field("deviceId") long deviceId, @Field("year") int year, @Field("month") int month, @Field("day") int day);

    @FormUrlEncoded
    @POST("api/user/resetPassword?json")
    Observable<Result<Void>> resetPassword(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String password);

    @GET("api/app/hostRemote/listBrandDetail")
    Observable<Result<List<BrandModel>>> listBrandDetails(@Query("modelType") String modelType, @Query("brandEn") String brandEn);

    @FormUrlEncoded
    @POST("api/app/device/addUserDevice?json")
    Observable<Result<Void>> addUserDevices(@Field("orgId") long orgId, @Field("userId") long userId, @Field("deviceIdList") String deviceIdList);

    @GET("api/app/orvibo/ridList")
    Observable<Result<List<Integer>>> listRemoteIds(@Query("deviceTypeName") String deviceTypeName, @Query("brandId") long brandId);

    /**
     * The floor description goes out as one string field, and the reply, like addOrganization's,
     * is a Map of String to Long inside Result.
     */
    @FormUrlEncoded
    @POST("api/app/floor/add")
    Observable<Result<Map<String, Long>>> addFloor(@Field("floor") String floor);

    /**
     * Has no arguments, so it posts an empty body.
     */
    @POST("api/user/logout")
    Observable<Result<Void>> logout();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/app/device/multiControl")
    Observable<Result<Void>> multiControlDevices(@Body MultiControlBody multiControl);

    /**
     * The caller builds the RequestBody, for example a multipart body, and Retrofit sends it
     * unchanged with that body's own content type.
     */
    @POST("api/app/common/upload?json")
    Observable<Result<String>> uploadFile(@Body RequestBody multipartBody);

    @FormUrlEncoded
    @POST("api/app/eleMeterAlarm/get")
    Observable<Result<AmmeterValue>> getAmmeterAlarm(@Field("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/app/voice/control")
    Observable<Result<String>> controlVoice(@Field("voiceText") String voiceText, @Field("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/user/sendLoginVerifyCode?json")
    Observable<Result<Void>> sendLoginVerifyCode(@Field("mobile") String mobile);

    /**
     * Shares its path with resetPasswordByUserId: this method sends type, oldPassword and
     * newPassword, and the other sends only newPassword.
     */
    @FormUrlEncoded
    @POST("api/user/resetPasswordByUserId?json")
    Observable<Result<Void>> changePassword(@Field("type") int type, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/app/orvibo/childDeviceList?json")
    Observable<Result<List<RemoteDevice>>> listChildDevices(@Field("deviceId") long deviceId);

    /**
     * All ten values go in one form body; null String arguments among them are dropped rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("api/lock/addAdminLock?json")
    Observable<Result<Void>> addAdminLock(@Field("mac") String mac, @Field("lockName") String lockName, @Field("adminPwd") String adminPwd, @Field("blueKey") String blueKey, @Field("encryptType") String encryptType, @Field("encryptKey") String encryptKey, @Field("lockVersion") String lockVersion, @Field("communicationVersion") String communicationVersion, @Field("appType") int appType, @Field("deviceId") long deviceId);

    @GET("api/app/hostLockKey/listKeys")
    Observable<Result<List<TempKey>>> listTempKeys(@Query("orgId") long orgId, @Query("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/app/host/updateName?json")
    Observable<Result<Void>> updateHostName(@Field("hostId") long hostId, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/app/host/upgradeFirmware?json")
    Observable<Result<Void>> upgradeFirmware(@Field("hostId") long hostId);

    @FormUrlEncoded
    @POST("api/app/orvibo/controlCommonRemote?json")
    Observable<Result<Void>> controlCommonRemote(@Field("deviceId") long deviceId, @Field("keyId") String keyId);

    /**
     * clientType=1 is fixed in the URL query while mobile, verifyCode and deviceId go in the form
     * body; login below splits its data the same way.
     */
    @FormUrlEncoded
    @POST("api/user/loginByMobile?json&clientType=1")
    Observable<Result<UserInfo>> loginByMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceId);

    @GET("api/app/ys/getAccessToken?json")
    Observable<Result<String>> getYsAccessToken();

    @FormUrlEncoded
    @POST("api/app/host/binding?json")
    Observable<Result<String>> bindHost(@Field("orgId") long orgId, @Field("mac") String mac, @Field("hostName") String hostName, @Field("cipherKey") String cipherKey, @Field("cipherType") String cipherType, @Field("hostType") String hostType, @Field("hostSerialNumber") String hostSerialNumber, @Field("hostModel") String hostModel, @Field("hostModelCode") String hostModelCode, @Field("cfgVersion") String cfgVersion, @Field("bootVersion") String bootVersion, @Field("appVersion") String appVersion);

    @FormUrlEncoded
    @POST("api/app/scenes/getOrgScenesList?json")
    Observable<Result<List<Scenes>>> getOrgScenes(@Field("orgId") long orgId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("api/app/orvibo/stopCustomLearnCode?json")
    Observable<Result<Void>> stopCustomLearnCode(@Field("keyId") String keyId);

    @FormUrlEncoded
    @POST("api/app/linkage/control?json")
    Observable<Result<String>> controlLinkage(@Field("linkageId") long linkageId);

    @FormUrlEncoded
    @POST("api/app/device/addToRegion?json")
    Observable<Result<Void>> addDevicesToRegion(@Field("regionId") long regionId, @Field("orgId") long orgId, @Field("deviceIdList") String deviceIdList);

    @FormUrlEncoded
    @POST("api/app/region/newRegionAndAuthDevice?json")
    Observable<Result<String>> newRegionAndAuthDevice(@Field("orgId") long orgId, @Field("regionName") String regionName, @Field("deviceIdList") String deviceIdList, @Field("floorId") String floorId);

    @FormUrlEncoded
    @POST("api/app/userMessage/updateIsRead?json")
    Observable<Result<Void>> markMessageRead(@Field("messageId") long messageId);

    @FormUrlEncoded
    @POST("api/user/checkRegisterVerifyCode?json")
    Observable<Result<Void>> checkRegisterVerifyCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Like uploadFile and updateLinkage, this method takes a ready-built RequestBody, so the
     * caller controls its encoding and content type.
     */
    @POST("api/app/linkage/add?json")
    Observable<Result<String>> addLinkage(@Body RequestBody multipartBody);

    @FormUrlEncoded
    @POST("api/app/orgnization/getOrgInfo?json")
    Observable<Result<SmartHomeInfo>> getOrgInfo(@Field("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/app/orvibo/addCustomKey?json")
    Observable<Result<String>> addCustomKey(@Field("keyName") String keyName, @Field("deviceId") long deviceId);

    /**
     * Adds productDevId and productDevStatus to the query set that bindHostRemote uses, so all
     * five arguments become query parameters.
     */
    @GET("api/app/hostRemote/matching")
    Observable<Result<Object>> matchHostRemote(@Query("deviceId") long deviceId,
                                             @Query("modelType") String modelType,
                                             @Query("serial") int serial,
                                             @Query("productDevId") int productDevId,
                                             @Query("productDevStatus") int productDevStatus);

    @FormUrlEncoded
    @POST("api/app/orgnization/addNewOrganization")
    Observable<Result<Map<String, Long>>> addOrganization(@Field("org") String org);

    @FormUrlEncoded
    @POST("api/app/userMessage/pageByDevice?json")
    Observable<Result<List<DevicePushMessage>>> pageDeviceMessages(@Field("deviceId") long deviceId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * The boolean checked is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/app/orgnization/dissolveV2?json")
    Observable<Result<Long>> dissolveOrg(@Field("orgId") long orgId, @Field("checked") boolean checked);

    @FormUrlEncoded
    @POST("api/user/login?json&clientType=1")
    Observable<Result<UserInfo>> login(@Field("account") String account, @Field("password") String password, @Field("deviceId") String deviceId);

    @GET("api/app/device/bindCoupleDevice")
    Observable<Result<Void>> bindCoupleDevice(@Query("deviceId") long deviceId, @Query("coupleDeviceId") long coupleDeviceId);

    @FormUrlEncoded
    @POST("api/app/hostLockKey/updateKey")
    Observable<Result<Void>> updateHostLockKey(@Field("enable") int enable, @Field("keyId") long keyId);

    @FormUrlEncoded
    @POST("api/app/orvibo/brandList?json")
    Observable<Result<List<Brand>>> listBrands(@Field("deviceTypeName") String deviceTypeName);

    @POST("api/app/linkage/update?json")
    Observable<Result<String>> updateLinkage(@Body RequestBody body);

    @POST("api/app/orgnization/getUserOrgList?json")
    Observable<Result<List<SmartHomeInfo>>> getUserOrgs();

    @FormUrlEncoded
    @POST("api/app/device/control?json")
    Observable<Result<Void>> controlDevice(@Field("deviceId") long deviceId,
                                           @Field("productDevId") int productDevId,
                                           @Field("productDevStatus") int productDevStatus,
                                           @Field("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/app/host/updatePassword?json")
    Observable<Result<Void>> updateHostPassword(@Field("hostId") long hostId,
                                                @Field("oldPassword") String oldPassword,
                                                @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/app/host/bindingConfirm?json")
    Observable<Result<String>> confirmHostBinding(@Field("orgId") long orgId, @Field("hostId") long hostId);

    /**
     * hostIds is varargs, and Retrofit repeats the hostId field once per element: hostIds 3 and 5
     * give hostId=3&hostId=5. With no elements the field is left out, and only orgId and
     * linkageType are sent.
     */
    @FormUrlEncoded
    @POST("api/app/linkage/listActionDevice?json")
    Observable<Result<List<Device>>> listActionDevices(@Field("orgId") long orgId, @Field("linkageType") int linkageType, @Field("hostId") long... hostIds);

    @FormUrlEncoded
    @POST("api/app/deviceThirdParty/deleteFromOrg?json")
    Observable<Result<Void>> deleteThirdPartyDevice(@Field("orgId") long orgId, @Field("mac") String mac, @Field("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("api/app/linkage/listSceneSort?json")
    Observable<Result<ScenesResultModel>> listSceneSort(@Field("orgId") long orgId, @Field("theme") String theme);

    @FormUrlEncoded
    @POST("api/lock/uploadStatus?json")
    Observable<Result<Void>> uploadLockStatus(@Field("mac") String mac, @Field("deviceId") long deviceId);

    /**
     * isFavorited is sent as true or false text, and the reply carries an Integer.
     */
    @FormUrlEncoded
    @POST("api/app/device/mark?json")
    Observable<Result<Integer>> markDeviceFavorite(@Field("deviceId") long deviceId, @Field("isFavorited") boolean isFavorited);

    @FormUrlEncoded
    @POST("api/app/orgnization/transfer?json")
    Observable<Result<Void>> transferOrg(@Field("orgId") long orgId, @Field("userId") long userId, @Field("transferCapacity") int transferCapacity);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<GetIDCResult> getIdcResult(@Url String url, @Body RequestBody requestBody);

    @GET("api/user/unregister")
    Observable<Result<Void>> unregister();

    @FormUrlEncoded
    @POST("api/app/linkage/listTopicHeadPic?json")
    Observable<Result<List<ScenesCard>>> listTopicHeadPics(@Field("theme") String theme);

    /**
     * A relative health path with a raw ResponseBody reply, so whatever the server returns reaches
     * the caller unparsed.
     */
    @GET("health?json")
    Observable<ResponseBody> checkHealth();

    /**
     * Uses the same path as listLearnRemoteKeys but sends only deviceId and parses the list
     * elements as CustomRemoteControlKey.
     */
    @FormUrlEncoded
    @POST("api/app/orvibo/listCommonRemoteKey?json")
    Observable<Result<List<CustomRemoteControlKey>>> listCustomRemoteKeys(@Field("deviceId") long deviceId);

    /**
     * Sends the same path and the same two fields as sendVerifyCode.
     */
    @FormUrlEncoded
    @POST("api/user/sendVerifyCode?json")
    Observable<Result<Void>> sendVerifyCodeByType(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/app/orgnization/removeMember?json")
    Observable<Result<Long>> removeOrgMember(@Field("orgId") long orgId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("api/user/registerByMobile?json")
    Observable<Result<UserInfo>> registerByMobile(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceId);

    /**
     * AddMember is serialized by the converter and sent under the declared JSON Content-Type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/app/orgnization/addMember?json")
    Observable<Result<Void>> addOrgMember(@Body AddMember addMember);

    @FormUrlEncoded
    @POST("api/app/linkage/updateIsUse?json")
    Observable<Result<String>> updateLinkageUse(@Field("linkageId") long linkageId, @Field("isUse") int isUse);

    @FormUrlEncoded
    @POST("api/app/device/getStatus?json")
    Observable<Result<List<DeviceStatus>>> getDeviceStatus(@Field("orgId") long orgId);

    @FormUrlEncoded
    @POST("api/user/resetPasswordByUserId?json")
    Observable<Result<Void>> resetPasswordByUserId(@Field("newPassword") String newPassword);

    /**
     * This lock endpoint names its field macAddr, while deleteThirdPartyDevice and the lock
     * methods send mac.
     */
    @FormUrlEncoded
    @POST("api/app/deviceThirdParty/addLockToOrg")
    Observable<Result<Device>> addLockToOrg(@Field("orgId") long orgId, @Field("macAddr") String macAddr);

    @FormUrlEncoded
    @POST("api/app/floor/update")
    Observable<Result<Void>> updateFloor(@Field("orgId") long orgId, @Field("floorId") long floorId, @Field("floorName") String floorName);

    /**
     * Works like listLearnRemoteKeys: map entries become form fields under an explicit form
     * Content-Type, and a null key or value makes Retrofit throw. The new id comes back as a Long.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;")
    @POST("api/app/orvibo/addOrvRemoteControl")
    Observable<Result<Long>> addOrvRemoteControl(@FieldMap Map<String, Object> params);
}
