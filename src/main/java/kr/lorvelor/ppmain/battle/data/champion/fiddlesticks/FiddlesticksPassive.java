/*
 * Applies a 2.5 spell block reduction for 10 seconds each time a spell deals damage or a spell is
 * used. The constructor builds an OtherCalculatorSpellBlock fixed at level 1 and wraps it in a
 * tick timer, but does not start it. Both notifications go through startEffectTimer, which
 * restarts the timer while it is still running and starts it otherwise. This means one timer is
 * reused for every trigger.
 */
package kr.lorvelor.ppmain.battle.data.champion.fiddlesticks;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.OtherCalculatorSpellBlock;
import app.spell.SpellAction;

public class FiddlesticksPassive extends SpellAction {

    private CooldownTimer timerItem; //spellBlockReduce
    private OtherCalculatorSpellBlock spellBlockReduce;

    public FiddlesticksPassive(final BattleActivity activity,
                               final ChampionStatsCalculator calculator,
                               final ChampionSpellItem spellItem) {

        setKey(FiddlesticksPassive.class.getSimpleName());
        setCalculator(calculator);

        final ArrayList<Double> duriationList = new ArrayList<>();
        duriationList.add(10.0);

        final ArrayList<Double> valueList = new ArrayList<>();
        valueList.add(2.5);

        spellBlockReduce = new OtherCalculatorSpellBlock(getKey(), calculator, valueList, duriationList);
        // The passive has no spell level of its own, so the effect is set to level 1 to select its
        // single 2.5 entry.
        spellBlockReduce.refreshSpellLevel(1);

        getActionItemList().add(this);

        final SkillTimer item = new SkillTimer();
        item.setType(SkillTimer.TimerType.EFFECT_TICK);
        item.setDuriation(spellBlockReduce.getDuriation());

        timerItem = new CooldownTimer(item, spellBlockReduce, activity.getTimerPool());
    }

    private void startEffectTimer(){
        if(timerItem.isCooldown()){
            timerItem.restart();
        }else{
            timerItem.start();
        }
    }

    @Override
    public void damageSkillAttackNotify(String spellKey) {
        startEffectTimer();
    }

    @Override
    public void refreshUsedSpell(String spellKey) {
        startEffectTimer();
    }
}
