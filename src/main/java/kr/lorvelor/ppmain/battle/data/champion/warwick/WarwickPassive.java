/*
 * Warwick's passive keeps its bonus damage as the action's value, recomputed from the champion
 * level. It returns itself as its action item, so Warwick's basic attack can look it up through
 * the calculator and read that damage.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class WarwickPassive extends SpellAction {
	public WarwickPassive(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		setKey(WarwickPassive.class.getSimpleName());
		setCalculator(calculator);
		refreshChampionLevel();
		getActionItemList().add(this);
	}

	/**
	 * Linear in level: level 1 gives 10, and level 5 gives 18.
	 */
	private float getDamage(int level) {
		return 8 + 2 * level;
	}

	@Override
	public SpellEffect getActionItem() {
		return this;
	}

	public float getPassiveDamage() {
		return getValue();
	}

	@Override
	public void refreshChampionLevel() {
		setValue(getDamage(getCalculator().getLevel()));
	}
}
