/*
 * Serializable customer bean with address parts, creator and contact times, a contact list and
 * follow-up users; the getters return the stored lists themselves, so edits through them change
 * this object.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户：列表、详情、新建/编辑、合并共用。String 字段默认 ""，列表默认空表，
 * 这样缺字段的 JSON 也能直接拼接和遍历。check 只给界面用（合并时的勾选状态）。
 */
public class Client implements Serializable {

	/**
	 * Fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";
	private String province = "";
	private String city = "";
	private String district = "";
	private String address = "";
	/** yyyy-MM-dd HH:mm:ss */
	private String createTime = "";
	private String creatorName = "";
	/** 创建人id */
	private String userId = "";
	/**
	 * Kept as raw text with no format checked here; an unset value is "", not null.
	 */
	private String lastContactTime = "";
	/**
	 * The empty default means a customer without contacts iterates zero times instead of failing.
	 */
	private List<Contact> contactList = new ArrayList<Contact>();
	/** 跟进人 */
	private List<MyUser> followUpUsers = new ArrayList<MyUser>();
	/**
	 * Starts false, so every freshly loaded customer appears unchecked in the merge list.
	 */
	private boolean check = false;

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
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getLastContactTime() {
		return lastContactTime;
	}
	public void setLastContactTime(String lastContactTime) {
		this.lastContactTime = lastContactTime;
	}
	public List<Contact> getContactList() {
		return contactList;
	}
	/**
	 * Stores whatever list is passed, including null, which removes the empty-list default.
	 */
	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
	public List<MyUser> getFollowUpUsers() {
		return followUpUsers;
	}
	/**
	 * Same as setContactList: a null argument replaces the empty default.
	 */
	public void setFollowUpUsers(List<MyUser> followUpUsers) {
		this.followUpUsers = followUpUsers;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
}
