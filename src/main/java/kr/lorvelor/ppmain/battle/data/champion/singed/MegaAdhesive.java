/*
 * A Singed spell that builds an OtherChampionMoveSpeedReduceEffect from the "e2" and "e1" lists
 * and adds itself after it. A click charges the level's MP cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.singed;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class MegaAdhesive extends SpellAction
{
	private ChampionSpellItem spellItem;
	
	public MegaAdhesive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();		
		
		ArrayList<Double> effectList = spellInfo.getEffectList("e2");
		// As in InsanityPotion, the "e1" list is held under the name a1List.
		ArrayList<Double> a1List = spellInfo.getEffectList("e1");
		
		// The effect is tagged with spellInfo.getKey() read directly from the item's spell info.
		OtherChampionMoveSpeedReduceEffect action1 = new OtherChampionMoveSpeedReduceEffect(spellInfo.getKey(), calculator, effectList, a1List );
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
