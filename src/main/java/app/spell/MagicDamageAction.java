/*
 * start and refreshAlwaysTick both lead to castMagicDamage. That method refreshes the cost check,
 * pays the cost and deals the damage when the cost is usable; otherwise it turns the spell off by
 * key. battleStopNotify also turns it off. refreshSpellLevel sets only the value and ratios, never
 * a duration, so the effect keeps firing on always-ticks until it is stopped.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;

/**
 * Toggled damage, as MaxHpMagicDamageSpell: pays the spell cost and deals value plus magic damage
 * times ratio plus a percent of the other champion's max HP on start and on every always-tick. It
 * stops itself by key once the cost cannot be paid.
 */
public class MagicDamageAction extends SpellEffect {
    private float ratio;
    /**
     * Fraction of the other champion's max HP added to each hit; 0 at level 0.
     */
    private float targetHpPercent;

    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;
    private ArrayList<Double> targetHpPercentValues;
    private ChampionSpellItem spellItem;

    public MagicDamageAction(String key, ChampionStatsCalculator calculator, ChampionSpellItem spellItem, ArrayList<Double> valueList, ArrayList<Double> ratioValues) {
        this(key, calculator, spellItem, valueList, ratioValues, null);
    }

    public MagicDamageAction(String key, ChampionStatsCalculator calculator, ChampionSpellItem spellItem, ArrayList<Double> valueList, ArrayList<Double> ratioValues, ArrayList<Double> targetHpPercentValues) {
        this.valueList = valueList;
        this.ratioValues = ratioValues;
        this.targetHpPercentValues = targetHpPercentValues;
        this.spellItem = spellItem;

        setCalculator(calculator);
        setKey(key);
        refreshSpellLevel(0);
    }

    private void castMagicDamage() {
        // costCheck is called on every cast, before isUsableCost is asked.
        spellItem.costCheck();
        if (spellItem.isUsableCost()) {
            float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
            SpellInfo.CostType costType = spellItem.getChampionSpellInfo().getCostType();
            // HEALTH and HEALTH_PER_SEC costs are taken from HP; every other cost type is taken
            // from MP.
            if (costType == SpellInfo.CostType.HEALTH || costType == SpellInfo.CostType.HEALTH_PER_SEC) {
                getCalculator().minusHp(cost);
            } else {
                getCalculator().minusMp(cost);
            }
            // Read on each cast, so changes to the other champion's max HP carry through. Example:
            // 2000 max HP × 0.02 = 40.
            float targetHpDamage = getCalculator().getOtherCalculator().getMaxHp() * targetHpPercent;
            // The true flag marks area damage, as DotDamageAction's isChap does. Example: value 50
            // + magic damage 100 × 0.3 + 40 = 120.
            getCalculator().applyMagicDamageSpell(getKey(), getValue() + getCalculator().getMagicDamage() * ratio + targetHpDamage, true);
        } else {
            // When the cost cannot be paid, that cast deals no damage and the spell is turned off
            // under this effect's key.
            spellItem.activeStop(getKey());
        }
    }

    @Override
    public void battleStopNotify() {
        spellItem.activeStop(getKey());
    }

    @Override
    public void refreshAlwaysTick() {
        castMagicDamage();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setValue(getValue(valueList, level));
            ratio = getValue(ratioValues, level);
            // Whole percents: 2 becomes 0.02.
            targetHpPercent = getValue(targetHpPercentValues, level) / 100.0f;
        } else {
            setValue(0);
            ratio = 0;
            targetHpPercent = 0;
        }
    }

    @Override
    public void start() {
        castMagicDamage();
    }
}
