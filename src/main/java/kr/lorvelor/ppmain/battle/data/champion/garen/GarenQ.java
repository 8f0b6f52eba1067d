/*
 * Builds an empowered attack from the spell's data in three parts. The first is a percent move
 * speed effect from "e5" lasting "e2" seconds. The second is on-hit physical damage from "e1" with
 * "a1" ratios. The third is a silence taken from "e3". All three are registered ahead of this
 * action. A click ends any slow on the calculator and then starts the spell item's timer; no mana
 * is spent.
 */
package kr.lorvelor.ppmain.battle.data.champion.garen;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.OnHitPhysicalDamageSpell;
import app.spell.PercentMoveSpeedEffect;
import app.spell.SilenceOtherChampion;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class GarenQ extends SpellAction {
    private ChampionSpellItem spellItem;

    public GarenQ(final BattleActivity activity,
                  final ChampionStatsCalculator calculator,
                  final ChampionSpellItem spellItem) {

        this.spellItem = spellItem;
        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();

        // 이속 설정
        final ArrayList<Double> percentValueList = championSpellInfo.getEffectList("e5");
        final ArrayList<Double> effectSecondsList = championSpellInfo.getEffectList("e2");

        // The effect is given the spell key along with its percent and seconds lists.
        final PercentMoveSpeedEffect percentMoveSpeedEffect = new PercentMoveSpeedEffect(
                championSpellInfo.getKey(),
                calculator,
                percentValueList,
                effectSecondsList);

        getActionItemList().add(percentMoveSpeedEffect);

        final ArrayList<Double> radialMagicDamageList = championSpellInfo.getEffectList("e1");
        final ArrayList<Double> bonusDamageRatioList = championSpellInfo.getEffectList("a1");

        final OnHitPhysicalDamageSpell onHitDamage = new OnHitPhysicalDamageSpell(
                calculator,
                radialMagicDamageList,
                bonusDamageRatioList);

        getActionItemList().add(onHitDamage);

        final ArrayList<Double> silenceList = championSpellInfo.getEffectList("e3");

        final SilenceOtherChampion silenceOtherChampion = new SilenceOtherChampion(calculator, silenceList);
        getActionItemList().add(silenceOtherChampion);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The slow is ended at cast time, before the spell item's timer starts.
        getCalculator().terminateSlowEffect();
        spellItem.startTimer();
    }
}
