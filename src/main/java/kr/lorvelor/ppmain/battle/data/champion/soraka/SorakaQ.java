/*
 * Assembles a spell action whose effect list holds a scaled magic damage effect from e1 and a1
 * with a 1.5 factor, a movement speed reduction on the other champion, then the spell itself.
 * Clicking charges mana and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.soraka;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.ScaledMagicDamageEffect;
import app.spell.SpellAction;

public class SorakaQ extends SpellAction {
	private ChampionSpellItem item;

	public SorakaQ(BattleActivity battleActivity, ChampionStatsCalculator calc, ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);

		SpellInfo info = item.getChampionSpellInfo();
		setKey(info.getKey());
		ArrayList<Double> eList = info.getEffectList("e1");
		ArrayList<Double> aList = info.getEffectList("a1");
		// The key is already set above, so getKey() hands this spell's key to the effect.
		ScaledMagicDamageEffect eff = new ScaledMagicDamageEffect(getKey(), calc, eList, aList, 1.5f);
		getActionItemList().add(eff);
		ArrayList<Double> eList1 = info.getEffectList("e3");
		// The slow's first list is a fixed single value of 2, while its second list comes from e3
		// in the spell data.
		ArrayList<Double> eList2 = new ArrayList<Double>();
		eList2.add(2d);
		OtherChampionMoveSpeedReduceEffect eff2 = new OtherChampionMoveSpeedReduceEffect(getKey(),calc,eList2,eList1);
		getActionItemList().add(eff2);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// Mana cost is resolved for the item's level at the moment of the click, before the timer
		// starts.
		getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
		item.startTimer();
	}

}
