/*
 * Gives a fixed armour and spell-block bonus under the class-name key. The bonus is applied at
 * construction, on each champion-level refresh and on battle start, and it is withdrawn on battle
 * stop. Both constructors ignore the activity and the spell item.
 */
package kr.lorvelor.ppmain.battle.data.champion.shyvana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class ShyvanaPassive extends SpellAction
{
	private ArrayList<Integer> levelList;
	private ArrayList<Double> valueList;
	
	public ShyvanaPassive(ChampionStatsCalculator calculator)
	{
		this(null, calculator, null);
	}

	public ShyvanaPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem )
	{
		this.setKey(ShyvanaPassive.class.getSimpleName());
		this.setCalculator(calculator);
		
		// Must run before refreshChampionLevel on the next line, which applies getValue() straight
		// away.
		this.setValue(5f);
		this.refreshChampionLevel();
		
		this.getActionItemList().add(this);
	}

	@Override
	public void refreshChampionLevel()
	{
		// Applies the same value again without terminating first. The champion level itself is
		// never read.
		this.getCalculator().applyEffectArmorAndSpellBlock(this.getKey(), this.getValue());
	}
	
	@Override
	public void battleStartNotify()
	{
		this.getCalculator().applyEffectArmorAndSpellBlock(this.getKey(), this.getValue());
	}
	@Override
	public void battleStopNotify()
	{
		this.getCalculator().terminateEffectArmorAndSpellBlock(this.getKey());
	}
}
