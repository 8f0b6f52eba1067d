/*
 * Manages a charge-based spell holding up to three uses. The constructor registers a slow and a
 * damage-over-time action that share one fixed 4-second duration list. It then shows the full
 * charge count and starts a passive tick timer on the activity's timer pool. Each cast spends mana
 * and one charge, and refreshAlways gives a charge back once the round time exceeds the recharge
 * length read from e7.
 */
package kr.lorvelor.ppmain.battle.data.champion.teemo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class TeemoRCast extends SpellAction {
	private static final int MAX_R_COUNT = 3;
	private float rDuriation;
	private ChampionSpellItem spellItem;
	private CooldownTimer rTimer;
	private int rCount;
	
	public TeemoRCast(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		
		setCalculator(calculator);
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());

		//이동력 감소
		ArrayList<Double> reduceMoveSpeedDuriationList = new ArrayList<Double>();
		reduceMoveSpeedDuriationList.add(4.0);
		ArrayList<Double> reduceMoveSpeedList = championSpellInfo.getEffectList("e2");
		
		OtherChampionMoveSpeedReduceEffect ReduceMoveSpeedEffect = new OtherChampionMoveSpeedReduceEffect(getKey(), calculator, reduceMoveSpeedDuriationList, reduceMoveSpeedList);
		getActionItemList().add(ReduceMoveSpeedEffect);
		
		//도트 데미지
		ArrayList<Double> dotDamageList = getDivideValueList(championSpellInfo.getEffectList("e1"), 4);
		// The damage and coefficient lists are both scaled through getDivideValueList by 4 before
		// reaching the damage-over-time action.
		ArrayList<Double> coeffList = getDivideValueList(championSpellInfo.getEffectList("a1"), 4);

		DotDamageAction DotDamageEffect = new DotDamageAction(calculator, spellItem, reduceMoveSpeedDuriationList, dotDamageList, coeffList, false, false);
		getActionItemList().add(DotDamageEffect);
		
		rCount = MAX_R_COUNT;
		spellItem.setUseCount(rCount);
		rTimer = spellItem.startPassiveTick(this, activity.getTimerPool());
		
		getActionItemList().add(this);
	}
	
	public float getRDuriation() {
		return rDuriation;
	}

	@Override
	public void onClick() {
		if(rCount > 0) {
			getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
			spellItem.startTimer();
			
			// The recharge timer restarts only when a full stock is spent, so a recharge already
			// under way is not reset. Casting at 3 restarts it and drops to 2, while casting again
			// at 2 only drops to 1.
			if(rCount == MAX_R_COUNT) {
				rTimer.restart();
			}
			
			rCount--;
			spellItem.setUseCount(rCount);
		}
	}
	
	@Override
	public void refreshAlways(float roundTime) {
		// Adds back at most one charge per call and restarts the timer for the next one. At level
		// 0 rDuriation is 0, so any positive round time passes the check.
		if(roundTime > getRDuriation() && rCount < MAX_R_COUNT) {
			rTimer.restart();
			rCount++;
			spellItem.setUseCount(rCount);
		}
	}

	@Override
	public void refreshSpellLevel(int spellLevel) {
		if(spellLevel > 0) {
			setRDuriation(getValue(spellItem.getChampionSpellInfo().getEffectList("e7"), spellLevel));
		} else {
			setRDuriation(0);
		}
	}
	
	public void setRDuriation(float rDuriation) {
		this.rDuriation = rDuriation;
	}

}
