package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

/**
 * Keyed percent move speed bonus held in stacks. Active means all stacks; setActive(false) drops
 * them, then each tick of its timer gives one back and completion makes it active again.
 */
public class SpellEffectAction extends SpellEffect {
    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private int maxStack;
    private int stack;

    public SpellEffectAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, int maxStack) {
        this.durationValues = durationValues;
        this.valueList = valueList;
        this.maxStack = maxStack;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    private void applyStack() {
        if (stack > 0) {
            // Whole percents split in stacks: 20 with 5 of 10 stacks gives 0.1.
            getCalculator().applyPercentMoveSpeed(getKey(), getValue() / 100f * stack / maxStack);
        } else {
            getCalculator().terminatePercentMoveSpeed(getKey());
        }
    }

    @Override
    public void battleStopNotify() {
        stack = 0;
    }

    @Override
    public void duriationComplete() {
        setActive(true);
    }

    @Override
    public void refreshDuriation() {
        if (stack < maxStack) {
            stack++;
            applyStack();
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDuriation(getValue(durationValues, level));
            setValue(getValue(valueList, level));
        } else {
            setDuriation(0);
            setValue(0);
        }
    }

    public void setActive(boolean active) {
        stack = active ? maxStack : 0;
        applyStack();
    }
}
