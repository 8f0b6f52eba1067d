/*
 * Stores six rune groups as six JSON text columns in one table row and parses each into a
 * BradaBexTreeGroupDto only when its getter is first called. Each getter pairs one public text
 * column with one private cache field. The text reaches the columns through RawJsonAdapter when
 * Gson reads the source JSON. The cache is never reset, so once a getter has parsed, a later
 * change to its column is not seen.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.database.GsonProvider;

public class BradaBexTreeDto implements Serializable{
	private static final long serialVersionUID = 2480456960069820703L;
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	/**
	 * Parse caches, one per group column; null means either not parsed yet or the column held no
	 * JSON. storedPrecisions backs getPrecision.
	 */
	private BradaBexTreeGroupDto storedPrecisions = null;
	private BradaBexTreeGroupDto storedDomination = null;
	private BradaBexTreeGroupDto storedSorcery = null;
	private BradaBexTreeGroupDto storedResolve = null;
	private BradaBexTreeGroupDto storedInspiration = null;
	private BradaBexTreeGroupDto storedStatShards = null;
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Domination;
	/**
	 * Returns null when Domination is null or empty, as Gson does for such input, and then tries
	 * the parse again on the next call; the other five getters behave the same way.
	 */
	public BradaBexTreeGroupDto getDomination() {
		if(storedDomination == null) storedDomination = GsonProvider.GsonInstance().fromJson(Domination, BradaBexTreeGroupDto.class);
		return storedDomination;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Inspiration;
	public BradaBexTreeGroupDto getInspiration() {
		if(storedInspiration == null) storedInspiration = GsonProvider.GsonInstance().fromJson(Inspiration, BradaBexTreeGroupDto.class);
		return storedInspiration;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Precision;
	public BradaBexTreeGroupDto getPrecision() {
		if(storedPrecisions == null) storedPrecisions = GsonProvider.GsonInstance().fromJson(Precision, BradaBexTreeGroupDto.class);
		return storedPrecisions;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Resolve;
	public BradaBexTreeGroupDto getResolve() {
		if(storedResolve == null) storedResolve = GsonProvider.GsonInstance().fromJson(Resolve, BradaBexTreeGroupDto.class);
		return storedResolve;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Sorcery;
	public BradaBexTreeGroupDto getSorcery() {
		if(storedSorcery == null) storedSorcery = GsonProvider.GsonInstance().fromJson(Sorcery, BradaBexTreeGroupDto.class);
		return storedSorcery;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String StatShards;
	public BradaBexTreeGroupDto getStatShards() {
		if(storedStatShards == null) storedStatShards = GsonProvider.GsonInstance().fromJson(StatShards, BradaBexTreeGroupDto.class);
		return storedStatShards;
	}
}
