/*
 * Stores a skin as an ORMLite table row, holding names, key, numeric id and num, and lastupdate
 * kept as a String, so the column imposes no date format.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SkinForDB implements Serializable{
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@DatabaseField
	public String name;
	@DatabaseField
	public String key;
	@DatabaseField
	public String name_en;
	@DatabaseField
	public String lastupdate;
	@DatabaseField
	public int id;
	@DatabaseField
	public int num;
}
