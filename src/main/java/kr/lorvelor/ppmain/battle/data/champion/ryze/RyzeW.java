/*
 * Builds a Ryze spell whose ManaScaledMagicSpell reads the "e2" effect list together with "a1" and
 * "f1", and adds itself to the action list after that effect. A click charges the level's MP cost,
 * reports its key through refreshUsedSpell and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.ryze;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.ManaScaledMagicSpell;

import app.champion.SpellInfo;

public class RyzeW extends SpellAction
{
	private ChampionSpellItem spellItem;

	public RyzeW(BattleActivity activity ,ChampionStatsCalculator calculator, ChampionSpellItem spellItem )
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		this.setKey(spellItem.getChampionSpellInfo().getKey());
		
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		// Takes "e2" where RyzeE and RyzeQWrapper take "e1". The scaling lists stay the same.
		ArrayList<Double> effectList = spellInfo.getEffectList("e2");
		ArrayList<Double> a1List = spellInfo.getEffectList("a1");
		ArrayList<Double> f1List = spellInfo.getEffectList("f1");
		
		ManaScaledMagicSpell action1 = new ManaScaledMagicSpell(calculator , effectList , a1List , f1List ); 
		this.getActionItemList().add(action1);
		
		this.getActionItemList().add(this);
	}

	@Override
	public void onClick()
	{
		this.getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		// RyzeQWrapper zeroes its running cooldown when the reported key equals the class name
		// RyzeW.
		this.getCalculator().refreshUsedSpell(this.getKey());
		spellItem.startTimer();
	}
}
