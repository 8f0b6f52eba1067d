/*
 * Sets up a castable spell that deals magic damage. The constructor pulls three per-level lists
 * from the spell info and passes them to a MagicDamageEffect together with the "spelldamage" stat
 * name. It then adds that effect and this action to the action list. A click spends the level's
 * mana cost and starts the item timer, whose returned cooldown can later be shortened.
 */
package kr.lorvelor.ppmain.battle.data.champion.zilean;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class ZileanQ extends SpellAction {
    private CooldownTimer cooldownTimer;

    private ChampionSpellItem spellItem;

    public ZileanQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;

        setCalculator( calculator );

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey( spellInfo.getKey() );

        // The variable numbering does not follow the keys: effectList1 holds "e2" and effectList2
        // holds "e1".
        ArrayList<Double> effectList1 = spellInfo.getEffectList("e2"); //최대데미지 배율
        ArrayList<Double> effectList2 = spellInfo.getEffectList("e1"); //최소데미지 배율
        ArrayList<Double> effectList3 = spellInfo.getEffectList("a1"); //스킬계수

        // Argument positions matter: the "e1" list goes first, the "a1" list second and the "e2"
        // list sixth.
        MagicDamageEffect magicDamageEffect = new MagicDamageEffect( calculator, effectList2, effectList3, "spelldamage", null, null, effectList1, true );

        getActionItemList().add( magicDamageEffect );

        getActionItemList().add( this );
    }

    @Override
    public void onClick() {
        getCalculator().minusMp( spellItem.getChampionSpellInfo().getCost( spellItem.getLevel() ) );

        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void reduceCooldownSecond(float cooldown) {
        // Skipped when no cast has happened yet or when the cooldown has already finished.
        if(cooldownTimer != null && cooldownTimer.isCooldown() ) {
            cooldownTimer.reduceCooldown( cooldown );
        }
    }
}
