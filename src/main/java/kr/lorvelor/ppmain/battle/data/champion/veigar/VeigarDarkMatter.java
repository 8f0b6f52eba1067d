/*
 * Veigar's area spell: the constructor reads the "e1" and "a1" lists into a MagicDamageEffect and
 * adds it to the action list, then adds this object after it. A click only spends the mana cost
 * for the current level and starts the spell timer. The damage is handled by the registered
 * effect, not here.
 */
package kr.lorvelor.ppmain.battle.data.champion.veigar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class VeigarDarkMatter extends SpellAction
{
    private ChampionSpellItem spellItem;

    //=================================================================
    // 생성자
    //=================================================================
    public VeigarDarkMatter(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        // 스펠정보
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // 마법데미지
        ArrayList<Double> cdList = spellInfo.getEffectList("e1");
        // The "e1" list goes in as the first list and "a1" as the second, in the order
        // MagicDamageEffect takes them.
        ArrayList<Double> apList = spellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageEffect
                = new MagicDamageEffect(calculator, cdList, apList);
        // The effect comes before this object in the list.
        getActionItemList().add(magicDamageEffect);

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
