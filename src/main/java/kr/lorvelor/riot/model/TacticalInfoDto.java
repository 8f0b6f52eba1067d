/*
 * Six integer ratings, from damage to playStyle, read from JSON; a key missing from the input
 * leaves 0.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class TacticalInfoDto implements Serializable{	
	private static final long serialVersionUID = 1059058007550634407L;
	public int damage;
	public int durability;
	public int crowdControl;
	public int mobility;
	public int utility;
	public int playStyle;
}
