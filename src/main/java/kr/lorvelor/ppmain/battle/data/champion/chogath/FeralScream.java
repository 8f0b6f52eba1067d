/*
 * Builds the scream spell from spell info as a magic damage effect, with base values from e1 and
 * ratios from a1, plus a silence on the other champion with durations from e2. Both are registered
 * before the spell itself. A click spends the current level's mana cost and starts the spell
 * item's timer, while the effects carry the damage and silence.
 */
package kr.lorvelor.ppmain.battle.data.champion.chogath;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SilenceOtherChampion;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class FeralScream extends SpellAction {
    private ChampionSpellItem spellItem;

    public FeralScream(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        ArrayList<Double> damageList = championSpellInfo.getEffectList("e1");
        ArrayList<Double> ratioList = championSpellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, damageList, ratioList);
        getActionItemList().add(magicDamageAction);
        // Silence durations come from spell info per level, unlike the fixed stun list in Rupture.
        ArrayList<Double> silenceDuriationList = championSpellInfo.getEffectList("e2");
        SilenceOtherChampion silenceAction = new SilenceOtherChampion(calculator, silenceDuriationList);
        getActionItemList().add(silenceAction);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
