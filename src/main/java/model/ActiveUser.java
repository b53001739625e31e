/*
 * Serializable holder for four user-activity values: an int rate, a text form of that rate, a
 * count of active users and a total user count. Setters store values as given, and nothing here
 * computes the rate from the counts or checks that they agree.
 */
package model;

import java.io.Serializable;

public class ActiveUser implements Serializable{

	private int activeRate;
	private String activeRateDesc;
	private int numberOfActiveUser;
	private int numberOfUser;
    
	public int getActiveRate() {
		return activeRate;
	}
	public void setActiveRate(int activeRate) {
		this.activeRate = activeRate;
	}
	public String getActiveRateDesc() {
		return activeRateDesc;
	}
	public void setActiveRateDesc(String activeRateDesc) {
		this.activeRateDesc = activeRateDesc;
	}
	public int getNumberOfActiveUser() {
		return numberOfActiveUser;
	}
	public void setNumberOfActiveUser(int numberOfActiveUser) {
		this.numberOfActiveUser = numberOfActiveUser;
	}
	public int getNumberOfUser() {
		return numberOfUser;
	}
	public void setNumberOfUser(int numberOfUser) {
		this.numberOfUser = numberOfUser;
	}

}
