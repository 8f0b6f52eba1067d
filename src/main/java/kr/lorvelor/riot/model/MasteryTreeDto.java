/*
 * Keeps three mastery trees, Resolve, Ferocity and Cunning, as JSON text columns in one table row,
 * each column holding a two-dimensional array. Each getter parses its column into
 * MasteryTreeItemDto[][] on its first call and caches the array in a private field.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.database.GsonProvider;

public class MasteryTreeDto implements Serializable{
	private static final long serialVersionUID = 500172831827320261L;
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Resolve;
	/**
	 * The outer index walks the outer JSON array and the inner index walks the arrays nested in
	 * it; for [[a,b],[c]] the inner lengths are 2 and 1.
	 */
	private MasteryTreeItemDto[][] storedResolve = null;
	public MasteryTreeItemDto[][] getResolve() {
		// The cached array itself is returned, so a caller's writes change what later calls
		// return; null or empty text yields null and a new parse attempt on each call.
		if(storedResolve == null) storedResolve = GsonProvider.GsonInstance().fromJson(Resolve, MasteryTreeItemDto[][].class);
		return storedResolve;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Ferocity;
	private MasteryTreeItemDto[][] storedFerocity = null;
	public MasteryTreeItemDto[][] getFerocity() {
		if(storedFerocity == null) storedFerocity = GsonProvider.GsonInstance().fromJson(Ferocity, MasteryTreeItemDto[][].class);
		return storedFerocity;
	}
	@JsonAdapter(RawJsonAdapter.class)
	@DatabaseField
	public String Cunning;
	private MasteryTreeItemDto[][] storedCunning = null;
	public MasteryTreeItemDto[][] getCunning() {
		if(storedCunning == null) storedCunning = GsonProvider.GsonInstance().fromJson(Cunning, MasteryTreeItemDto[][].class);
		return storedCunning;
	}
}
