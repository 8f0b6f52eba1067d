/*
 * Sivir's W spell: builds an attack-damage bonus effect with a fixed 7-second duration list. On
 * click it charges the mana cost, starts the effect and starts a cooldown that runs after the
 * duration. BasicAttackAction looks up this bonus effect under the name SivirW, applies it for a
 * limited number of attacks, then ends it.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.AddPhysicalDamageEffect;

import app.champion.SpellInfo;

public class SivirW extends SpellAction {
    private BattleActivity battleActivity;
    private ChampionSpellItem cs;
    private ArrayList<Double> duriationList;


    public SivirW(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.battleActivity = battleActivity;
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        setKey(info.getKey());
        ArrayList<Double> bc = info.getEffectList("e4"),
                ec = info.getEffectList("f1");
        // The duration is held in a field because onClick reads it again to time the cooldown.
        duriationList = new ArrayList<Double>();
        duriationList.add(7d);
        // The damage values come from "e4" and "f1", and AddPhysicalDamageEffect exposes them to
        // BasicAttackAction through getValue and getRatio.
        AddPhysicalDamageEffect ee1 = new AddPhysicalDamageEffect(getKey(), calculator, duriationList, bc, ec);
        getActionItemList().add(ee1);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startEffect(battleActivity.getTimerPool());
        // COOLDOWN_AFTER_DURIATION takes the duration read from duriationList at the current spell
        // level, so the cooldown waits on that 7-second entry.
        cs.startCooldown(battleActivity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, cs.getLevel()));
    }
}
