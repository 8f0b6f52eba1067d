/*
 * Implements a passive spell with two parts. During a battle it adds a flat magic damage bonus to
 * the champion, and on basic attacks it runs a 4-second damage-over-time action through a timer.
 * battleStartNotify and battleStopNotify switch the bonus and the item's active display on and
 * off. refreshSpellLevel reapplies the bonus only while battleRunning is true. The timer is
 * created on the first qualifying attack and reused after that.
 */
package kr.lorvelor.ppmain.battle.data.champion.teemo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class ToxicShot extends SpellAction {
	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	
	private DotDamageAction magicDamagePerSecond;
	private CooldownTimer timerItem;
	/**
	 * Set on battle start and cleared on stop, so level changes outside a battle apply no bonus.
	 */
	private boolean battleRunning;
	
	public ToxicShot(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.activity = activity;
		this.spellItem = spellItem;
		
		setCalculator(calculator);
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());

		//지속시간
		ArrayList<Double> duriation = new ArrayList<Double>();
		duriation.add(4.0);
		ArrayList<Double> dotDamageList = championSpellInfo.getEffectList("e1");
		ArrayList<Double> coeffList = championSpellInfo.getEffectList("a2");
		
		magicDamagePerSecond = new DotDamageAction(calculator, spellItem, duriation, dotDamageList, coeffList, false, false, false);
		getActionItemList().add(magicDamagePerSecond);
		
		getActionItemList().add(this);
	}
	
	private void spellOn(int spellLevel) {
		// At level 0 nothing is applied and setActive is not called.
		if(spellLevel > 0) {
			SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
			
			//마법 피해
			ArrayList<Double> magicDamageList = championSpellInfo.getEffectList("e3");
			ArrayList<Double> magicPowerCoeffList = championSpellInfo.getEffectList("a1");
			
			float defaultMagicDamage = getValue(magicDamageList, spellLevel);
			float magicPowerDamage = getCalculator().getMagicDamage() * getValue(magicPowerCoeffList, spellLevel);
			// For example, a base of 20.0 with 50 magic damage and a coefficient of 0.3 gives
			// 35.0.
			float totalMagicDamage = defaultMagicDamage + magicPowerDamage; 
			// Applied under the spell key at battle start and on every level refresh during a
			// battle, and removed by that key in battleStopNotify.
			getCalculator().applyEffectAddMagicDamage(getKey(), totalMagicDamage);
			
			spellItem.setActive(true);
		}
	}
	
	@Override
	public void battleStartNotify() {
		battleRunning = true;
		spellOn(spellItem.getLevel());
	}
	
	@Override
	public void battleStopNotify() {
		battleRunning = false;
		getCalculator().terminateEffectAddMagicDamage(getKey());
		spellItem.setActive(false);
	}

	@Override
	public void damageBasicAttackNotify(boolean isBasicAttack) {
		// The parameter is not read. On any call with a learned spell, the stored timer is
		// restarted, or created on the first call, so later hits reuse that one timer instead of
		// making another.
		if(spellItem.getLevel() > 0) {
			if(timerItem != null) {
				timerItem.start();
			} else {
				timerItem = startEffectItem(magicDamagePerSecond);
			}
		}
	}
	
	@Override
	public void refreshSpellLevel(int spellLevel) {
		if(battleRunning) {
			spellOn(spellLevel);
		}
	}
	
	/**
	 * Wraps the effect in an EFFECT_TICK timer whose length is read from the effect once, at
	 * creation. It then starts the timer on the activity's timer pool and returns it.
	 */
	public CooldownTimer startEffectItem(SpellEffect effect) {
		SkillTimer timer = new SkillTimer();
		timer.setType(SkillTimer.TimerType.EFFECT_TICK);
		timer.setDuriation(effect.getDuriation());
		
		CooldownTimer timerItem = new CooldownTimer(timer, effect, activity.getTimerPool());
		timerItem.start();
		
		return timerItem;
	}
}
