/*
 * Carries one login record: the user and app, the client device and its OS, the login IP and
 * coordinates, and type and status codes. It has plain getters and setters only. Unlike UserInfo,
 * its appId is an int and its timestamps are longs.
 */
package com.ut.smarthome.v3.base.model;

public class UserLoginLog {
	/**
	 * This appId is an int, while UserInfo.appId is a String, so copying between the two needs an
	 * explicit conversion.
	 */
	private int appId;
	private int clientType;
	/**
	 * createTime and updateTime are longs here, whereas UserInfo keeps its times as strings.
	 */
	private long createTime;
	private String deviceId;
	private String deviceModel;
	private String deviceVendor;
	/**
	 * id identifies the log entry itself; the user it belongs to is in userId.
	 */
	private long id;
	private int isDelete;
	/**
	 * Latitude and longitude are stored as strings, not numbers, so any arithmetic on them needs
	 * parsing first.
	 */
	private String latitude;
	private String loginIp;
	/**
	 * loginType, clientType and operStatus are raw integer codes with no mapping defined in this
	 * class.
	 */
	private int loginType;
	private String longitude;
	private int operStatus;
	private String os;
	private String osVersion;
	private long updateTime;
	/**
	 * userId is a long, the same type as UserInfo.id.
	 */
	private long userId;

	public int getAppId() {
		return appId;
	}

	public int getClientType() {
		return clientType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceVendor() {
		return deviceVendor;
	}

	public long getId() {
		return id;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getOperStatus() {
		return operStatus;
	}

	public String getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceVendor(String deviceVendor) {
		this.deviceVendor = deviceVendor;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setOperStatus(int operStatus) {
		this.operStatus = operStatus;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
