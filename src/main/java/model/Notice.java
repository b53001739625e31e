/*
 * Serializable notice bean; only isRead has a default, and every other field starts null.
 */
package model;

import java.io.Serializable;

/**
 * One schedule notification from /phone/message/list.action: workPlanId is the schedule it is
 * about; isRead is "1" once read.
 */
public class Notice implements Serializable{

	/**
	 * Fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String workPlanId;
	private String content;
	private String createTime;
	/**
	 * Starts as "0", so a notice whose data lacks the field reads as unread; compare with equals,
	 * since it is a String.
	 */
	private String isRead = "0";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWorkPlanId() {
		return workPlanId;
	}
	public void setWorkPlanId(String workPlanId) {
		this.workPlanId = workPlanId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
}
