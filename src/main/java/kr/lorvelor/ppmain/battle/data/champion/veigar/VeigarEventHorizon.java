/*
 * Veigar's stun cage: it reads the "e1" list from the spell info and wraps it in a SturnEffect.
 * That effect is added to the action list ahead of this object. A click spends the mana cost for
 * the current spell level and starts the spell timer. Nothing else happens on a click, so the stun
 * itself lives only in the registered effect.
 */
package kr.lorvelor.ppmain.battle.data.champion.veigar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;

import app.champion.SpellInfo;

public class VeigarEventHorizon extends SpellAction
{
    private ChampionSpellItem spellItem;

    //=================================================================
    // 생성자
    //=================================================================
    public VeigarEventHorizon(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        // 스펠정보
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        // 운명지평선 기절
        ArrayList<Double> stunList = spellInfo.getEffectList("e1");
        // The stun effect gets only the calculator and the "e1" list.
        SturnEffect sturnEffect
                = new SturnEffect(calculator, stunList);
        getActionItemList().add(sturnEffect);

        // SpellUi
        getActionItemList().add(this);
    }

    //=================================================================
    // Override Method
    //=================================================================
    @Override
    public void onClick() {

        // 차감
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 지속시간 시작
        spellItem.startTimer();
    }
}
