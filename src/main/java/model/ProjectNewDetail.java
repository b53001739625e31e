/*
 * Holds the full detail of one project as a serializable bean of get/set pairs with no logic.
 * Scalar strings start as "" and amounts and counts start at 0, while contract and all five lists
 * stay null until set. Readers must therefore test the contract and the lists for null. Nested
 * objects are held by reference, and each getter returns the same object that was stored.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情（/phone/proj/get.action），也作为 "detail" 传给编辑项目页面。
 * state：1 进行中，2 已完成；contract 为 null 表示未签订合同。
 */
public class ProjectNewDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String userId = "";//创建者
	private String name = "";//项目名称
	private String content = "";//项目描述
	/**
	 * startTime and endTime hold the formatted times, while startTimeDesc and endTimeDesc hold
	 * separate display strings. No setter keeps a pair in step, so a caller changing a time must
	 * set both.
	 */
	private String startTime = "";//yyyy-MM-dd HH:mm
	private String endTime = "";//yyyy-MM-dd HH:mm
	private String startTimeDesc = "";
	private String endTimeDesc = "";
	/**
	 * Stays "" if never set, so any caller comparing it with endTime has to handle the empty value
	 * first.
	 */
	private String systemDate = "";//服务器当前时间
	private String customerId = "";
	private String customer = "";//客户名称
	/**
	 * amount and receiptStatistics are independent doubles and nothing here derives a balance. For
	 * example, 5000 and 2000 give an outstanding 3000 only if a caller subtracts them.
	 */
	private double amount;//项目金额
	private double receiptStatistics;//已收金额
	private String remindName = "";//提醒时间名称
	/**
	 * Held as text, so callers parse it; Integer.parseInt on the default "" throws
	 * NumberFormatException.
	 */
	private String remindMinutes = "";//提前提醒的分钟数
	/**
	 * Defaults to 0 until set, which is neither of the 1 and 2 values given in the class comment.
	 */
	private int state;
	private String easemobId = "";//项目群的环信ID
	/**
	 * Callers test getContract() for null before reading any contract field, and setContract(null)
	 * returns the project to the unsigned case.
	 */
	private Contract contract;//合同
	private List<MyUser> userList;//可见的同事
	private List<String> allUserIds;//项目所有相关人员的ID
	/**
	 * A plain count set on its own; no list of attachments here backs it or is checked against it.
	 */
	private int numberOfAttachment;//附件数
	private List<ProjectProgess> progressList;//进度，最新的在前
	private List<Task> tasksList;//任务
	/**
	 * Unlike the lists, this starts as a fresh object, so getTasksStatistics() is non-null unless
	 * it is explicitly set to null.
	 */
	private TasksStatistics tasksStatistics = new TasksStatistics();//任务统计
	private List<Contact> contactList;//客户的联系人

	public ProjectNewDetail() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getReceiptStatistics() {
		return receiptStatistics;
	}

	public void setReceiptStatistics(double receiptStatistics) {
		this.receiptStatistics = receiptStatistics;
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

	public void setRemindMinutes(String remindMinutes) {
		this.remindMinutes = remindMinutes;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getEasemobId() {
		return easemobId;
	}

	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public List<MyUser> getUserList() {
		return userList;
	}

	public void setUserList(List<MyUser> userList) {
		this.userList = userList;
	}

	public List<String> getAllUserIds() {
		return allUserIds;
	}

	public void setAllUserIds(List<String> allUserIds) {
		this.allUserIds = allUserIds;
	}

	public int getNumberOfAttachment() {
		return numberOfAttachment;
	}

	public void setNumberOfAttachment(int numberOfAttachment) {
		this.numberOfAttachment = numberOfAttachment;
	}

	public List<ProjectProgess> getProgressList() {
		return progressList;
	}

	public void setProgressList(List<ProjectProgess> progressList) {
		this.progressList = progressList;
	}

	public List<Task> getTasksList() {
		return tasksList;
	}

	public void setTasksList(List<Task> tasksList) {
		this.tasksList = tasksList;
	}

	public TasksStatistics getTasksStatistics() {
		return tasksStatistics;
	}

	public void setTasksStatistics(TasksStatistics tasksStatistics) {
		this.tasksStatistics = tasksStatistics;
	}

	public List<Contact> getContactList() {
		return contactList;
	}

	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
}
