package model;

import java.io.Serializable;

/**
 * One row of the generic pick-one list (common.CommonActivity): id is the row index, name the text.
 */
public class CommonEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start as null, unlike most models here, which default their strings to empty.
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
