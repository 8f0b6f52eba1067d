/*
 * Veigar's ultimate: its damage depends on the target's health, through an HpRatioDamageSpell. The
 * constructor passes that spell four lists: "e1" and "a1" for the missing-health part, then "e2"
 * and "a2" for the health part. It is added to the action list ahead of this object. A click
 * spends the mana cost for the current level and starts the spell timer. All damage work is left
 * to the registered spell.
 */
package kr.lorvelor.ppmain.battle.data.champion.veigar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.HpRatioDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class VeigarR extends SpellAction
{
    private ChampionSpellItem spellItem;

    //=================================================================
    // 생성자
    //=================================================================
    public VeigarR(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        // 스펠정보
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // 마법데미지 (퍼센트)
        ArrayList<Double> missingCdList = spellInfo.getEffectList("e1");
        ArrayList<Double> missingApList = spellInfo.getEffectList("a1");
        ArrayList<Double> hpCdList = spellInfo.getEffectList("e2");
        ArrayList<Double> hpApList = spellInfo.getEffectList("a2");

        // The key is passed on so that effects the spell applies can be tracked under the same
        // key.
        HpRatioDamageSpell hpRatioDamageSpell
                = new HpRatioDamageSpell(getKey(), calculator,
                missingCdList, missingApList, hpCdList, hpApList);
        getActionItemList().add(hpRatioDamageSpell);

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
