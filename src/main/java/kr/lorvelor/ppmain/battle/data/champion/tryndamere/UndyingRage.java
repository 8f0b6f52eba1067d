/*
 * Builds a spell with an undying effect that reduces damage by the e3 amount for the e2 duration,
 * tagged with this spell's key and tied to the spell item. Casting starts the cooldown timer and
 * adds mana equal to the level's a1 entry. refreshSpellLevel must have run for that gain to be
 * non-zero.
 */
package kr.lorvelor.ppmain.battle.data.champion.tryndamere;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.UndyingEffect;

import app.champion.SpellInfo;

public class UndyingRage extends SpellAction {
    /**
     * Mana added per cast. It is refreshed from the a1 entry for the current level and set to 0 at
     * level 0.
     */
    private float fury;
    private ChampionSpellItem spellItem;
    ArrayList<Double> furyList;


    public UndyingRage(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        ArrayList<Double> percentReduceDamage = spellInfo.getEffectList("e3");
        ArrayList<Double> duriation = spellInfo.getEffectList("e2");
        // The item is also handed to the effect, along with the level tables.
        UndyingEffect undyingEffect = new UndyingEffect(this.getKey(), this.getCalculator(), this.spellItem, percentReduceDamage, duriation);
        this.getActionItemList().add(undyingEffect);
        //사용 시 획득하는 분노
        this.furyList = spellInfo.getEffectList("a1");
        this.getActionItemList().add(this);
    }

    private float getFury() {
        return this.fury;
    }

    private void setFury(float fury) {
        this.fury = fury;
    }

    @Override
    public void onClick() {
        this.spellItem.startTimer();
        // The gain depends on the level last applied in refreshSpellLevel. Before any level is
        // applied the field keeps its default of 0, so a cast adds nothing.
        this.getCalculator().plusMp(this.getFury());
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        if (spellLevel > 0) {
            // The level's a1 entry is narrowed to float.
            this.setFury(this.getValue(this.furyList, spellLevel));
        } else {
            this.setFury(0);
        }
    }
}
