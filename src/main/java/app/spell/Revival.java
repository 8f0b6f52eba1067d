/*
 * Timed revival state shown on a skill slot view: start registers the revival under the key and
 * activates the view. When the duration completes, the registration is removed, the view is
 * deactivated and health is restored by the base plus the ratio times magic damage. If the battle
 * stops first, battleStopNotify removes the registration and hides the view without healing.
 */
package app.spell;

import java.util.ArrayList;

import app.battle.skillbar.SkillSlotView;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class Revival extends SpellEffect {

	private float ratio;
	/**
	 * View given at construction, switched on at start and off on stop or completion; it must not
	 * be null.
	 */
	private SkillSlotView reviveEffect; 
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	
	public Revival(String key, ChampionStatsCalculator controller, SkillSlotView viewForNotify, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
		this.reviveEffect = viewForNotify;
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		setCalculator(controller);
		setKey(key);
		
		refreshSpellLevel(0);
	}

	private float getRatio() {
		return ratio;
	}

	private void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	@Override
	public void battleStopNotify() {
		reviveEffect.setActive(false);
		getCalculator().terminateRevival(getKey());
	}

	@Override
	public void duriationComplete() {
		getCalculator().terminateRevival(getKey());
		reviveEffect.setActive(false);
		// Example: value 200, ratio 0.5 and magic damage 100 restore 250 health, computed at
		// completion time.
		getCalculator().plusHp(getValue() + getCalculator().getMagicDamage() * getRatio());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setDuriation(getValue(durationLevels, rank));
			setValue(getValue(valueLevels, rank));
			setRatio(getValue(ratioLevels, rank));
		} else {
			setDuriation(0);
			setValue(0);
			setRatio(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applyRevival(getKey());
		reviveEffect.setActive(true);
	}
}
