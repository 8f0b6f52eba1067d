/*
 * Builds a Ryze spell from its ChampionSpellItem. The constructor turns the "e1", "a1" and "f1"
 * effect lists into a ManaScaledMagicSpell and then adds itself to the action list after that
 * effect. A click charges the MP cost for the item's level, reports this spell's key to the shared
 * calculator and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.ryze;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.ManaScaledMagicSpell;

import app.champion.SpellInfo;

public class RyzeE extends SpellAction
{
	private ChampionSpellItem spellItem;

	public RyzeE(BattleActivity activity , ChampionStatsCalculator calculator, ChampionSpellItem spellItem )
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		this.setKey(spellItem.getChampionSpellInfo().getKey());
		
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		ArrayList<Double> effectList = spellInfo.getEffectList("e1");
       
		ArrayList<Double> a1List = spellInfo.getEffectList("a1");
		ArrayList<Double> f1List = spellInfo.getEffectList("f1");
		ManaScaledMagicSpell action1 = new ManaScaledMagicSpell(calculator , effectList , a1List , f1List);
		this.getActionItemList().add(action1);
		
		this.getActionItemList().add(this);
	}

	@Override
	public void onClick()
	{
		this.getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel())); 
		// Reporting the key lets other actions react to this spell being used. RyzeQWrapper
		// compares the key it receives with the class name RyzeE.
		this.getCalculator().refreshUsedSpell(this.getKey());
		spellItem.startTimer();
	}
}
