/*
 * Builds a spell from a range buff and an added magic-damage effect, with the action itself
 * registered last. The range buff uses fixed values written here, while the damage effect reads
 * its "e1" and "a1" lists from SpellInfo. Clicking deducts the level-dependent mana cost and
 * starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.kayle;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.AddMagicDamageEffect;
import app.spell.EffectRangeBuff;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class JudicatorRighteousFury extends SpellAction{
    private ChampionSpellItem spellItem;

    public JudicatorRighteousFury(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();
        setKey(info.getKey());

        // 사거리 증가
        ArrayList<Double> rangeAdditionalList = new ArrayList<>();

        // Holds one fixed value, 10, rather than a per-level list from SpellInfo.
        rangeAdditionalList.add(10d);

        ArrayList<Double> rangeDuriationList = new ArrayList<>();
        // The duration is likewise a single fixed value, 400.
        rangeDuriationList.add(400d);

        // Keyed by the class's simple name rather than the spell key.
        EffectRangeBuff effectRangeBuff = new EffectRangeBuff(EffectRangeBuff.class.getSimpleName(), calculator,
                rangeAdditionalList, rangeDuriationList);
        getActionItemList().add(effectRangeBuff);

        // 마법 피해 증가
        ArrayList<Double> magicDamageRatioList = info.getEffectList("e1");
        ArrayList<Double> additionalDamageList = info.getEffectList("a1");
        // Also keyed by its class name. It receives the same rangeAdditionalList instance given to
        // the range buff, so any change to that list is seen by both.
        AddMagicDamageEffect magicDamageEffect =
                new AddMagicDamageEffect(AddMagicDamageEffect.class.getSimpleName(),
                        calculator, spellItem, rangeAdditionalList
                        , magicDamageRatioList, additionalDamageList);
        getActionItemList().add(magicDamageEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is read at the item's current level, then the timer starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
