/*
 * Gives a passive percent physical damage bonus while the spell is learned. On cast it swaps that
 * bonus for a timed on-hit effect built from the e1, e3, e5 and f2 lists. refreshSpellLevel
 * applies the passive under this spell's key, and onClick removes it under the same key. onClick
 * then pays mana, reports the cast and starts the effect, followed by a cooldown that waits out
 * the e5 duration.
 */
package kr.lorvelor.ppmain.battle.data.champion.masteryi;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PhysicalDamageOnBasicAttack;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class WujuStyle extends SpellAction {
    private BattleActivity activity;

    private ChampionSpellItem spellItem;
    private ArrayList<Double> duriationList;

    private ArrayList<Double> addPercentDamageList;

    public WujuStyle(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);
        setKey(spellItem.getChampionSpellInfo().getKey());

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        addPercentDamageList = spellInfo.getEffectList("e1");
        duriationList = spellInfo.getEffectList("e5");
        ArrayList<Double> trueDamageList = spellInfo.getEffectList("e3");
        ArrayList<Double> percentMagicDamageList = spellInfo.getEffectList("f2");

        PhysicalDamageOnBasicAttack wujuStyleEffect = new PhysicalDamageOnBasicAttack(getKey(), calculator, duriationList, trueDamageList, percentMagicDamageList, addPercentDamageList);
        getActionItemList().add(wujuStyleEffect);

        getActionItemList().add(this);
    }

    @Override
    public void refreshSpellLevel(int level) {
        // Level 0 means unlearned, so no bonus is applied. For example, an e1 value of 10 becomes
        // 10 * 0.01 = 0.1 when passed to applyPercentPhysicalDamage.
        if(level > 0) {
            getCalculator().applyPercentPhysicalDamage(getKey(), getValue(addPercentDamageList, level) * 0.01f);
        }
    }

    @Override
    public void onClick() {
        // The passive entry is dropped before the active effect starts; the effect itself is also
        // given addPercentDamageList.
        getCalculator().terminatePercentPhysicalDamage(getKey());
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());

        spellItem.startEffect(activity.getTimerPool());
        spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, spellItem.getLevel()));
    }
}
