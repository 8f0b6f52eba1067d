/*
 * Serializable high-score row keyed by user_srl, app_id and game_id, with score, best,
 * played_count, rank, String timestamps and profile text.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPHighscoreDto implements Serializable
{
	private static final long serialVersionUID = 20170524000L;
	public long user_srl;
	public int app_id;
	public int game_id;
	public long score;
	public long best;
	public long played_count;
	public String regdate;
	public String last_update;
	public int rank;
	public String nick_name;
	public String comment;
	public String profile_icon;
}
