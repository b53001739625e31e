package model;

import java.io.Serializable;

/**
 * A user who liked or read a work report: id is the user id.
 */
public class LikeUserActive implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start null and have no defaults, unlike most models here.
	 */
	private String id;
	private String name;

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
}
