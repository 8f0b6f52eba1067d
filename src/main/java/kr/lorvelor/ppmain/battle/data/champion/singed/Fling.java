/*
 * A Singed spell that feeds the "e1", "a1" and "e3" effect lists into a PercentHpMagicDamageEffect
 * tagged with its key, then adds itself to the action list. A click charges the level's MP cost
 * and starts the item's timer. It does not report its key to the calculator.
 */
package kr.lorvelor.ppmain.battle.data.champion.singed;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentHpMagicDamageEffect;

import app.champion.SpellInfo;

public class Fling extends SpellAction
{
	private ChampionSpellItem spellItem;
	
	public Fling(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) 
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();	
		
		// The key has to be set here, before the effect is built, because the effect receives
		// getKey().
		this.setKey(spellInfo.getKey());
		
		ArrayList<Double> effectList = spellInfo.getEffectList("e1");
		ArrayList<Double> a1List = spellInfo.getEffectList("a1");
		ArrayList<Double> thirdList = spellInfo.getEffectList("e3");
		
		PercentHpMagicDamageEffect action1 = new PercentHpMagicDamageEffect(this.getKey(), calculator, effectList, a1List, thirdList );
		this.getActionItemList().add(action1);
		
		this.getActionItemList().add(this);
	}

	@Override
	public void onClick()
	{
		this.getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel())); 	
		spellItem.startTimer();
	}
}
