/*
 * Builds a castable spell that pairs a health-type shield with a flat armor bonus. The constructor
 * registers a DefenseShield ahead of the spell itself, with its amounts taken from e2 scaled
 * through getDivideValueList by 100 and its duration from e3. Whenever the level changes to above
 * 0, the armor bonus is recomputed from the champion's current armor and reapplied under the spell
 * key, and battleStopNotify removes it by that same key.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.DefenseShield;

import app.champion.SpellInfo;

public class TaricW extends SpellAction {
	private ChampionSpellItem spellItem;
	private ArrayList<Double> armorList; //추가된 방어구 양
	private CooldownTimer cooldownTimer;
	
	public TaricW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());
		armorList = championSpellInfo.getEffectList("f1");
		
		ArrayList<Double> duriation = championSpellInfo.getEffectList("e3");
		ArrayList<Double> shieldList = getDivideValueList(championSpellInfo.getEffectList("e2"), 100);
		
		DefenseShield defenseShield = new DefenseShield(getKey(), getCalculator(), duriation, null, shieldList, "health");
		getActionItemList().add(defenseShield);

		getActionItemList().add(this);
	}
	
	@Override
	public void battleStopNotify() {
		// Removes the armor bonus that refreshSpellLevel applied, using the spell key as the
		// handle.
		getCalculator().terminateEffectArmor(getKey());
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        
		// Unlike TaricR, the timer is started with no explicit length.
		cooldownTimer = spellItem.startTimer();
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
			setValue(getValue(armorList, spellLevel));
			
			// Scales the current armor by the level's f1 value, so 0.12 with 100 armor applies
			// 12.0.
			float armor = getValue() * getCalculator().getArmor();
			getCalculator().applyEffectArmor(getKey(), armor);

			// At level 0 this whole block is skipped, so nothing is applied or removed.
			getCalculator().refreshStats();
		}
	}

}
