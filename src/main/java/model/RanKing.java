/*
 * Holds one row of a sales ranking as plain get/set pairs. It has no rank, ordering or comparison,
 * so any sorting by number or money happens in the caller. Strings start null and the numbers
 * start at 0 until set.
 */
package model;

import java.io.Serializable;

/**
 * 销售排行榜的一行
 */
public class RanKing implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 销售人员名字
	 */
	private String userName;
	/**
	 * 项目个数
	 */
	private int number;
	/**
	 * 合同金额
	 */
	private double money;
	/**
	 * 头像，服务器上的相对路径
	 */
	private String photo;
	/**
	 * 头像缩略图，服务器上的相对路径
	 */
	private String smallPhoto;

	public RanKing() {
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public double getMoney() {
		return money;
	}

	/**
	 * Stored as a double, so sums of money across rows can carry binary rounding.
	 */
	public void setMoney(double money) {
		this.money = money;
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
}
