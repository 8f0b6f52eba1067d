/*
 * Sets up a spell that deals damage around the champion over time, built from the spell's "e1",
 * "e2", "f1", "f2" and "e4" effect lists. The constructor registers a DamageAroundOverTime and
 * then this action, and caches a duration value. A click starts the spell effect and a cooldown
 * that begins after that duration, and spends no mana.
 */
package kr.lorvelor.ppmain.battle.data.champion.garen;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DamageAroundOverTime;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class GarenE extends SpellAction {
    private ChampionSpellItem spellItem;
    private BattleActivity activity;

    /**
     * Read once from the first entry of the "e2" list, so the same value is used at every spell
     * level.
     */
    private float duriationVal;

    public GarenE(final BattleActivity activity,
                  final ChampionStatsCalculator calculator,
                  final ChampionSpellItem spellItem) {

        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        final ArrayList<Double> valuePerSecond =  championSpellInfo.getEffectList("e1");
        final ArrayList<Double> slowEffectRatioList =  championSpellInfo.getEffectList("e2");
        final ArrayList<Double> adLevelRatioList =  championSpellInfo.getEffectList("f1");
        final ArrayList<Double> apLevelRatioList =  championSpellInfo.getEffectList("f2");
        final ArrayList<Double> slowLevelRatioList =  championSpellInfo.getEffectList("e4");

        // damage around
        final DamageAroundOverTime damageAroundOverTime = new DamageAroundOverTime(
                calculator,
                slowEffectRatioList, valuePerSecond, adLevelRatioList, apLevelRatioList, slowLevelRatioList);

        getActionItemList().add(damageAroundOverTime);
        getActionItemList().add(this);

        // Only index 0 is read; an empty "e2" list throws IndexOutOfBoundsException during
        // construction.
        duriationVal = slowEffectRatioList.get(0).floatValue();
    }

    @Override
    public void onClick() {
        spellItem.startEffect(activity.getTimerPool());
        spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, duriationVal);
    }
}
