/*
 * Builds a timed buff spell in which one duration list (e1) drives a percent move speed effect, a
 * percent attack speed effect, a slow effect and the cooldown that follows them. The constructor
 * registers the three effects ahead of this action. onClick pays mana, reports the cast to the
 * calculator, starts the effects on the activity's timer pool and then starts the cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.masteryi;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentAttackSpeed;
import app.spell.PercentMoveSpeedEffect;
import app.spell.SlowEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Highlander extends SpellAction {
    private BattleActivity activity;

    private ChampionSpellItem spellItem;

    /**
     * Shared by all three effects and by onClick, so a change to the e1 data changes the buff
     * length and the cooldown delay together.
     */
    private ArrayList<Double> duriationList;

    public Highlander(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey(spellInfo.getKey());

        duriationList = spellInfo.getEffectList("e1");
        ArrayList<Double> moveSpeedList = spellInfo.getEffectList("e3");
        ArrayList<Double> attackSpeedList = spellInfo.getEffectList("e2");

        PercentMoveSpeedEffect moveSpeedEffect = new PercentMoveSpeedEffect(spellInfo.getKey(), calculator, duriationList, moveSpeedList);
        getActionItemList().add(moveSpeedEffect);

        PercentAttackSpeed attackSpeedEffect = new PercentAttackSpeed(spellInfo.getKey(), calculator, duriationList, attackSpeedList);
        getActionItemList().add(attackSpeedEffect);

        SlowEffect slowEffect = new SlowEffect(calculator, duriationList);
        getActionItemList().add(slowEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());

        spellItem.startEffect(activity.getTimerPool());

        // COOLDOWN_AFTER_DURIATION receives the duration for the current level, read from the same
        // list the effects use.
        spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, spellItem.getLevel()));
    }


}
