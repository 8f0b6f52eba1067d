/*
 * Builds a spell whose action list holds a spell block buff, an armor buff, an on-hit magic damage
 * item and then the spell itself. All three effect items share the same duriationList read from
 * "e3", and the two buffs also share the "e1" list. Clicking deducts the mana cost for the spell
 * item's current level from the calculator and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.rammus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ArmorBuffSpell;
import app.spell.EffectSpellBlock;
import app.spell.OnHitMagicDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class DefensiveBallCurl extends SpellAction {
    private ChampionSpellItem spellItem;
    /**
     * Read from "e3" in the constructor and handed to all three effect items, so each of them gets
     * the same duration list.
     */
    private ArrayList<Double> duriationList;

    public DefensiveBallCurl(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;

        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        duriationList = spellInfo.getEffectList("e3");
        ArrayList<Double> f1List = spellInfo.getEffectList("e1");
        EffectSpellBlock effectSpellBlock = new EffectSpellBlock(getKey(), calculator,
                duriationList, f1List);
        getActionItemList().add(effectSpellBlock);

        ArmorBuffSpell armorBuffSpell = new ArmorBuffSpell(getKey(), calculator, duriationList,
                f1List);
        getActionItemList().add(armorBuffSpell);

        ArrayList<Double> valueList = spellInfo.getEffectList("e2");
        ArrayList<Double> scaleList = spellInfo.getEffectList("f1");
        // The final "armor" string is passed to OnHitMagicDamageSpell together with the "f1" list
        // as its scale.
        OnHitMagicDamageSpell magicDamageDotSpell = new OnHitMagicDamageSpell(calculator, duriationList,
                valueList, scaleList, "armor");
        getActionItemList().add(magicDamageDotSpell);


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
