/*
 * One rune path read from JSON, with its id, key, icon and name, and its slots in the order the
 * JSON lists them.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RunesReforgedDto implements Serializable{
	private static final long serialVersionUID = 201808131650000L;
	public int id;
	public String key;
	public String icon;
	public String name;
	public ArrayList<RunesReforgedRunesDto> slots;
}
