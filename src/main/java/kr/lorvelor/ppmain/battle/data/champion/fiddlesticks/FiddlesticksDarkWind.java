/*
 * Sets up a single-cast spell that deals magic damage from the "e3" values and "a1" ratios and
 * applies a silence lasting a fixed 1.25 seconds. The constructor registers the damage effect,
 * then the silence, then this action in the action item list. A click spends mana for the current
 * spell level and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.fiddlesticks;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SilenceOtherChampion;
import app.spell.SpellAction;

import app.champion.SpellInfo;

//============================================================================================
//
// 1.25 sec
//
//============================================================================================
public class FiddlesticksDarkWind extends SpellAction {
    private ChampionSpellItem spellItem;

    public FiddlesticksDarkWind(final BattleActivity activity,
                                final ChampionStatsCalculator calculator,
                                final ChampionSpellItem spellItem) {

        this.spellItem = spellItem;
        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        final ArrayList<Double> damageWithAP = championSpellInfo.getEffectList("e3");
        final ArrayList<Double> levelRatioList = championSpellInfo.getEffectList("a1");

        final MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator, damageWithAP, levelRatioList);
        getActionItemList().add(magicDamageEffect);

        final ArrayList<Double> duriationList = new ArrayList<>();
        // Only one silence length is supplied, whatever the spell level.
        duriationList.add(1.25);

        final SilenceOtherChampion silence = new SilenceOtherChampion(calculator, duriationList);
        getActionItemList().add(silence);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is looked up at the spell item's level at click time, so after a level-up the
        // next cast costs the new amount.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().
                getCost(spellItem.getLevel()));

        spellItem.startTimer();
    }
}
