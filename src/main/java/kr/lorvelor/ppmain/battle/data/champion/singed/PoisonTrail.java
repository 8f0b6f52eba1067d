/*
 * A Singed toggle spell. The first click marks the item active, starts an always-ticking
 * CooldownTimer that drives the MagicDamageAction, and starts the item's cooldown from the
 * activity's timer pool. A second click, or the battle stopping, goes through activeStop, which
 * clears the flag and stops that timer. The damage action is kept in a field because both the
 * action list and startActiveItem use it.
 */
package kr.lorvelor.ppmain.battle.data.champion.singed;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageAction;

import app.champion.SpellInfo;

public class PoisonTrail extends SpellAction
{
	private BattleActivity activity;
	/**
	 * The ticking timer from the last activation. It is null before the first click, so activeStop
	 * checks for null.
	 */
	private CooldownTimer timerItem;
	private ChampionSpellItem spellItem;
	private MagicDamageAction magicDamageAction;
	
	public PoisonTrail(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
	{
		this.activity = activity;
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();	
		
		this.setKey(spellInfo.getKey());
		
		ArrayList<Double> effectList = spellInfo.getEffectList("e1");
		ArrayList<Double> a1List = spellInfo.getEffectList("a1");
		
		this.magicDamageAction = new MagicDamageAction(this.getKey(), calculator, spellItem, effectList, a1List);
		this.getActionItemList().add(magicDamageAction);
		
		this.getActionItemList().add(this);
	}
	
	@Override
	public void activeStop()
	{
		spellItem.setActive(false);
		
		if(this.timerItem != null)
		{
			this.timerItem.stop();
		}
	}
	
	@Override
	public void battleStopNotify()
	{
		activeStop();
	}
	
	@Override
	public void onClick() 
	{
		// Unlike the other spells, no MP is charged in either branch.
		if(spellItem.isActive() == false )
		{
			spellItem.setActive(true);
			this.timerItem = startActiveItem(magicDamageAction);
			spellItem.startCooldown(activity.getTimerPool());
		}
		else
		{
			activeStop();
			// Turning the spell off also restarts the cooldown, so both branches end by starting
			// it.
			spellItem.startCooldown(activity.getTimerPool());
		}
	}
	public CooldownTimer startActiveItem(SpellEffect action)
	{
		SkillTimer info = new SkillTimer();
		// ALWAYS_TICK, with the action's own duration, so the damage keeps ticking until the timer
		// runs out or activeStop stops it.
		info.setType(SkillTimer.TimerType.ALWAYS_TICK);
		
		info.setDuriation(action.getDuriation());
		
		CooldownTimer timerItem = new CooldownTimer(info, action, activity.getTimerPool()); 
		
		timerItem.start();
		
		return timerItem;
	}
}
