/*
 * Describes one published app version with plain getters and setters: the version string, a
 * download URL with its size and MD5 digest, a description, and a type id.
 */
package com.ut.smarthome.v3.base.model;

/**
 * app版本信息
 */
public class VersionInfo {

	private String createTime;
	private String description;
	private String extProps;
	/**
	 * fileSize is a double; this class fixes no unit for it.
	 */
	private double fileSize;
	private String fileUrl;
	/**
	 * The MD5 digest is kept as the string given; nothing here checks a downloaded file against
	 * it.
	 */
	private String md5;
	private int typeId;
	private String version;

	public String getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public String getExtProps() {
		return extProps;
	}

	public double getFileSize() {
		return fileSize;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getMd5() {
		return md5;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getVersion() {
		return version;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtProps(String extProps) {
		this.extProps = extProps;
	}

	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
