/*
 * Serializable entry in PPHotChampDto's champions list, with position, name, an isnew flag,
 * trinket, a String list of items, desc, date and document_srl.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPHotChampItemDto implements Serializable
{
	private static final long serialVersionUID = 20160227103L;
	public String position;
	public String name;
	public boolean isnew;
	public String trinket;
	public ArrayList<String> items;
	public String desc;
	public String date;
	public long document_srl;
}
