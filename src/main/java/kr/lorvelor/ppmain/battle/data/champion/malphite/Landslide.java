/*
 * Builds a spell from a MagicDamageEffect and an attack-speed reduction on the other champion.
 * Both are fed effect lists and links from the spell item's SpellInfo and are registered before
 * the action itself. Clicking deducts the level-dependent mana cost and starts the spell item's
 * timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.malphite;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionAttackSpeedReduction;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class Landslide extends SpellAction {
    private ChampionSpellItem spellItem;

    public Landslide(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);
        SpellInfo info = spellItem.getChampionSpellInfo();
        setKey(info.getKey());

        // The "e2" list is the base damage input; the "f1" and "f2" lists below each come with
        // their own effect link string.
        ArrayList<Double> TFTShamPlayerHpRatio = info.getEffectList("e2");
        ArrayList<Double> kaylePlayerHpRatio = info.getEffectList("f1");
        String kaylePlayerHpRatioScaleTatio = info.getEffectLink("f1");
        ArrayList<Double> kayleOtherChampionHpRatio = info.getEffectList("f2");
        String kayleOtherChampionHpRatioScaleRatio = info.getEffectLink("f2");

        // Argument order: the base list, then "f1" with its link, then "f2" with its link.
        MagicDamageEffect magicDamage = new MagicDamageEffect(calculator, TFTShamPlayerHpRatio, kaylePlayerHpRatio,
                kaylePlayerHpRatioScaleTatio, kayleOtherChampionHpRatio, kayleOtherChampionHpRatioScaleRatio);
        getActionItemList().add(magicDamage);


        // The reduction takes the "e4" ratios and the "e1" durations, keyed by the spell key set
        // above.
        ArrayList<Double> attackSpeedReduceRatio = info.getEffectList("e4");
        ArrayList<Double> duriation = info.getEffectList("e1");
        OtherChampionAttackSpeedReduction reduction =
                new OtherChampionAttackSpeedReduction(getKey(), calculator,attackSpeedReduceRatio,duriation);
        getActionItemList().add(reduction);
        // Added after both sub-effects.
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is read at the item's current level, then the timer starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
