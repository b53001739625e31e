package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目任务（任务列表的一行）
 * String fields default to "" and the participant list to an empty list, like Memo, so the lists
 * can read them without null checks when the server leaves a field out.
 */
public class Task implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String projectId = "";
	/**
	 * 任务内容
	 */
	private String content = "";
	/**
	 * 负责人名字
	 */
	private String principal = "";
	/**
	 * 创建人id
	 */
	private String userId = "";
	/**
	 * 参与同事
	 */
	private List<MyUser> userList = new ArrayList<MyUser>();
	/**
	 * 1 进行中  2 已完成
	 */
	private int state;
	/**
	 * endTime defaults to empty, so check for empty before comparing it with systemDate.
	 */
	private String endTime = "";
	/**
	 * 服务器当前时间，用来判断是否逾期
	 */
	private String systemDate = "";
	/**
	 * stateDesc is display text; branch on the numeric state, not on this text.
	 */
	private String stateDesc = "";
	/**
	 * 最新进度; an empty one when the task has none yet, so the list shows "暂无进度".
	 */
	private ProjectProgess progress = new ProjectProgess();

	public Task() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<MyUser> getUserList() {
		return userList;
	}

	/**
	 * The list is stored as given, including null, which undoes the empty-list default the lists
	 * rely on.
	 */
	public void setUserList(List<MyUser> userList) {
		this.userList = userList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSystemDate() {
		return systemDate;
	}

	public void setSystemDate(String systemDate) {
		this.systemDate = systemDate;
	}

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	public ProjectProgess getProgress() {
		return progress;
	}

	/**
	 * null is accepted here too, which replaces the empty progress the list needs.
	 */
	public void setProgress(ProjectProgess progress) {
		this.progress = progress;
	}
}
