/*
 * Wraps a Ryze spell whose cooldown can be cut short. The constructor builds a
 * ManaScaledMagicSpell from the "e1", "a1" and "f1" lists and adds itself after it. onClick
 * charges MP, reports its key and keeps the CooldownTimer that startTimer returns.
 * refreshUsedSpell later uses that stored timer to zero a running cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.ryze;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.ManaScaledMagicSpell;

import app.champion.SpellInfo;

public class RyzeQWrapper extends SpellAction 
{
	private ChampionSpellItem spellItem;
	/**
	 * Null until the first click, so any reset that arrives before then has nothing to act on.
	 */
	private CooldownTimer cooldownTimer;
	
	public RyzeQWrapper(BattleActivity activity ,ChampionStatsCalculator calculator, ChampionSpellItem spellItem )
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		this.setKey(spellItem.getChampionSpellInfo().getKey());
		
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		ArrayList<Double> effectList = spellInfo.getEffectList("e1");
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
		this.getCalculator().refreshUsedSpell(this.getKey());
		this.cooldownTimer = spellItem.startTimer();
	}
	// Using W or E resets the running cooldown
	@Override
	public void refreshUsedSpell(String usedKey)
	{
		// A null key never triggers a reset. Keys are matched against the simple class names RyzeW
		// and RyzeE.
		if(usedKey != null  && (usedKey.equals(RyzeW.class.getSimpleName()) || usedKey.equals(RyzeE.class.getSimpleName()))){
			// Only a cooldown that is still running is set to 0. A timer that has finished, or was
			// never started, is left alone.
			if(this.cooldownTimer != null && this.cooldownTimer.isCooldown())
				this.cooldownTimer.setCooldown(0);
		}
	}
}
