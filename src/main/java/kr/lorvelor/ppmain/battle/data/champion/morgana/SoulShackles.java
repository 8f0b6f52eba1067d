/*
 * Assembles a spell from three parts in a fixed order: an immediate magic hit, a fixed slow, and a
 * delayed stun that carries its own damage, followed by the spell itself. The key is set before
 * any part is built, because the slow and the stun take it in their constructors. A click charges
 * the level's mana cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.morgana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.DelayedMagicStunSpell;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

/**
 * 영혼의 구속
 */
public class SoulShackles extends SpellAction
{
    private ChampionSpellItem spellItem;

    public SoulShackles(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // 한방 데미지
        ArrayList<Double> magicDamage = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        // The extra true argument is given only to this hit, unlike the three-argument form that
        // DarkBindingMissile uses.
        MagicDamageEffect damageEffect = new MagicDamageEffect(calculator, magicDamage, addDamage, true);
        this.getActionItemList().add(damageEffect);

        // 이속 감소
        ArrayList<Double> durationList = new ArrayList<>();
        // The slow uses fixed one-entry lists rather than spell data: 3 for the duration and 20
        // for the reduction.
        durationList.add(3D);
        ArrayList<Double> moveSpeedReduce = new ArrayList<>();
        moveSpeedReduce.add(20D);
        OtherChampionMoveSpeedReduceEffect bleedingEffect = new OtherChampionMoveSpeedReduceEffect(this.getKey(), calculator, durationList, moveSpeedReduce);
        this.getActionItemList().add(bleedingEffect);

        // 스턴 데미지
        ArrayList<Double> stunDamage = spellInfo.getEffectList("e2");
        // The stun reuses the same e1 and a1 list objects as the hit, adds e2, and passes 3 as its
        // float argument.
        DelayedMagicStunSpell stunSpell = new DelayedMagicStunSpell(this.getKey(), calculator,
                magicDamage, addDamage, stunDamage, 3f);
        this.getActionItemList().add(stunSpell);

        // The spell goes last, after the hit, the slow and the stun.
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
