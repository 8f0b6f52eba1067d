/*
 * Builds a spell that adds a physical-damage effect from SpellInfo lists and raises the champion's
 * own armor by a per-level percentage. Clicking deducts the level-dependent mana cost and starts
 * the spell item's timer. refreshSpellLevel applies the armor bonus for the given level under the
 * spell key.
 */
package kr.lorvelor.ppmain.battle.data.champion.malphite;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.AddPhysicalDamageEffect;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class Obduracy extends SpellAction {
    private ChampionSpellItem spellItem;
    /**
     * Per-level armor percentages from "e1", read by refreshSpellLevel.
     */
    private ArrayList<Double> armorList;

    public Obduracy(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();
        setKey(info.getKey());

        // 방어력 증가량
        armorList = info.getEffectList("e1");

        // 물리 피해
        ArrayList<Double> physicalKayleHpRatio = info.getEffectList("e3");
        ArrayList<Double> physicalOtherChampionHpRatio = info.getEffectList("e2");
        ArrayList<Double> physicalKayleHpRatioScaleRatio = info.getEffectList("f2");
        ArrayList<Double> physicalDamage = info.getEffectList("a1");
        
        // Keyed by the spell key; the lists are passed in the order "e3", "e2", "f2", "a1".
        AddPhysicalDamageEffect physicalDamageEffect = 
                new AddPhysicalDamageEffect(getKey(), calculator, physicalKayleHpRatio, physicalOtherChampionHpRatio,
                        physicalKayleHpRatioScaleRatio, physicalDamage);
        getActionItemList().add(physicalDamageEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }

    /**
     * Level 0 applies nothing. Level n reads index n-1 and scales it by 0.01, so a first entry of
     * 10 gives 0.1 at level 1. The bonus goes under the spell key on the champion's own
     * calculator.
     */
    @Override
    public void refreshSpellLevel(int level) {
        // 현재 방어력에 적용
        if(level > 0)
            getCalculator().applyEffectPercentArmor(getKey(), (float) (armorList.get(level-1) * 0.01f));

    }
}
