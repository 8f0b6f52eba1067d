/*
 * Builds a spell whose action list holds an armor reduction, a silence on the other champion, and
 * then the spell itself. Both effect items take the same "e1" list as their duration, so the same
 * values drive both; the armor reduction also gets the "e2" list. Clicking deducts the mana cost
 * for the spell item's current level and starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.rammus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ArmorDebuffSpell;
import app.spell.SilenceOtherChampion;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PuncturingTaunt extends SpellAction {
    private ChampionSpellItem spellItem;

    public PuncturingTaunt(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> durationList = spellInfo.getEffectList("e1");
        ArrayList<Double> effectList = spellInfo.getEffectList("e2");
        ArmorDebuffSpell armorDebuffSpell = new ArmorDebuffSpell(getKey(), calculator,
                durationList, effectList);
        getActionItemList().add(armorDebuffSpell);

        SilenceOtherChampion silenceOtherChampion = new SilenceOtherChampion(calculator,
                durationList);
        getActionItemList().add(silenceOtherChampion);

        // The spell joins its own list last, after both effect items.
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // 스킬 시전에 따른 MP 차감
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 스킬창 정보 업데이트
        spellItem.startTimer();
    }
}
