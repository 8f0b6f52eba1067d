/*
 * Sets up a damage-reduction spell: a PercentDamageEffect built from the "e4" reduction values
 * over "e2" seconds, under the spell key. A click only starts the spell item's timer. Separately,
 * once the spell has any level, refreshSpellLevel applies a flat 50 armor and spell block under
 * the same key.
 */
package kr.lorvelor.ppmain.battle.data.champion.garen;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class GarenW extends SpellAction {
    private ChampionSpellItem spellItem;

    public GarenW(final BattleActivity activity,
                  final ChampionStatsCalculator calculator,
                  final ChampionSpellItem spellItem) {

        this.spellItem = spellItem;
        setCalculator(calculator);

        setKey(spellItem.getChampionSpellInfo().getKey());

        // 시전 효과 설정
        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        final ArrayList<Double> damageReduce = championSpellInfo.getEffectList("e4");
        final ArrayList<Double> effectSecondsList = championSpellInfo.getEffectList("e2");

        final PercentDamageEffect percentDamageEffect = new PercentDamageEffect(
                championSpellInfo.getKey(), calculator, damageReduce, effectSecondsList);

        getActionItemList().add(percentDamageEffect);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        spellItem.startTimer();
    }

    @Override
    public void refreshSpellLevel(int _ssl) {
        // Level 0 applies nothing. Every level above 0 applies the same 50 under this key,
        // whatever the level.
        if(_ssl > 0) {
            getCalculator().applyEffectArmorAndSpellBlock(getKey(), 50.0f);
        }
    }

}
