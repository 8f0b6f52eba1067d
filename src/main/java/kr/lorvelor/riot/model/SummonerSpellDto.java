/*
 * Stores a summoner spell as an ORMLite table row with plain text and number columns, plus vars,
 * kept as raw JSON text. getVars parses vars into a cached list of SpellVarsDto on its first call.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.database.GsonProvider;

public class SummonerSpellDto implements Serializable{	
	private static final long serialVersionUID = 3015531443045003571L;
	
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	/**
	 * The JSON names are swapped: the JSON id fills the String key, and the JSON key fills the int
	 * id, so that JSON value must be numeric or Gson fails.
	 */
	@SerializedName("id") 
	@DatabaseField
	public String key;
	@SerializedName("key") 
	@DatabaseField
	public int id;
	
	@DatabaseField
	public String name;
	@DatabaseField
	public String nameEn;
	
	@DatabaseField
	public String tooltip;
	
	@DatabaseField
	public int summonerLevel;
	@DatabaseField
	public String resource;
	@DatabaseField
	public String rangeBurn;
	@DatabaseField
	public String cooldownBurn;
	
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String vars;
	private ArrayList<SpellVarsDto> storedVars = null;
	public ArrayList<SpellVarsDto> getVars(){
		// Null or empty vars gives a null array and a null result, and the parse is tried again on
		// later calls. Otherwise the array is copied into a growable list that is returned as the
		// same instance each time.
		if(storedVars == null) {
			SpellVarsDto[] items = GsonProvider.GsonInstance().fromJson(vars, SpellVarsDto[].class);
			if(items != null) storedVars = new ArrayList<SpellVarsDto>(Arrays.asList(items));
		}
		return storedVars;
	}	
}
