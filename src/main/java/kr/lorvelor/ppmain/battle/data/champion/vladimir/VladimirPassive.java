/*
 * Implements Vladimir's passive as a stat effect filed under the class's simple name. From the
 * calculator's max HP, current HP and magic damage it derives a magic damage bonus and an HP
 * increase. Battle start and each stat change clear the keyed values and recompute them, while
 * battle stop just clears them.
 */
package kr.lorvelor.ppmain.battle.data.champion.vladimir;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class VladimirPassive extends SpellAction {
	private float percentHp;
	private float percentMagicDamage;

	/**
	 * Delegates with a null activity and spell item; the full constructor reads neither.
	 */
	public VladimirPassive(ChampionStatsCalculator calculator) {
		this(null, calculator, null);
	}

	public VladimirPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		setKey(VladimirPassive.class.getSimpleName());
		setCalculator(calculator);
		setPercentHp(0.025f);
		setPercentMagicDamage(1.4f);
		getActionItemList().add(this);
	}

	/**
	 * Example: max HP 1000 and current HP 600 leave 400 missing HP, and 400 x 0.025 gives 10 magic
	 * damage; 50 magic damage x 1.4 gives an HP increase of 70.
	 */
	private void applyEffectPassive() {
		float maxHp = getCalculator().getCalcMaxHp();
		float currentHp = getCalculator().getChampionHp();
		float hpDiff = maxHp - currentHp;
		float magicDamage = getCalculator().getMagicDamage();
		float magicRate = hpDiff * getPercentHp();
		float magicDamageRate = magicDamage * getPercentMagicDamage();
		getCalculator().applyEffectMagicDamage(getKey(), magicRate);
		getCalculator().applyEffectHpIncrease(getKey(), magicDamageRate);
	}

	private void terminateEffectPassive() {
		getCalculator().terminateEffectMagicDamage(getKey());
		getCalculator().terminateEffectHpIncrease(getKey());
	}

	@Override
	public void battleStartNotify() {
		// Clears the values filed under this key before computing and applying new ones from the
		// current stats.
		terminateEffectPassive();
		applyEffectPassive();
	}

	@Override
	public void battleStopNotify() {
		terminateEffectPassive();
	}

	public float getPercentHp() {
		return percentHp;
	}

	public float getPercentMagicDamage() {
		return percentMagicDamage;
	}

	@Override
	public void refreshChangedStatNotify() {
		terminateEffectPassive();
		applyEffectPassive();
	}

	public void setPercentHp(float percentHp) {
		this.percentHp = percentHp;
	}

	public void setPercentMagicDamage(float percentMagicDamage) {
		this.percentMagicDamage = percentMagicDamage;
	}
}
