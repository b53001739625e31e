/*
 * Serializable pair of plain strings that start null; numeric values arrive as text and must be
 * parsed by the caller.
 */
package model;

import java.io.Serializable;

/**
 * 统计里的一项：名称（key）和数值（value），如项目统计的新增数、各进度的项目数
 */
public class KeyValue implements Serializable {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
