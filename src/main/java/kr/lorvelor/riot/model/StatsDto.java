package kr.lorvelor.riot.model;

import java.io.Serializable;

/**
 * Lowercase names must match the JSON keys exactly. Because these are plain doubles, a missing
 * stat reads as 0.0 and cannot be told apart from a real zero.
 */
public class StatsDto implements Serializable{
	private static final long serialVersionUID = 6339279582721373864L;
	public double armor;
	public double armorperlevel;
	public double attackdamage;
	public double attackdamageperlevel;
	public double attackrange;
	public double attackspeed;
	public double attackspeedoffset;
	public double attackspeedperlevel;
	public double crit;
	public double critperlevel;
	public double hp;
	public double hpperlevel;
	public double hpregen;
	public double hpregenperlevel;
	public double movespeed;
	public double mp;
	public double mpperlevel;
	public double mpregen;
	public double mpregenperlevel;
	public double spellblock;
	public double spellblockperlevel;	
}
