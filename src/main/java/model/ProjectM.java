/*
 * Pairs a project id with its title. Both fields start as null, not "", so callers must handle
 * null until the setters run.
 */
package model;

import java.io.Serializable;

/**
 * 客户或用户名下的一个项目，由 /phone/project/getByCustomerId.action 等返回。
 */
public class ProjectM implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;//项目id
	private String title;//项目名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
