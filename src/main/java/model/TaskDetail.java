/*
 * Holds one task's full detail as get/set pairs with no logic. Strings start as "" and state at 0,
 * while userList and progressList stay null until set. Start and end times each come in a raw and
 * a display form, and the two forms are set independently.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情（也作为 "detail" 传给修改任务页面）
 * String fields default to "" like Memo; the two lists stay null until set, because the detail
 * screen treats null as "none".
 */
public class TaskDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	/**
	 * 任务内容
	 */
	private String content = "";
	/**
	 * 关联项目
	 */
	private String projectId = "";
	/**
	 * Display name of the project that projectId points to; the two are set separately and nothing
	 * keeps them in step.
	 */
	private String projectName = "";
	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	private String startTime = "";
	/**
	 * 结束时间，可以为空
	 */
	private String endTime = "";
	/**
	 * 显示用的开始时间
	 */
	private String startTimeDesc = "";
	/**
	 * Set separately from endTime, so emptying endTime leaves this display text unchanged.
	 */
	private String endTimeDesc = "";
	/**
	 * 服务器当前时间，用来判断是否逾期
	 */
	private String systemDate = "";
	/**
	 * 负责人名字
	 */
	private String principal = "";
	/**
	 * Id of the person named in principal; setting one does not update the other.
	 */
	private String principalId = "";
	/**
	 * 创建人id
	 */
	private String userId = "";
	/**
	 * 参与同事; null when there are none (the detail screen tests for null)
	 */
	private List<MyUser> userList;
	/**
	 * 1 进行中  2 已完成
	 */
	private int state;
	/**
	 * 提前提醒，如 "无"
	 */
	private String remindName = "";
	/**
	 * 提前提醒的分钟数，"-1" 为不提醒
	 */
	private String remindMinutes = "";
	/**
	 * 任务进度; null when there are none
	 */
	private List<ProjectProgess> progressList;

	public TaskDetail() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTimeDesc() {
		return startTimeDesc;
	}

	public void setStartTimeDesc(String startTimeDesc) {
		this.startTimeDesc = startTimeDesc;
	}

	public String getEndTimeDesc() {
		return endTimeDesc;
	}

	public void setEndTimeDesc(String endTimeDesc) {
		this.endTimeDesc = endTimeDesc;
	}

	public String getSystemDate() {
		return systemDate;
	}

	public void setSystemDate(String systemDate) {
		this.systemDate = systemDate;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getPrincipalId() {
		return principalId;
	}

	public void setPrincipalId(String principalId) {
		this.principalId = principalId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the stored list itself or null. "None" arrives as null rather than an empty list, so
	 * call size() only after a null check.
	 */
	public List<MyUser> getUserList() {
		return userList;
	}

	public void setUserList(List<MyUser> userList) {
		this.userList = userList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getRemindName() {
		return remindName;
	}

	public void setRemindName(String remindName) {
		this.remindName = remindName;
	}

	public String getRemindMinutes() {
		return remindMinutes;
	}

	/**
	 * Takes the minutes as text, where "-1" means no reminder. The fresh default "" makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public void setRemindMinutes(String remindMinutes) {
		this.remindMinutes = remindMinutes;
	}

	public List<ProjectProgess> getProgressList() {
		return progressList;
	}

	/**
	 * Stores the list as given, and null stays null, unlike Rule.setImageList, which replaces null
	 * with an empty list.
	 */
	public void setProgressList(List<ProjectProgess> progressList) {
		this.progressList = progressList;
	}
}
