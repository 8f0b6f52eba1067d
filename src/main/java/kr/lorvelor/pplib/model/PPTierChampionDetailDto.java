/*
 * Serializable tree of build data for one champion, made of per-lane results and a list of pro
 * builds. Each lane result wraps a PPBuildDto with skill order, item groups, spells, matchup
 * champions, runes and stats. Each pro build carries its own spells, runes, items, skill order and
 * a nested item order. The nested types are non-static inner classes, so each of their instances
 * is tied to an outer PPTierChampionDetailDto.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPTierChampionDetailDto implements Serializable
{
	private static final long serialVersionUID = -194480982041405513L;
	public ArrayList<PPLaneResultDto> laneResult;
	public ArrayList<PPProBuildDto> proBuilds;
	
	/**
	 * As a non-static inner class, each instance keeps a reference to its enclosing
	 * PPTierChampionDetailDto. It can only be created through an outer instance, and Java
	 * serialization writes that outer object along with it.
	 */
	public class PPLaneResultDto implements Serializable
	{
		private static final long serialVersionUID = 2599485832711227920L;
		public String lane;
		public PPBuildDto result;
	}
	
	/**
	 * Bundles all data for one lane; the matchup lists use PPAgainstChampDto and the stats use
	 * PPStatsDto.
	 */
	public class PPBuildDto implements Serializable
	{
		private static final long serialVersionUID = 3721982327802148822L;
		public PPSkillOrderDto skillOrder;
		public ArrayList<String> skillPriority;
		public PPItemListDto items;
		public ArrayList<Integer> spells;
		public ArrayList<PPAgainstChampDto> easyChamps;
		public ArrayList<PPAgainstChampDto> dificultChamps;
		public ArrayList<Integer> runes;
		public PPStatsDto stats;
	}
	
	/**
	 * Holds one Integer list for each of the skill keys Q, W, E and R; both PPBuildDto and
	 * PPProBuildDto use it.
	 */
	public class PPSkillOrderDto implements Serializable
	{
		private static final long serialVersionUID = 7657012903392132809L;
		public ArrayList<Integer> Q;
		public ArrayList<Integer> W;
		public ArrayList<Integer> E;
		public ArrayList<Integer> R;
		
		public PPSkillOrderDto()
		{
			
		}
	}
	
	/**
	 * Item groups for the start, core, fourth, fifth and sixth stages, each kept as an Integer
	 * list.
	 */
	public class PPItemListDto implements Serializable 
	{
		private static final long serialVersionUID = -7873887619354259529L;
		public ArrayList<Integer> startItems;
		public ArrayList<Integer> coreItems;
		public ArrayList<Integer> fourthItems;
		public ArrayList<Integer> fifthItems;
		public ArrayList<Integer> sixthItems;
	}
	
	/**
	 * Matchup entry used in PPBuildDto's easyChamps and dificultChamps lists, with winRate kept as
	 * a String.
	 */
	public class PPAgainstChampDto implements Serializable
	{
		private static final long serialVersionUID = 6949588281807862477L;
		public String key;
		public String name;
		public String winRate;
		
		public PPAgainstChampDto()
		{
			
		}
	}
	
	/**
	 * Every statistic, percentages included, is kept as a String, so callers must parse a value
	 * before doing arithmetic with it.
	 */
	public class PPStatsDto implements Serializable
	{
		private static final long serialVersionUID = -2755146981467462980L;
		public String tier;
		public String win;
		public String ban;
		public String pick;
		public String winPercent;
		public String goldPercent;
		public String killPercent;
		public String assistPercent;
		public String deathPercent;
		public String totalDmg;
		public String damagedPercent;
		public String physicalDmg;
		public String magicalDmg;
		public String trueDmg;
		public String damageTakenPercent;
	}
	
	/**
	 * One recorded build with winLose, player, kda, vsChamp, lane and date as Strings; it reuses
	 * PPSkillOrderDto for its skill order.
	 */
	public class PPProBuildDto implements Serializable
	{
		private static final long serialVersionUID = -3412699266915720687L;
		public String winLose;
		public String player;
		public String kda;
		public ArrayList<Integer> spells;
		public ArrayList<Integer> runes;
		public ArrayList<Integer> items;
		public PPSkillOrderDto skillOrder;
		/**
		 * A list of Integer lists, unlike the flat items list above.
		 */
		public ArrayList<ArrayList<Integer>> itemOrder;
		public String vsChamp;
		public String lane;
		public String date;
	}
}
