/*
 * One spell variable read from JSON; coeff is a list of doubles read through
 * AlwaysListTypeAdapterFactory.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class SpellVarsDto  implements Serializable{
	private static final long serialVersionUID = 1704826093655500912L;
	public String key;
	public String link;
	public String dyn;
	@JsonAdapter(AlwaysListTypeAdapterFactory.class)
	public ArrayList<Double> coeff;
	public String extraText;
}
