/*
 * Holds a user's profile as mutable fields with plain getters and setters, plus two derived
 * read-only views: a formatted birthday and a masked phone number built from the account. The
 * birthday and all time values are stored as strings. The birthday view expects a numeric string
 * that parses as a long.
 */
package com.ut.smarthome.v3.base.model;

import com.ut.smarthome.v3.common.util.AccountUtils;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.DateUtil;

public class UserInfo {
	private String account;
	private String appId;
	private String birthday;
	private String country;
	private String countryTelephoneCode;
	/**
	 * createTime, updateTime, emailBindTime, mobileBindTime and registerDate are kept exactly as
	 * set; nothing in this class parses or checks them.
	 */
	private String createTime;
	private String email;
	private String emailBindTime;
	/** 是否能够登录到web端 */
	private int enableWebLogin;
	private String extParam;
	private int gender;
	private String headImageUrl;
	/** 用户id */
	private long id;
	/**
	 * isDelete and status are raw integer codes; this class defines no meaning or range for them.
	 */
	private int isDelete;
	private String mobile;
	private String mobileBindTime;
	private String nickName;
	private long orgId;
	private String registerDate;
	private int status;
	private String timeZone;
	private String updateTime;

	public String getAccount() {
		return account;
	}

	public String getAppId() {
		return appId;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Parses birthday with Long.parseLong and passes the number to DateUtil.formatIsoDate. A null,
	 * empty or non-numeric birthday makes parseLong throw NumberFormatException, which is caught
	 * here. Its stack trace is printed and null is returned. Any exception thrown by the formatter
	 * takes the same path.
	 */
	public String getBirthDayFormat() {
		try {
			return DateUtil.formatIsoDate(Long.parseLong(birthday));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the try block threw, so callers must handle a null birthday text.
		return null;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryTelephoneCode() {
		return countryTelephoneCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailBindTime() {
		return emailBindTime;
	}

	public int getEnableWebLogin() {
		return enableWebLogin;
	}

	public String getExtParam() {
		return extParam;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	/**
	 * Builds the masked number from account, not from mobile. An account that AppUtil does not
	 * accept as a phone number, such as an email, yields null even when mobile is set.
	 */
	public String getHidePhone() {
		if (AppUtil.isPhoneNumber(account))
			return AccountUtils.maskPhone(account);
		return null;
	}

	public long getId() {
		return id;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileBindTime() {
		return mobileBindTime;
	}

	public String getNickName() {
		return nickName;
	}

	public long getOrgId() {
		return orgId;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public int getStatus() {
		return status;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryTelephoneCode(String countryTelephoneCode) {
		this.countryTelephoneCode = countryTelephoneCode;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailBindTime(String emailBindTime) {
		this.emailBindTime = emailBindTime;
	}

	public void setEnableWebLogin(int enableWebLogin) {
		this.enableWebLogin = enableWebLogin;
	}

	public void setExtParam(String extParam) {
		this.extParam = extParam;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileBindTime(String mobileBindTime) {
		this.mobileBindTime = mobileBindTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
