/*
 * Configures an evelynn spell that combines a percent-HP magic damage effect with a percent move
 * speed effect, then registers this object last in the action list. A click pays the mana cost for
 * the spell's current level and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.evelynn;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.PercentMoveSpeedEffect;
import app.spell.PercentHpMagicDamageEffect;
import app.spell.SpellAction;

public class EvelynnE extends SpellAction {

    private ChampionSpellItem spellItem;

    public EvelynnE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        ArrayList<Double> hpAdRatioList = spellInfo.getEffectList("e1");
        ArrayList<Double> healthRatioList = spellInfo.getEffectList("e5");
        ArrayList<Double> baseDamageList = spellInfo.getEffectList("a1");
        // The damage effect gets the "e1", "e5" and "a1" lists under this spell's key, with null
        // in the second ratio slot and true as the final flag.
        PercentHpMagicDamageEffect percentHpMagicDamageEffect = new PercentHpMagicDamageEffect(getKey(), calculator, hpAdRatioList, null, healthRatioList, baseDamageList, true);
        getActionItemList().add(percentHpMagicDamageEffect);

        // The move speed effect has its own duration list, "e4", separate from anything the damage
        // effect receives.
        ArrayList<Double> moveSpeedDuration = spellInfo.getEffectList("e4");
        ArrayList<Double> moveSpeedRatio = spellInfo.getEffectList("e3");
        PercentMoveSpeedEffect percentMoveSpeedEffect = new PercentMoveSpeedEffect(spellInfo.getKey(), calculator, moveSpeedDuration, moveSpeedRatio);
        getActionItemList().add(percentMoveSpeedEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }

}
