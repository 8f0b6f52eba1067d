/*
 * Holds the signed-in user's profile and flags; reset clears it in place.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;

public class User implements Serializable{
	private static final long serialVersionUID = 20160227205L;

	public String nick_name;
	public int denied;
	public String regdate;
	public String last_update;
	public String deviceid;
	public long user_srl;
	public int push_allowed;
	public String profile_icon;
	public String profile_icon_last_update;
	
	/**
	 * Sets user_srl to -1 and turns every string into an empty one rather than null, so code
	 * reading a reset user gets no null strings.
	 */
	public void reset(){
		user_srl = -1;
		nick_name = "";
		regdate = "";
		last_update = "";
		deviceid = "";
		push_allowed = 0;
		profile_icon = "";
		profile_icon_last_update = "";
		denied = 0;
	}
}
