/*
 * Keeps a Ryze MP-per-second effect in step with the current stats. On battle start and on each
 * stat change, the effect stored under this key is removed and then applied again at a freshly
 * computed rate. On battle stop it is only removed. Both constructors give a ratio of 0.0005 and
 * ignore the activity and the spell item.
 */
package kr.lorvelor.ppmain.battle.data.champion.ryze;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class RyzePassive extends SpellAction
{
	private float percentManaRatio;

	public RyzePassive(ChampionStatsCalculator calculator)
	{
		this(null, calculator, null);
	}
	public RyzePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem )
	{
		this.setKey(RyzePassive.class.getSimpleName());
		this.setCalculator(calculator);
		this.setMaxManaRatio(0.0005f);
		this.getActionItemList().add(this);
	}

	// MP increase scales with max MP and magic damage
	private void applyEffectPassive()
	{
		// For example, 1000 max MP and 50 magic damage at ratio 0.0005 give 1000 × 50 × 0.0005 =
		// 25 MP per second.
		float mpIncreasePerSecond = getCalculator().getMaxMp() * getCalculator().getMagicDamage() * this.getPercentManaRatio();
		this.getCalculator().applyEffectMpIncrease(this.getKey(), mpIncreasePerSecond);
	}

	private void terminateEffectPassive()
	{
		this.getCalculator().terminateEffectMpIncrease(this.getKey());
	}

	@Override
	public void battleStartNotify() 
	{
		terminateEffectPassive();
		applyEffectPassive();
	}

	@Override
	public void battleStopNotify()
	{
		terminateEffectPassive();
	}

	public float getPercentManaRatio() {
		return percentManaRatio;
	}
	
	@Override
	public void refreshChangedStatNotify() {
		terminateEffectPassive();
		applyEffectPassive();
	}
	/**
	 * Writes percentManaRatio, the factor that getPercentManaRatio returns and that
	 * applyEffectPassive multiplies in.
	 */
	public void setMaxManaRatio(float percentManaRatio) {
		this.percentManaRatio = percentManaRatio;
	}
}
