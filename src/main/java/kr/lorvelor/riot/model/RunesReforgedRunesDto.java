package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One slot of a rune path, holding the ReforgedRuneDto entries that share it.
 */
public class RunesReforgedRunesDto implements Serializable {
	private static final long serialVersionUID = 201808131650001L;
	public ArrayList<ReforgedRuneDto> runes;
}
