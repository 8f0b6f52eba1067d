/*
 * Builds a spell with a percent movement speed effect and a magic damage effect in its action
 * list, followed by the spell itself. Two percentages read once at construction, one for armor and
 * one for spell block, are applied to the calculator under the spell's key whenever
 * refreshSpellLevel reports a level above zero. The calculator then recomputes its stats. Clicking
 * deducts the level's mana cost and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.PercentMoveSpeedEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PoppyW extends SpellAction {
    private ChampionSpellItem spellItem;

    /**
     * Filled once in the constructor from the "f1" and "f2" lists, and read only by
     * refreshSpellLevel.
     */
    private float armorPercentValue;
    private float spellBlockPercentValue;

    public float getArmorPercentValue() {
        return armorPercentValue;
    }

    public void setArmorPercentValue(float armorPercentValue) {
        this.armorPercentValue = armorPercentValue;
    }

    public float getSpellBlockPercentValue() {
        return spellBlockPercentValue;
    }

    public void setSpellBlockPercentValue(float spellBlockPercentValue) {
        this.spellBlockPercentValue = spellBlockPercentValue;
    }

    public PoppyW(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = championSpellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        ArrayList<Double> f1Effect = spellInfo.getEffectList("f1");
        ArrayList<Double> f2Effect = spellInfo.getEffectList("f2");
        // Only the entry that getValue picks for index 1 is kept, so every later level change
        // reuses this one value rather than reading the list again.
        setArmorPercentValue(getValue(f1Effect, 1));
        setSpellBlockPercentValue(getValue(f2Effect, 1));

        ArrayList<Double> piercingList = spellInfo.getEffectList("e1");
        ArrayList<Double> durationList = spellInfo.getEffectList("e2");
        PercentMoveSpeedEffect percentMoveSpeedEffect =
                new PercentMoveSpeedEffect(spellInfo.getKey(), calculator, durationList
                        , piercingList);
        getActionItemList().add(percentMoveSpeedEffect);

        ArrayList<Double> valueList = spellInfo.getEffectList("e5");
        ArrayList<Double> scaleList = spellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator,
                valueList, scaleList);
        getActionItemList().add(magicDamageEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // 스킬 시전에 따른 MP 차감
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 스킬창 정보 업데이트
        spellItem.startTimer();
    }

    @Override
    public void refreshSpellLevel(int level) {
        // At level zero nothing is applied and refreshStats is skipped.
        if(level > 0) {
            getCalculator().applyEffectPercentArmor(getKey(), getArmorPercentValue());
            getCalculator().applyEffectPercentSpellBlock(getKey(), getSpellBlockPercentValue());

            // Runs after both percentages are applied, so the recomputed stats include them.
            getCalculator().refreshStats();
        }
    }
}
