/*
 * Runs a passive that, while armed, adds magic damage scaled by champion level. The next basic
 * attack spends that bonus and starts a shield worth 15% of max HP, then starts a cooldown whose
 * length depends on champion level. The passive rearms at battle start and from refreshAlways.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DefenseShield;
import app.spell.SpellAction;

public class PoppyPassive extends SpellAction {

	private CooldownTimer passiveTimer;
	private CooldownTimer cooldownTimer;

	private DefenseShield defenseShieldAction;
	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private boolean bActive;
	private ArrayList<Double> duriationList;
	private ArrayList<Integer> levelList;

	public PoppyPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
		this.activity = activity;
		spellItem = championSpellItem;
		setKey(PoppyPassive.class.getSimpleName());
		bActive = false;
		setCalculator(calculator);

		// Cooldown durations by level band are 18 below level 7, 14 from level 7 to 12 and 10 from
		// level 13 up.
		duriationList = new ArrayList<Double>();;
		duriationList.add((double)18);
		duriationList.add((double)14);
		duriationList.add((double)10);

		levelList = new ArrayList<Integer>();
		levelList.add(7);
		levelList.add(13);

		ArrayList<Double> damageList = new ArrayList<Double>();
		damageList.add((double)5);
		ArrayList<Double> percentList = new ArrayList<Double>();
		percentList.add(0.15);

		defenseShieldAction = new DefenseShield(getKey(), getCalculator(), damageList, null, percentList, "health");

		if (spellItem != null) {
			passiveTimer = spellItem.startPassiveTick(this, activity.getTimerPool());
		}
		refreshChampionLevel();
		getActionItemList().add(this);
	}

	private void applyPassive() {
		bActive = true;
		// At level 3 this adds 10 + 3 * 10 = 40 magic damage under this key.
		float addDamage = 10 + getCalculator().getLevel() * 10;
		getCalculator().applyEffectAddMagicDamage(getKey(), addDamage);
	}

	// Number of level thresholds the given champion level has reached
	private int getLevelIndex(int level){
		int index = 0;
		// Counts the thresholds passed: level 5 gives 0, level 7 gives 1, and level 13 or higher
		// gives 2, so the index always fits the three-entry duration list.
		for (; index < levelList.size(); ++index) {
			if (level < levelList.get(index)) {
				break;
			}
		}
		return index;
	}

	@Override
	public void refreshChampionLevel() {
		int index = getLevelIndex(getCalculator().getLevel());
		double duriation = duriationList.get(index);
		setDuriation((float) duriation);
		// An existing cooldown timer is resized here, so a level-up shortens later cooldowns.
		if (cooldownTimer != null) {
			cooldownTimer.setCooldown(getDuriation());
		}
	}

	@Override
	public void battleStartNotify() {
		if (spellItem != null) {
			applyPassive();
		}
	}

	private CooldownTimer startEffect(SpellEffect effect) {
		SkillTimer timer = new SkillTimer();
		timer.setType(SkillTimer.TimerType.EFFECT_TICK);
		timer.setDuriation(effect.getDuriation());
		
		CooldownTimer effectTimer = new CooldownTimer(timer, effect, activity.getTimerPool());
		effectTimer.start();
		return effectTimer;
	}

	@Override
	public void damageBasicAttackNotify(boolean bCritical) {
		if (bActive) {
			getCalculator().terminateEffectAddMagicDamage(getKey());
			// The shield value is recomputed at each trigger and replaces the 5 set at
			// construction; 1000 max HP gives 150.
			defenseShieldAction.setValue(getCalculator().getMaxHp() * 0.15f);
			startEffect(defenseShieldAction);
			bActive = false;

			if (cooldownTimer != null) {
				cooldownTimer.start();
			} else {
				// The cooldown timer is created on first use with the current duration and reused
				// after that.
				cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), getDuriation());
			}
			passiveTimer.restart();
		}
	}

	@Override
	public void refreshAlways(float deltaTime) {
		// The passive rearms only when it is inactive and the passed deltaTime exceeds the current
		// duration, for example above 18 before level 7.
		if (deltaTime > getDuriation() && !bActive) {
			applyPassive();
		}
	}
}
