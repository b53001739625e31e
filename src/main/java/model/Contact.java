/*
 * Serializable contact bean whose fields all start as empty strings, so a missing mobile or
 * landline part is tested with isEmpty rather than a null check.
 */
package model;

import java.io.Serializable;

/**
 * 客户联系人。phone 是手机；没有手机时用固话：areaCode-telephoneNumber-extension。
 */
public class Contact implements Serializable {

	/**
	 * Fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";
	/** 手机 */
	private String phone = "";
	/** 固话区号 */
	private String areaCode = "";
	/** 固话号码 */
	private String telephoneNumber = "";
	/** 分机 */
	private String extension = "";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Accepts null, which undoes the empty-string default and makes isEmpty checks throw.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
}
