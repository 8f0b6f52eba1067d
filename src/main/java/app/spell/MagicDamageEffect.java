/*
 * Deals one hit of magic damage through the calculator: a per-level base value plus up to two
 * ratio terms, each the calculator's value for a RatioTypes type times that level's ratio. Every
 * constructor overload funnels into the eight-argument one. Those without a first type name use
 * "spelldamage", and those without second ratio or duration values pass null. The level's duration
 * decides the timing: a zero duration makes start deal the damage, while a positive one defers it
 * to duriationComplete.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MagicDamageEffect extends SpellEffect {

    private float firstRatio;
    private float secondRatio;

    private ArrayList<Double> valueList;
    private ArrayList<Double> firstRatioValues;
    /**
     * Resolved from its name once in the constructor; the second type may be built from a null
     * name.
     */
    private RatioTypes.RatioType firstRatioType;

    private ArrayList<Double> secondRatioValues;
    private RatioTypes.RatioType secondRatioType;

    private ArrayList<Double> durationValues;

    /**
     * Passed unchanged to applyMagicDamageSpell, which decides what it means.
     */
    private boolean ignoresResist;

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> apRatioList) {
        this(calculator,valueList,apRatioList,"spelldamage",null,null,null,false);
    }

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> firstRatioValues, boolean ignoresResist) {
        this(calculator,valueList,firstRatioValues,"spelldamage",null,null,null,ignoresResist);
    }

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> firstRatioValues, String firstRatioTypeName) {
        this(calculator,valueList,firstRatioValues,firstRatioTypeName,null,null,null,false);
    }

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> firstRatioValues, String firstRatioTypeName, ArrayList<Double> secondRatioValues, String secondRatioTypeName) {
        this(calculator,valueList,firstRatioValues,firstRatioTypeName,secondRatioValues,secondRatioTypeName,null,false);
    }

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> firstRatioValues, String firstRatioTypeName, ArrayList<Double> secondRatioValues, String secondRatioTypeName, boolean ignoresResist) {
        this(calculator,valueList,firstRatioValues,firstRatioTypeName,secondRatioValues,secondRatioTypeName,null,ignoresResist);
    }

    public MagicDamageEffect(ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> firstRatioValues, String firstRatioTypeName, ArrayList<Double> secondRatioValues, String secondRatioTypeName, ArrayList<Double> durationValues, boolean ignoresResist) {
        this.valueList = valueList;

        this.firstRatioValues = firstRatioValues;
        // Names become RatioType values here once, so applyDamage only has to look up the current
        // stat values.
        this.firstRatioType = RatioTypes.getRatioType( firstRatioTypeName );

        this.secondRatioValues = secondRatioValues;
        this.secondRatioType = RatioTypes.getRatioType( secondRatioTypeName );

        this.durationValues = durationValues;

        this.ignoresResist = ignoresResist;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    //With a duration the damage lands when it completes, otherwise at start.
    @Override
    public void duriationComplete() {
        if( getDuriation() > 0f ){
            applyDamage();
        }
    }

    public float getFirstRatio() {
        return this.firstRatio;
    }

    public float getSecondRatio() {
        return this.secondRatio;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setValue( getValue(valueList,level) );
            setFirstRatio( getValue(firstRatioValues,level) );
            setSecondRatio( getValue(secondRatioValues,level) );
            // This duration is the value that start and duriationComplete both test to choose
            // which of them lands the hit.
            setDuriation( getValue(durationValues,level) );
        }
        else {
            setValue(0);
            setFirstRatio(0);
            setSecondRatio(0);
            setDuriation(0);
        }
    }

    public void setFirstRatio(float firstRatio) {
        this.firstRatio = firstRatio;
    }

    public void setSecondRatio(float secondRatio) {
        this.secondRatio = secondRatio;
    }

    @Override
    public void start() {
        // Compared exactly to zero, matching the greater-than-zero test in duriationComplete.
        if( getDuriation() == 0f ){
            applyDamage();
        }
    }

    private void applyDamage() {
        // Example: value 80, first ratio 0.6 on a stat of 100, and second ratio 0.1 on a stat of
        // 500 give 80 + 60 + 50 = 190.
        float finalDamage = getValue() + RatioTypes.getRatioTypeValue( getCalculator(), firstRatioType) * getFirstRatio() + RatioTypes.getRatioTypeValue( getCalculator(), secondRatioType ) * getSecondRatio();
        getCalculator().applyMagicDamageSpell( finalDamage, ignoresResist);
    }
}
