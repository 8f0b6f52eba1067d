/*
 * Combines a standing armor bonus with an active. While the spell has a level, the per-level e3
 * value is applied as effect armor under the spell's key, and casting removes that bonus, pays
 * mana and starts a cooldown. The bonus returns when cooldownComplete runs or the level changes,
 * and every armor change is followed by refreshStats. The action list holds a magic damage effect
 * from e1 and f2, an armor debuff from e5, e2 and f3, then the spell itself.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.ArmorDebuffSpell;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

public class Shatter extends SpellAction {

	private ChampionSpellItem item;
	private CooldownTimer cooldownTimer;
	/**
	 * Per-level armor bonus values, kept in a field because they are read again on level changes
	 * and on cooldown completion.
	 */
	private ArrayList<Double> eList1;

	public Shatter(BattleActivity battleActivity, ChampionStatsCalculator calc, ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());

		this.eList1 = spellInfo.getEffectList("e3");
		ArrayList<Double> qList = spellInfo.getEffectList("e1");
		ArrayList<Double> wList = spellInfo.getEffectList("f2");
		// This damage effect uses the constructor with the trailing true flag, unlike the plain
		// three-argument form.
		MagicDamageEffect qEff = new MagicDamageEffect(calc, qList, wList, true);
		getActionItemList().add(qEff);

		ArrayList<Double> qList2 = spellInfo.getEffectList("e5");
		ArrayList<Double> qList3 = spellInfo.getEffectList("e2");
		ArrayList<Double> wList2 = spellInfo.getEffectList("f3");
		ArmorDebuffSpell qEff2 = new ArmorDebuffSpell(getKey(), calc, qList2, qList3, wList2);
		getActionItemList().add(qEff2);
		getActionItemList().add(this);
	}

	@Override
	public void cooldownComplete() {
		// Level 0 means the spell is not learned, so no armor is granted when the cooldown ends.
		if (item.getLevel() > 0) {
			getCalculator().applyEffectArmor(getKey(), getValue(eList1, item.getLevel()));
			getCalculator().refreshStats();
		}
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
		// The armor bonus is removed before refreshUsedSpell and refreshStats, so the recalculated
		// stats leave it out while the spell cools down.
		getCalculator().terminateEffectArmor(getKey());
		getCalculator().refreshUsedSpell(getKey());
		getCalculator().refreshStats();
		cooldownTimer = item.startTimer();
	}

	@Override
	public void reduceCooldownSecond(float second) {
		if (cooldownTimer != null && cooldownTimer.isCooldown()) {
			cooldownTimer.reduceCooldown(second);
		}
	}
	
	@Override
	public void refreshSpellLevel(int level) {
	  // A level change reapplies the bonus under the same key with the new level's value; at level
	  // 0 nothing is removed or applied.
	  if(level>0){
	    getCalculator().applyEffectArmor(getKey(), getValue(eList1, level));
      getCalculator().refreshStats();
	  }
	}

}
