/*
 * Builds a timed magic damage-over-time spell. The constructor makes a DotDamageAction from the
 * spell's "e1" per-second values and "a1" ratios over a fixed duration, and registers it before
 * this action in the action item list. A click spends mana for the current spell level, starts the
 * spell item's effect, and starts a cooldown that begins after the duration; both calls pass a 1.5
 * factor.
 */
package kr.lorvelor.ppmain.battle.data.champion.fiddlesticks;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;

import app.champion.SpellInfo;

//============================================================================================
//
//			마법데미지/sec
//
//============================================================================================
public class Crowstorm extends SpellAction {

    private BattleActivity activity;
    private ChampionSpellItem spellItem;
    /**
     * Holds one entry, 5.0 seconds. The same list object goes to the damage action and is read
     * again in onClick.
     */
    private ArrayList<Double> duriationList;

    public Crowstorm(final BattleActivity activity,
                     final ChampionStatsCalculator calculator,
                     final ChampionSpellItem spellItem) {

        this.activity = activity;
        this.spellItem = spellItem;

        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        duriationList = new ArrayList<>();
        duriationList.add(5.0);

        final ArrayList<Double> damagePerSecond = championSpellInfo.getEffectList("e1");
        final ArrayList<Double> levelRatioList = championSpellInfo.getEffectList("a1");

        final DotDamageAction magicDamagePerSecond = new DotDamageAction(calculator,
                spellItem, duriationList, damagePerSecond, levelRatioList, true, true);
        getActionItemList().add(magicDamagePerSecond);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().
                getCost(spellItem.getLevel()));

        spellItem.startEffect(activity.getTimerPool(), 1.5f);

        // The cooldown length is read from the same list the damage action runs over, so the two
        // stay in step.
        spellItem.startCooldown(activity.getTimerPool(),
                SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, spellItem.getLevel()), 1.5f);
    }
}
