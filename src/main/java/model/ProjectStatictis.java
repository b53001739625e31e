/*
 * Serializable bundle of project statistics: two key/value series, a ranking list and a user list.
 * It only carries data.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class ProjectStatictis implements Serializable {

	/**
	 * No list has an initializer, so each getter returns null until its setter is called; callers
	 * must check for null before iterating.
	 */
	private List<KeyValue> newList;
	private List<KeyValue> numberOfProgressList;
	private List<RanKing> rankingList;
	private List<MyUser> userList;

	public List<KeyValue> getNewList() {
		return newList;
	}

	public void setNewList(List<KeyValue> newList) {
		this.newList = newList;
	}

	public List<KeyValue> getNumberOfProgressList() {
		return numberOfProgressList;
	}

	public void setNumberOfProgressList(List<KeyValue> numberOfProgressList) {
		this.numberOfProgressList = numberOfProgressList;
	}

	public List<RanKing> getRankingList() {
		return rankingList;
	}

	public void setRankingList(List<RanKing> rankingList) {
		this.rankingList = rankingList;
	}

	public List<MyUser> getUserList() {
		return userList;
	}

	public void setUserList(List<MyUser> userList) {
		this.userList = userList;
	}
}
