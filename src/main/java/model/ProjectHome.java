/*
 * Holds one project row for list screens as a serializable bean with plain getters and setters and
 * no checks or derived values. String fields start as "", and progress, the participant list and
 * the task statistics start as fresh empty objects, so a reader gets non-null values until a
 * setter replaces them. Setters store whatever they are given, null included.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页、搜索、归档等项目列表中的一个项目。
 * state：1 进行中，2 已完成；stateDesc 为状态文字（逾期、完成...）。
 */
public class ProjectHome implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String userId = "";//创建者
	private String name = "";//项目名称
	/**
	 * A fresh object reports state 0, outside the 1 and 2 the class comment lists, until setState
	 * runs.
	 */
	private int state;
	private String stateDesc = "";
	private String principal = "";//负责人
	/**
	 * Each instance owns its own default ProjectProgess, and getProgress hands back that same
	 * object, so changes made through it change this row.
	 */
	private ProjectProgess progress = new ProjectProgess();//最新进度
	private String progressName = "";//最新进度阶段名称
	private double amount;//项目金额
	private List<MyUser> userList = new ArrayList<>();//参与人
	private TasksStatistics tasksStatistics = new TasksStatistics();//任务统计

	public ProjectHome() {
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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public ProjectProgess getProgress() {
		return progress;
	}

	public void setProgress(ProjectProgess progress) {
		this.progress = progress;
	}

	public String getProgressName() {
		return progressName;
	}

	public void setProgressName(String progressName) {
		this.progressName = progressName;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public List<MyUser> getUserList() {
		return userList;
	}

	public void setUserList(List<MyUser> userList) {
		this.userList = userList;
	}

	public TasksStatistics getTasksStatistics() {
		return tasksStatistics;
	}

	public void setTasksStatistics(TasksStatistics tasksStatistics) {
		this.tasksStatistics = tasksStatistics;
	}
}
