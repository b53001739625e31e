/*
 * Serializable pair of an id and a display name, plus a copy of the name wrapped in an anchor tag.
 */
package model;

import java.io.Serializable;

public class EditAiteUser  implements Serializable{
	private String aiteId ="";
	private String aiteName  ="";
	private String commitAiteName = "";

	public EditAiteUser(String id,String name){
		aiteName   = name;
		aiteId     = id;
		// The wrapped form is built only here. For name "abc" it is "<a>abc</a>". A later
		// setAiteName changes aiteName alone, so the wrapped text keeps the old name unless
		// setCommitAiteName is also called.
		commitAiteName   = "<a>"+name+"</a>";
	}
	
	public String getAiteId() {
		return aiteId;
	}
	public void setAiteId(String aiteId) {
		this.aiteId = aiteId;
	}
	public String getAiteName() {
		return aiteName;
	}
	public void setAiteName(String aiteName) {
		this.aiteName = aiteName;
	}

	public String getCommitAiteName() {
		return commitAiteName;
	}

	public void setCommitAiteName(String commitAiteName) {
		this.commitAiteName = commitAiteName;
	}	
}
