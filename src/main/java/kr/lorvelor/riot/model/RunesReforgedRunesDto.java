package kr.lorvelor.riot.model;

import java.util.ArrayList;

public class RunesReforgedRunesDto {
	private static final long serialVersionUID = 201808131650001L;
	/**
	 * Left null when the JSON has no runes key. Otherwise it keeps the order of the JSON array.
	 */
	public ArrayList<ReforgedRuneDto> runes;
}
