/*
 * Sets up a self-damaging drmundo spell. It combines a physical damage spell that uses a
 * health-based heal ratio with two ChampionDamageAction entries that share one duration list.
 * Clicking subtracts the current cost from the player's HP, starts the spell's effect, and starts
 * a cooldown that is given the duration for the current level. The cost kept in the value comes
 * from refreshSpellLevel and is 0 at level 0 or below.
 */
package kr.lorvelor.ppmain.battle.data.champion.drmundo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.ChampionDamageAction;
import app.spell.PhysicalDamageSpell;
import app.spell.SpellAction;

public class Masochism extends SpellAction {

    private ChampionSpellItem spellItem;
    private BattleActivity activity;

    private ArrayList<Double> durationList;
    private ArrayList<Double> costList;

    public Masochism(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // The list holds one value: the calculator's physical damage, read once at construction.
        // Later changes to that stat are therefore not in this list.
        ArrayList<Double> physicalDamageList = new ArrayList<>();
        physicalDamageList.add((double) calculator.getPhysicalDamage());
        ArrayList<Double> healRatioList = spellInfo.getEffectList("f1");
        PhysicalDamageSpell physicalDamageSpell = new PhysicalDamageSpell(calculator, physicalDamageList, healRatioList, "health");
        getActionItemList().add(physicalDamageSpell);

        durationList = spellInfo.getEffectList("e4");
        ArrayList<Double> effectBaseList = spellInfo.getEffectList("e1");

        ChampionDamageAction championDamageAction = new ChampionDamageAction(getKey(), calculator, durationList, effectBaseList);
        getActionItemList().add(championDamageAction);

        ArrayList<Double> championDamageList = spellInfo.getEffectList("e3");

        // This second action shares the key and duration list with the first, but it uses the "e3"
        // list and passes an extra 1.0f argument.
        ChampionDamageAction championDamageAction2 = new ChampionDamageAction(getKey(), calculator, durationList, championDamageList, 1.0f);
        getActionItemList().add(championDamageAction2);

        costList = spellInfo.getEffectList("e2");

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusHp(getValue());
        spellItem.startEffect(activity.getTimerPool());

        // The duration is looked up at the spell item's current level from the same "e4" list that
        // both damage actions use.
        spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(durationList, spellItem.getLevel()));
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setValue(getValue(costList, level));
        } else {
            setValue(0);
        }
    }
}
