/*
 * Builds a spell from a magic-damage effect and a stun effect, both fed per-level SpellInfo lists.
 * Both are added before the action itself. Clicking deducts the level-dependent mana cost and
 * starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.malphite;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;
import app.spell.SturnEffect;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class UFSlash extends SpellAction {
    private ChampionSpellItem spellItem;

    public UFSlash(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;

        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();

        // 마법 피해
        ArrayList<Double> magicDamageRatio = info.getEffectList("e2");
        ArrayList<Double> magicDamageRatioValue = info.getEffectList("a1");
        // Uses the two-list form: the "e2" list, then the "a1" list.
        MagicDamageEffect magicDamage = new MagicDamageEffect(calculator, magicDamageRatio, magicDamageRatioValue);
        getActionItemList().add(magicDamage);

        // 기절
        ArrayList<Double> sturnDuriation = info.getEffectList("e3");

        // The stun gets only the calculator and the "e3" durations, with no key.
        SturnEffect sturnEffect = new SturnEffect(calculator, sturnDuriation);
        getActionItemList().add(sturnEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is read at the item's current level, then the timer starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
