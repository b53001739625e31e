/*
 * Serializable company entry with id, name and creator id, all plain strings that start null.
 */
package model;

import java.io.Serializable;

/**
 * 我加入的一个公司，由 /phone/user/myCompanys.action 返回。
 * userId 是公司创建者的用户 id，只有创建者可以删除公司。
 */
public class MCompany implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;//公司id
	private String name;//公司名称
	/**
	 * Compare with the current user's id to tell whether deleting this company is allowed.
	 */
	private String userId;//创建者id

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
