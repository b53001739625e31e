/*
 * Serializable bean shared by project types and progress steps, with id and name starting null and
 * the two flags starting at 0.
 */
package model;

import java.io.Serializable;

/**
 * 项目类型（/phone/projectType/list.action）或某一类型下的项目进度（/phone/progress/list.action）。
 * isConfirm、isIncome 为 1 的进度被系统使用（确认、收款），不能删除。
 */
public class ProgressM implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;//名称
	/**
	 * Both flags default to 0, so a project type row, which lacks them, counts as neither a
	 * confirm nor an income step.
	 */
	private int isConfirm;//1 为确认进度
	private int isIncome;//1 为收款进度

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(int isConfirm) {
		this.isConfirm = isConfirm;
	}

	public int getIsIncome() {
		return isIncome;
	}

	public void setIsIncome(int isIncome) {
		this.isIncome = isIncome;
	}
}
