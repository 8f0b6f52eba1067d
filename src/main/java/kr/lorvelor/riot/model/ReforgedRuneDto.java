/*
 * One rune inside a RunesReforgedRunesDto slot, with its texts, icon and id, plus the id and name
 * of the rune path it belongs to.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class ReforgedRuneDto implements Serializable{
	private static final long serialVersionUID = 1903131704993227815L;
	public String icon;
	public String key;
	public String shortDesc;
	public String name;
	public String longDesc;
	public int runePathId;
	public String runePathName;
	public int id;
}
