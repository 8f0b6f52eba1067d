/*
 * Adds bonus physical damage equal to the champion's movement speed above its base speed, times a
 * ratio that depends on champion level. The ratio comes from a value table indexed by how many
 * level thresholds the champion has reached. The constructor fills both tables before calling
 * refreshChampionLevel, which picks the ratio and applies the effect. Battle start, stat changes
 * and level refreshes reapply the effect under the class key, and battle stop terminates it.
 */
package kr.lorvelor.ppmain.battle.data.champion.hecarim;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class HecarimPassive extends SpellAction {

	private ArrayList<Double> valueList;
	private ArrayList<Integer> levelList;

	public HecarimPassive(ChampionStatsCalculator calculator) {
		// The activity and spell item are not used by this class, so null is passed for both.
		this(null, calculator, null);
	}

	// Bonus physical damage scales with the movement speed above the champion's base speed.
	private void applyEffectPassive() {
		float currentMoveSpeed = getCalculator().getMovementSpeed();
		float baseMoveSpeed = getCalculator().getChampionMovementSpeed();
		float addMoveSpeed = currentMoveSpeed - baseMoveSpeed;
		// For example, a speed of 400 against a base of 340 with a ratio of 0.20 gives 60 × 0.20 =
		// 12 bonus damage.
		float value = addMoveSpeed * getValue();
		getCalculator().applyEffectPhysicalDamage(this.getKey(), value);
	}

	// Number of level thresholds the given level has reached.
	private int getLevelIndex(int level) {
		int index = 0;
		// For level 8, the loop passes 4 and 7 and breaks at 10, giving index 2. Level 1 breaks at
		// once, giving 0. Level 18 or higher finishes the loop, giving 6.
		for (index = 0; index < levelList.size(); index++) {
			int l = levelList.get(index);
			if (level < l)
				break;
		}
		return index;
	}

	private void terminateEffectPassive() {
		getCalculator().terminateEffectPhysicalDamage(this.getKey());

	}

	@Override
	public void battleStartNotify() {
		applyEffectPassive();
	}

	@Override
	public void battleStopNotify() {
		terminateEffectPassive();
	}

	@Override
	public void refreshChampionLevel() {
		int level = getCalculator().getLevel();
		int index = getLevelIndex(level);
		// valueList has one more entry than levelList, so every index from 0 to 6 is in range.
		// Level 8 gives 0.20 and level 18 gives 0.30.
		this.setValue((float) valueList.get(index).doubleValue());
		applyEffectPassive();
	}

	@Override
	public void refreshChangedStatNotify() {
		applyEffectPassive();
	}

	public HecarimPassive(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		setKey(HecarimPassive.class.getSimpleName());

		setCalculator(calculator);

		valueList = new ArrayList<Double>();
		valueList.add(0.12);
		valueList.add(0.175);
		valueList.add(0.20);
		valueList.add(0.225);
		valueList.add(0.25);
		valueList.add(0.275);
		valueList.add(0.30);

		levelList = new ArrayList<Integer>();
		levelList.add(4);
		levelList.add(7);
		levelList.add(10);
		levelList.add(13);
		levelList.add(16);
		levelList.add(18);

		// This must come after both lists are filled, because getLevelIndex and valueList are read
		// here.
		refreshChampionLevel();
		getActionItemList().add(this);

	}
}
