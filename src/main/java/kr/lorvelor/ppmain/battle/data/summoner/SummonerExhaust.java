/*
 * Builds a debuff whose duration is 2.5 passed through getValueApplyTenacity. The constructor
 * turns the spell's "f2", "f3" and "f4" entries into negative modifiers. start registers the
 * damage, attack-speed and move-speed modifiers through this calculator's methods, and the armor
 * and spell-block modifiers directly on getOtherCalculator, all under the spell key.
 * duriationComplete removes each of them by that key.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 탈진 */
public class SummonerExhaust extends SpellEffect {
	/**
	 * All five values are stored negative so that applying them lowers stats. The percent values
	 * are fractions, so an "f2" entry of 40 becomes -0.4.
	 */
	private float percentDamageReduce;
	private float percentAttackSpeedReduce;
	private float percentMoveSpeedReduce;
	private float armorReduce;
	private float spellBlockReduce;
	
	public SummonerExhaust(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpell.getKey());
		setDuriation(getValueApplyTenacity(2.5f));
		this.percentDamageReduce = -getValue(summonerSpell.getEffectList("f2"), 0) * 0.01f;
		ArrayList<Double> list = summonerSpell.getEffectList("f3");
		// The attack-speed and move-speed reductions both read index 0 of the same "f3" list, so
		// they are always equal.
		this.percentAttackSpeedReduce = -getValue(list, 0) * 0.01f;
		this.percentMoveSpeedReduce = -getValue(list, 0) * 0.01f;
		list = summonerSpell.getEffectList("f4");
		// Armor and spell block share index 0 of "f4" as flat amounts. For example, 10 becomes -10
		// for each.
		this.armorReduce = -getValue(list, 0);
		this.spellBlockReduce = -getValue(list, 0);
	}
	
	@Override
	public void start(){
		getCalculator().applyPercentDamageEffect(getKey(), percentDamageReduce);
		getCalculator().applyOtherChampionPercentReduceAttackSpeed(getKey(), percentAttackSpeedReduce);
		getCalculator().applyOtherChampionPercentReduceMoveSpeed(getKey(), percentMoveSpeedReduce);
		getCalculator().getOtherCalculator().applyEffectArmor(getKey(), armorReduce);
		getCalculator().getOtherCalculator().applyEffectSpellBlock(getKey(), spellBlockReduce);
		// Only the other calculator is refreshed here, once, after all five modifiers have been
		// registered.
		getCalculator().getOtherCalculator().refreshStats();
	}
	
	@Override
	public void duriationComplete(){
		getCalculator().terminatePercentDamageEffect(getKey());
		getCalculator().terminateOtherChampionPercentReduceAttackSpeed(getKey());
		getCalculator().terminateOtherChampionPercentReduceMoveSpeed(getKey());
		getCalculator().getOtherCalculator().terminateEffectArmor(getKey());
		getCalculator().getOtherCalculator().terminateEffectSpellBlock(getKey());
		// This mirrors start. The modifiers are removed by key first, and then the other
		// calculator is refreshed once.
		getCalculator().getOtherCalculator().refreshStats();
	}
}
