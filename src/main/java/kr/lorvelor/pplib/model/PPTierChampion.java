/*
 * Serializable champion row in a tier list, with tier, key, name, name_en and winRate, all
 * Strings.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPTierChampion implements Serializable
{
	private static final long serialVersionUID = -5103874699719644929L;
	public String tier;
	public String key;
	public String name;
	public String name_en;
	public String winRate;
}
