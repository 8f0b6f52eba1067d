/*
 * Serializable record holding user_srl, nick_name and date, all as Strings. Its one constructor
 * fills all three, and no no-argument constructor is declared.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPBanedUserDto implements Serializable
{
	private static final long serialVersionUID = 20170513001L;
	public String user_srl;
	public String nick_name;
	public String date;

	public PPBanedUserDto(String user_srl, String nick_name, String date) {
		this.user_srl = user_srl;
		this.nick_name = nick_name;
		this.date = date;
	}
}
