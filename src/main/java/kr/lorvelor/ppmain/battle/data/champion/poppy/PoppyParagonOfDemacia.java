/*
 * Runs a spell with a stack action and a percent move speed effect, both named after
 * PercentMoveSpeedEffect and sharing one duration list. When the spell level is above 0, basic
 * attacks and received damage switch the stack action off and restart a stack timer. Clicking
 * switches it on, stops that timer, charges mana and starts the slot timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentMoveSpeedEffect;
import app.spell.SpellAction;
import app.spell.SpellEffectAction;

import app.champion.SpellInfo;

public class PoppyParagonOfDemacia extends SpellAction {

	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private ArrayList<Double> duriationList;
	private CooldownTimer stackTimer;
	private SpellEffectAction ablityIncreseStackAction;

	public PoppyParagonOfDemacia(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
		this.activity = activity;
		spellItem = championSpellItem;
		setCalculator(calculator);

		SpellInfo info = championSpellItem.getChampionSpellInfo();
		setKey(info.getKey());

		// A single fixed entry of 5, not read from spell info, used by both effects and by
		// refreshSpellLevel.
		duriationList = new ArrayList<Double>();
		duriationList.add((double) 5);
		ArrayList<Double> baseSpeedList = info.getEffectList("e1");

		ablityIncreseStackAction = new SpellEffectAction(PercentMoveSpeedEffect.class.getSimpleName(), calculator, duriationList, baseSpeedList, 10);
		getActionItemList().add(ablityIncreseStackAction);

		ArrayList<Double> bonusSpeedList = info.getEffectList("e2");
		PercentMoveSpeedEffect moveSpeedEffect = new PercentMoveSpeedEffect(PercentMoveSpeedEffect.class.getSimpleName(), calculator,
				duriationList, bonusSpeedList);
		getActionItemList().add(moveSpeedEffect);

		getActionItemList().add(this);
	}

	@Override
	public void refreshSpellLevel(int spellLevel) {
		// At level 0 or below the duration is 0; otherwise it is looked up from the list for that
		// level.
		if (spellLevel > 0) {
			float value = getValue(duriationList, spellLevel);
			setDuriation(value);
		} else {
			setDuriation(0);
		}
	}

	private void startStackTimer() {
		// The timer is built only once and takes getDuriation() at that moment, so later changes
		// from refreshSpellLevel do not reach it.
		if (stackTimer == null) {
			SkillTimer timer = new SkillTimer();
			timer.setType(SkillTimer.TimerType.EFFECT_TICK);
			timer.setDuriation(getDuriation());
			stackTimer = new CooldownTimer(timer, ablityIncreseStackAction, activity.getTimerPool());
		}
		stackTimer.start();
	}

	@Override
	public void damageBasicAttackNotify(boolean isCritical) {
		if (spellItem.getLevel() > 0) {
			// Both hit handlers do the same thing: only when the spell level is above 0 do they
			// deactivate the stack action and restart its timer.
			ablityIncreseStackAction.setActive(false);
			startStackTimer();
		}
	}

	@Override
	public void receivedDamageNotify() {
		if (spellItem.getLevel() > 0) {
			ablityIncreseStackAction.setActive(false);
			startStackTimer();
		}
	}

	@Override
	public void onClick() {
		ablityIncreseStackAction.setActive(true);
		// The stack timer does not exist yet if no hit has happened since construction, hence the
		// null check.
		if (stackTimer != null) {
			stackTimer.stop();
		}
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}

}
