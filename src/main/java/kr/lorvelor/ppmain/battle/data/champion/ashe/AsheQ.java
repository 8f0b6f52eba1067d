/*
 * Tracks a stack count that builds from damaging basic attacks and Volley hits, is capped at a
 * level-dependent maximum, and clears after a tick window or on cast. The constructor reads
 * per-level tables from the spell info and registers an attack-speed effect and a movement-speed
 * reduction that share the e3 duration list, then registers itself last. refreshAlwaysTick ages
 * the stacks and onClick spends mana and clears them. BasicAttackAction reads isMaxStack and
 * getValue to add bonus damage.
 */
package kr.lorvelor.ppmain.battle.data.champion.ashe;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentAttackSpeed;
import app.spell.SpellAction;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class AsheQ extends SpellAction {
    private ChampionSpellItem spellItem;

    private ArrayList<Double> valueList;
    private ArrayList<Double> duriationList;
    private ArrayList<Double> maxStackList;
    private int stack;
    private float maxStack;
    private int attackTick;
    private boolean isStackIn;
    private CooldownTimer passiveTimer;

    public AsheQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());
        stack = 0;
        attackTick = 0;
        isStackIn = false;
        valueList = championSpellInfo.getEffectList("f1");
        duriationList = championSpellInfo.getEffectList("e3");
        maxStackList = championSpellInfo.getEffectList("e2");
        ArrayList<Double> attackSpeedList = championSpellInfo.getEffectList("e4");
        PercentAttackSpeed percentAttackSpeed = new PercentAttackSpeed(getKey(), calculator, duriationList, attackSpeedList);
        getActionItemList().add(percentAttackSpeed);
        ArrayList<Double> moveSpeedList = championSpellInfo.getEffectList("e1");
        OtherChampionMoveSpeedReduceEffect moveSpeedReduce = new OtherChampionMoveSpeedReduceEffect(getKey(), calculator, duriationList, moveSpeedList);
        getActionItemList().add(moveSpeedReduce);

        // This timer is started in battleStartNotify and stopped in battleStopNotify, so it runs
        // only between those calls.
        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
        getActionItemList().add(this);
    }

    /**
     * The count increments only while below getMaxStack, but the window is always marked live;
     * with a maximum of 0 the count stays 0 yet ticking still starts.
     */
    private void applyStack() {
        if (stack < getMaxStack()) {
            stack++;
        }

        isStackIn = true;
    }

    @Override
    public void battleStartNotify() {
        attackTick = 0;
        passiveTimer.start();
    }

    @Override
    public void battleStopNotify() {
        isStackIn = false;
        attackTick = 0;
        stack = 0;
        passiveTimer.stop();
    }

    @Override
    public void damageBasicAttackNotify(boolean critical) {
        applyStack();
    }

    @Override
    public void damageSkillAttackNotify(String skillKey) {
        // Only skill damage keyed by Volley's simple class name adds a stack, and a null key is
        // ignored.
        if (skillKey != null && skillKey.equals(Volley.class.getSimpleName())) {
            applyStack();
        }
    }

    public float getMaxStack() {
        return maxStack;
    }

    public boolean isMaxStack() {
        // This compares the int count with the float maximum, so a maximum of 4.0 matches a count
        // of 4. At spell level 0 both are 0, so this is true, but getValue is then 0 and adds no
        // damage.
        return stack == getMaxStack();
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
        // 스택 상태 초기화
        stack = 0;
        attackTick = 0;
        isStackIn = false;
    }

    @Override
    public void refreshAlwaysTick() {
        if (isStackIn) {
            // Later stacks do not reset attackTick, so the window runs from the first stack after
            // a reset. With a duration of 4, the stacks clear on the fourth tick.
            attackTick++;

            if (attackTick >= getDuriation()) {
                attackTick = 0;
                isStackIn = false;
                stack = 0;
            }
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        // Level 0 zeroes the value, duration and maximum, so an unlearned spell neither stacks nor
        // adds damage.
        if (level > 0) {
            setValue(getValue(valueList, level));
            setDuriation(getValue(duriationList, level));
            setMaxStack(getValue(maxStackList, level));
        } else {
            setValue(0);
            setDuriation(0);
            setMaxStack(0);
        }
    }

    public void setMaxStack(float maxStack) {
        this.maxStack = maxStack;
    }

    @Override
    public SpellEffect getActionItem() {
        return this;
    }
}
