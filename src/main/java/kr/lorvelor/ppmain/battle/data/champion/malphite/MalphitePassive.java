/*
 * Grants a shield worth a fraction (0.1) of maximum HP after a quiet period of 10. refreshAlways
 * applies the shield once when the deltaTime it receives exceeds the duration while the bActive
 * flag is clear. receivedDamageNotify clears the flag, starts the cooldown timer and restarts the
 * passive timer, so the shield can be granted again after the next quiet period.
 */
package kr.lorvelor.ppmain.battle.data.champion.malphite;

import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class MalphitePassive extends SpellAction {
    /*
    // 고유 능력

    10초동안 피해 입지 않았을 시 실드
    실드 효과는 최대 생명력의 10%
     */

    private CooldownTimer passiveTimer;
    private CooldownTimer cooldownTimer;
    private ChampionSpellItem spellItem;
    private BattleActivity activity;
    /**
     * Set once the shield is applied; it makes sure the shield is granted only once per quiet
     * period.
     */
    private boolean bActive;

    public MalphitePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem passiveItem) {
        this.activity = activity;
        spellItem = passiveItem;
        setKey(passiveItem.getChampionSpellInfo().getKey());
        bActive = false;
        setCalculator(calculator);
        setDuriation(10f);
        setValue(0.1f);
        // Returned by startPassiveTick; it is restarted on every hit.
        passiveTimer = passiveItem.startPassiveTick(this, activity.getTimerPool());
        getActionItemList().add(this);
    }

    @Override
    public void receivedDamageNotify() {
        bActive = false;
        // The cooldown timer is created on the first hit and then reused through start() on later
        // hits.
        if (cooldownTimer != null) {
            cooldownTimer.start();
        } else {
            cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), getDuriation());
        }
        passiveTimer.restart();
    }

    @Override
    public void refreshAlways(float deltaTime) {
        // The comparison is strict, so a deltaTime of exactly 10 does not apply the shield.
        // Example: with a maximum HP of 1000, the shield is 0.1 * 1000 = 100.
        if (deltaTime > getDuriation() && !bActive) {
            bActive = true;
            getCalculator().applyDefenseShield(getKey(), getValue() * getCalculator().getMaxHp());
        }
    }
}
