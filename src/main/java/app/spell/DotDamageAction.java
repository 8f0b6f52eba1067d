package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

/**
 * Magic damage once per second of its duration: value plus magic damage times ratio each time.
 * It hits at start and on every tick, or, when it does not hit at start, on every tick and at
 * completion, so either way a duration of 4 gives 4 hits.
 */
public class DotDamageAction extends SpellEffect {
    private float ratio;

    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;
    private ChampionSpellItem spellItem;
    private boolean isChap;
    private boolean reportsSpell;
    private boolean hitsAtStart;

    public DotDamageAction(ChampionStatsCalculator calculator, ChampionSpellItem spellItem, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> ratioValues, boolean isChap, boolean reportsSpell) {
        this(calculator, spellItem, durationValues, valueList, ratioValues, isChap, reportsSpell, true);
    }

    /**
     * isChap: area damage, passed on to applyMagicDamageSpell. reportsSpell: hits are reported
     * under the spell's key to the caster's spell-damage listeners.
     */
    public DotDamageAction(ChampionStatsCalculator calculator, ChampionSpellItem spellItem, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> ratioValues, boolean isChap, boolean reportsSpell, boolean hitsAtStart) {
        this.spellItem = spellItem;
        this.durationValues = durationValues;
        this.valueList = valueList;
        this.ratioValues = ratioValues;
        this.isChap = isChap;
        this.reportsSpell = reportsSpell;
        this.hitsAtStart = hitsAtStart;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    private void applyDamage() {
        String spellKey = (reportsSpell && spellItem.getChampionSpellInfo() != null) ? spellItem.getChampionSpellInfo().getKey() : null;
        getCalculator().applyMagicDamageSpell(spellKey, getValue() + getCalculator().getMagicDamage() * ratio, isChap);
    }

    @Override
    public void duriationComplete() {
        if (!hitsAtStart && getDuriation() > 0) {
            applyDamage();
        }
    }

    @Override
    public void refreshDuriation() {
        applyDamage();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDuriation(getValue(durationValues, level));
            setValue(getValue(valueList, level));
            ratio = getValue(ratioValues, level);
        } else {
            setDuriation(0);
            setValue(0);
            ratio = 0;
        }
    }

    @Override
    public void start() {
        if (hitsAtStart && getDuriation() > 0) {
            applyDamage();
        }
    }
}
