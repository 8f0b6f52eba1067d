/*
 * Container whose data map holds SummonerSpellDto values under string keys, filled from a JSON
 * object.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.HashMap;

public class SummonerSpellListDto implements Serializable{	
	private static final long serialVersionUID = 20165161423458160L;
	public HashMap<String, SummonerSpellDto> data;	
}
