/*
 * Serializable user profile record with user_srl, nick_name, division, tier, point total,
 * totalDays, photo, dates, post and comment counts, a comment text and myRemainExp as a float.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPMyInfoDto implements Serializable
{
	private static final long serialVersionUID = 20160227104L;
	public long user_srl;
	public String nick_name;
	public int myDivision;
	public int myTier;
	public long myPoint;
	public int totalDays;
	public String myPhoto;
	public String regdate;
	public String last_update;
	public int postCount;
	public int commentCount;
	public String myComment;
	public float myRemainExp;
}
