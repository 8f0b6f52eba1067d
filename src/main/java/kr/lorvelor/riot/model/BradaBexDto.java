/*
 * Stores one item as a database row, with its nested stats object kept as raw JSON text in a
 * single column. getStats turns that text into a BradaBexStatsDto on its first call and caches the
 * result for this instance.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.database.GsonProvider;

public class BradaBexDto implements Serializable{
	private static final long serialVersionUID = 1416621566684145231L;
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@DatabaseField
	public String name;
	@DatabaseField
	public int id;
	@DatabaseField
	public String type;
	@DatabaseField
	public String description;
	@DatabaseField
	public String image;
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String stats;
	private BradaBexStatsDto storedStats = null;
	/**
	 * Gson returns null for null or empty text, so getStats returns null in that case and parses
	 * again on the next call.
	 */
	public BradaBexStatsDto getStats() {
		if(storedStats == null) storedStats = GsonProvider.GsonInstance().fromJson(stats, BradaBexStatsDto.class);
		return storedStats;	
	}
}
