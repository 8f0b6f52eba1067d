/*
 * Defines a castable spell that deals magic damage and blocks a number of attacks. Both parts are
 * registered as action items in the constructor, ahead of the spell itself. Casting only spends
 * mana at the current level's cost and starts the cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.teemo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.AttackBarrierSpell;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class BlindingDart extends SpellAction {	
	private ChampionSpellItem spellItem;

	public BlindingDart(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		
		setCalculator(calculator);
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());
		
		ArrayList<Double> magicDamageList = championSpellInfo.getEffectList("e1");
		// e1 supplies the base damage and a1 the coefficient, and both go to MagicDamageEffect
		// unchanged.
		ArrayList<Double> magicCoeffList = championSpellInfo.getEffectList("a1");

		MagicDamageEffect MagicDamageEffect = new MagicDamageEffect(calculator, magicDamageList, magicCoeffList);
		getActionItemList().add(MagicDamageEffect);
		
		//공격막기
		ArrayList<Double> cntList = championSpellInfo.getEffectList("e2");
		AttackBarrierSpell AttackBarrierSpell = new AttackBarrierSpell(getKey(), calculator, cntList);
		getActionItemList().add(AttackBarrierSpell);
		
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		// The returned timer is not kept, so no cooldown reduction is handled here, and
		// refreshUsedSpell is not called.
		spellItem.startTimer();
	}

}
