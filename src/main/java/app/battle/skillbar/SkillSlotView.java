/*
 * Drives one skill button's on-screen state and relays battle events to the spell effects attached
 * to it. A slot is itself a SpellEffect, and the startCooldown methods hand it to CooldownTimer as
 * the effect the timer drives. Its overridden start, refreshCooldown, cooldownComplete and stop
 * methods are where the cover, countdown text and button state change. Two flags, inCooldown and
 * silenced, are checked against each other. Ending a cooldown therefore does not lift a silence,
 * and lifting a silence does not cut a cooldown short. Event notifications are forwarded unchanged
 * to every item in actionItems.
 */
package app.battle.skillbar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer.TimerType;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SkillSlotView extends SpellEffect {
    /**
     * Effects this slot relays events to. getActionItemList returns this same list, not a copy, so
     * SkillSlotManager reads it live.
     */
    protected ArrayList<SpellEffect> actionItems;
    protected LinearLayout activeLayout;
    protected ImageButton button;
    protected LinearLayout cooldownLayout;
    protected TextView cooldownText;
    protected ChampionStatsCalculator controller;
    /**
     * True between beginCooldown and endCooldown. While it is set, silence(false) leaves the
     * button alone.
     */
    private boolean inCooldown;
    private boolean silenced;

    /**
     * Expects the layout to contain the button, cooldown cover and cover text. activeLayout is
     * optional and is hidden only when present (4 is View.INVISIBLE).
     */
    public SkillSlotView(LinearLayout layout, ChampionStatsCalculator controller) {
        this.controller = controller;
        this.actionItems = new ArrayList();
        this.button = (ImageButton) layout.findViewById(R.id.button);
        this.cooldownLayout = (LinearLayout) layout.findViewById(R.id.cooldownCoverLayout);
        this.activeLayout = (LinearLayout) layout.findViewById(R.id.activeLayout);
        if (this.activeLayout != null) {
            this.activeLayout.setVisibility(4);
        }
        this.cooldownText = (TextView) layout.findViewById(R.id.cooldownCoverText);
        this.cooldownText.setTextSize(18.0f);
        this.silenced = false;
    }

    /**
     * Clears earlier countdown text so the cover stays blank until refreshCooldown writes a value;
     * 0 is View.VISIBLE.
     */
    private void beginCooldown() {
        this.inCooldown = true;
        this.cooldownText.setText("");
        this.button.setEnabled(false);
        this.cooldownLayout.setVisibility(0);
        this.cooldownText.setVisibility(0);
    }

    /**
     * The text is always hidden, but the button and cover are restored only when the slot is not
     * silenced and the cost is usable. Otherwise the cover stays up until silence(false).
     */
    private void endCooldown() {
        this.inCooldown = false;
        this.cooldownText.setVisibility(4);
        if (!this.silenced && isUsableCost()) {
            this.button.setEnabled(true);
            this.cooldownLayout.setVisibility(4);
        }
    }

    public void activeStop(String key) {
        for (SpellEffect item : this.actionItems) {
            // Matches items whose key is non-null and equal to the argument, so a null argument
            // matches nothing.
            if (!(item.getKey() == null || !item.getKey().equals(key))) {
                item.activeStop();
            }
        }
    }

    @Override
    public void battleStartNotify() {
        for (SpellEffect item : this.actionItems) {
            item.battleStartNotify();
        }
    }

    @Override
    public void battleStopNotify() {
        for (SpellEffect item : this.actionItems) {
            item.battleStopNotify();
        }
    }

    /**
     * Restores the button before forwarding, so items are notified with the slot already out of
     * cooldown.
     */
    @Override
    public void cooldownComplete() {
        endCooldown();
        for (SpellEffect item : this.actionItems) {
            item.cooldownComplete();
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean isTargeting) {
        for (SpellEffect item : this.actionItems) {
            item.damageBasicAttackNotify(isTargeting);
        }
    }

    @Override
    public void damageSkillAttackNotify(String cardName) {
        for (SpellEffect item : this.actionItems) {
            item.damageSkillAttackNotify(cardName);
        }
    }

    /**
     * Covers the button without changing its enabled state or inCooldown; unable() also disables
     * the button.
     */
    public void disable() {
        this.cooldownText.setVisibility(4);
        this.cooldownLayout.setVisibility(0);
    }

    /**
     * Re-enables unconditionally, ignoring the silenced and inCooldown flags, which keep their
     * values.
     */
    public void enable() {
        this.button.setEnabled(true);
        this.cooldownLayout.setVisibility(4);
        this.cooldownText.setVisibility(4);
    }

    public ArrayList<SpellEffect> getActionItemList() {
        return this.actionItems;
    }

    /**
     * Base cooldown of zero. The startCooldown overloads read it; startCooldownTimer does not.
     */
    public float getCooldown() {
        return 0.0f;
    }

    // Builds a ticking timer for a passive effect without starting it
    public CooldownTimer getPassiveSecondTimer(SpellEffect effect, TimerPool owner) {
        SkillTimer timer = new SkillTimer();
        timer.setType(TimerType.ALWAYS_TICK);
        return new CooldownTimer(timer, effect, owner);
    }

    /**
     * A visible activeLayout means active; this relies on the optional layout being present.
     */
    public boolean isActive() {
        return this.activeLayout.getVisibility() == 0;
    }

    public boolean isCooldown() {
        return this.inCooldown;
    }

    public boolean isEnabled() {
        return this.button.isEnabled();
    }

    public boolean isSilence() {
        return this.silenced;
    }

    /**
     * Always true here, so cost never blocks re-enabling in endCooldown or silence.
     */
    public boolean isUsableCost() {
        return true;
    }

    @Override
    public void receiveBasicAttackNotify(float damage) {
        for (SpellEffect item : this.actionItems) {
            item.receiveBasicAttackNotify(damage);
        }
    }

    @Override
    public void receiveSkillAttackNotify() {
        for (SpellEffect item : this.actionItems) {
            item.receiveSkillAttackNotify();
        }
    }

    @Override
    public void receivedDamageNotify() {
        for (SpellEffect item : this.actionItems) {
            item.receivedDamageNotify();
        }
    }

    @Override
    public void refreshAlways(float value) {
    }

    @Override
    public void refreshAlwaysTick() {
    }

    @Override
    public void refreshChampionLevel() {
        if (this.actionItems.size() > 0) {
            for (SpellEffect item : this.actionItems) {
                item.refreshChampionLevel();
            }
        }
    }

    /**
     * Values print as String.valueOf gives them: 3.5 shows "3.5". Above 100 the value is truncated
     * toward zero, so 120.7 shows "120", while exactly 100 still shows "100.0".
     */
    @Override
    public void refreshCooldown(float cooldown) {
        String cooldownStr = String.valueOf(cooldown);
        if (cooldown > 100.0f) {
            cooldownStr = String.valueOf((int) cooldown);
        }
        this.cooldownText.setText(cooldownStr);
    }

    @Override
    public void refreshDuriation() {
    }

    public void setActive(boolean active) {
        if (active) {
            this.activeLayout.setVisibility(0);
        } else {
            this.activeLayout.setVisibility(4);
        }
    }

    public void setBackground(int resterID) {
        this.button.setBackgroundResource(resterID);
    }

    /**
     * Attaching a listener also enables the button, even if the slot is silenced or cooling down.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.button.setOnClickListener(listener);
        this.button.setEnabled(true);
    }

    /**
     * Silencing disables and covers the button at once. Unsilencing during a cooldown only clears
     * the flag, leaving endCooldown to restore the button.
     */
    public void silence(boolean isSilence) {
        this.silenced = isSilence;
        if (isSilence) {
            this.button.setEnabled(false);
            this.cooldownLayout.setVisibility(0);
            return;
        }
        if (!this.inCooldown) {
            this.cooldownText.setVisibility(4);
            if (isUsableCost()) {
                this.button.setEnabled(true);
                this.cooldownLayout.setVisibility(4);
            }
        }
    }

    /**
     * Timer start hook: puts the slot into its cooldown display.
     */
    @Override
    public void start() {
        beginCooldown();
    }

    public CooldownTimer startCooldown(TimerPool owner) {
        return startCooldown(owner, 0.0f);
    }

    /**
     * The length comes from getCooldown, not from the caller; delay is the only per-call setting.
     * The timer is started before it is returned.
     */
    public CooldownTimer startCooldown(TimerPool owner, float delay) {
        SkillTimer timer = new SkillTimer();
        timer.setType(TimerType.COOLDOWN);
        timer.setCooldown(getCooldown());
        timer.setDelay(delay);
        CooldownTimer cooldownTimer = new CooldownTimer(timer, this, owner);
        cooldownTimer.start();
        return cooldownTimer;
    }

    public CooldownTimer startCooldown(TimerPool owner, TimerType type, float effectTime) {
        return startCooldown(owner, type, effectTime, 0.0f);
    }

    /**
     * Adds an effect duration and lets the caller pick the timer type, while the cooldown still
     * comes from getCooldown.
     */
    public CooldownTimer startCooldown(TimerPool owner, TimerType type, float effectTime, float delay) {
        SkillTimer timer = new SkillTimer();
        timer.setType(type);
        timer.setCooldown(getCooldown());
        timer.setDuriation(effectTime);
        timer.setDelay(delay);
        CooldownTimer cooldownTimer = new CooldownTimer(timer, this, owner);
        cooldownTimer.start();
        return cooldownTimer;
    }

    /**
     * Uses the given time as the cooldown itself, ignoring getCooldown, and sets no delay.
     */
    public CooldownTimer startCooldownTimer(TimerPool owner, float effectTime) {
        SkillTimer timer = new SkillTimer();
        timer.setType(TimerType.COOLDOWN);
        timer.setCooldown(effectTime);
        CooldownTimer cooldownTimer = new CooldownTimer(timer, this, owner);
        cooldownTimer.start();
        return cooldownTimer;
    }

    public void startEffect(TimerPool timerPool) {
        startEffect(timerPool, 0.0f);
    }

    /**
     * Starts one EFFECT_TICK timer per action item, each driving that item with its own duration
     * and the shared delay. The timers are neither returned nor kept here.
     */
    public void startEffect(TimerPool owner, float delay) {
        for (SpellEffect item : this.actionItems) {
            SkillTimer timer = new SkillTimer();
            timer.setType(TimerType.EFFECT_TICK);
            timer.setDuriation(item.getDuriation());
            timer.setDelay(delay);
            CooldownTimer cooldownTimer = new CooldownTimer(timer, item, owner);
            cooldownTimer.start();
        }
    }

    /**
     * Starts an ALWAYS timer that drives the given effect rather than this slot.
     */
    public CooldownTimer startPassiveTick(SpellEffect effect, TimerPool owner) {
        SkillTimer timer = new SkillTimer();
        timer.setType(TimerType.ALWAYS);
        CooldownTimer cooldownTimer = new CooldownTimer(timer, effect, owner);
        cooldownTimer.start();
        return cooldownTimer;
    }

    /**
     * Timer stop hook: ends the cooldown display under the same silence and cost rule as
     * completion.
     */
    @Override
    public void stop() {
        endCooldown();
    }

    /**
     * Like disable, but also turns the button off, leaving both flags unchanged.
     */
    public void unable() {
        this.cooldownText.setVisibility(4);
        this.cooldownLayout.setVisibility(0);
        this.button.setEnabled(false);
    }

    @Override
    public void duriationComplete() {
    }
}
