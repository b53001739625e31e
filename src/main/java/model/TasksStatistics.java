/*
 * Serializable set of five task counters: total tasks, finished, created, one keyed by principal
 * id, and the caller's own tasks. Each counter starts at 0 and is only stored and returned;
 * nothing here adds them up or checks, for example, that finished does not exceed total.
 */
package model;

import java.io.Serializable;

public class TasksStatistics implements Serializable{

	private int numberOfTasks   = 0;
	private int numberOfFinish  = 0;
	private int numberOfCreate  = 0;
	private int numberOfPrincipalId = 0;
	private int numberOfMyTasks = 0;

	public int getNumberOfTasks() {
		return numberOfTasks;
	}

	public void setNumberOfTasks(int numberOfTasks) {
		this.numberOfTasks = numberOfTasks;
	}

	public int getNumberOfFinish() {
		return numberOfFinish;
	}

	public void setNumberOfFinish(int numberOfFinish) {
		this.numberOfFinish = numberOfFinish;
	}

	public int getNumberOfCreate() {
		return numberOfCreate;
	}

	public void setNumberOfCreate(int numberOfCreate) {
		this.numberOfCreate = numberOfCreate;
	}

	public int getNumberOfPrincipalId() {
		return numberOfPrincipalId;
	}

	public void setNumberOfPrincipalId(int numberOfPrincipalId) {
		this.numberOfPrincipalId = numberOfPrincipalId;
	}

	public int getNumberOfMyTasks() {
		return numberOfMyTasks;
	}

	public void setNumberOfMyTasks(int numberOfMyTasks) {
		this.numberOfMyTasks = numberOfMyTasks;
	}
}
