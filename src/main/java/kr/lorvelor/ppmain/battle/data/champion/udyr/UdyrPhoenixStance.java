/*
 * Stance that, while active, counts basic attacks and deals magic spell damage on every third one;
 * a DotDamageAction is registered in the action list alongside it. onClick pays the cost, starts
 * the cooldown, reports its key through the calculator and activates the stance. A report of any
 * other key deactivates it and applies the shared stance cooldown, and battle stop deactivates it
 * too. refreshSpellLevel stores the per-level damage and ratio that the attack handler reads.
 */
package kr.lorvelor.ppmain.battle.data.champion.udyr;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class UdyrPhoenixStance extends SpellAction {
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;

    private BattleActivity activity;

    private int passiveTick;

    private ArrayList<Double> damageList;
    private ArrayList<Double> ratioList;

    private float ratio;

    public UdyrPhoenixStance(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;

        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // Magic damage dealt on every third basic attack
        damageList = spellInfo.getEffectList("e2");
        ratioList = spellInfo.getEffectList("a1");

        // The damage over time uses one fixed duration of 5 rather than a per-level list.
        ArrayList<Double> choDurations = new ArrayList<>();
        choDurations.add(5D);

        ArrayList<Double> choAmounts = spellInfo.getEffectList("e1");
        ArrayList<Double> percentAmounts = spellInfo.getEffectList("a2");

        DotDamageAction dotDamageAction = new DotDamageAction(calculator, spellItem, choDurations, choAmounts, percentAmounts, true, true, false);
        getActionItemList().add(dotDamageAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
        getCalculator().minusMp(cost);

        cooldownTimer = spellItem.startTimer();
        getCalculator().refreshUsedSpell(getKey());

        spellItem.setActive(true);
        // Restarting the counter makes the third attack after activation the first one to trigger
        // damage.
        passiveTick = 0;
    }

    @Override
    public void refreshUsedSpell(String key) {
        if(key != null && !key.equals(getKey())) {
            // As in the bear stance, a cooldown of STANCE_COOLTIME starts when none exists or when
            // the running one has passed that mark; otherwise the running one is kept.
            boolean proccedCooldownTimer = cooldownTimer == null;
            if(cooldownTimer != null && cooldownTimer.isPassedCooldown(UdyrPassive.STANCE_COOLTIME)) {
                cooldownTimer.stop();
                proccedCooldownTimer = true;
            }

            if(proccedCooldownTimer) {
                cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), UdyrPassive.STANCE_COOLTIME);
            }

            spellItem.setActive(false);
            passiveTick = 0;
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean isDouble) {
        if(spellItem.isActive()) {
            ++passiveTick;
            // Hits 3, 6, 9 and so on fire. For example, a base of 50 plus magic damage 200 times
            // ratio 0.25 gives 100.
            if((passiveTick % 3) == 0) {
                float damage = getValue() + (getCalculator().getMagicDamage() * getRatio());
                getCalculator().applyMagicDamageSpell(damage, true);
            }
        }
    }

    @Override
    public void battleStopNotify() {
        spellItem.setActive(false);
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        if(spellLevel > 0) {
            float duriation = getValue(damageList, spellLevel);
            float hp = getValue(ratioList, spellLevel);
            setValue(duriation);
            setRatio(hp);
        }
        else {
            // At level 0 both stored values are zero, so the every-third-hit damage comes to 0.
            float value = 0;
            setValue(value);

            float ratioValue = 0;
            setRatio(ratioValue);
        }
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
