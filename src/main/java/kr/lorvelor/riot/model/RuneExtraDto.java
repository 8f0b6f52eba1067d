/*
 * Pairs a rune name with a price; no parsing or storage logic lives here.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class RuneExtraDto implements Serializable{
	private static final long serialVersionUID = 4884929275007994729L;
	public String name;
	public int price;
}
