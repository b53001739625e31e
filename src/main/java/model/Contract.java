/*
 * Serializable contract bean whose id and number start as empty strings and whose amount starts at
 * 0.0.
 */
package model;

import java.io.Serializable;

/**
 * 项目合同：合同编号和合同金额。
 */
public class Contract implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String contractNO = "";
	/**
	 * A double, so amounts like 0.1 are binary approximations; round when formatting.
	 */
	private double amount;

	public Contract() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContractNO() {
		return contractNO;
	}

	public void setContractNO(String contractNO) {
		this.contractNO = contractNO;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
