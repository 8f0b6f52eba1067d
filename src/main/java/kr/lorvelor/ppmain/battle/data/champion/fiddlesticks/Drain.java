/*
 * Models a drain that deals magic damage per second and heals per second for up to 5 seconds, and
 * can be cut short. The constructor builds a DotDamageAction and a HealOverTimeEffect over one
 * shared duration list. A click, only while inactive, marks the spell item active, spends mana,
 * and starts one tick timer per effect plus a cooldown that waits for the duration. Taking a basic
 * attack or another spell being used ends it early by zeroing all three timers. Battle stop or
 * completion of the duration only clears the active flag.
 */
package kr.lorvelor.ppmain.battle.data.champion.fiddlesticks;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.HealOverTimeEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

//============================================================================================
//
//	e1 : damage/sec, e3: heal/sec, a1 : value ratio
//
//============================================================================================
public class Drain extends SpellAction {
    private BattleActivity activity;
    private ChampionSpellItem spellItem;
    /**
     * Shared by both effects and by the cooldown; its single entry is 5.0 seconds.
     */
    private ArrayList<Double> duriationList;
    private DotDamageAction magicDamagePerSecond;
    private HealOverTimeEffect hpRegenPerSecondAction;

    /**
     * These are assigned only in onClick. terminateDuriation touches them only behind the active
     * check, so it does not use them before the first cast.
     */
    private CooldownTimer hpRegenTimer, cooldownTimer;
    private CooldownTimer damageTimer;

    public Drain(final BattleActivity activity,
                 final ChampionStatsCalculator calculator,
                 final ChampionSpellItem spellItem) {

        this.activity = activity;
        this.spellItem = spellItem;

        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        duriationList = new ArrayList<>();
        duriationList.add(5.0);

        final ArrayList<Double> damagePerSecond = championSpellInfo.getEffectList("e1");
        final ArrayList<Double> levelRatioList = championSpellInfo.getEffectList("a1");
        magicDamagePerSecond = new DotDamageAction(calculator,
                spellItem, duriationList, damagePerSecond, levelRatioList, true, true);
        getActionItemList().add(magicDamagePerSecond);

        final ArrayList<Double> hpregenPerSecond = championSpellInfo.getEffectList("e3");

        hpRegenPerSecondAction = new HealOverTimeEffect(calculator, duriationList, damagePerSecond, levelRatioList, hpregenPerSecond, false);
        getActionItemList().add(hpRegenPerSecondAction);
        getActionItemList().add(this);
    }

    /**
     * Scales each entry by a percent: 40 with 25 gives 40 * 0.25 = 10. It returns a new list and
     * leaves the input as it was.
     */
    private ArrayList<Double> getPercentValueList(ArrayList<Double> list, float _percent) {

        ArrayList<Double> valueList = new ArrayList<>();

        for (Double v : list) {
            valueList.add(v * (_percent * 0.01));
        }

        return valueList;
    }

    /**
     * Wraps an effect in an EFFECT_TICK SkillTimer of that effect's own duration and starts it on
     * the activity's timer pool. The handle is returned so the drain can be cut short later.
     */
    private CooldownTimer startEffect(SpellEffect spellEffect) {
        final SkillTimer timer = new SkillTimer();
        timer.setType(SkillTimer.TimerType.EFFECT_TICK);
        timer.setDuriation(spellEffect.getDuriation());

        final CooldownTimer item = new CooldownTimer(timer, spellEffect, activity.getTimerPool());
        item.start();

        return item;
    }

    private void terminateDuriation() {
        // The active check means only the first interrupt after a cast zeroes the timers; later
        // interrupts do nothing.
        if (spellItem.isActive()) {
            spellItem.setActive(false);

            hpRegenTimer.setDuriation(0.0f);
            damageTimer.setDuriation(0.0f);

            // The cooldown is zeroed and its start time reset too, because it was started as
            // COOLDOWN_AFTER_DURIATION over the same duration.
            cooldownTimer.setDuriation(0.0f);
            cooldownTimer.resetStartTime();
        }
    }

    @Override
    public void battleStopNotify() {
        spellItem.setActive(false);
    }

    @Override
    public void damageBasicAttackNotify(boolean isReduce) {
        terminateDuriation();
    }

    @Override
    public void duriationComplete() {
        spellItem.setActive(false);
    }

    @Override
    public void onClick() {
        // Clicks during a running drain are ignored, so mana is spent and timers started once per
        // cast.
        if (spellItem.isActive() == false) {
            spellItem.setActive(true);
            getCalculator().minusMp(spellItem.getChampionSpellInfo().
                    getCost(spellItem.getLevel()));

            hpRegenTimer = startEffect(hpRegenPerSecondAction);
            damageTimer = startEffect(magicDamagePerSecond);
            cooldownTimer = spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, 0));
        }
    }

    @Override
    public void refreshUsedSpell(String spellKey) {
        terminateDuriation();
    }
}
