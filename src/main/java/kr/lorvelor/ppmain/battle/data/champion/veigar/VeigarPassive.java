/*
 * Veigar's passive: it restores a share of mana that grows as mana runs out, with no button behind
 * it. The timer comes from the spell item and has this object as its target. It starts in
 * battleStartNotify and stops in battleStopNotify. Each refreshAlwaysTick swaps in a new percent
 * regen under the class-name key, and the regen is ended when the battle stops.
 */
package kr.lorvelor.ppmain.battle.data.champion.veigar;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class VeigarPassive extends SpellAction
{
    private CooldownTimer passiveTimer;

    //=================================================================
    // 생성자
    //=================================================================
    public VeigarPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

        // The key is the class's simple name, because the passive reads no spell info.
        setKey(VeigarPassive.class.getSimpleName());
        setCalculator(calculator);
        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());

        // SpellUi
        getActionItemList().add(this);
    }


    //=================================================================
    // 서비스 override
    //=================================================================
    @Override
    public void refreshAlwaysTick() {
        // 잃은 마나 비율에 비례한 마나 회복
        float perMpRegen = (1 - getCalculator().getCurrMp() / getCalculator().getMaxMp()) * 100 * 0.015f;

        // The missing fraction is scaled by 100 * 0.015, so a fraction of 0.25 gives 0.375. Each
        // tick replaces the value under the same key instead of adding to it.
        getCalculator().applyPercentMpRegen(getKey(), perMpRegen);
    }

    @Override
    public void battleStartNotify() {
        // 패시브 타이머 시작
        passiveTimer.start();

    }

    @Override
    public void battleStopNotify() {
        // 스킬타이머 중지
        passiveTimer.stop();

        // 효과 제거
        getCalculator().terminatePercentMpRegen(getKey());
    }


}
