/*
 * Levelled shield effect: refreshSpellLevel picks a base amount, a duration and an optional
 * scaling ratio for a rank from the per-level lists. start applies the shield to the calculator
 * under the effect's key, and duriationComplete removes the shield with that same key. When ratio
 * levels are given, the shield amount adds the ratio times a stat chosen through RatioTypes;
 * otherwise the amount is the flat value alone.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class DefenseShield extends SpellEffect {

	private float ratio;
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	private RatioTypes.RatioType ratioType;
	private ArrayList<Double> ratioLevels;
	
	/**
	 * The two-list form passes null ratio levels and a null ratio type name, so start uses only
	 * the flat value.
	 */
	public DefenseShield(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this(key, controller, durationLevels, valueLevels, null, null);
	}

	@Override
	public void duriationComplete() {
		getCalculator().terminateDefenseShield(getKey());
	}

	public float getRatio() {
		return ratio;
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or below zeroes every amount; the constructors call this with 0, so a new
		// effect has no effect until a real rank is set.
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
			setDuriation(getValue(durationLevels, rank));
			setRatio(getValue(ratioLevels, rank));
		} else {
			setValue(0);
			setDuriation(0);
			setRatio(0);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		if (ratioLevels != null) {
			// Example: value 80, ratio 0.4 and a selected stat of 100 give 80 + 40 = 120.
			float v = getValue() + getRatio() * RatioTypes.getRatioTypeValue(getCalculator(), ratioType);
			getCalculator().applyDefenseShield(getKey(), v);
		} else {
			getCalculator().applyDefenseShield(getKey(), getValue());
		}
	}

	public DefenseShield(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
		// This is the ratio type name used when ratio levels are supplied without one.
		this(key, controller, durationLevels, valueLevels, ratioLevels, "spelldamage");
	}
	
	public DefenseShield(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels, String ratioTypeName) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		this.ratioType = RatioTypes.getRatioType(ratioTypeName);
		setCalculator(controller);
		setKey(key);
		
		refreshSpellLevel(0);
	}
}
