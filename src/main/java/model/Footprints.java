/*
 * Serializable check-in bean holding coordinates as doubles, several text fields and a list of
 * attached images.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * 一次签到(足迹)记录，由 /phone/locationRecord/list.action 返回。
 * location 是地标名称，address 是详细地址；String fields default to "" so the list can compare
 * and show them without null checks.
 */
public class Footprints implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Doubles default to 0.0, so a record without coordinates reads as the point 0,0.
	 */
	private double latitude;//纬度
	private double longitude;//经度
	private String location = "";//地标
	private String address = "";//地址
	/**
	 * Text in the stated fixed-width pattern, so sorting these strings also sorts them by time.
	 */
	private String createTime = "";//签到时间 yyyy-MM-dd HH:mm:ss
	private String content = "";//签到内容
	private String customer = "";//拜访对象(客户名称)
	/**
	 * Unlike the String fields this list starts null, so a check-in without images needs a null
	 * check before iterating.
	 */
	private List<RuleImage> imageList;//签到图片

	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCustomer() {
		return customer;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<RuleImage> getImageList() {
		return imageList;
	}
	public void setImageList(List<RuleImage> imageList) {
		this.imageList = imageList;
	}
}
