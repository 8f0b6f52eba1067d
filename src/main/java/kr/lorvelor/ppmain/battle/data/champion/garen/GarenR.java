/*
 * Sets up a single missing-HP magic damage effect built from the "e1" ratio list and the "e2"
 * level ratio list, and registers it ahead of this action. A click only starts the spell item's
 * timer, with no mana cost.
 */
package kr.lorvelor.ppmain.battle.data.champion.garen;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MissingHpMagicSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class GarenR extends SpellAction {
    private ChampionSpellItem spellItem;

    public GarenR(final BattleActivity activity,
                  final ChampionStatsCalculator calculator,
                  final ChampionSpellItem spellItem) {

        this.spellItem = spellItem;

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();

        final ArrayList<Double> missingHpRatioList = championSpellInfo.getEffectList("e1");
        final ArrayList<Double> adLevelRatioList = championSpellInfo.getEffectList("e2");

        final MissingHpMagicSpell missingHpMagicSpell = new MissingHpMagicSpell(
                calculator, missingHpRatioList, adLevelRatioList);

        getActionItemList().add(missingHpMagicSpell);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        spellItem.startTimer();
    }
}
