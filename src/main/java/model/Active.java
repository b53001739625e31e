/*
 * Serializable bean for a work report with its comments, likes and readers. Each list starts as an
 * empty ArrayList, so rendering can iterate without null checks unless a setter is given null. The
 * getters hand out the stored list itself, so adding through getComments() changes this record.
 * show and state start at false and -1.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One work-report record (daily/weekly/monthly report or project update) from /phone/workRecord/*.
 * type 4 is a statistic row and 5 a report without theme; report is the report kind ("0" 日报,
 * "1" 周报, "2" 月报) or its label. show and state are kept on the client only: show is the
 * expanded row, state the fold state of the content (-1 = not measured yet).
 */
public class Active implements Serializable{

	/**
	 * Fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String name;
	private String photo;
	private String smallPhoto;
	/**
	 * Defaults to 0, which is neither the statistic (4) nor the no-theme (5) case.
	 */
	private int type;
	private String content;
	private String timeDesc;
	private String createTime;
	/**
	 * Held as a String, so the kind is compared as text such as "1", not as a number.
	 */
	private String report;
	private String location;
	/**
	 * Defaults to 0.0, so a record without coordinates cannot be told apart by value from one at
	 * 0,0.
	 */
	private double latitude;
	private double longitude;
	private String projectId;
	private String projectTitle;
	private String progress;
	private List<CommentUserActive> comments = new ArrayList<CommentUserActive>();
	private List<LikeUserActive> likeUserList = new ArrayList<LikeUserActive>();
	/**
	 * Readers are kept twice, as entries here and as bare ids below; nothing in this class keeps
	 * the two lists in step.
	 */
	private List<LikeUserActive> readUserList = new ArrayList<LikeUserActive>();
	private List<String> readUserIds = new ArrayList<String>();
	/**
	 * Starts false, so every report is shown collapsed until the client sets it.
	 */
	private boolean show = false;
	private int state = -1;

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
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSmallPhoto() {
		return smallPhoto;
	}
	public void setSmallPhoto(String smallPhoto) {
		this.smallPhoto = smallPhoto;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTimeDesc() {
		return timeDesc;
	}
	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectTitle() {
		return projectTitle;
	}
	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	/**
	 * Returns the stored list, not a copy, so callers can add a new comment in place.
	 */
	public List<CommentUserActive> getComments() {
		return comments;
	}
	/**
	 * Accepts null, which replaces the empty default and brings back the need for a null check.
	 */
	public void setComments(List<CommentUserActive> comments) {
		this.comments = comments;
	}
	public List<LikeUserActive> getLikeUserList() {
		return likeUserList;
	}
	public void setLikeUserList(List<LikeUserActive> likeUserList) {
		this.likeUserList = likeUserList;
	}
	public List<LikeUserActive> getReadUserList() {
		return readUserList;
	}
	public void setReadUserList(List<LikeUserActive> readUserList) {
		this.readUserList = readUserList;
	}
	public List<String> getReadUserIds() {
		return readUserIds;
	}
	public void setReadUserIds(List<String> readUserIds) {
		this.readUserIds = readUserIds;
	}
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
