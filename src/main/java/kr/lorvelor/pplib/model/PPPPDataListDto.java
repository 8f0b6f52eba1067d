/*
 * Serializable container for two PPPPDataItemDto lists, list and rclist. It also holds
 * transform_name and transform_key Strings and several short-named numeric and String fields.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPPPDataListDto implements Serializable
{
	private static final long serialVersionUID = 20160227107L;
	public int bf;
	public float alp;
	public int al;
	public String t;
	public String m;
	public String transform_name;
	public String transform_key;
	public int fl;
	public int rcs;
	public ArrayList<PPPPDataItemDto> list;
	public ArrayList<PPPPDataItemDto> rclist;
}
