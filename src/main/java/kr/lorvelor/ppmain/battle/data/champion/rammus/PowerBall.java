/*
 * Builds a spell whose action list holds a magic damage effect, a movement speed reduction on the
 * other champion, and then the spell itself, all using one calculator. Values come from the spell
 * info's lists looked up by key, and the slow is also keyed by the spell info's key. Clicking
 * deducts the mana cost for the current spell level and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.rammus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PowerBall extends SpellAction {
    private ChampionSpellItem spellItem;

    public PowerBall(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> valueList = spellInfo.getEffectList("e1");
        ArrayList<Double> scaleList = spellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator,
                valueList, scaleList);
        getActionItemList().add(magicDamageEffect);

        ArrayList<Double> durationList = spellInfo.getEffectList("e3");
        ArrayList<Double> effectList = spellInfo.getEffectList("e2");
        // The "e3" list goes in as the third argument and the "e2" list as the fourth.
        OtherChampionMoveSpeedReduceEffect moveSpeedEffect = new OtherChampionMoveSpeedReduceEffect(spellInfo.getKey(), calculator,
                durationList, effectList);
        getActionItemList().add(moveSpeedEffect);


        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // 스킬 시전에 따른 MP 차감
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 스킬창 정보 업데이트
        spellItem.startTimer();
    }
}
