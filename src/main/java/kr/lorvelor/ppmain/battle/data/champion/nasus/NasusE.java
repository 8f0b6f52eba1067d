/*
 * Builds a three-part spell, followed by the spell itself: a one-off magic hit from e4 and a2, an
 * armor reduction from e3 lasting for the e2 values, and a damage-over-time action. The key is set
 * first because the armor debuff needs it. A click charges the mana cost for the item's current
 * level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nasus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.ArmorDebuffSpell;
import app.spell.DotDamageAction;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

public class NasusE extends SpellAction
{
    private ChampionSpellItem spellItem;

    public NasusE(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // 한방 데미지
        ArrayList<Double> magicalDamage = spellInfo.getEffectList("e4");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a2");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, magicalDamage, addDamage);
        this.getActionItemList().add(magicDamageAction);

        // 방어구 감소량
        ArrayList<Double> armorReduce = spellInfo.getEffectList("e3");
        ArrayList<Double> bleedingDuration = spellInfo.getEffectList("e2");
        // The same armorReduce list object is handed to this debuff and again to the dot action
        // below.
        ArmorDebuffSpell armorDebuffSpell = new ArmorDebuffSpell(this.getKey(), calculator, armorReduce, bleedingDuration);
        this.getActionItemList().add(armorDebuffSpell);

        // 도트 데미지
        ArrayList<Double> duration = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamageDot = spellInfo.getEffectList("a1");
        // The dot action takes the e3 list, the e1 durations, the a1 added damage and two true
        // flags. It is the only part in this file given the spell item itself.
        DotDamageAction dotDamageAction = new DotDamageAction(calculator, spellItem, armorReduce, duration, addDamageDot, true, true);
        this.getActionItemList().add(dotDamageAction);

        // The spell is added after all three parts, keeping it last in the list.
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
