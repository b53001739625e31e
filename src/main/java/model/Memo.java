/*
 * Serializable record of one memo: text fields, times held as strings, a project, a title, and
 * people grouped by joined, undetermined, not joined and mentioned. Counts and comma-style name/id
 * strings sit beside the user lists as separate fields. No method keeps a count equal to its
 * list's size or a string in step with its list, so whoever fills the memo must set all of them
 * together.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Memo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts as "" rather than null, so getters return an empty string until a
	 * setter stores something else, including null.
	 */
	private String id        = "";
	private String content   = "";
	private String name      = "";
	private String userId    = "";
	private String createTime = "";
	private String endTime = "";
	private String startTime = "";
	private String names = "";
	private String userIds = "";
	private String joinUsers = "";
	private String joinUserIds = "";
	/**
	 * These counts are plain ints defaulting to 0 and are never derived from the lists below; a
	 * caller that changes joinUserList must also set joinUserNumber itself.
	 */
	private int joinUserNumber;
	private int undeterminedUserNumber;
	private int unJoinUserNumber;
	private int numberOfPeople;

	private String projectId = "";
	private String title = "";
	/**
	 * tip starts at -1, not 0. Code that reads it can therefore tell a memo whose tip was never
	 * set from one explicitly set to 0.
	 */
	private int tip = -1;
	private boolean ring   = false;
	/**
	 * state defaults to 0, and the setter stores any int without checking its range.
	 */
	private int state = 0;

	/**
	 * Each list starts as an empty ArrayList, so getters do not return null unless a setter was
	 * given null. Getters return the live list, so callers that add to it change this memo
	 * directly.
	 */
	private List<MyUser> joinUserList = new ArrayList<MyUser>();
	private List<MyUser> undeterminedUserList = new ArrayList<MyUser>();
	private List<MyUser> unJoinUserList       = new ArrayList<MyUser>();
	private List<MyUser> atUserList = new ArrayList<MyUser>();
	private String unJoinUsers = "";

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getNames() {
		return names;
	}
	public void setNames(String names) {
		this.names = names;
	}
	public String getUserIds() {
		return userIds;
	}
	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	public String getJoinUsers() {
		return joinUsers;
	}
	public void setJoinUsers(String joinUsers) {
		this.joinUsers = joinUsers;
	}
	public String getJoinUserIds() {
		return joinUserIds;
	}
	public void setJoinUserIds(String joinUserIds) {
		this.joinUserIds = joinUserIds;
	}
	public int getJoinUserNumber() {
		return joinUserNumber;
	}
	public void setJoinUserNumber(int joinUserNumber) {
		this.joinUserNumber = joinUserNumber;
	}

	public int getUndeterminedUserNumber() {
		return undeterminedUserNumber;
	}
	public void setUndeterminedUserNumber(int undeterminedUserNumber) {
		this.undeterminedUserNumber = undeterminedUserNumber;
	}
	public int getUnJoinUserNumber() {
		return unJoinUserNumber;
	}
	public void setUnJoinUserNumber(int unJoinUserNumber) {
		this.unJoinUserNumber = unJoinUserNumber;
	}
	public int getNumberOfPeople() {
		return numberOfPeople;
	}
	public void setNumberOfPeople(int numberOfPeople) {
		this.numberOfPeople = numberOfPeople;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public int getTip() {
		return tip;
	}
	public void setTip(int tip) {
		this.tip = tip;
	}
	public boolean isRing() {
		return ring;
	}
	public void setRing(boolean ring) {
		this.ring = ring;
	}
	public List<MyUser> getJoinUserList() {
		return joinUserList;
	}
	/**
	 * The given list is stored by reference, not copied. Later changes made through the caller's
	 * list show up here, and passing null makes getJoinUserList return null.
	 */
	public void setJoinUserList(List<MyUser> joinUserList) {

		this.joinUserList = joinUserList;
	}
	public List<MyUser> getUndeterminedUserList() {
		return undeterminedUserList;
	}
	public void setUndeterminedUserList(List<MyUser> undeterminedUserList) {

		this.undeterminedUserList = undeterminedUserList;
	}
	public List<MyUser> getUnJoinUserList() {
		return unJoinUserList;
	}
	public void setUnJoinUserList(List<MyUser> unJoinUserList) {

		this.unJoinUserList = unJoinUserList;
	}

	public List<MyUser> getAtUserList() {
		return atUserList;
	}
	public void setAtUserList(List<MyUser> atUserList) {
		this.atUserList = atUserList;
	}
	public String getUnJoinUsers() {
		return unJoinUsers;
	}
	public void setUnJoinUsers(String unJoinUsers) {
		this.unJoinUsers = unJoinUsers;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
