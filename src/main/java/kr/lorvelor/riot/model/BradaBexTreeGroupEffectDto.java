package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.database.GsonProvider;

public class BradaBexTreeGroupEffectDto implements Serializable{
	private static final long serialVersionUID = 6203048273914729688L;
	public String key;
	/**
	 * Kept as raw JSON text. getStats parses it into BradaBexStatsDto only once, so later edits to
	 * stats go unseen.
	 */
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String stats;
	private BradaBexStatsDto storedStats = null;
	public BradaBexStatsDto getStats() {
		if(storedStats == null) storedStats = GsonProvider.GsonInstance().fromJson(stats, BradaBexStatsDto.class);
		return storedStats;
	}
	public String description;	
}
