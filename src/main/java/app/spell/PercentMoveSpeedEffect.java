/*
 * Grants this champion a keyed percentage movement-speed bonus at start and removes it under the
 * same key when the duration completes. The bonus is a base fraction plus a fraction per point of
 * magic damage. Both arrive as whole numbers and are divided by 100 in refreshSpellLevel.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentMoveSpeedEffect extends SpellEffect {

    private float magicRatio;
    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private ArrayList<Double> magicRatioValues;

    //Magic ratio should be in the XXX format not as a ratio 0.xxx.
    public PercentMoveSpeedEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList) {
        // The four-argument form passes no magic ratio values.
        this(key,calculator,durationValues,valueList,null);
    }
    public PercentMoveSpeedEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> magicRatioValues) {
        this.durationValues = durationValues;
        this.valueList = valueList;
        this.magicRatioValues = magicRatioValues;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    private float getMagicRatio() {
        return this.magicRatio;
    }

    private void setMagicRatio(float magicRatio) {
        this.magicRatio = magicRatio;
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminatePercentMoveSpeed( getKey() );
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // Read with plain getValue rather than getValueApplyTenacity.
            setDuriation( getValue(durationValues,level) );
            setValue( getValue(valueList,level)/100f );
            // Divided by 100 like the base value, so an entry of 5 gives 0.05 per magic-damage
            // point.
            setMagicRatio( getValue(magicRatioValues,level)/100f );
        }
        else {
            setDuriation(0);
            setValue(0);
            setMagicRatio(0);
        }
    }

    @Override
    public void start() {
        // Example: a base entry of 10 gives 0.1 and a magic entry of 0.05 gives 0.0005, so 200
        // magic damage makes the bonus 0.1 + 0.1 = 0.2.
        float movementSpeed = getValue() + getMagicRatio() * getCalculator().getMagicDamage();
        getCalculator().applyPercentMoveSpeed(getKey(), movementSpeed );
    }
}
