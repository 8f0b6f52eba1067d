/*
 * Xin Zhao's basic attack counts the clicks made during a battle. Every third click heals and adds
 * a bonus equal to physical damage times a level-scaled value. Each click deals the attack and
 * starts its cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class BasicAttackAction extends SpellAction {
	private static final int MAX_COUNT = 3;
	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private int attackCount;
	private ArrayList<Double> valueList;
	private ArrayList<Integer> levelList;

	public BasicAttackAction(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		this.activity = activity;
		this.spellItem = spellItem;
		setCalculator(calculator);
		attackCount = 0;
		valueList = new ArrayList<>();
		valueList.add(0.2d);
		valueList.add(0.4d);
		valueList.add(0.6d);
		valueList.add(0.8d);
		levelList = new ArrayList<>();
		levelList.add(6);
		levelList.add(11);
		levelList.add(16);
		getActionItemList().add(this);
	}

	/**
	 * Counts the thresholds at or below the level: level 5 gives 0, level 10 gives 1, and level 16
	 * or above gives 3, which is always a valid index into the four values.
	 */
	private int getLevelIndex(int level) {
		int i = 0;
		for (; i < levelList.size() && level >= levelList.get(i); i++)
			;
		return i;
	}

	@Override
	public void onClick() {
		if (activity.isStartBattle()) {
			float damage = 0f;
			attackCount++;
			// Example: on the third hit at level 10 with 100 physical and 0 magic damage, the heal
			// is 30 + 10 = 40, and 100 x 0.4 = 40 is added for 140 damage.
			if (attackCount == MAX_COUNT) {
				attackCount = 0;
				float level = getCalculator().getLevel();
				float plusHp = 3 * level + 0.1f * getCalculator().getPhysicalDamage()
						+ 0.4f * getCalculator().getMagicDamage();
				getCalculator().plusHp(plusHp);
				damage = getCalculator().getPhysicalDamage() * getValue();
			}
			getCalculator().applyBasicAttackDamage(getCalculator().getPhysicalDamage() + damage);
			spellItem.startCooldown(activity.getTimerPool());
		}
	}

	@Override
	public void refreshChampionLevel() {
		int level = getCalculator().getLevel();
		int index = getLevelIndex(level);
		setValue(valueList.get(index).floatValue());
	}
}
