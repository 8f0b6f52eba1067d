/*
 * Wraps a champion record and its extra record for display. Name, title and lore come from the
 * first, and alliance and rival come from the second. The ally and enemy tip lists are joined into
 * HTML strings once, in the constructor.
 */
package app.champion;

import java.util.ArrayList;

import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.ChampionExtraDto;

public class ChampionInfo {
	private ChampionDto champion = null;
	private ChampionExtraDto extra = null;
	
	private String allytips = null;
	private String enemytips = null;
	
	public ChampionInfo(ChampionDto champion, ChampionExtraDto extra)
	{
		this.champion = champion;
		this.extra = extra;
		allytips = joinTips(champion.getAllytips());
		enemytips = joinTips(champion.getEnemytips());
	}
	
	/**
	 * Adds two <br> after every tip, the last one included, so the result ends in a break; an
	 * empty list gives "".
	 */
	private String joinTips(ArrayList<String> tips) {
		String result = "";
		for(String tip: tips) {
			result += tip + "<br><br>";
		}
		return result;
	}
	
	public String getName()
	{
		return champion.name;
	}
	
	public String getAlliance() {
		return extra.alliance;
	}
	
	public String getRival() {
		return extra.rival;
	}
	
	public String getTitle()
	{
		return champion.title;
	}
	
	public String getLore()
	{
		return champion.lore;
	}
	
	public String getAllytips()
	{
		return allytips;
	}
	
	public String getEnemytips()
	{
		return enemytips;
	}
}
