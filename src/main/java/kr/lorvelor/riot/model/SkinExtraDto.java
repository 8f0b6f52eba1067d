/*
 * Describes a skin as an ORMLite table row, with its champion key and name, price, chroma name and
 * price, and several name columns. Every column holds a plain value with no JSON parsing.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SkinExtraDto implements Serializable{
	private static final long serialVersionUID = -3858203141006374797L;
	/**
	 * An _id of 0 lets ORMLite generate one on insert, while allowGeneratedIdInsert keeps a
	 * nonzero _id set by the caller.
	 */
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@DatabaseField
	public String champkey;
	@DatabaseField
	public String type;
	@DatabaseField
	public String champName;
	@DatabaseField
	public String name;
	@DatabaseField
	public String name_ko;
	@DatabaseField
	public int num;
	@DatabaseField
	public int price;
	@DatabaseField
	public String chromas_name;
	@DatabaseField
	public int chromas_price;
	@DatabaseField
	public boolean chromas;
	@DatabaseField
	public String nameChosung;
}
