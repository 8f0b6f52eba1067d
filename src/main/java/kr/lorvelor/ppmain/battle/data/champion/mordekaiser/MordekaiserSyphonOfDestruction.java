/*
 * Casts a health-paid magic damage spell. The e10 list sets the cost, and a MagicDamageEffect is
 * built from the e3 base damage and two ratio lists (a1, a2), each passed along with the link tag
 * read for it from the spell data. onClick pays and starts the item's timer only when the cost is
 * below current health. refreshSpellLevel keeps the cost in step with the level.
 */
package kr.lorvelor.ppmain.battle.data.champion.mordekaiser;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class MordekaiserSyphonOfDestruction extends SpellAction {
    private ChampionSpellItem spellItem;
    private float cost;
    private ArrayList<Double> costList;

    public MordekaiserSyphonOfDestruction(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey(spellInfo.getKey());

        costList = spellInfo.getEffectList("e10");

        ArrayList<Double> minDamageList = spellInfo.getEffectList("e3");
        ArrayList<Double> addPercentMagicDamageList = spellInfo.getEffectList("a1");
        // getEffectLink reads the tag paired with the same effect key, and each list is handed to
        // the effect together with its tag.
        String addPercentMagicDamageTag = spellInfo.getEffectLink("a1");
        ArrayList<Double> addPercentMagicDamageAbilityList = spellInfo.getEffectList("a2");
        String addPercentMagicDamageAbilityTag = spellInfo.getEffectLink("a2");

        MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator, minDamageList,
                addPercentMagicDamageList, addPercentMagicDamageTag,
                addPercentMagicDamageAbilityList, addPercentMagicDamageAbilityTag, true);
        getActionItemList().add(magicDamageEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        float currHp = getCalculator().getCurrHp();

        // The comparison is strict: with 30 health and a cost of 30 the cast is refused, and on
        // refusal nothing is deducted and the timer does not start.
        if(getCost() < currHp) {
            getCalculator().minusHp(getCost());
            spellItem.startTimer();
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        // At level 0 the cost is 0, so the check in onClick reduces to current health being above
        // zero.
        if(level > 0) {
            setCost(getValue(costList, level));
        }
        else {
            setCost(0);
        }
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
