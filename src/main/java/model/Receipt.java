/*
 * Holds one payment received for a project: an id, a double amount and a time string. They start
 * as "", 0 and "", and the setters do not check sign or format.
 */
package model;

import java.io.Serializable;

/**
 * 项目的一条收款记录：收款金额和收款时间（yyyy-MM-dd HH:mm）。
 */
public class Receipt implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private double amount;
	private String receiptTime = "";

	public Receipt() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getReceiptTime() {
		return receiptTime;
	}

	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}
}
