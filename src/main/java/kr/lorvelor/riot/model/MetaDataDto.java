/*
 * Descriptive flags for a rune, parsed lazily by RuneDto.getRune.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaDataDto implements Serializable{
	private static final long serialVersionUID = -7625245657871359847L;
	public String type;
	public String tier;
	/**
	 * Maps the all-lowercase JSON key isrune onto isRune.
	 */
	@SerializedName("isrune")
	public boolean isRune;
}
