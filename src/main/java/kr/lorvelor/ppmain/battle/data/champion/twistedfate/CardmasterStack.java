/*
 * Counts basic attacks and, once the count reaches a level-dependent threshold, deals one burst of
 * magic damage and starts counting again. The three per-level lists are read once from the spell
 * info in the constructor. refreshSpellLevel records the level and switches the effect on, and
 * damageBasicAttackNotify does the counting.
 */
package kr.lorvelor.ppmain.battle.data.champion.twistedfate;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class CardmasterStack extends SpellAction {
    private ChampionSpellItem spellItem;

    private int spellLevel;
    private boolean passiveOn;
    private int passiveCnt;
    private ArrayList<Double> effectNum;
    private ArrayList<Double> basicDamage;
    private ArrayList<Double> ratioDamage;

    public CardmasterStack(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        effectNum = spellInfo.getEffectList("e4");
        basicDamage = spellInfo.getEffectList("e1");
        ratioDamage = spellInfo.getEffectList("a1");

        getActionItemList().add(this);
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        this.spellLevel = spellLevel;
        if(spellLevel > 0) {
            passiveOn = true;
        }
        else {
            passiveOn = false;
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean isDouble) {
        if(!passiveOn) {
            return;
        }

        // With a threshold of 4, hits one to three only raise the counter, and the fourth deals
        // the damage and resets the counter to 0.
        ++passiveCnt;
        if(passiveCnt >= getValue(effectNum, spellLevel)) {
            // The damage is the flat amount plus the champion's magic damage times the ratio, for
            // example 55 + 100 × 0.5 = 105.
            float amount = getValue(basicDamage, spellLevel) + (getCalculator().getMagicDamage() * getValue(ratioDamage, spellLevel));
            getCalculator().applyMagicDamage(amount);
            passiveCnt = 0;
        }
    }
}
