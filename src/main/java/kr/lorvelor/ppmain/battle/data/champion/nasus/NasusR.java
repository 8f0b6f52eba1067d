/*
 * Builds a timed transformation from three parts, followed by the spell itself: a health increase
 * from e1, a range buff from e2, and a magic damage action capped by max HP using e3, a1 and e5.
 * All three receive the same 15-second duration list object and the key set from the spell data. A
 * click charges the mana cost for the item's current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nasus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.EffectHpIncrease;
import app.spell.EffectRangeBuff;
import app.spell.LimitedMaxHpMagicDamageSpell;
import app.spell.SpellAction;

public class NasusR extends SpellAction
{
    private ChampionSpellItem spellItem;

    public NasusR(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // 지속시간 15초
        ArrayList<Double> duration = new ArrayList<>();
        // One fixed entry of 15 serves every level, since the list is not read from the spell
        // data.
        duration.add(15D);
        ArrayList<Double> healthIncrease = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("e2");
        // Each part takes the key, so all three are built after setKey above.
        EffectHpIncrease hpIncreaseEffect = new EffectHpIncrease(this.getKey(), calculator, duration, healthIncrease);
        this.getActionItemList().add(hpIncreaseEffect);

        // The e2 list goes into the range buff's value slot.
        EffectRangeBuff rangeBuff = new EffectRangeBuff(this.getKey(), calculator, duration, addDamage);
        this.getActionItemList().add(rangeBuff);

        ArrayList<Double> damageRatioList = spellInfo.getEffectList("e3");
        ArrayList<Double> damageList = spellInfo.getEffectList("a1");
        ArrayList<Double> damageRangeList = spellInfo.getEffectList("e5");
        // Only this part also receives the spell item, along with the ratio, damage and range
        // lists.
        LimitedMaxHpMagicDamageSpell magicDamageHpRatio = new LimitedMaxHpMagicDamageSpell(this.getKey(), calculator, spellItem, duration, damageRatioList, damageList, damageRangeList);
        this.getActionItemList().add(magicDamageHpRatio);

        // The spell is added after all three parts.
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick()
    {
        ChampionStatsCalculator calculator = this.getCalculator();
        SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
        calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

        this.spellItem.startTimer();
    }

}
