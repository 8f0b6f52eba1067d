/*
 * Builds a spell from a magic-damage effect and a move-speed reduction, each fed per-level lists
 * from the spell item's SpellInfo. Both are registered ahead of the action itself. Clicking
 * deducts the level-dependent mana cost and starts the timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.malphite;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.MoveSpeedReduceEffect;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class SeismicShard extends SpellAction {
    private ChampionSpellItem spellItem;

    public SeismicShard(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        // The spell key is read straight from info and passed to the move-speed effect.
        SpellInfo info = item.getChampionSpellInfo();

        // 마법 피해
        ArrayList<Double> magicDamageRatio = info.getEffectList("e1");
        ArrayList<Double> magicDamageRatioValue = info.getEffectList("a1");
        // Uses the two-list form of MagicDamageEffect: the "e1" list, then the "a1" list.
        MagicDamageEffect magicDamage = new MagicDamageEffect(calculator, magicDamageRatio, magicDamageRatioValue);
        getActionItemList().add(magicDamage);

        // 이동속도 감소
        ArrayList<Double> moveSpeedRatio = info.getEffectList("e3");
        ArrayList<Double> moveSpeedDuriation = info.getEffectList("e2");
        // Ratios come from "e3" and durations from "e2", in that order.
        MoveSpeedReduceEffect moveSpeedReduceEffect = new MoveSpeedReduceEffect(info.getKey(), calculator, moveSpeedRatio, moveSpeedDuriation);
        getActionItemList().add(moveSpeedReduceEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is read at the item's current level, then the timer starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
