/*
 * Serializable container that splits users into two lists, one for checked users and one for
 * unchecked users.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class StatictisCheckList implements Serializable {
	
	/**
	 * Both fields are package-private and start as null until set.
	 */
	List<MyUser> checked;
	List<MyUser> uncheck;
	

	public List<MyUser> getChecked() {
		return checked;
	}
	public void setChecked(List<MyUser> checked) {
		this.checked = checked;
	}
	public List<MyUser> getUncheck() {
		return uncheck;
	}
	public void setUncheck(List<MyUser> uncheck) {
		this.uncheck = uncheck;
	}
	
	

}
