/*
 * Implements Warwick's R. The constructor registers a magic damage heal over the a1 durations, two
 * stun effects over the e2 durations, and the action itself; a basic-attack damage effect is kept
 * only in a field. A click pays mana and starts the spell item's effect and cooldown timers. It
 * then runs that basic-attack effect through a tick timer built by startEffect.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.BasicAttackDamageSpell;
import app.spell.SturnEffect;
import app.spell.MagicDamageHealSpell;

import app.champion.SpellInfo;

public class WarwickR extends SpellAction {
	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private BasicAttackDamageSpell basicAttackEffectAction;

	public WarwickR(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.activity = activity;
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		ArrayList<Double> magicDmgValueList = spellInfo.getEffectList("e7");
		ArrayList<Double> duriationList = spellInfo.getEffectList("a1");
		String tickKey = spellInfo.getEffectLink("a1");
		// One fixed tick entry, 100, is paired with the tick key linked from a1.
		ArrayList<Double> tickList = new ArrayList<>();
		tickList.add(100d);
		MagicDamageHealSpell healSpellAction = new MagicDamageHealSpell(calculator, magicDmgValueList,
				duriationList, tickKey, tickList);
		getActionItemList().add(healSpellAction);
		ArrayList<Double> duriationList2 = spellInfo.getEffectList("e2");
		SturnEffect sturnEffect = new SturnEffect(calculator, duriationList2);
		getActionItemList().add(sturnEffect);
		// A second stun effect over the same e2 durations, built with the extra flag set to true.
		sturnEffect = new SturnEffect(calculator, duriationList2, true);
		getActionItemList().add(sturnEffect);
		ArrayList<Double> duriationList3 = new ArrayList<>();
		duriationList3.add(3d);
		basicAttackEffectAction = new BasicAttackDamageSpell(calculator, duriationList2, duriationList3);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startEffect(activity.getTimerPool());
		spellItem.startCooldown(activity.getTimerPool());
		startEffect(basicAttackEffectAction);
	}

	/**
	 * Forwards the level to the basic-attack effect, which is held in a field rather than in the
	 * action item list.
	 */
	@Override
	public void refreshSpellLevel(int level) {
		basicAttackEffectAction.refreshSpellLevel(level);
	}

	public void startEffect(SpellEffect effect) {
		SkillTimer timer = new SkillTimer();
		timer.setType(SkillTimer.TimerType.EFFECT_TICK);
		timer.setDuriation(effect.getDuriation());
		// spread the effect's value as ticks evenly over its duration
		float tick = effect.getDuriation() / (effect.getValue() + 1);
		// E.g. a duration of 3 with a value of 2 gives 3 / 3 = 1 second per tick.
		timer.setTick(tick);
		new CooldownTimer(timer, effect, activity.getTimerPool()).start();
	}
}
