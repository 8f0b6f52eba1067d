/*
 * Sets up a castable spell whose action list holds an invincibility effect followed by the spell
 * itself. Casting spends mana at the current level's cost, marks the key as used and starts a
 * cooldown whose length is the level-dependent value that refreshSpellLevel keeps up to date.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.InvincibilityEffect;

import app.champion.SpellInfo;

public class TaricR extends SpellAction {
	private ChampionSpellItem spellItem;
	private ArrayList<Double> duriationList;
	/**
	 * Null until the first cast, so reduceCooldownSecond ignores calls until then.
	 */
	private CooldownTimer cooldownTimer;
	
	public TaricR(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());
		// Only the e4 list is kept as a field; refreshSpellLevel turns it into the value handed to
		// startTimer on cast, while e5 goes to the invincibility effect.
		duriationList = championSpellInfo.getEffectList("e4");
		
		ArrayList<Double> duriation = championSpellInfo.getEffectList("e5");
		
		InvincibilityEffect InvincibilityEffect = new InvincibilityEffect(getKey(), calculator, spellItem, duriation);
		getActionItemList().add(InvincibilityEffect);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        
		cooldownTimer = spellItem.startTimer(getValue());
	}

	@Override
	public void reduceCooldownSecond(float value) {
		if(cooldownTimer != null) {
			if(cooldownTimer.isCooldown()) {
				cooldownTimer.reduceCooldown(value);
			}
		}
	}

	@Override
	public void refreshSpellLevel(int spellLevel) {
		if(spellLevel > 0) {
			setValue(getValue(duriationList, spellLevel));
		} else {
			// At level 0 the stored value is cleared to 0 instead of being read from the list.
			setValue(0);
		}
	}

}
