/*
 * Adds an EffectSpellBlock and an ArmorBuffSpell under the spell key, both sharing the e5 and e3
 * lists. It then counts basic attacks itself. The second counted attack applies bonus magic damage
 * equal to the level value plus magic damage times the level ratio. The next attack removes the
 * bonus and resets the count. refreshSpellLevel sets the value and ratio from the e1 and a1 lists,
 * battle stop clears the count and bonus, and a click charges mana and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.jax;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.EffectSpellBlock;
import app.spell.ArmorBuffSpell;

import app.champion.SpellInfo;

public class JaxRelentlessAssault extends SpellAction {

	private ChampionSpellItem spellItem;

	/**
	 * Counts basic attacks since the last reset, moving through 0, 1, 2 and then back to 0 on the
	 * third.
	 */
	private int refCount;

	private ArrayList<Double> valueList;
	private ArrayList<Double> ratioList;
	private float ratio;

	@Override
	public void battleStopNotify() {
		// Resetting here makes the next battle start counting from zero with no bonus left
		// applied.
		refCount = 0;
		String effectKey = getKey();
		getCalculator().terminateEffectAddMagicDamage(effectKey);
	}

	// Every second basic attack gets bonus magic damage; the next one resets the count.
	@Override
	public void damageBasicAttackNotify(boolean bDamage) {
		int level = spellItem.getLevel();
		// At spell level 0, attacks are not counted at all.
		if (level > 0) {
			int currentValue = this.refCount + 1;
			this.refCount = currentValue;

			// Tracing from 0: attack 1 counts 1, attack 2 applies the bonus, attack 3 removes it
			// and resets to 0, and attack 4 counts 1 again. The bonus therefore lands on attacks
			// 2, 5, 8 and so on.
			if (currentValue == 2) {
				// For example, a value of 40 plus magic damage 100 times a ratio of 0.6 gives 100.
				float selfDamage = this.getValue()
				    + getCalculator().getMagicDamage() * this.getRatio();
				String effectKey = getKey();
				getCalculator().applyEffectAddMagicDamage(effectKey, selfDamage);
			} else if (currentValue > 2) {
				this.refCount = 0;
				String effectKey = this.getKey();
				getCalculator().terminateEffectAddMagicDamage(effectKey);
			}
		}
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			float selfValue = this.getValue(valueList, level);
			this.setValue(selfValue);
			float selfRatio = this.getValue(ratioList, level);
			this.setRatio(selfRatio);
		} else {
			// At level 0, the value and ratio are both zeroed, so the bonus computed in
			// damageBasicAttackNotify would be 0.
			this.setValue(0);
			this.setRatio(0);
		}
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public JaxRelentlessAssault(
	    BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		valueList = si.getEffectList("e1");
		ratioList = si.getEffectList("a1");

		ArrayList<Double> e5ValueList = si.getEffectList("e5");
		ArrayList<Double> e3ValueList = si.getEffectList("e3");
		ArrayList<Double> f2ValueList = si.getEffectList("f2");

		EffectSpellBlock ct = new EffectSpellBlock(
		    getKey(), calculator, e5ValueList,
		    e3ValueList,
		    f2ValueList);
		getActionItemList().add(ct);

		// The armor buff reuses e5 and e3 from the spell-block effect but takes f1 where that
		// effect takes f2.
		ArrayList<Double> f1ValueList = si.getEffectList("f1");
		ArmorBuffSpell ds = new ArmorBuffSpell(
		    getKey(), calculator,
		    e5ValueList,
		    e3ValueList,
		    f1ValueList);
		getActionItemList().add(ds);

		// This object is added after both nested effects, so it is the last entry.
		getActionItemList().add(this);

		refCount = 0;

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
