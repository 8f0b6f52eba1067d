/*
 * Deals one magic-damage hit from a flat value, a magic-damage ratio and a bonus for mana above
 * the champion's own mana value. refreshSpellLevel loads the three per-level numbers, and start
 * combines them with the calculator's current stats.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class ManaScaledMagicSpell extends SpellEffect {
    private ArrayList<Double> valueLevels;
    private ArrayList<Double> ratioLevels;
    private ArrayList<Double> bonusManaLevels;
    private float bonusManaRatio;
    private float ratio;

    public float getBonusManaRatio() {
        return this.bonusManaRatio;
    }

    public float getRatio() {
        return this.ratio;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setRatio(this.getValue(this.ratioLevels, level));
            setValue(this.getValue(this.valueLevels, level));
            setBonusManaRatio(this.getValue(this.bonusManaLevels, level));
        } else {
            setRatio(0.0f);
            setValue(0.0f);
            setBonusManaRatio(0.0f);
        }
    }

    public void setBonusManaRatio(float bonusratio) {
        this.bonusManaRatio = bonusratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void start() {
        // Only mana beyond getChampionMp counts: maximum mana 1500 over a champion value of 1000
        // with a ratio of 0.03 gives 15 bonus damage. If maximum mana is below the champion value,
        // the bonus is negative.
        float bonusDamage = (this.getCalculator().getMaxMp() - this.getCalculator().getChampionMp())
                * this.getBonusManaRatio();
        // Example: value 80 and ratio 0.6 on magic damage 200 add 80 + 120, so with the 15 above
        // the hit is 215.
        float damage = this.getValue() + this.getRatio()
                * this.getCalculator().getMagicDamage() + bonusDamage;
        this.getCalculator().applyMagicDamageSpell(damage);
    }

    public ManaScaledMagicSpell(ChampionStatsCalculator calculator,
            ArrayList<Double> baseDamages, ArrayList<Double> magicRatios,
            ArrayList<Double> manaRatios) {
        this.valueLevels = baseDamages;
        this.ratioLevels = magicRatios;
        this.bonusManaLevels = manaRatios;
        this.setCalculator(calculator);
        this.refreshSpellLevel(0);
    }

}
