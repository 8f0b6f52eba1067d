/*
 * Stores a rune as a table row. Its scalar fields are plain columns, and its nested tags, image,
 * rune and stats values are kept as raw JSON text columns. Four getters each parse one of those
 * columns on their first call and cache the result in a private field, returning null while the
 * column is null or empty.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.database.GsonProvider;

public class RuneDto implements Serializable{
	private static final long serialVersionUID = -7963264027251777745L;
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@DatabaseField
	public String name;
	@DatabaseField
	public String description;
	@DatabaseField
	public int id;
	@DatabaseField
	public int price;
	@DatabaseField
	public String type;
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String tags;
	private ArrayList<String> storedTags = null;
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String image;
	private ImageDto storedImages = null;
	public ImageDto getImage() {
		if(storedImages == null) storedImages = GsonProvider.GsonInstance().fromJson(image, ImageDto.class);
		return storedImages;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String rune;
	private MetaDataDto storedRune = null;
	public MetaDataDto getRune() {
		if(storedRune == null) storedRune = GsonProvider.GsonInstance().fromJson(rune, MetaDataDto.class);
		return storedRune;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String stats;
	private RuneStatsDto storedStats = null;
	public RuneStatsDto getStats() {
		if(storedStats == null) storedStats = GsonProvider.GsonInstance().fromJson(stats, RuneStatsDto.class);
		return storedStats;	
	}
	public ArrayList<String> getTags(){
		if(storedTags == null) {
			// Tags are read as a JSON string array; for example ["a","b"] becomes a two-element
			// list.
			String[] items = GsonProvider.GsonInstance().fromJson(tags, String[].class);
			// The copy into a new ArrayList makes the cached list growable, unlike the fixed-size
			// Arrays.asList view. Callers get this same list back, so their edits persist for this
			// instance, and a null items leaves the cache null so the next call parses again.
			if(items != null) storedTags = new ArrayList<String>(Arrays.asList(items));
		}
		return storedTags;
	}
}
