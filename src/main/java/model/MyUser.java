/*
 * Serializable user bean for the login user and colleagues, with plain getters and setters and no
 * derived values. No serialVersionUID is declared, so the JVM computes one from the class shape,
 * and adding or removing a field makes earlier serialized copies unreadable. Only id and companyId
 * start as empty strings; every other String starts null.
 */
package model;

import java.io.Serializable;

/**
 * 用户（登录用户、同事）
 */
public class MyUser implements Serializable {

	/**
	 * Starts as "", so an unset id can be compared with equals without a null check.
	 */
	private String id = "";
	private String username;
	private String name;
	private String photo;
	private String smallPhoto;
	private String easemobId;
	/**
	 * Empty string, not null, when never set, so isEmpty works on it directly.
	 */
	private String companyId = "";
	private String companyName;
	private String companyCode;
	private String companyEasemobId;
	private String companyTaxID;
	private String staffID;
	/**
	 * Stored as an int flag rather than a boolean; it starts at 0 until set.
	 */
	private int staffIDEnable;
	/**
	 * admin is a boolean while role is a separate int; nothing here keeps the two consistent.
	 */
	private boolean admin;
	private int role;
	/**
	 * state is an int and status a String; they are set independently and neither is derived from
	 * the other.
	 */
	private int state;
	private String status;
	/**
	 * These int settings all start at 0, so a user parsed without them reads as 0 for each.
	 */
	private int dailyRequired;
	private int accountantRole;
	private int workReportState;
	private int locationRecordState;
	private int projectState;
	private int scheduleState;
	/**
	 * The pinyin fields are not computed from name here; they stay null until set, so a rename
	 * leaves them stale.
	 */
	private String pinyin;
	private String firstChar;
	private String allFirstChars;
	/**
	 * UI selection flag starting false; it travels with the object when serialized.
	 */
	private boolean check;

	public MyUser() {
	}

	public String getId() {
		return id;
	}

	/**
	 * Accepts null, which replaces the empty default and brings back the need for null checks.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSmallPhoto() {
		return smallPhoto;
	}

	public void setSmallPhoto(String smallPhoto) {
		this.smallPhoto = smallPhoto;
	}

	public String getEasemobId() {
		return easemobId;
	}

	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyEasemobId() {
		return companyEasemobId;
	}

	public void setCompanyEasemobId(String companyEasemobId) {
		this.companyEasemobId = companyEasemobId;
	}

	public String getCompanyTaxID() {
		return companyTaxID;
	}

	public void setCompanyTaxID(String companyTaxID) {
		this.companyTaxID = companyTaxID;
	}

	public String getStaffID() {
		return staffID;
	}

	public void setStaffID(String staffID) {
		this.staffID = staffID;
	}

	public int getStaffIDEnable() {
		return staffIDEnable;
	}

	public void setStaffIDEnable(int staffIDEnable) {
		this.staffIDEnable = staffIDEnable;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getDailyRequired() {
		return dailyRequired;
	}

	public void setDailyRequired(int dailyRequired) {
		this.dailyRequired = dailyRequired;
	}

	public int getAccountantRole() {
		return accountantRole;
	}

	public void setAccountantRole(int accountantRole) {
		this.accountantRole = accountantRole;
	}

	public int getWorkReportState() {
		return workReportState;
	}

	public void setWorkReportState(int workReportState) {
		this.workReportState = workReportState;
	}

	public int getLocationRecordState() {
		return locationRecordState;
	}

	public void setLocationRecordState(int locationRecordState) {
		this.locationRecordState = locationRecordState;
	}

	public int getProjectState() {
		return projectState;
	}

	public void setProjectState(int projectState) {
		this.projectState = projectState;
	}

	public int getScheduleState() {
		return scheduleState;
	}

	public void setScheduleState(int scheduleState) {
		this.scheduleState = scheduleState;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getFirstChar() {
		return firstChar;
	}

	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}

	public String getAllFirstChars() {
		return allFirstChars;
	}

	public void setAllFirstChars(String allFirstChars) {
		this.allFirstChars = allFirstChars;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
