package model;

import java.io.Serializable;

/**
 * 一天的节假日状态，由 /phone/holiday/getForDuring.action 返回。
 * yearToDate 是 yyyy-MM-dd 日期；state 0 为工作日（取消节假日），1 为节假日。
 */
public class Holiday implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yearToDate;//日期 yyyy-MM-dd
	/**
	 * state defaults to 0, so a day whose state is missing reads as a working day, not a holiday.
	 */
	private int state;//0 工作日，1 节假日

	public String getYearToDate() {
		return yearToDate;
	}

	public void setYearToDate(String yearToDate) {
		this.yearToDate = yearToDate;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
