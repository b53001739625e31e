/*
 * Pairs a reminder label with its minutes as text. The two-argument constructor fills both at
 * once, while the no-argument one leaves both as "".
 */
package model;

import java.io.Serializable;

/**
 * 提醒时间：显示名称和提前提醒的分钟数（"-1" 表示不提醒）。
 */
public class TipTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name = "";
	private String value = "";

	public TipTime() {
	}

	public TipTime(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
