/*
 * Builds a magic damage effect from e2 and a1 and a keyed move-speed reduction from e4, e3 and f2,
 * then adds this object. refreshSpellLevel applies a percent movement-speed bonus to the champion
 * under the spell key. That bonus combines a flat e1 part with an f1 part scaled by current magic
 * damage. A click deducts the level's mana cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.janna;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class SowTheWind extends SpellAction {

	private ChampionSpellItem spellItem;

	public SowTheWind(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		ArrayList<Double> e2ValueList = si.getEffectList("e2");
		// The local is named e1 but reads the a1 list, so the damage effect is given e2 values and
		// a1 values.
		ArrayList<Double> e1ValueList = si.getEffectList("a1");

		MagicDamageEffect ds = new MagicDamageEffect(calculator,
		    e2ValueList,
		    e1ValueList);
		getActionItemList().add(ds);

		ArrayList<Double> e4ValueList = si.getEffectList("e4");
		ArrayList<Double> e3ValueList = si.getEffectList("e3");
		ArrayList<Double> f2ValueList = si.getEffectList("f2");

		// The reduction effect gets the spell key and the e4, e3 and f2 lists in that order.
		OtherChampionMoveSpeedReduceEffect ca = new OtherChampionMoveSpeedReduceEffect(
		    getKey(), calculator, e4ValueList,
		    e3ValueList,
		    f2ValueList);
		getActionItemList().add(ca);

		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

	@Override
	public void refreshSpellLevel(int level) {
		// At level 0 nothing is applied, and whatever bonus was applied earlier under this key is
		// left as it was.
		if (level > 0) {
			SpellInfo spellInfo = spellItem.getChampionSpellInfo();
			ArrayList<Double> e1ValueList = spellInfo.getEffectList("e1");
			ArrayList<Double> f1ValueList = spellInfo.getEffectList("f1");
			float e1 = this.getValue(e1ValueList, level);
			float f1 = this.getValue(f1ValueList, level);
			// Percent move speed: flat part plus a part scaled by magic damage.
			float moveSpeedDelta = 1f * e1 * 0.01f;
			float moveSpeedDelta2 = 1f * f1
			    * getCalculator().getMagicDamage() * 0.01f;
			getCalculator()
			    .applyPercentMoveSpeed(
			        getKey(), moveSpeedDelta + moveSpeedDelta2);
		}
	}

}
