/*
 * Builds the rupture spell as a magic damage effect scaled from the e1 and a1 tables, plus a stun
 * and a movement-speed reduction. The durations and value of those two are fixed here rather than
 * read from spell info. A click spends the level's mana cost and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.chogath;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class Rupture extends SpellAction {
    private ChampionSpellItem spellItem;

    public Rupture(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        // The key is set before the slow is built because the slow takes getKey() at construction.
        setKey(championSpellInfo.getKey());

        ArrayList<Double> damageList = championSpellInfo.getEffectList("e1");
        ArrayList<Double> ratioList = championSpellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, damageList, ratioList);
        getActionItemList().add(magicDamageAction);

        // Each of these lists has one entry regardless of spell level: a 1.0 stun duration, a 2.5
        // slow duration and a slow value of 60.0.
        ArrayList<Double> stunDurations = new ArrayList<>();
        stunDurations.add(1.0);
        SturnEffect sturnAction = new SturnEffect(calculator, stunDurations);
        getActionItemList().add(sturnAction);

        ArrayList<Double> reduceDurations = new ArrayList<>();
        reduceDurations.add(2.5);
        ArrayList<Double> reduceValues = new ArrayList<>();
        reduceValues.add(60.0);
        OtherChampionMoveSpeedReduceEffect percentMoveSpeedReduceAction = new OtherChampionMoveSpeedReduceEffect(
                getKey(), calculator, reduceDurations, reduceValues);
        getActionItemList().add(percentMoveSpeedReduceAction);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
