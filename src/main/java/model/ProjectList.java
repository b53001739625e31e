/*
 * Carries a short project summary for related-project lists. Unlike ProjectHome, the latest
 * progress here is a plain string, not a ProjectProgess object. All five fields start as "" and
 * are plain get/set pairs with no checks.
 */
package model;

import java.io.Serializable;

/**
 * 项目列表中的一个项目（客户详情、群详情里的关联项目）：最新进度是一段文字。
 */
public class ProjectList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";//项目名称
	private String progress = "";//最新进度
	private String principal = "";//负责人
	/**
	 * This is display text only; the class has no numeric state field to keep in step with it.
	 */
	private String stateDesc = "";//状态：进行中、逾期、完成

	public ProjectList() {
	}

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

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}
}
