/*
 * Serializable summary of three name and rate pairs, for pick, ban and victory, with the rates
 * kept as Strings.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPStatisticsDto implements Serializable
{
	private static final long serialVersionUID = 20160227111L;
	public String pick_name;
	public String pick_rate;
	public String ban_name;
	public String ban_rate;
	public String victory_name;
	public String victory_rate;
}
