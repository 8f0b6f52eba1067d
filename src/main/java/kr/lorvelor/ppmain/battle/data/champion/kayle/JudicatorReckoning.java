/*
 * Builds a spell from SpellInfo effect data that combines a MagicDamageEffect with a move-speed
 * reduction aimed at the other champion. Both sub-effects go into the action item list ahead of
 * the action itself. Clicking deducts the level-dependent mana cost and starts the spell item's
 * timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.kayle;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class JudicatorReckoning extends SpellAction{
    private ChampionSpellItem spellItem;

    public JudicatorReckoning(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();
        setKey(info.getKey());

        // 마법 피해
        ArrayList<Double> magicDamageRatioList = info.getEffectList("e1");
        ArrayList<Double> magicDamageAdditionalRatioList = info.getEffectList("a2");
        // getEffectLink returns a string tied to the same "a2" key; the damage effect receives it
        // next to the list.
        String magicDamageAdditionalLink = info.getEffectLink("a2");

        ArrayList<Double> magicDamageRatioKillList = info.getEffectList("a1");
        String magicDamageRatioKillLink = info.getEffectLink("a1");
        // Argument order matters: the base "e1" list comes first, then the "a2" list with its
        // link, then the "a1" list with its link.
        MagicDamageEffect magicDamageEffect =
                new MagicDamageEffect(calculator, magicDamageRatioList, magicDamageAdditionalRatioList,
                        magicDamageAdditionalLink, magicDamageRatioKillList, magicDamageRatioKillLink);
        getActionItemList().add(magicDamageEffect);

        // 이동속도
        ArrayList<Double> moveSpeedDuriationList = info.getEffectList("e3");
        ArrayList<Double> moveSpeedRatioList = info.getEffectList("e2");
        // Keyed by the spell key set above, with the "e3" durations before the "e2" ratios.
        OtherChampionMoveSpeedReduceEffect moveSpeedReduceEffect =
                new OtherChampionMoveSpeedReduceEffect(getKey(), calculator,moveSpeedDuriationList,moveSpeedRatioList);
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
